package com.download.all.instagram.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Views of layout/history_item_test.xml that have ids; the layout declares no variables.
 */
public abstract class HistoryItemTestBinding extends ViewDataBinding {

    protected HistoryItemTestBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
