package com.download.all.instagram.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Views of layout/history_item.xml that have ids; the layout declares no variables.
 */
public abstract class HistoryItemBinding extends ViewDataBinding {

    protected HistoryItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
