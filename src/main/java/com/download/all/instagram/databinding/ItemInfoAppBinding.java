/*
 * Gives direct access to the icon ImageView and the name TextView of one item_info_app view.
 */
package com.download.all.instagram.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of layout/item_info_app.xml that have ids; the layout declares no variables.
 */
public abstract class ItemInfoAppBinding extends LayoutBinding {
    public final ImageView iconApp;
    public final TextView nameApp;

    /**
     * The parameters follow the field order, which ItemInfoAppBindingImpl fills from slots 1 and
     * 2.
     */
    protected ItemInfoAppBinding(DataBindingComponent bindingComponent, View root, ImageView iconApp, TextView nameApp) {
        super(bindingComponent, root);
        this.iconApp = iconApp;
        this.nameApp = nameApp;
    }
}
