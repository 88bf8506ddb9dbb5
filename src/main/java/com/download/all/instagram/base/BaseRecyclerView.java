/*
 * Builds a compound view that inflates base_recycler_view into itself, which wraps a
 * SwipeRefreshLayout, a RecyclerView and a status panel with a progress bar, error text and retry
 * button. A swipe, after a 500 ms delay and a network check, calls onRefresh on the host
 * BaseActivity and on an optional OnReLoadDataListener. The retry button calls onRefresh on the
 * host's current BaseFragment and the listener, while reaching the end of the list calls
 * onLoadMore on both. Callers pick a layout manager with an init method, set the adapter, and
 * switch display states with showLoading, dismissLoading, showError and showNoData.
 */
package com.download.all.instagram.base;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.download.all.instagram.R;
import com.download.all.instagram.callback.RecyclerViewClickListener;
import com.download.all.instagram.databinding.BaseRecyclerViewBinding;
import com.download.all.instagram.utils.NetworkUtil;

public class BaseRecyclerView extends BaseRelativeLayout {
    private BaseRecyclerViewBinding binding;
    /**
     * True from a swipe until dismissLoading, so showLoading hides the center progress bar while
     * the swipe spinner is already visible.
     */
    private boolean isRefresh = false;
    private OnReLoadDataListener
            onReLoadDataListener;

    public interface OnReLoadDataListener {
        void onLoadMore();

        void onRefresh();
    }

    public BaseRecyclerView(Context context) {
        super(context);
        init(context, null);
    }

    public BaseRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BaseRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);

    }

    private void init(Context mContext, AttributeSet attrs) {
        // attachToRoot is true, so the inflated layout becomes a child of this view.
        binding = DataBindingUtil.inflate((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE), R.layout.base_recycler_view, this, true);
        if (attrs == null) {
            System.out.println("ImageLoading" + attrs);
        }
        // Called from every constructor, so listeners are wired however the view is created.
        initLoading();
    }

    private void initLoading() {
        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                showLoading();
                // The Handler is built on the thread running onRefresh, the UI thread here, so the
                // delayed check runs there.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!NetworkUtil.isNetworkAvailable(getContext())) {
                            // Offline, only the spinner stops: no refresh callback fires and
                            // isRefresh stays true until dismissLoading.
                            binding.swipeRefreshLayout.setRefreshing(false);
                        } else {
                            if (getBaseActivity() != null) {
                                getBaseActivity().onRefresh();
                            }
                            if (onReLoadDataListener != null) {
                                onReLoadDataListener.onRefresh();
                            }
                        }
                    }
                }, 500);
            }
        });
        binding.recyclerView.addOnScrollListener(new RecyclerEndlessScrollListener(new RecyclerEndlessScrollListener.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The current fragment and the listener both receive the call when both exist.
                if (getBaseActivity() != null && getBaseActivity().getCurrentBaseFragment() != null) {
                    getBaseActivity().getCurrentBaseFragment().onLoadMore();
                }
                if (onReLoadDataListener != null) {
                    onReLoadDataListener.onLoadMore();
                }
            }
        }));
    }

    public void setAdapter(RecyclerView.Adapter mAdapter) {
        binding.recyclerView.setAdapter(mAdapter);
    }

    public void initRecyclerViewLinearLayout(BaseActivity mActivity) {
        // Fixed size tells RecyclerView that adapter changes do not change its own dimensions,
        // which skips relayout of the parent.
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    public void initRecyclerViewWithDividerLinearLayout(BaseActivity mActivity) {
        initRecyclerViewLinearLayout(mActivity);
        // Each call adds another decoration, so calling this twice draws two dividers.
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
    }

    public void initRecyclerViewGridLayout(BaseActivity mActivity, int spanCount) {
        binding.recyclerView.setHasFixedSize(true);
        // Unlike the linear setup, no item animator is set here.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(mActivity, spanCount));
    }

    public void dismissLoading() {
        isRefresh = false;
        binding.swipeRefreshLayout.setRefreshing(false);
        // Leaves the error panel as it was, so showError or showNoData states need their own
        // reset.
        binding.statusNetwork.progressBar.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(VISIBLE);
    }

    public void showLoading() {
        binding.statusNetwork.error.setVisibility(GONE);
        // isRefresh decides the spinner: the swipe spinner during a pull, the center progress bar
        // otherwise.
        binding.statusNetwork.progressBar.setVisibility(isRefresh ? GONE : VISIBLE);
    }

    public void addOnItemTouchListener(RecyclerViewClickListener clickListener) {
        binding.recyclerView.addOnItemTouchListener(new RecyclerViewTouchListener(getContext(), binding.recyclerView, clickListener));
    }

    public void setOnReLoadDataListener(OnReLoadDataListener onReLoadDataListener) {
        this.onReLoadDataListener = onReLoadDataListener;
    }

    public void showError() {
        binding.statusNetwork.error.setVisibility(VISIBLE);
        binding.statusNetwork.retry.setVisibility(VISIBLE);
        // Each showError call replaces the previous retry listener rather than adding one.
        binding.statusNetwork.retry.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoading();
                if (getBaseActivity() != null && getBaseActivity().getCurrentBaseFragment() != null) {
                    getBaseActivity().getCurrentBaseFragment().onRefresh();
                }
                if (onReLoadDataListener != null) {
                    onReLoadDataListener.onRefresh();
                }
            }
        });
        binding.statusNetwork.progressBar.setVisibility(GONE);
    }

    public void showNoData() {
        // Hides the list and the retry button, leaving only the data_not_found message.
        binding.recyclerView.setVisibility(GONE);
        binding.statusNetwork.error.setVisibility(View.VISIBLE);
        binding.statusNetwork.retry.setVisibility(GONE);
        binding.statusNetwork.textResult.setText(getContext().getString(R.string.data_not_found));
        binding.statusNetwork.progressBar.setVisibility(GONE);
    }
}
