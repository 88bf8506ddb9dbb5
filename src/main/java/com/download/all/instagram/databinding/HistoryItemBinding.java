package com.download.all.instagram.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Views of layout/history_item.xml that have ids; the layout declares no variables.
 */
public abstract class HistoryItemBinding extends LayoutBinding {

    protected HistoryItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
