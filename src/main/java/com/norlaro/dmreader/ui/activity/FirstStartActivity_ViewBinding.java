/*
 * Connects the first-start screen's views to fields on FirstStartActivity and sends clicks on its
 * confirm and next views to the activity's getEvent method. The constructor finds each view under
 * a source root, which defaults to the window's decor view. It keeps the two clicked views so that
 * unbind can detach their listeners later. unbind then nulls the fields and throws if it is called
 * a second time.
 */
package com.norlaro.dmreader.ui.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlaro.dmreader.R;

public class FirstStartActivity_ViewBinding implements Unbinder {
    private FirstStartActivity target;

    private View commitView;
    private View nextView;

    @UiThread
    public FirstStartActivity_ViewBinding(FirstStartActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FirstStartActivity_ViewBinding(final FirstStartActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails at once with an exception if the id is missing or the view
        // is not a GridView, so the field is never left null after binding.
        target.bookGridView = Utils.findRequiredViewAsType(source, R.id.activity_home_viewpager_Book_GridView, "field 'bookGridView'", GridView.class);
        // A single lookup serves both the commit field and the click listener, so the same view
        // object is stored, cast and given the listener.
        view = Utils.findRequiredView(source, R.id.activity_first_viewpager_ok, "field 'commit' and method 'getEvent'");
        target.commit = Utils.castView(view, R.id.activity_first_viewpager_ok, "field 'commit'", TextView.class);
        commitView = view;
        // DebouncingOnClickListener ignores further clicks that arrive before the current one has
        // been handled, so getEvent does not run twice for one rapid double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.getEvent(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_home_viewpager_next, "method 'getEvent'");
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.getEvent(clickedView);
            }
        });
        // The list is built from one required view, which cannot be null, so it always holds
        // exactly one element.
        target.textViews = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.activity_first_book_title, "field 'textViews'", TextView.class));
        target.linearLayouts = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.activity_home_Book_layout, "field 'linearLayouts'", LinearLayout.class));
    }

    @Override
    @CallSuper
    public void unbind() {
        FirstStartActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields makes any second unbind hit the exception above.
        this.target = null;

        target.bookGridView = null;
        target.commit = null;
        target.textViews = null;
        target.linearLayouts = null;

        // The listeners hold a reference to the activity, so removing them lets the activity be
        // released once these views are dropped.
        commitView.setOnClickListener(null);
        commitView = null;
        nextView.setOnClickListener(null);
        nextView = null;
    }
}
