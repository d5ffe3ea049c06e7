/*
 * A numeric EditText capped at six characters that draws six bordered cells and a dot per typed
 * character instead of the text. onTextChanged redraws, and once exactly six characters are
 * present and a listener is set, it checks them against the stored compare code.
 * setComparePassword(String) sets that code, and resertPsd empties it again.
 */
package com.norlaro.dmreader.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.norlaro.dmreader.R;

/**
 * Six-digit code pad: one box per digit, a dot for each digit typed. With no compare code the
 * sixth digit reports inputFinished; with one it reports onEqual or onDifference.
 */
public class PayPsdInputView extends AppCompatEditText {

    private static final int MAX_COUNT = 6;

    public interface onPasswordListener {
        void onDifference(String oldPsd, String newPsd);

        void inputFinished(String psd);

        void onEqual(String psd);
    }

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String comparePassword = "";
    private onPasswordListener listener;

    public PayPsdInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        // The stroke is one dp wide. onDraw insets each box by half of it so that the edges are
        // not clipped.
        borderPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        borderPaint.setColor(ContextCompat.getColor(context, R.color.gray_b0));
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(ContextCompat.getColor(context, R.color.black_333333));
        // This replaces any filters from the layout and keeps the text to MAX_COUNT, so there are
        // never more dots than boxes.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_COUNT)});
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setCursorVisible(false);
    }

    public void setComparePassword(onPasswordListener listener) {
        this.listener = listener;
    }

    public void setComparePassword(String comparePassword) {
        this.comparePassword = comparePassword;
    }

    public void cleanPsd() {
        // Clearing also passes through onTextChanged, which redraws; an empty text never reaches
        // the listener.
        setText("");
    }

    /**
     * Forgets the first entry, clears the pad and brings the keyboard back for a new first entry.
     */
    public void resertPsd(Activity activity) {
        comparePassword = "";
        cleanPsd();
        requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT);
    }

    public void setCircleColor(int color) {
        circlePaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The typed digits are never drawn, only the boxes and one dot per digit
        float cell = getWidth() / (float) MAX_COUNT;
        // Example: a width of 600 gives 100 px cells. With a 3 px stroke the first box spans 1.5
        // to 98.5, so the outer edges stay inside the view.
        float half = borderPaint.getStrokeWidth() / 2;
        for (int i = 0; i < MAX_COUNT; i++) {
            canvas.drawRect(i * cell + half, half, (i + 1) * cell - half, getHeight() - half, borderPaint);
        }
        int length = getText() == null ? 0 : getText().length();
        for (int i = 0; i < length; i++) {
            // Each dot is centred in its cell with a radius of one eighth of the cell, 12.5 px for
            // a 100 px cell.
            canvas.drawCircle(i * cell + cell / 2, getHeight() / 2f, cell / 8, circlePaint);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        invalidate();
        if (listener == null || text.length() != MAX_COUNT) {
            return;
        }
        String psd = text.toString();
        if (TextUtils.isEmpty(comparePassword)) {
            listener.inputFinished(psd);
        } else if (comparePassword.equals(psd)) {
            listener.onEqual(psd);
        } else {
            listener.onDifference(comparePassword, psd);
        }
    }
}
