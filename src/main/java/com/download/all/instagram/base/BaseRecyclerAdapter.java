/*
 * Provides a base RecyclerView adapter that owns a private ArrayList of data and changes it only
 * through its add, set, clear and delete methods, each followed by a change notification.
 * getItemViewType marks the last position as a loading row when isMoreData is set.
 * onCreateViewHolder builds only that loading row, leaving subclasses to build item holders.
 * onBindViewHolder binds CommonHolder rows with their data and wires row clicks to the
 * OnRecyclerViewItemClick listener.
 */
package com.download.all.instagram.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.download.all.instagram.R;
import com.download.all.instagram.callback.OnRecyclerViewItemClick;
import com.download.all.instagram.widget.CommonHolder;
import com.download.all.instagram.widget.LoadMoreHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * base Adapter cho recycler view
 */

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * When true, the last existing position is rendered as the loading row.
     */
    protected boolean isMoreData;
    protected OnRecyclerViewItemClick<T> onRecyclerViewItemClickListener;
    /**
     * Created here and never replaced; setDataList and addItems copy elements in rather than
     * keeping the caller's list.
     */
    private List<T> dataList = new ArrayList<>();
    private Context context;

    /**
     * Each constant's int is what getItemViewType returns and what onCreateViewHolder compares
     * against.
     */
    public enum RecyclerViewType {
        VIEW_TYPE_ITEM(0), VIEW_TYPE_LOADING(1), VIEW_TYPE_CUSTOM(2);
        int value;

        RecyclerViewType(int val) {
            value = val;
        }

        public int value() {
            return value;
        }
    }

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == RecyclerViewType.VIEW_TYPE_LOADING.value()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false);
            viewHolder = new LoadMoreHolder(view);
        } else {
            // Item and custom types are left for subclass overrides of this method to create.
            viewHolder = null;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof CommonHolder) {
            CommonHolder holder = (CommonHolder) viewHolder;
            // Skips bindData for a position past the list or a null element, but the click
            // listener is still attached.
            if (dataList != null && dataList.size() > position && dataList.get(position) != null) {
                holder.bindData(dataList.get(position), position);
            }
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onRecyclerViewItemClickListener != null) {
                        // Reads the position at click time, because rows may have moved since
                        // binding; NO_POSITION means the holder is no longer tied to a row.
                        int position = viewHolder.getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) return;
                        onRecyclerViewItemClickListener.onItemClick(dataList.get(position), position);
                    }
                }
            });

        } else if (viewHolder instanceof LoadMoreHolder) {

        }
    }

    @Override
    public int getItemCount() {
        return null == dataList ? 0 : dataList.size();
    }

    /**
     * check item view type
     *
     * @param position vi tri
     * @return loai view cua item
     */
    @Override
    public int getItemViewType(int position) {
        // The loading type replaces the last data row rather than adding one, because getItemCount
        // counts only data. With 10 items and isMoreData true, positions 0 to 8 are ITEM and 9 is
        // LOADING.
        if (position == getItemCount() - 1 && isMoreData()) {
            return RecyclerViewType.VIEW_TYPE_LOADING.value();
        }
        return RecyclerViewType.VIEW_TYPE_ITEM.value();
    }

    public boolean isMoreData() {
        return isMoreData;
    }

    public void setMoreData(boolean moreData) {
        isMoreData = moreData;
        // Redraws all rows because the type of the last position may have changed.
        notifyDataSetChanged();
    }

    protected LayoutInflater getInflater() {
        return LayoutInflater.from(context);
    }


    /**
     * danh sach du lieu
     *
     * @param listData danh sach du lieu
     */
    public void setDataList(List<T> listData) {
        // Clears before copying, so a null argument leaves the adapter empty.
        this.dataList.clear();
        if (listData != null) {
            this.dataList.addAll(listData);
        }
        notifyDataSetChanged();
    }

    /**
     * clear data
     */
    public void clearData() {
        this.dataList.clear();
        notifyDataSetChanged();
    }

    /**
     * add data vao cuoi danh sach
     *
     * @param items danh sach du lieu
     */
    public void addItemsAtEnd(List<T> items) {
        if (items == null) return;
        // Notifies only the new range. With 5 existing and 3 added, the size becomes 8 and the
        // range starts at 8 − 3 = 5 with count 3.
        dataList.addAll(dataList.size(), items);
        notifyItemRangeInserted(dataList.size() - items.size(), items.size());
    }

    /**
     * add data end list
     *
     * @param items   danh sach du lieu
     * @param isClear co clear du lieu cu hay khong
     */
    public void addItems(List<T> items, boolean isClear) {
        if (items == null) return;
        if (isClear && dataList != null) {
            this.dataList.clear();
        }
        this.dataList.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * add 1 item
     *
     * @param item data
     */
    public void addItem(T item) {
        if (item == null) return;
        this.dataList.add(item);
        notifyDataSetChanged();
    }

    /**
     * add 1 item theo index
     *
     * @param item  data
     * @param index vi tri
     */
    public void addItem(T item, int index) {
        if (item == null) return;
        // index must be between 0 and the current size, or List.add throws.
        this.dataList.add(index, item);
        notifyDataSetChanged();
    }

    /**
     * remove item
     *
     * @param item du lieu can remove
     */
    public void deleteItem(T item) {
        if (item == null) {
            return;
        }
        // Removes the first element equal to item by equals; with no match the list is unchanged
        // but a full redraw still happens.
        this.dataList.remove(item);
        notifyDataSetChanged();
    }

    public List<T> getDataList() {
        // Returns the live list; changes made through it send no notification.
        return dataList;
    }

    public T getDataItem(int position) {
        if (dataList != null && !dataList.isEmpty()) {
            // A position outside a non-empty list throws; an empty list gives null for any
            // position.
            return dataList.get(position);
        } else {
            return null;
        }
    }


    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClick<T> onRecyclerViewItemClickListener) {
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }
}
