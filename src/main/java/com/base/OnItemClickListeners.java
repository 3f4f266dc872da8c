package com.base;

/**
 * Row click of the RecyclerView adapters: the row's holder, its item and its position.
 */
public interface OnItemClickListeners {

    void onItemClick(ViewHolder viewHolder, Object data, int position);
}
