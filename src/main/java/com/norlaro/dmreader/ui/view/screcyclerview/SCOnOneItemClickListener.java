package com.norlaro.dmreader.ui.view.screcyclerview;

/**
 * Row tap only: position, view type and the row's item.
 */
public interface SCOnOneItemClickListener<T> {
    void OnItemClickListener(int position, int viewType, T object);
}
