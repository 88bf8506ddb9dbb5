/*
 * Lists apps from a cached AppInfoResponse. initView builds the list and an adapter whose row tap
 * opens the item's link with ACTION_VIEW. initData reads the cached response and either fills the
 * adapter or shows the empty state. initData needs the adapter from initView, so initView must run
 * first. InfoAppAdapter creates the rows and InfoAppHolder fills each one with the app's name and
 * icon.
 */
package com.download.all.instagram.ui.info;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.download.all.instagram.R;
import com.download.all.instagram.base.BaseActivity;
import com.download.all.instagram.base.BaseRecyclerAdapter;
import com.download.all.instagram.databinding.ActivityInfoBinding;
import com.download.all.instagram.databinding.ItemInfoAppBinding;
import com.download.all.instagram.model.AppDevelop;
import com.download.all.instagram.model.AppInfoResponse;
import com.download.all.instagram.utils.EmptyUtils;
import com.download.all.instagram.utils.GlideUtil;
import com.download.all.instagram.utils.SharedReferenceUtils;
import com.download.all.instagram.widget.CommonHolder;

/**
 * Lists the apps of the AppInfoResponse that MainActivity cached; a tap opens the app's link.
 */
public class InfoAppActivity extends BaseActivity<ActivityInfoBinding> {
    private InfoAppAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_info;
    }

    @Override
    public void initView() {
        binding.listApp.initRecyclerViewLinearLayout(this);
        adapter = new InfoAppAdapter(this);
        adapter.setOnRecyclerViewItemClickListener((item, position) ->
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.link))));
        binding.listApp.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // The key is the full class name, so this reads whatever was stored under that same key
        // through SharedReferenceUtils.put. A null result means nothing was cached yet.
        AppInfoResponse response = SharedReferenceUtils.get(this, AppInfoResponse.class.getName(), AppInfoResponse.class);
        // A null response and a null or empty data list both end in the no-data view. The early
        // return leaves the adapter untouched.
        if (response == null || EmptyUtils.isEmpty(response.data)) {
            binding.listApp.showNoData();
            return;
        }
        adapter.setDataList(response.data);
        binding.listApp.dismissLoading();
    }

    @Override
    public void onRefresh() {
        // A refresh only re-reads the local cache; no network request is made here.
        binding.listApp.dismissLoading();
        initData();
    }

    static class InfoAppAdapter extends BaseRecyclerAdapter<AppDevelop> {

        InfoAppAdapter(Context context) {
            super(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Only item rows get the app layout. Other view types fall back to the base adapter.
            if (viewType == RecyclerViewType.VIEW_TYPE_ITEM.value()) {
                return new InfoAppHolder(DataBindingUtil.inflate(getInflater(), R.layout.item_info_app, parent, false));
            }
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    static class InfoAppHolder extends CommonHolder<AppDevelop> {
        private final ItemInfoAppBinding binding;

        InfoAppHolder(ItemInfoAppBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bindData(AppDevelop item, int position) {
            binding.nameApp.setText(item.name);
            GlideUtil.loadImage(itemView.getContext(), item.icon, binding.iconApp);
        }
    }
}
