/*
 * Binding for history_item_test, which gives no views ids. The null table maps nothing, so only
 * the root view is kept and tagged.
 */
package com.download.all.instagram.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

public class HistoryItemTestBindingImpl extends HistoryItemTestBinding {
    private static final SparseIntArray sViewsWithIds = null;

    public HistoryItemTestBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Size 1 is slot 0 alone; the resulting array is passed on but never read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }

    private HistoryItemTestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        setRootTag(root);
    }
}
