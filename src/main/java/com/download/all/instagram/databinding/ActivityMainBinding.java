/*
 * Holds the toolbar, tabs and pager of activity_main. The fields are set once in the constructor
 * and are read directly by code that uses the binding.
 */
package com.download.all.instagram.databinding;

import android.databinding.DataBindingComponent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import com.download.all.instagram.widget.ToolBarApp;

/**
 * Views of layout/activity_main.xml that have ids; the layout declares no variables.
 */
public abstract class ActivityMainBinding extends LayoutBinding {
    /**
     * Typed as the app's own ToolBarApp widget rather than a framework toolbar, so its methods are
     * available without a cast.
     */
    public final ToolBarApp toolBar;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;

    protected ActivityMainBinding(DataBindingComponent bindingComponent, View root, ToolBarApp toolBar, TabLayout tabLayout, ViewPager viewPager) {
        super(bindingComponent, root);
        this.toolBar = toolBar;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
