package com.download.all.instagram.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Views of layout/history_item_test.xml that have ids; the layout declares no variables.
 */
public abstract class HistoryItemTestBinding extends LayoutBinding {

    protected HistoryItemTestBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
