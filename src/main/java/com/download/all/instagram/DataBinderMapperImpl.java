/*
 * Maps Android layout resource IDs and root-view tags to data-binding objects for ten layouts.
 * getDataBinder translates a resource ID through INTERNAL_LAYOUT_ID_LOOKUP into a small local code
 * that selects a switch branch. The root view's tag must then equal the expected "layout/<name>_0"
 * string before the matching binding class is built. getLayoutId runs the reverse path, from tag
 * string back to resource ID, and convertBrIdToString turns bindable-property IDs into names.
 * collectDependencies supplies one further mapper from the library package. All lookup tables are
 * static and filled once in static initializers.
 */
package com.download.all.instagram;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.download.all.instagram.databinding.ActivityInfoBindingImpl;
import com.download.all.instagram.databinding.ActivityMainBindingImpl;
import com.download.all.instagram.databinding.BaseRecyclerViewBindingImpl;
import com.download.all.instagram.databinding.FragmentHistoryBindingImpl;
import com.download.all.instagram.databinding.FragmentHomeBindingImpl;
import com.download.all.instagram.databinding.HistoryItemBindingImpl;
import com.download.all.instagram.databinding.HistoryItemTestBindingImpl;
import com.download.all.instagram.databinding.ItemInfoAppBindingImpl;
import com.download.all.instagram.databinding.ItemStatusNetworkBindingImpl;
import com.download.all.instagram.databinding.ToolBarAppBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local codes start at 1 because SparseIntArray.get returns 0 for an unknown key, so 0 can
     * stand for "not one of these layouts".
     */
    private static final int LAYOUT_ACTIVITYINFO = 1;

    private static final int LAYOUT_ACTIVITYMAIN = 2;

    private static final int LAYOUT_BASERECYCLERVIEW = 3;

    private static final int LAYOUT_FRAGMENTHISTORY = 4;

    private static final int LAYOUT_FRAGMENTHOME = 5;

    private static final int LAYOUT_HISTORYITEM = 6;

    private static final int LAYOUT_HISTORYITEMTEST = 7;

    private static final int LAYOUT_ITEMINFOAPP = 8;

    private static final int LAYOUT_ITEMSTATUSNETWORK = 9;

    private static final int LAYOUT_TOOLBARAPP = 10;

    /**
     * Keys are R.layout resource IDs and values are the LAYOUT_ codes above; it is sized for the
     * ten entries put in the static block below.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(10);

    static {
        // Each layout gets a distinct code, and every code registered here has a matching case in
        // getDataBinder that either returns a binding or throws.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_info, LAYOUT_ACTIVITYINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_recycler_view, LAYOUT_BASERECYCLERVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_history, LAYOUT_FRAGMENTHISTORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.history_item, LAYOUT_HISTORYITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.history_item_test, LAYOUT_HISTORYITEMTEST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_info_app, LAYOUT_ITEMINFOAPP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_status_network, LAYOUT_ITEMSTATUSNETWORK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_bar_app, LAYOUT_TOOLBARAPP);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An unregistered layoutId yields 0, which skips the whole block and returns null; for
        // example, R.layout.history_item gives 6 and reaches the LAYOUT_HISTORYITEM case.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // The tag names the layout variant the view was inflated from; a null tag on a known
            // layout is an error, not a reason to return null.
            final Object tag = view.getTag();
            if (tag == null) throw new RuntimeException("view must have a tag");
            switch (localizedLayoutId) {
                case LAYOUT_ACTIVITYINFO:
                    // The literal is the receiver of equals, so a tag of any type is compared
                    // without a cast; a different tag, such as "layout/activity_info_1", falls to
                    // the throw below instead of building a binding.
                    if ("layout/activity_info_0".equals(tag)) return new ActivityInfoBindingImpl(
                            component,
                            view);
                    throw new IllegalArgumentException("The tag for activity_info is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYMAIN:
                    if ("layout/activity_main_0".equals(tag)) return new ActivityMainBindingImpl(
                            component,
                            view);
                    throw new IllegalArgumentException(
                            "The tag for activity_main is invalid. Received: " + tag);
                case LAYOUT_BASERECYCLERVIEW:
                    if ("layout/base_recycler_view_0".equals(tag)) return new BaseRecyclerViewBindingImpl(
                            component,
                            view);
                    throw new IllegalArgumentException(
                            "The tag for base_recycler_view is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTHISTORY:
                    if ("layout/fragment_history_0".equals(tag)) return new FragmentHistoryBindingImpl(
                            component,
                            view);
                    throw new IllegalArgumentException(
                            "The tag for fragment_history is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTHOME:
                    if ("layout/fragment_home_0".equals(tag)) return new FragmentHomeBindingImpl(component,
                            view);
                    throw new IllegalArgumentException(
                            "The tag for fragment_home is invalid. Received: " + tag);
                case LAYOUT_HISTORYITEM:
                    if ("layout/history_item_0".equals(tag)) return new HistoryItemBindingImpl(component,
                            view);
                    throw new IllegalArgumentException(
                            "The tag for history_item is invalid. Received: " + tag);
                case LAYOUT_HISTORYITEMTEST:
                    if ("layout/history_item_test_0".equals(tag)) return new HistoryItemTestBindingImpl(
                            component,
                            view);
                    throw new IllegalArgumentException(
                            "The tag for history_item_test is invalid. Received: " + tag);
                case LAYOUT_ITEMINFOAPP:
                    if ("layout/item_info_app_0".equals(tag)) return new ItemInfoAppBindingImpl(component,
                            view);
                    throw new IllegalArgumentException(
                            "The tag for item_info_app is invalid. Received: " + tag);
                case LAYOUT_ITEMSTATUSNETWORK:
                    if ("layout/item_status_network_0".equals(tag)) return new ItemStatusNetworkBindingImpl(
                            component, view);
                    throw new IllegalArgumentException(
                            "The tag for item_status_network is invalid. Received: " + tag);
                case LAYOUT_TOOLBARAPP:
                    if ("layout/tool_bar_app_0".equals(tag)) return new ToolBarAppBindingImpl(component,
                            view);
                    throw new IllegalArgumentException(
                            "The tag for tool_bar_app is invalid. Received: " + tag);
            }
        }
        // Reached only when layoutId is absent from INTERNAL_LAYOUT_ID_LOOKUP, because every
        // registered code has a case that returns or throws.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
        // A null or empty array returns null before any lookup; after that, only the first view's
        // tag is read.
        if (view == null || view.length == 0) return null;
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view[0].getTag();
            if (tag == null) throw new RuntimeException("view must have a tag");
            switch (localizedLayoutId) {
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag maps to 0, the same result as a tag that is not found in InnerLayoutIdLookup.
        if (tag == null) {
            return 0;
        }
        // The map returns null for a missing key, and unboxing that null would throw, so it is
        // checked first; "layout/fragment_home_0" yields R.layout.fragment_home, while
        // "layout/fragment_home_1" yields 0.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for an unknown ID; only 0 is registered, mapping to "_all",
        // the same value as BR._all.
        return InnerBrLookup.sKeys.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 1 matches the single mapper added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * This nested holder class is initialized on first use, so its table is built only when
     * convertBrIdToString first reads sKeys.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(2);

        static {
            sKeys.put(0, "_all");
        }
    }

    /**
     * Inverse of the tag checks in getDataBinder: each key here must match a literal there, or
     * getLayoutId and getDataBinder would disagree about which tag belongs to which layout.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(10);

        static {
            sKeys.put("layout/activity_info_0", R.layout.activity_info);
            sKeys.put("layout/activity_main_0", R.layout.activity_main);
            sKeys.put("layout/base_recycler_view_0", R.layout.base_recycler_view);
            sKeys.put("layout/fragment_history_0", R.layout.fragment_history);
            sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
            sKeys.put("layout/history_item_0", R.layout.history_item);
            sKeys.put("layout/history_item_test_0", R.layout.history_item_test);
            sKeys.put("layout/item_info_app_0", R.layout.item_info_app);
            sKeys.put("layout/item_status_network_0", R.layout.item_status_network);
            sKeys.put("layout/tool_bar_app_0", R.layout.tool_bar_app);
        }
    }

}
