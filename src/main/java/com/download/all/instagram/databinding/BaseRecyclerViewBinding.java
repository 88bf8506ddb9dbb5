/*
 * Gives direct access to the swipe-to-refresh layout, the RecyclerView and the network status
 * block of base_recycler_view.
 */
package com.download.all.instagram.databinding;

import android.databinding.DataBindingComponent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Views of layout/base_recycler_view.xml that have ids; the layout declares no variables.
 */
public abstract class BaseRecyclerViewBinding extends LayoutBinding {
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final RecyclerView recyclerView;
    /**
     * Unlike the other fields, this is a nested binding for an included layout, so its views are
     * reached through it, for example statusNetwork.retry.
     */
    public final ItemStatusNetworkBinding statusNetwork;

    protected BaseRecyclerViewBinding(DataBindingComponent bindingComponent, View root, SwipeRefreshLayout swipeRefreshLayout, RecyclerView recyclerView, ItemStatusNetworkBinding statusNetwork) {
        super(bindingComponent, root);
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.recyclerView = recyclerView;
        this.statusNetwork = statusNetwork;
    }
}
