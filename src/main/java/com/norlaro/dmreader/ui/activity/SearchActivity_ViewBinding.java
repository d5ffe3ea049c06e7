/*
 * Binds the search screen's views into SearchActivity's fields and routes clicks on three of them
 * to its onSearchClick handler; unbind undoes both. The two-argument constructor looks up each
 * view by id under a root view and casts it to the field's type. The one-argument form uses the
 * activity's window decor view as that root. Views that get a handler are also kept in this
 * object's own fields, so unbind can detach their listeners after the activity's fields are
 * cleared. unbind works once per binding; a second call throws.
 */
package com.norlaro.dmreader.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.ui.view.AdaptionGridViewNoMargin;
import com.norlaro.dmreader.ui.view.HorizontalLinearLayout;
import com.norlaro.dmreader.ui.view.screcyclerview.SCRecyclerView;

public class SearchActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; unbind sets this to null, which is how a repeated unbind
     * is detected.
     */
    private SearchActivity target;

    /**
     * Held only so unbind can remove the listener; the same holds for the two fields below.
     */
    private View viewSearchDelete;

    private View viewSearchHisClear;

    /**
     * The cancel view has no activity field, so this is the binding's only reference to it.
     */
    private View viewSearchCancel;

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target) {
        // With no explicit root, the whole window is searched, so any id in the activity's content
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        this.target = target;

        View view;
        // A "required" lookup throws when the id is missing from the layout, and the quoted
        // description names the field in that error.
        target.searchLayout = Utils.findRequiredViewAsType(source, R.id.activity_search_head_layout, "field 'searchLayout'", LinearLayout.class);
        target.activity_search_keywords = Utils.findRequiredViewAsType(source, R.id.activity_search_keywords, "field 'activity_search_keywords'", EditText.class);
        // This view feeds both a field and a handler, so it is fetched untyped first, then cast
        // for the field and kept as a View for the listener.
        view = Utils.findRequiredView(source, R.id.activity_search_delete, "field 'activity_search_delete' and method 'onSearchClick'");
        target.activity_search_delete = Utils.castView(view, R.id.activity_search_delete, "field 'activity_search_delete'", ImageView.class);
        viewSearchDelete = view;
        // Butter Knife's debouncing listener drops rapid repeat clicks; every bound view calls the
        // same onSearchClick, which must tell sources apart by the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSearchClick(p0);
            }
        });
        target.hotTitle = Utils.findRequiredViewAsType(source, R.id.activity_search_hot_title, "field 'hotTitle'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_search_keywords_recyclerView, "field 'recyclerView'", SCRecyclerView.class);
        target.gridView = Utils.findRequiredViewAsType(source, R.id.activity_search_hotwords_grid, "field 'gridView'", AdaptionGridViewNoMargin.class);
        target.activity_search_book_grid = Utils.findRequiredViewAsType(source, R.id.activity_search_book_grid, "field 'activity_search_book_grid'", RecyclerView.class);
        target.noLayout = Utils.findRequiredViewAsType(source, R.id.activity_search_keywords_listview_noresult, "field 'noLayout'", LinearLayout.class);
        target.activity_search_noresult_list = Utils.findRequiredViewAsType(source, R.id.activity_search_noresult_list, "field 'activity_search_noresult_list'", RecyclerView.class);
        target.hotBookTv = Utils.findRequiredViewAsType(source, R.id.activity_search_hot_book_title, "field 'hotBookTv'", TextView.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.activity_search_keywords_scrollview, "field 'nestedScrollView'", NestedScrollView.class);
        // Bound as a plain View with no cast, so the field may be declared as any View type.
        target.activity_search_his_lay = Utils.findRequiredView(source, R.id.activity_search_his_lay, "field 'activity_search_his_lay'");
        view = Utils.findRequiredView(source, R.id.activity_search_his_clear, "field 'activity_search_his_clear' and method 'onSearchClick'");
        target.activity_search_his_clear = Utils.castView(view, R.id.activity_search_his_clear, "field 'activity_search_his_clear'", ImageView.class);
        viewSearchHisClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSearchClick(p0);
            }
        });
        target.activity_search_his_grid = Utils.findRequiredViewAsType(source, R.id.activity_search_his_grid, "field 'activity_search_his_grid'", HorizontalLinearLayout.class);
        // Only a handler is bound here, so the description mentions no field and no cast follows.
        view = Utils.findRequiredView(source, R.id.activity_search_cancel, "method 'onSearchClick'");
        viewSearchCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSearchClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchActivity target = this.target;
        // target is null only after a previous unbind, so this rejects a second call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field resets, so a later unbind call fails even though this one
        // continues.
        this.target = null;

        target.searchLayout = null;
        target.activity_search_keywords = null;
        target.activity_search_delete = null;
        target.hotTitle = null;
        target.recyclerView = null;
        target.gridView = null;
        target.activity_search_book_grid = null;
        target.noLayout = null;
        target.activity_search_noresult_list = null;
        target.hotBookTv = null;
        target.nestedScrollView = null;
        target.activity_search_his_lay = null;
        target.activity_search_his_clear = null;
        target.activity_search_his_grid = null;

        // The constructor assigns all three listener views, so they are non-null here on the first
        // unbind.
        viewSearchDelete.setOnClickListener(null);
        viewSearchDelete = null;
        viewSearchHisClear.setOnClickListener(null);
        viewSearchHisClear = null;
        viewSearchCancel.setOnClickListener(null);
        viewSearchCancel = null;
    }
}
