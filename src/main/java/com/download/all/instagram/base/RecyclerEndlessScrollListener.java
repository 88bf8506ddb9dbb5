/*
 * Calls back once a downward scroll leaves the list unable to scroll any further down.
 */
package com.download.all.instagram.base;

import android.support.v7.widget.RecyclerView;

/**
 * Asks for more data when the list is scrolled down to its end.
 */
public class RecyclerEndlessScrollListener extends RecyclerView.OnScrollListener {
    private OnLoadMoreListener onLoadMoreListener;

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public RecyclerEndlessScrollListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // dy > 0 skips upward scrolls and calls with no vertical movement; canScrollVertically(1)
        // being false means the bottom edge is reached.
        if (dy > 0 && !recyclerView.canScrollVertically(1)) {
            onLoadMoreListener.onLoadMore();
        }
    }
}
