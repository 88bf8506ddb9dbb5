/*
 * Callback for a tapped list item, passing the item and its position.
 */
package com.download.all.instagram.callback;

public interface OnRecyclerViewItemClick<T> {
    void onItemClick(T item, int position);
}
