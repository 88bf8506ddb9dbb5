/*
 * Builds ActivityInfoBinding by finding the list view in an inflated activity_info layout and
 * passing it to the base constructor.
 */
package com.download.all.instagram.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import com.download.all.instagram.R;
import com.download.all.instagram.base.BaseRecyclerView;

public class ActivityInfoBindingImpl extends ActivityInfoBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.list_app, 1);
    }

    public ActivityInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // A size of 2 holds slot 0 plus slot 1, which sViewsWithIds assigns to R.id.list_app. The
        // private constructor then casts that slot to BaseRecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ActivityInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (BaseRecyclerView) bindings[1]);
        setRootTag(root);
    }
}
