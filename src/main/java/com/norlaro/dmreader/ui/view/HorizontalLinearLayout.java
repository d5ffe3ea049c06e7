/*
 * Shows a horizontally scrolling row of rounded chips, one TextView per SearchHis entry, with one
 * chip highlighted as selected. setStatusView rebuilds the row from a list. It must run before
 * setNewState, which reads the activity and chip list that setStatusView stores. A chip tap
 * restyles the old and new chips, tells the listener both indices, and then makes the tapped index
 * the new oldpos. Callers set pos before setStatusView to pick the first highlight.
 */
package com.norlaro.dmreader.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.model.SearchHis;
import com.norlaro.dmreader.ui.utils.ImageUtil;
import com.norlaro.dmreader.ui.utils.MyShape;
import com.norlaro.dmreader.utils.SystemUtil;

import java.util.ArrayList;
import java.util.List;

public class HorizontalLinearLayout extends HorizontalScrollView {
    /**
     * Index of the highlighted chip as click handling knows it; setStatusView resets it from pos.
     */
    public  int oldpos;
    /**
     * Requested selection, read only when the chips are built.
     */
    public int pos;
    private LineBreakLayout.IOnclickListener onclickListener;
    private final List<TextView> textViewList = new ArrayList<>();
    private Activity activity;

    public HorizontalLinearLayout(Context context) {
        super(context);
    }

    public void setNewState(int oldpos, final int pos) {
        // Both indices must be within the chip list; equal indices change nothing. Dark mode gives
        // the old chip a dark grey, and light mode a light grey with grey text; the new chip gets
        // the main colour in both.
        if(oldpos == pos) return;
        TextView oldTextView = textViewList.get(oldpos);
        TextView newTextView = textViewList.get(pos);
        if (SystemUtil.isAppDarkMode(activity)) {
            newTextView.setBackground(MyShape.setMyShape(activity, 15, ContextCompat.getColor(activity, R.color.main_color)));
            newTextView.setTextColor(ContextCompat.getColor(activity, R.color.white));
            oldTextView.setBackground(MyShape.setMyShape(activity, 15, ContextCompat.getColor(activity, R.color.black_49)));
            oldTextView.setTextColor(ContextCompat.getColor(activity, R.color.white));
        }else {
            oldTextView.setBackground(MyShape.setMyShape(activity, 15, ContextCompat.getColor(activity, R.color.gray_ce)));
            oldTextView.setTextColor(ContextCompat.getColor(activity, R.color.gray_8c));
            newTextView.setBackground(MyShape.setMyShape(activity, 15, ContextCompat.getColor(activity, R.color.main_color)));
            newTextView.setTextColor(ContextCompat.getColor(activity, R.color.white));
        }
    }

    /**
     * While no listener is set, taps change neither the styling nor oldpos.
     */
    public void setOnclickListener(LineBreakLayout.IOnclickListener onclickListener) {
        this.onclickListener = onclickListener;
    }

    public void setStatusView(final Activity activity, final List<SearchHis> tagsViews) {
        // A HorizontalScrollView takes one direct child, so the old row is removed before the new
        // one is added.
        removeAllViews();
        LinearLayout layout = new LinearLayout(activity);
        this.activity = activity;
        if (tagsViews != null) {
            textViewList.clear();
            // An out-of-range pos falls back to 0; for example, pos 5 with 3 entries gives oldpos
            // 0.
            oldpos = pos >= 0 && pos < tagsViews.size() ? pos : 0;
            if (!tagsViews.isEmpty()) {
                for (int j = 0; j < tagsViews.size(); j++) {
                    // j is copied into a final local for the click listener.
                    final int index = j;
                    final TextView textView = new TextView(activity);
                    textView.setPadding(ImageUtil.dp2px(activity, 10), ImageUtil.dp2px(activity, 3), ImageUtil.dp2px(activity, 10), ImageUtil.dp2px(activity, 3));
                    if (SystemUtil.isAppDarkMode(activity)) {
                        textView.setBackground(MyShape.setMyShape(activity, 15, ContextCompat.getColor(activity, R.color.black_49)));
                        textView.setTextColor(ContextCompat.getColor(activity, R.color.white));
                    } else {
                        textView.setBackground(MyShape.setMyShape(activity, 15, ContextCompat.getColor(activity, R.color.gray_ce)));
                        textView.setTextColor(ContextCompat.getColor(activity, R.color.gray_8c));
                    }
                    // The chip at pos overrides the default style with the selected colours.
                    if (index == pos) {
                        textView.setBackground(MyShape.setMyShape(activity, 15, ContextCompat.getColor(activity, R.color.main_color)));
                        textView.setTextColor(ContextCompat.getColor(activity, R.color.white));
                    }
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                    String des = tagsViews.get(j).SearchText;
                    // SearchText is dereferenced here, so each entry needs one. Text over 6
                    // characters is cut; for example, "abcdefgh" shows as "abcdef...".
                    if (des.length() > 6) {
                        textView.setText(des.substring(0, 6) + "...");
                    } else {
                        textView.setText(des);
                    }

                    textView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onclickListener != null) {
                                // Restyles before the listener runs, and passes the old index
                                // before oldpos moves on.
                                setNewState(oldpos, index);
                                onclickListener.onclick(oldpos, index, textView);
                                oldpos = index;
                            }
                        }
                    });
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // A 10 dp gap between chips, and none before the first.
                    params.leftMargin = ImageUtil.dp2px(activity, j == 0 ? 0 : 10);
                    layout.addView(textView, params);
                    textViewList.add(textView);
                }
            }
        }
        addView(layout);
    }


    public HorizontalLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HorizontalLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
