// Stand-in for Alibaba Cloud push SDK's AndroidPopupActivity: the screen a tapped push notice opens.
// It reads the notice from the opening intent and hands it to onSysNoticeOpened.
package com.alibaba.sdk.android.push;

import android.app.Activity;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public abstract class AndroidPopupActivity extends Activity {

    /**
     * The opening intent carries the notice as string extras: "title", "summary", and the rest as
     * its extra map.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        Map<String, String> extMap = new HashMap<>();
        String title = null;
        String summary = null;
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (!(value instanceof String)) {
                    continue;
                }
                if ("title".equals(key)) {
                    title = (String) value;
                } else if ("summary".equals(key)) {
                    summary = (String) value;
                } else {
                    extMap.put(key, (String) value);
                }
            }
        }
        onSysNoticeOpened(title, summary, extMap);
    }

    protected abstract void onSysNoticeOpened(String title, String summary, Map<String, String> extMap);
}
