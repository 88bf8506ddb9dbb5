package com.download.all.instagram.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import com.download.all.instagram.base.BaseRecyclerView;

/**
 * Views of layout/activity_info.xml that have ids; the layout declares no variables.
 */
public abstract class ActivityInfoBinding extends LayoutBinding {
    public final BaseRecyclerView listApp;

    protected ActivityInfoBinding(DataBindingComponent bindingComponent, View root, BaseRecyclerView listApp) {
        super(bindingComponent, root);
        this.listApp = listApp;
    }
}
