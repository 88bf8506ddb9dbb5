/*
 * Exposes the progress bar, error container, result text and retry button of item_status_network.
 * BaseRecyclerViewBinding reaches this binding through its statusNetwork field.
 */
package com.download.all.instagram.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Views of layout/item_status_network.xml that have ids; the layout declares no variables.
 */
public abstract class ItemStatusNetworkBinding extends LayoutBinding {
    public final ProgressBar progressBar;
    /**
     * error is a LinearLayout, a group of views rather than a single view, so changing its
     * visibility affects all of its children together.
     */
    public final LinearLayout error;
    public final TextView textResult;
    public final Button retry;

    protected ItemStatusNetworkBinding(DataBindingComponent bindingComponent, View root, ProgressBar progressBar, LinearLayout error, TextView textResult, Button retry) {
        super(bindingComponent, root);
        this.progressBar = progressBar;
        this.error = error;
        this.textResult = textResult;
        this.retry = retry;
    }
}
