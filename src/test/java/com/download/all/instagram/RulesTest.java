/*
 * Builds the binding mapper and the list adapters directly, without an activity, and checks their
 * thrown exceptions, row view types and observer events. Robolectric supplies the Context and
 * views they need.
 */
package com.download.all.instagram;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.download.all.instagram.base.BaseRecyclerAdapter;
import com.download.all.instagram.model.AppDevelop;
import com.download.all.instagram.model.InstaData;
import com.download.all.instagram.ui.history.HistoryAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** Rules the screens rest on: the binding mapper's tag checks and the list adapters' rows. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void mapperChecksLayoutTags() {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        View view = new FrameLayout(RuntimeEnvironment.getApplication());
        // item_loading has no binding in the mapper, so null comes back before any tag check.
        assertNull(mapper.getDataBinder(null, view, R.layout.item_loading));
        try {
            // history_item_test is mapped, so a root view without a tag throws a RuntimeException
            // with the message "view must have a tag".
            mapper.getDataBinder(null, view, R.layout.history_item_test);
            fail("a root without tag is refused");
        } catch (RuntimeException expected) {
            assertEquals("view must have a tag", expected.getMessage());
        }
        // A tag that names history_item is refused for history_item_test with an
        // IllegalArgumentException.
        view.setTag("layout/history_item_0");
        try {
            mapper.getDataBinder(null, view, R.layout.history_item_test);
            fail("another layout's tag is refused");
        } catch (IllegalArgumentException expected) {
            assertTrue(expected.getMessage().startsWith("The tag for history_item_test is invalid"));
        }
        // getLayoutId maps a known tag to its layout id and returns 0 for an unknown or null tag.
        assertEquals(R.layout.history_item, mapper.getLayoutId("layout/history_item_0"));
        assertEquals(0, mapper.getLayoutId("layout/unknown_0"));
        assertEquals(0, mapper.getLayoutId(null));
    }

    @Test
    public void adapterCopiesDataAndMarksLoadingRow() {
        // An empty anonymous subclass is enough to exercise the base adapter's own list handling.
        BaseRecyclerAdapter<AppDevelop> adapter = new BaseRecyclerAdapter<AppDevelop>(RuntimeEnvironment.getApplication()) {
        };
        List<AppDevelop> apps = new ArrayList<>(Arrays.asList(new AppDevelop(), new AppDevelop()));
        adapter.setDataList(apps);
        // Clearing the caller's list after setDataList still leaves 2 items, so the adapter keeps
        // its own list.
        apps.clear();
        assertEquals(2, adapter.getItemCount());
        assertEquals(BaseRecyclerAdapter.RecyclerViewType.VIEW_TYPE_ITEM.value(), adapter.getItemViewType(1));
        // With more data set, position 1 reports the loading type while position 0 stays an item.
        adapter.setMoreData(true);
        assertEquals(BaseRecyclerAdapter.RecyclerViewType.VIEW_TYPE_ITEM.value(), adapter.getItemViewType(0));
        assertEquals(BaseRecyclerAdapter.RecyclerViewType.VIEW_TYPE_LOADING.value(), adapter.getItemViewType(1));
        // A null data list gives 0 items.
        adapter.setDataList(null);
        assertEquals(0, adapter.getItemCount());
    }

    @Test
    public void adaptersReportAddedRows() {
        List<String> events = new ArrayList<>();
        // Records only inserts and full changes, as text, so the whole event order can be compared
        // as one list.
        RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                events.add("changed");
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                events.add("inserted " + start + "+" + count);
            }
        };
        BaseRecyclerAdapter<AppDevelop> apps = new BaseRecyclerAdapter<AppDevelop>(RuntimeEnvironment.getApplication()) {
        };
        apps.setDataList(Arrays.asList(new AppDevelop(), new AppDevelop()));
        // The observer is registered after the first setDataList, so the only event from this
        // adapter is 1 row inserted at position 2.
        apps.registerAdapterDataObserver(observer);
        apps.addItemsAtEnd(Arrays.asList(new AppDevelop()));
        HistoryAdapter history = new HistoryAdapter(RuntimeEnvironment.getApplication());
        history.registerAdapterDataObserver(observer);
        // HistoryAdapter reports both setItems and addItems as full changes and ends with 2 rows.
        history.setItems(new ArrayList<>(Arrays.asList(new InstaData(null, ""))));
        history.addItems(Arrays.asList(new InstaData(null, "")));
        assertEquals(Arrays.asList("inserted 2+1", "changed", "changed"), events);
        assertEquals(2, history.getItemCount());
    }
}
