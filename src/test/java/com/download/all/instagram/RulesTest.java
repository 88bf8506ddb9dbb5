package com.download.all.instagram;

import android.view.View;
import android.widget.FrameLayout;

import com.download.all.instagram.base.BaseRecyclerAdapter;
import com.download.all.instagram.model.AppDevelop;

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

/** Rules the screens rest on: the binding mapper's tag checks and the list adapter's rows. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void mapperChecksLayoutTags() {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        View view = new FrameLayout(RuntimeEnvironment.getApplication());
        assertNull(mapper.getDataBinder(null, view, R.layout.item_loading));
        try {
            mapper.getDataBinder(null, view, R.layout.history_item_test);
            fail("a root without tag is refused");
        } catch (RuntimeException expected) {
            assertEquals("view must have a tag", expected.getMessage());
        }
        view.setTag("layout/history_item_0");
        try {
            mapper.getDataBinder(null, view, R.layout.history_item_test);
            fail("another layout's tag is refused");
        } catch (IllegalArgumentException expected) {
            assertTrue(expected.getMessage().startsWith("The tag for history_item_test is invalid"));
        }
        assertEquals(R.layout.history_item, mapper.getLayoutId("layout/history_item_0"));
        assertEquals(0, mapper.getLayoutId("layout/unknown_0"));
        assertEquals(0, mapper.getLayoutId(null));
    }

    @Test
    public void adapterCopiesDataAndMarksLoadingRow() {
        BaseRecyclerAdapter<AppDevelop> adapter = new BaseRecyclerAdapter<AppDevelop>(RuntimeEnvironment.getApplication()) {
        };
        List<AppDevelop> apps = new ArrayList<>(Arrays.asList(new AppDevelop(), new AppDevelop()));
        adapter.setDataList(apps);
        apps.clear();
        assertEquals(2, adapter.getItemCount());
        assertEquals(BaseRecyclerAdapter.RecyclerViewType.VIEW_TYPE_ITEM.value(), adapter.getItemViewType(1));
        adapter.setMoreData(true);
        assertEquals(BaseRecyclerAdapter.RecyclerViewType.VIEW_TYPE_ITEM.value(), adapter.getItemViewType(0));
        assertEquals(BaseRecyclerAdapter.RecyclerViewType.VIEW_TYPE_LOADING.value(), adapter.getItemViewType(1));
        adapter.setDataList(null);
        assertEquals(0, adapter.getItemCount());
    }
}
