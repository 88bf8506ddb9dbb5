/*
 * Builds ItemInfoAppBinding from an inflated item_info_app view by looking up icon_app and
 * name_app and casting them to ImageView and TextView.
 */
package com.download.all.instagram.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.download.all.instagram.R;

public class ItemInfoAppBindingImpl extends ItemInfoAppBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.icon_app, 1);
        sViewsWithIds.put(R.id.name_app, 2);
    }

    public ItemInfoAppBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: slot 0 goes unread, slot 1 is icon_app and slot 2 is name_app. A missing id
        // leaves its slot null, and the field null with it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ItemInfoAppBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (ImageView) bindings[1],
                (TextView) bindings[2]);
        setRootTag(root);
    }
}
