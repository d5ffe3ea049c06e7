package com.norlaro.dmreader.ui.view.screcyclerview;

/**
 * Row tap and long press: position, view type and the row's item.
 */
public interface SCOnItemClickListener<T> {
    void OnItemClickListener(int position, int viewType, T object);

    void OnItemLongClickListener(int position, int viewType, T object);
}
