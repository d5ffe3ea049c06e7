/*
 * Application class that exposes itself through the static applicationContext and holds app-wide
 * state such as the current activity, the ObjectBox store, ad objects and cached resources.
 * onCreate stores the instance, pre-initializes Umeng, and runs initSdk only after user consent
 * and only in the main process; initSdk opens the store, registers ActivityLifecycleListener and
 * starts analytics, push, the verification SDK and the ad SDK in that order. A successful push
 * registration saves the device id and hands it to syncDeviceID, which posts it to the server.
 * Night mode is a shared-preferences flag that setUseNightMode flips and announces on EventBus.
 */
package com.norlaro.dmreader.base;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.RequestCallback;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.norlaro.dmreader.R;
import com.norlaro.dmreader.constant.Constant;
import com.norlaro.dmreader.eventbus.UseNightModeEvent;
import com.norlaro.dmreader.model.MyObjectBox;
import com.norlaro.dmreader.model.PayBeen;
import com.norlaro.dmreader.net.OkHttp3;
import com.norlaro.dmreader.net.ReaderParams;
import com.norlaro.dmreader.net.ResultCallback;
import com.norlaro.dmreader.ui.bwad.BaseAd;
import com.norlaro.dmreader.ui.bwad.TTAdManagerHolder;
import com.norlaro.dmreader.ui.utils.Cockroach;
import com.norlaro.dmreader.ui.utils.MyToast;
import com.norlaro.dmreader.utils.SharedUtils;
import com.norlaro.dmreader.utils.UserUtils;
import com.norlaro.dmreader.utils.cache.ClearCacheManager;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import io.objectbox.BoxStore;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class BWNApplication extends Application implements Cockroach.ExceptionHandler {
    /**
     * Assigned in onCreate before anything else here reads it; initBoxStore,
     * createNotificationChannel and initUM use it, so they only work once onCreate has run.
     */
    public static BWNApplication applicationContext;
    private FragmentActivity activity;
    private BoxStore boxStore;
    private Resources resources;
    public ActivityLifecycleListener activityLifecycleListener;
    public BaseAd startAd;
    public List<Long> freeChapterAdCount = new ArrayList<>();
    public BaseAd interstitialAd;
    /**
     * Filled lazily by getDp1; 0 means not yet read.
     */
    private float dp1;
    private PayBeen.ItemsBean firstRechargePayModel;
    public List<TTFeedAd> viewListComicInfo = new ArrayList<>();
    public List<NativeExpressADView> viewListComicInfoGDT = new ArrayList<>();
    /**
     * 是否进入过 主页
     */
    private boolean IsMainActivityStartUp;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so applicationContext is still unset and only
        // this is used; WebView.setDataDirectorySuffix exists from API 28 (P) and must be called
        // before the process uses any WebView.
        if (Constant.isAgreeUser(this) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName(this);
            String packageName = getPackageName();
            // Only the main process, whose name equals the package name, gets the suffix; a null
            // process name fails equals and is skipped.
            if (packageName.equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

    public FragmentActivity getActivity() {
        return activity;
    }

    public ActivityLifecycleListener getActivityLifecycleListener() {
        return activityLifecycleListener;
    }

    public BoxStore getBoxStore() {
        return boxStore;
    }

    public PayBeen.ItemsBean getFirstRechargePayModel() {
        return firstRechargePayModel;
    }

    public Resources getMyResources() {
        // Cached on first call and reused afterwards.
        if (resources == null) {
            resources = getResources();
        }
        return resources;
    }

    public String getProcessName(Context context) {
        // Returns null when the context is null, the process list is unavailable, or no entry has
        // this process's pid; callers compare with packageName.equals, which is false for null, so
        // such a process is treated as not the main one.
        if (context == null) {
            return null;
        }
        ActivityManager am = ((ActivityManager) context.getSystemService(ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        if (runningApps == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == android.os.Process.myPid()) {
                return procInfo.processName;
            }
        }
        return null;
    }

    public float getDp1() {
        // Read once from R.dimen.dp_1; if that dimension resolved to 0 it would be read again on
        // every call.
        if (dp1 == 0) {
            dp1 = getMyResources().getDimension(R.dimen.dp_1);
        }
        return dp1;
    }

    private void initBoxStore() {
        // If the first build throws, the ObjectBox cache is cleared at most once, as recorded by
        // the boolean preference "1.3.6", and the build is retried; an exception from the retry is
        // not caught here and reaches initSdk's catch.
        try {
            boxStore = MyObjectBox.builder().androidContext(applicationContext).build();
        } catch (Throwable throwable) {
            if (!SharedUtils.getBoolean(this, "1.3.6", false)) {
                ClearCacheManager.clearObjectBoxAllCache(applicationContext);
                SharedUtils.putBoolean(this, "1.3.6", true);
            }
            boxStore = MyObjectBox.builder().androidContext(applicationContext).build();
        }
    }

    private void initCloudChannel(final Context applicationContext) {
        // 初始化
        PushServiceFactory.init(this);
        // Created before registering, so the channel already exists once the push service is
        // registered.
        createNotificationChannel();
        PushServiceFactory.getCloudPushService().register(applicationContext, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                MyToast.Log("initCloudChannel", response);
                //当调用CloudPushService.register抛出成功之后，就可以调用CloudPushService.getDeviceId()来获取DeviceId 的值。
                String deviceId = PushServiceFactory.getCloudPushService().getDeviceId();
                // Stored even when empty, so syncDeviceID(null) can later fall back to this
                // preference.
                SharedUtils.putString(BWNApplication.this, "PUSH_TOKEN", deviceId);
                if (!TextUtils.isEmpty(deviceId)) {
                    syncDeviceID(deviceId);
                }
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                MyToast.Log("initCloudChannel", errorCode + "---" + errorMessage);
            }
        });
    }

    private void createNotificationChannel() {
        int importance;
        // Notification channels only exist from API 26 (O); on older devices nothing is created.
        // The channel id is the package name, so a second call reuses the same channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 通知渠道的id
            String id = applicationContext.getPackageName();
            // 用户可以看到的通知渠道的名字.
            CharSequence name = "mChannel";
            // 用户可以看到的通知渠道的描述
            String description = "notification";
            importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel mChannel = new NotificationChannel(id, name, importance);
            // 配置通知渠道的属性
            mChannel.setDescription(description);
            // 设置通知出现时的灯光（如果 android 设备支持的话）
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.GREEN);
            //最后在notificationmanager中创建该通知渠道
            notificationManager.createNotificationChannel(mChannel);
        }
    }

    private void initStarrySky() {
    }

    private void initUM() {
        // Full Umeng init that follows the preInit in onCreate; WeChat and QQ are configured only
        // when their Constant flags are on, each using the package's ".fileprovider" authority.
        UMConfigure.init(this, getMyResources().getString(R.string.UMENG), UserUtils.getChannelName(this), UMConfigure.DEVICE_TYPE_PHONE, "");
        if (Constant.isUseWeChat(this)) {
            PlatformConfig.setWeixin(getMyResources().getString(R.string.WEIXIN_APPID), getString(R.string.WEIXIN_SECRET));
            PlatformConfig.setWXFileProvider(applicationContext.getPackageName() + ".fileprovider");
        }
        if (Constant.isUseQQ(this)) {
            PlatformConfig.setQQZone(getMyResources().getString(R.string.QQ_APPID), getMyResources().getString(R.string.QQ_SECRET));
            PlatformConfig.setQQFileProvider(applicationContext.getPackageName() + ".fileprovider");
        }
    }

    /**
     * <p>设置baseContext的静态BWNApplication</p>
     */
    public static void setApplicationContext(BWNApplication application) {
        applicationContext = application;
    }

    @Override
    public void handlerException(Thread thread, Throwable e) {

    }

    public void initJiGuang() {
        //初始化sdk
        if (!JVerificationInterface.isInitSuccess()) {
            JVerificationInterface.setDebugMode(Constant.isDebug());
            JVerificationInterface.init(this, new RequestCallback<String>() {
                @Override
                public void onResult(int code, String result) {
                    MyToast.Log("initJPushCloudChannel", code + "  " + result);
                }
            });
        }
    }

    @SuppressLint("MissingPermission")
    public void initSdk() {
        try {
            // The crash handler is installed only outside debug builds, with this object as its
            // handler.
            if (!Constant.isDebug()) {
                Cockroach.install(this);
            }
            // Steps run in this order under one catch: if any throws, the later ones are skipped
            // silently, e.g. a failure in initUM leaves push, verification and ads uninitialized.
            initBoxStore();
            activityLifecycleListener = new ActivityLifecycleListener();
            registerActivityLifecycleCallbacks(activityLifecycleListener);
            initUM();
            initCloudChannel(this);
            initJiGuang();
            TTAdManagerHolder.init(this);
        } catch (Throwable throwable) {
        }
    }

    public boolean isMainActivityStartUp() {
        return IsMainActivityStartUp;
    }

    public void setMainActivityStartUp(boolean mainActivityStartUp) {
        IsMainActivityStartUp = mainActivityStartUp;
    }

    public boolean isUseNightMode() {
        return SharedUtils.getBoolean(this, "UseNightMode", false);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        applicationContext = this;
        // preInit runs in every process and before consent; full initialization waits for the
        // check below.
        UMConfigure.preInit(this, getMyResources().getString(R.string.UMENG), UserUtils.getChannelName(this));
        // Both consent and the main-process check must pass; other processes, and users who have
        // not agreed, get no SDK setup here.
        if (Constant.isAgreeUser(this) && getPackageName().equals(getProcessName(this))) {
            initSdk();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onTrimMemory(int i) {
        super.onTrimMemory(i);
    }

    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    public void setBoxStore(BoxStore boxStore) {
        this.boxStore = boxStore;
    }

    public void setFirstRechargePayModel(PayBeen.ItemsBean firstRechargePayModel) {
        this.firstRechargePayModel = firstRechargePayModel;
    }

    public boolean setUseNightMode() {
        // Flips the stored flag (default false), saves it, posts the new value on EventBus and
        // returns it: if true was stored, false is saved, posted and returned.
        boolean start = !SharedUtils.getBoolean(this, "UseNightMode", false);
        SharedUtils.putBoolean(this, "UseNightMode", start);
        EventBus.getDefault().post(new UseNightModeEvent(start));
        return start;
    }

    public void syncDeviceID(String deviceID) {
        // A null id falls back to the saved PUSH_TOKEN; an empty id, whether given or stored,
        // sends nothing.
        if (deviceID == null) {
            deviceID = SharedUtils.getString(this, "PUSH_TOKEN", "");
        }
        if (!TextUtils.isEmpty(deviceID)) {
            MyToast.Log("PUSH_TOKEN", deviceID);
            ReaderParams mStringParams = new ReaderParams(getBaseContext());
            mStringParams.putExtraParams("device_id", deviceID);
            // Posted asynchronously to /user/sync-device with device_id added to the common reader
            // params; both the response and any failure are ignored.
            OkHttp3.getInstance(getBaseContext()).postAsyncHttp("/user/sync-device", mStringParams.generateParamsJson(), new ResultCallback() {
                @Override
                public void onResponse(String data) {
                }

                @Override
                public void onFailure(Request request, Exception e) {
                }
            });
        }
    }
}
