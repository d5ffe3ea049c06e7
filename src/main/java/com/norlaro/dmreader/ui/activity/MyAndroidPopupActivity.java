/*
 * Handles a tapped push notification by storing its data when it has a non-empty "skip_type" and
 * then handing off to SplashActivity.
 */
package com.norlaro.dmreader.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.sdk.android.push.AndroidPopupActivity;
import com.norlaro.dmreader.R;
import com.norlaro.dmreader.ui.push.PushBeanManager;

import java.util.Map;

public class MyAndroidPopupActivity extends AndroidPopupActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
    }

    @Override
    protected void onSysNoticeOpened(String title, String summary, Map<String, String> extMap) {
        if (null != extMap && !TextUtils.isEmpty(extMap.get("skip_type"))) {
            // The notification is stored only when its extras carry a non-empty "skip_type";
            // without one the app still opens normally.
            PushBeanManager.getInstance().setPushManager(title, summary, extMap);
        }
        startActivity(new Intent(this, SplashActivity.class));
        // Finishing removes this pass-through screen from the back stack.
        finish();
    }
}
