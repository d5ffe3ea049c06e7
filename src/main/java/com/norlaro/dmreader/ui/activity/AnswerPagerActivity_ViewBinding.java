/*
 * Butter Knife binding for AnswerPagerActivity: it looks up the back image, note text, list and
 * confirm button by id and routes confirm clicks to onPagerClick through a debouncing listener.
 * unbind nulls those fields and removes the listener, and any later call to unbind throws.
 */
package com.norlaro.dmreader.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlaro.dmreader.R;

public class AnswerPagerActivity_ViewBinding implements Unbinder {
    private AnswerPagerActivity target;

    private View answerConfirmBtnView;

    @UiThread
    public AnswerPagerActivity_ViewBinding(AnswerPagerActivity target) {
        // Uses the window's decor view as the search root, so ids are found anywhere in the
        // activity's layout, including the shared top bar.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AnswerPagerActivity_ViewBinding(final AnswerPagerActivity target, View source) {
        this.target = target;

        View view;
        target.backImg = Utils.findRequiredViewAsType(source, R.id.public_sns_topbar_back_img, "field 'backImg'", ImageView.class);
        target.notes = Utils.findRequiredViewAsType(source, R.id.answer_pager_note, "field 'notes'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.answer_pager_recyclerView, "field 'recyclerView'", RecyclerView.class);
        // One lookup serves both the field and the click handler; the view is kept in
        // answerConfirmBtnView so unbind can detach the listener after the field is cleared.
        view = Utils.findRequiredView(source, R.id.answer_pager_confirm_btn, "field 'answerConfirmBtn' and method 'onPagerClick'");
        target.answerConfirmBtn = Utils.castView(view, R.id.answer_pager_confirm_btn, "field 'answerConfirmBtn'", TextView.class);
        answerConfirmBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPagerClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AnswerPagerActivity target = this.target;
        // Clearing target first makes a second unbind fail fast instead of touching views that
        // were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backImg = null;
        target.notes = null;
        target.recyclerView = null;
        target.answerConfirmBtn = null;

        answerConfirmBtnView.setOnClickListener(null);
        answerConfirmBtnView = null;
    }
}
