/*
 * Fills ActivityMainBinding from an inflated activity_main layout. A static id-to-slot table
 * drives the view lookup, and the views found are cast and passed up to the base constructor.
 */
package com.download.all.instagram.databinding;

import android.databinding.DataBindingComponent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import com.download.all.instagram.R;
import com.download.all.instagram.widget.ToolBarApp;

public class ActivityMainBindingImpl extends ActivityMainBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tool_bar, 1);
        sViewsWithIds.put(R.id.tab_layout, 2);
        sViewsWithIds.put(R.id.view_pager, 3);
    }

    public ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: slot 0 goes unread, and slots 1 to 3 match tool_bar, tab_layout and
        // view_pager. A view of another type under one of these ids fails the cast in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (ToolBarApp) bindings[1],
                (TabLayout) bindings[2],
                (ViewPager) bindings[3]);
        setRootTag(root);
    }
}
