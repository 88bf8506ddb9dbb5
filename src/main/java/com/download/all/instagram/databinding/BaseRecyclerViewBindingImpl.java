/*
 * Builds BaseRecyclerViewBinding from an inflated base_recycler_view layout and, along the way,
 * binds the included status view as its own ItemStatusNetworkBinding.
 */
package com.download.all.instagram.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import com.download.all.instagram.R;

public class BaseRecyclerViewBindingImpl extends BaseRecyclerViewBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.swipe_refresh_layout, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.status_network, 3);
    }

    public BaseRecyclerViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: slot 0 goes unread, and slots 1 to 3 follow the ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private BaseRecyclerViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // DataBindingUtil.bind turns the view found for status_network into a binding that uses
        // the same component. The cast holds only if that view is the root of an
        // item_status_network layout.
        super(bindingComponent, root,
                (SwipeRefreshLayout) bindings[1],
                (RecyclerView) bindings[2],
                (ItemStatusNetworkBinding) DataBindingUtil.bind((View) bindings[3], bindingComponent));
        setRootTag(root);
    }
}
