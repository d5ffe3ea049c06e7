/*
 * Connects MainFragment's view fields to the inflated layout and routes clicks on the search icon
 * and the top bar to its onClick. The constructor looks up each required view by id and assigns it
 * to the target, keeping the two clickable views so unbind can later detach their listeners.
 * unbind clears every field and listener and can run only once per binding; a second call throws.
 */
package com.norlaro.dmreader.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.ui.view.smart.SmartTabLayout;

public class MainFragment_ViewBinding implements Unbinder {
    private MainFragment target;

    /**
     * Held so unbind can remove the click listeners; view7f0903cd is the search icon and
     * view7f0903cf the top bar, as assigned below.
     */
    private View view7f0903cd;
    private View view7f0903cf;

    @UiThread
    public MainFragment_ViewBinding(MainFragment target, View source) {
        this.target = target;

        View view;
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.fragment_pubic_main_layout, "field 'frameLayout'", FrameLayout.class);
        target.publicSelectionXTabLayout = Utils.findRequiredViewAsType(source, R.id.fragment_store_XTabLayout, "field 'publicSelectionXTabLayout'", SmartTabLayout.class);
        target.fragmentPubicMainViewPager = Utils.findRequiredViewAsType(source, R.id.fragment_pubic_main_ViewPager, "field 'fragmentPubicMainViewPager'", ViewPager2.class);
        // The search icon is first looked up as a plain View, so the same object can be cast for
        // the field and also given a listener.
        view = Utils.findRequiredView(source, R.id.fragment_store_search_img, "field 'mFragmentStoreSearchImg' and method 'onClick'");
        target.mFragmentStoreSearchImg = Utils.castView(view, R.id.fragment_store_search_img, "field 'mFragmentStoreSearchImg'", ImageView.class);
        view7f0903cd = view;
        // DebouncingOnClickListener passes the click to doClick, which forwards the clicked view
        // so onClick can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_store_top, "field 'fragment_store_top' and method 'onClick'");
        target.fragment_store_top = view;
        view7f0903cf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.fragment_pubic_main_sp_bg = Utils.findRequiredView(source, R.id.fragment_pubic_main_sp_bg, "field 'fragment_pubic_main_sp_bg'");
    }

    @CallSuper
    @Override
    public void unbind() {
        MainFragment target = this.target;
        // target doubles as the bound flag: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.frameLayout = null;
        target.publicSelectionXTabLayout = null;
        target.fragmentPubicMainViewPager = null;
        target.mFragmentStoreSearchImg = null;
        target.fragment_store_top = null;
        target.fragment_pubic_main_sp_bg = null;

        // Removing the listeners drops the anonymous classes that hold the fragment through the
        // captured target.
        view7f0903cd.setOnClickListener(null);
        view7f0903cd = null;
        view7f0903cf.setOnClickListener(null);
        view7f0903cf = null;
    }
}
