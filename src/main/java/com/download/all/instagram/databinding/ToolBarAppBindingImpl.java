/*
 * Builds ToolBarAppBinding from an inflated tool_bar_app view by mapping three ids to slots and
 * casting each view found to its field's type.
 */
package com.download.all.instagram.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.download.all.instagram.R;

public class ToolBarAppBindingImpl extends ToolBarAppBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.icon_left, 1);
        sViewsWithIds.put(R.id.title_app, 2);
        sViewsWithIds.put(R.id.icon_right, 3);
    }

    public ToolBarAppBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Size 4 covers slot 0, which goes unread, and slots 1 to 3. A view of the wrong type
        // under one of the ids throws ClassCastException in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ToolBarAppBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (ImageView) bindings[1],
                (TextView) bindings[2],
                (ImageView) bindings[3]);
        setRootTag(root);
    }
}
