package com.norlaro.dmreader.utils;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norlaro.dmreader.R;
import com.norlaro.dmreader.model.AppUpdate;
import com.norlaro.dmreader.net.HttpUtils;
import com.norlaro.dmreader.net.ReaderParams;
import com.norlaro.dmreader.ui.dialog.PublicDialog;
import com.norlaro.dmreader.utils.webUtils.WebJsEvent;

/**
 * Start-up configuration and version check. The reply of /service/config is cached as JSON under
 * "Update" (read as AppUpdate); its "setting" switches go into prefs under their own keys.
 */
public class UpdateApp {

    private static final String[] BOOLEAN_KEYS = {"USE_Recharge", "USE_VIP", "USE_WithDraw", "USE_AD_HOME", "USE_AD_VIDEO",
            "USE_AD_READBUTTOM", "USE_AD_READCENDET", "USE_AD_READCENDET_COMIC", "check_status"};
    private static final String[] INT_KEYS = {"USE_AD_READCENDET_PAGE", "ad_page_num", "comment_switch", "continue_time"};
    private static final String[] STRING_KEYS = {"app_privacy", "app_user", "currencyUnit", "goldUnit"};

    private final FragmentActivity activity;

    public UpdateApp(FragmentActivity activity) {
        this.activity = activity;
    }

    public interface UpdateAppInterface {
        /**
         * path: download address of a newer version (null when none); appUpdate: the config, null
         * when the server could not be reached.
         */
        void Next(String path, AppUpdate appUpdate);
    }

    //版本信息 status 0 最新 1 提示更新 2 强制更新
    private static class Update {
        int status;
        String msg;
        String url;
    }

    /**
     * saveConfig caches the reply and stores its switches; showUpdate asks at once when a newer
     * version is out. An error calls Next(null, null), so the caller falls back to the cache.
     */
    public void getRequestData(boolean saveConfig, boolean showUpdate, UpdateAppInterface updateAppInterface) {
        ReaderParams params = new ReaderParams(activity);
        HttpUtils.getInstance().sendRequestRequestParams(activity, "/service/config", params.generateParamsJson(), new HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String response) {
                if (saveConfig) {
                    saveConfig(response);
                }
                Update update = getUpdate(response);
                if (showUpdate) {
                    showUpdateDialog(activity, update);
                }
                updateAppInterface.Next(update != null && update.status != 0 ? update.url : null,
                        HttpUtils.getGson().fromJson(response, AppUpdate.class));
            }

            @Override
            public void onErrorResponse(String error) {
                updateAppInterface.Next(null, null);
            }
        });
    }

    private void saveConfig(String response) {
        SharedUtils.putString(activity, "Update", response);
        JsonObject setting = JsonParser.parseString(response).getAsJsonObject().getAsJsonObject("setting");
        if (setting == null) {
            return;
        }
        // Only the keys the app reads; a key missing from the reply keeps its stored value
        for (String key : BOOLEAN_KEYS) {
            if (setting.has(key)) SharedUtils.putBoolean(activity, key, setting.get(key).getAsBoolean());
        }
        for (String key : INT_KEYS) {
            if (setting.has(key)) SharedUtils.putInt(activity, key, setting.get(key).getAsInt());
        }
        for (String key : STRING_KEYS) {
            if (setting.has(key)) SharedUtils.putString(activity, key, setting.get(key).getAsString());
        }
    }

    private static Update getUpdate(String json) {
        JsonObject config = JsonParser.parseString(json).getAsJsonObject();
        return config.has("update") ? HttpUtils.getGson().fromJson(config.get("update"), Update.class) : null;
    }

    /**
     * Returns the cached config (null before the first reply) and, when a newer version is out,
     * asks to update once the view is laid out.
     */
    public static AppUpdate checkNewVersion(FragmentActivity activity, View view) {
        String json = SharedUtils.getString(activity, "Update", "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        Update update = getUpdate(json);
        view.post(new Runnable() {
            @Override
            public void run() {
                showUpdateDialog(activity, update);
            }
        });
        return HttpUtils.getGson().fromJson(json, AppUpdate.class);
    }

    private static void showUpdateDialog(FragmentActivity activity, Update update) {
        if (update == null || update.status == 0 || activity.isFinishing()) {
            return;
        }
        PublicDialog.publicDialogVoid(activity, "", update.msg, LanguageUtil.getString(activity, R.string.UpdateApp_later),
                LanguageUtil.getString(activity, R.string.UpdateApp_update), isOk -> {
                    if (isOk) {
                        WebJsEvent.openOutWeb(activity, update.url);
                    } else if (update.status == 2) {
                        // 强制更新 不更新就不能继续使用
                        activity.finish();
                    }
                });
    }
}
