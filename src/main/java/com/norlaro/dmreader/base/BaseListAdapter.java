/*
 * Adapts a list of T to ListView or GridView rows. getView inflates the layout from getViewByRes
 * only when no recycled view is passed in, then hands that view and the item at the position to
 * getOwnView, which fills it and returns the row. getCount treats a null list as empty, while
 * getItem and getView index the list directly.
 */
package com.norlaro.dmreader.base;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.norlaro.dmreader.ui.view.screcyclerview.SCOnOneItemClickListener;

import java.util.List;

/**
 * Base of the ListView/GridView adapters: inflates getViewByRes() once per row view and fills it
 * through getOwnView.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected Activity activity;
    protected List<T> list;
    /**
     * Set only by the three-argument constructor and stays null with the two-argument one.
     */
    protected SCOnOneItemClickListener<T> listener;
    // Selected row
    public int oldPosition;
    // Row whose divider is hidden, -1 = none
    public int NoLinePosition = -1;

    public BaseListAdapter(Activity activity, List<T> list) {
        this.activity = activity;
        this.list = list;
    }

    public BaseListAdapter(Activity activity, List<T> list, SCOnOneItemClickListener<T> listener) {
        this(activity, list);
        this.listener = listener;
    }

    public abstract int getViewByRes();

    public abstract View getOwnView(int position, T item, View convertView, ViewGroup parent);

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids move when rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating against parent with attachToRoot false gives the row its layout params
            // from the parent but leaves attaching to the list view.
            convertView = LayoutInflater.from(activity).inflate(getViewByRes(), parent, false);
        }
        return getOwnView(position, list.get(position), convertView, parent);
    }
}
