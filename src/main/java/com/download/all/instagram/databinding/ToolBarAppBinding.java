/*
 * Exposes the left icon, title text and right icon of tool_bar_app, each set once in the
 * constructor.
 */
package com.download.all.instagram.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of layout/tool_bar_app.xml that have ids; the layout declares no variables.
 */
public abstract class ToolBarAppBinding extends LayoutBinding {
    public final ImageView iconLeft;
    public final TextView titleApp;
    public final ImageView iconRight;

    /**
     * The parameter order matches slots 1 to 3 in ToolBarAppBindingImpl: icon_left, title_app,
     * icon_right.
     */
    protected ToolBarAppBinding(DataBindingComponent bindingComponent, View root, ImageView iconLeft, TextView titleApp, ImageView iconRight) {
        super(bindingComponent, root);
        this.iconLeft = iconLeft;
        this.titleApp = titleApp;
        this.iconRight = iconRight;
    }
}
