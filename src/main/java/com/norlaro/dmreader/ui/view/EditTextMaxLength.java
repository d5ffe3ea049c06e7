package com.norlaro.dmreader.ui.view;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Comment input that takes at most MAX_LENGTH characters, unless the layout sets android:maxLength.
 */
public class EditTextMaxLength extends AppCompatEditText {
    private static final int MAX_LENGTH = 500;

    public EditTextMaxLength(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getFilters().length == 0) {
            setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
        }
    }
}
