package com.norlaro.dmreader.ui.push;

import android.app.Activity;

import com.norlaro.dmreader.model.PublicIntent;
import com.norlaro.dmreader.utils.RegularUtlis;

import java.util.Map;

/**
 * Keeps the payload of an opened push notification until the main screen opens the page it links
 * to (skip_type / skip_content of its extras, as any server link).
 */
public class PushBeanManager {

    private static PushBeanManager pushBeanManager;
    private PublicIntent pushManager;

    public static PushBeanManager getInstance() {
        if (pushBeanManager == null) {
            pushBeanManager = new PushBeanManager();
        }
        return pushBeanManager;
    }

    public void setPushManager(String title, String summary, Map<String, String> extMap) {
        String skipType = extMap.get("skip_type");
        pushManager = new PublicIntent();
        pushManager.setPush(true);
        pushManager.title = title;
        pushManager.setDesc(summary);
        pushManager.setSkip_type(RegularUtlis.isNumber(skipType) ? Integer.parseInt(skipType) : 0);
        pushManager.setSkip_content(extMap.get("skip_content"));
    }

    /**
     * The stored push, null when none is waiting.
     */
    public PublicIntent getPushManager() {
        return pushManager;
    }

    /**
     * Opens the linked page once; the push is forgotten first.
     */
    public void jumpActivity(Activity activity) {
        PublicIntent push = pushManager;
        clear();
        push.intentBannerTo(activity);
    }

    public void clear() {
        pushManager = null;
    }
}
