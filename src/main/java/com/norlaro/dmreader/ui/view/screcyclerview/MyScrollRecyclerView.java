package com.norlaro.dmreader.ui.view.screcyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView placed inside a row of another list: it takes no part in nested scrolling, so
 * every scroll goes to the outer list.
 */
public class MyScrollRecyclerView extends RecyclerView {

    public MyScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(false);
    }
}
