/*
 * Binds the views of a BaseListFragment's layout onto its fields and clears them again. The
 * constructor looks up each id in source and casts it to the field's type; findRequiredViewAsType
 * throws when a view is missing or of another type, and its message names the field. unbind nulls
 * every field the constructor set and may run only once; a second call throws
 * IllegalStateException.
 */
package com.norlaro.dmreader.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.ui.view.screcyclerview.SCRecyclerView;

public class BaseListFragment_ViewBinding implements Unbinder {
    private BaseListFragment target;

    @UiThread
    public BaseListFragment_ViewBinding(BaseListFragment target, View source) {
        this.target = target;

        // Each id must exist in the inflated layout with the listed view class, or binding fails
        // at construction.
        target.layout = Utils.findRequiredViewAsType(source, R.id.fragment_base_list_layout, "field 'layout'", FrameLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_base_list_recyclerView, "field 'recyclerView'", SCRecyclerView.class);
        target.fragment_base_list_head_sortLay = Utils.findRequiredViewAsType(source, R.id.fragment_base_list_head_sortLay, "field 'fragment_base_list_head_sortLay'", FrameLayout.class);
        target.fragment_base_list_head_sort = Utils.findRequiredViewAsType(source, R.id.fragment_base_list_head_sort, "field 'fragment_base_list_head_sort'", LinearLayout.class);
        target.fragment_base_list_head_sortSubList = Utils.findRequiredViewAsType(source, R.id.fragment_base_list_head_sortSubList, "field 'fragment_base_list_head_sortSubList'", LinearLayout.class);

        target.noResultLayout = Utils.findRequiredViewAsType(source, R.id.fragment_base_list_no_result_layout, "field 'noResultLayout'", LinearLayout.class);
        target.noResultText = Utils.findRequiredViewAsType(source, R.id.fragment_base_list_no_result_text, "field 'noResultText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read into a local and the field cleared before the views are nulled, so
        // the null check catches any second unbind.
        BaseListFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.layout = null;
        target.recyclerView = null;
        target.fragment_base_list_head_sortLay = null;
        target.fragment_base_list_head_sort = null;
        target.fragment_base_list_head_sortSubList = null;

        target.noResultLayout = null;
        target.noResultText = null;
    }
}
