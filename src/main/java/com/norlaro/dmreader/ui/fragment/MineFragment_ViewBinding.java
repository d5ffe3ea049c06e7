/*
 * Binds MineFragment's layout and recycler view fields by id and clears them in unbind, which may
 * run only once; a second call throws IllegalStateException.
 */
package com.norlaro.dmreader.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.ui.view.screcyclerview.SCRecyclerView;

public class MineFragment_ViewBinding implements Unbinder {
    private MineFragment target;

    @UiThread
    public MineFragment_ViewBinding(MineFragment target, View source) {
        this.target = target;

        // Both views must exist with these types, or binding fails with a message that names the
        // field.
        target.mineFragmentLayout = Utils.findRequiredViewAsType(source, R.id.fragment_mine_layout, "field 'mineFragmentLayout'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_mine_recyclerView, "field 'recyclerView'", SCRecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MineFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mineFragmentLayout = null;
        target.recyclerView = null;
    }
}
