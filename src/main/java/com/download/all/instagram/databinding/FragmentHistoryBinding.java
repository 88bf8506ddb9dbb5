/*
 * Exposes the three views with ids in fragment_history: a toro Container, a TextView and a
 * ProgressBar.
 */
package com.download.all.instagram.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import im.ene.toro.widget.Container;

/**
 * Views of layout/fragment_history.xml that have ids; the layout declares no variables.
 */
public abstract class FragmentHistoryBinding extends LayoutBinding {
    public final Container playerContainer;
    public final TextView emptyView;
    /**
     * Its id is R.id.progressBar, the same id fragment_home uses, so each layout's own binding
     * must be used to reach the right bar.
     */
    public final ProgressBar progressBar;

    protected FragmentHistoryBinding(DataBindingComponent bindingComponent, View root, Container playerContainer, TextView emptyView, ProgressBar progressBar) {
        super(bindingComponent, root);
        this.playerContainer = playerContainer;
        this.emptyView = emptyView;
        this.progressBar = progressBar;
    }
}
