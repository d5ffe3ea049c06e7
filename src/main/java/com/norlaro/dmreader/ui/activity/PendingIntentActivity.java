/*
 * Shows a transparent layout and finishes at once, so launching it returns straight to what was on
 * screen before.
 */
package com.norlaro.dmreader.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.norlaro.dmreader.R;

public class PendingIntentActivity extends Activity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transparent);
        finish();
    }
}
