/*
 * Hosts the download-history list and reloads it from PrefsUtils each time the page becomes
 * visible to the user. loadItems shows the progress bar, waits 300 ms, reverses the stored list
 * and hands it to HistoryAdapter, then shows either the list or the empty view. Delete taps in the
 * adapter arrive as EventBus events while the fragment is started; each one removes the item from
 * preferences and triggers a reload.
 */
package com.download.all.instagram.ui.history;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.download.all.instagram.R;
import com.download.all.instagram.base.BaseFragment;
import com.download.all.instagram.databinding.FragmentHistoryBinding;
import com.download.all.instagram.model.InstaData;
import com.download.all.instagram.utils.EditTextUtils;
import com.download.all.instagram.utils.PrefsUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HistoryFragment extends BaseFragment<FragmentHistoryBinding> {
    private HistoryAdapter historyAdapter;
    private List<InstaData> dataList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_history;
    }

    @Override
    public void initData() {
        binding.playerContainer.setLayoutManager(new LinearLayoutManager(getBaseActivity(), LinearLayoutManager.VERTICAL, false));
        historyAdapter = new HistoryAdapter(getContext());
        binding.playerContainer.setAdapter(historyAdapter);
    }

    @Override
    public void initView() {

    }

    private void loadItems() {
        EditTextUtils.hideKeyboard(getActivity());
        makeOnlyVisible(R.id.progressBar);
        // The getActivity check skips the load if the fragment was detached during the 300 ms
        // delay.
        new Handler().postDelayed(() -> {
            if (getActivity() == null) return;
            List<InstaData> dataList =  PrefsUtils.getInstance().getHistoryItems();
            // The stored list is reversed so the last stored item appears first.
            Collections.reverse(dataList);
            getActivity().runOnUiThread(() -> {
                historyAdapter.setItems(dataList);
                makeOnlyVisible(dataList.isEmpty() ? R.id.empty_view : R.id.player_container);
            });

        },300);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible reloads the list and becoming hidden pauses videos; the adapter is null
        // until initData has run.
        if (getUserVisibleHint()) {
            loadItems();
        } else {
            if (historyAdapter != null)
                historyAdapter.stopVideo();
        }
    }


    public HistoryFragment() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(InstaData instaData) {
        PrefsUtils.getInstance().removeHistoryItem(instaData);
        loadItems();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The fragment is registered only between onStart and onStop, so deletes posted while it
        // is stopped are not handled here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    public void makeOnlyVisible(int id) {
        // Returns early while the binding doesn't exist, for example when a delayed load fires
        // after the view is gone.
        if (binding == null || binding.playerContainer == null)
            return;
        // Each case shows exactly one of the three views and hides the other two; any other id
        // changes nothing.
        switch (id) {
            case R.id.player_container:
                binding.emptyView.setVisibility(View.GONE);
                binding.progressBar.setVisibility(View.GONE);
                binding.playerContainer.setVisibility(View.VISIBLE);
                break;
            case R.id.empty_view:
                binding.progressBar.setVisibility(View.GONE);
                binding.playerContainer.setVisibility(View.GONE);
                binding.emptyView.setVisibility(View.VISIBLE);
                break;
            case R.id.progressBar:
                binding.emptyView.setVisibility(View.GONE);
                binding.playerContainer.setVisibility(View.GONE);
                binding.progressBar.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
}
