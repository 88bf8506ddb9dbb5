package com.download.all.instagram.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The loading footer row (layout item_loading).
 */
public class LoadMoreHolder extends RecyclerView.ViewHolder {

    public LoadMoreHolder(View itemView) {
        super(itemView);
    }
}
