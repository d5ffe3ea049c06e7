/*
 * Starts the CSJ and GDT ad SDKs behind a static flag, so repeated init calls set them up only
 * once, and exposes the CSJ ad manager after that. init must run before get or setThemeStatus,
 * because get returns null until both SDKs have been initialised. It also answers whether the app
 * is in an audit state on the oppo channel.
 */
package com.norlaro.dmreader.ui.bwad;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BWNApplication;
import com.norlaro.dmreader.constant.Constant;
import com.norlaro.dmreader.ui.utils.MyToast;
import com.norlaro.dmreader.utils.UserUtils;
import com.qq.e.ads.cfg.MultiProcessFlag;
import com.qq.e.comm.managers.GDTAdSdk;

public class TTAdManagerHolder {

    /**
     * Set only after both SDKs have been initialised, and never reset.
     */
    private static boolean sInit;


    public static TTAdManager get() {
        if (sInit) {
            return TTAdSdk.getAdManager();
        } else {
            return null;
        }
    }

    public static void init(Context context) {
        // Event reporting is initialised on every call, even when the SDKs are already set up.
        doInit(context);
        EventReportUtils.EventReportInit(context);
    }

    private static void doInit(Context context) {
        if (!sInit) {
            initCSJ(context);
            initGDT(context);
            sInit = true;
        }



    }

    private static void initGDT(Context context) {
        // GDT runs single-process, while the CSJ config enables multi-process support.
        MultiProcessFlag.setMultiProcess(false);

        // Initialising and starting are separate steps, and a failed start is only logged.
        GDTAdSdk.initWithoutStart(context, "YOUR_GDT_APP_ID");
        GDTAdSdk.start(new GDTAdSdk.OnStartListener() {
            @Override
            public void onStartSuccess() {
            }

            @Override
            public void onStartFailed(Exception e) {
                MyToast.Log("gdt-start-fail", String.valueOf(e));
            }
        });


    }

    private static void initCSJ(Context context) {
        TTAdSdk.init(context, buildConfig(context));
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {
                MyToast.Log("success-1", "success");
            }

            @Override
            public void fail(int i, String s) {
                MyToast.Log("success-2", i + "---" + s);
            }
        });
    }

    private static TTAdConfig buildConfig(Context context) {
        // The app id comes from a string resource, debug mode follows Constant.isDebug, and
        // mediation is turned on.
        return new TTAdConfig.Builder()
                .appId(BWNApplication.applicationContext.getMyResources().getString(R.string.TTAdID))
                .debug(Constant.isDebug())
                .useMediation(true)
                .supportMultiProcess(true)
                .build();
    }


    public static boolean isAuditIng() {
        // True only when the check status is set and the channel name equals "oppo", ignoring
        // case.
        return Constant.isCheck_status(BWNApplication.applicationContext) && UserUtils.getChannelName(BWNApplication.applicationContext).equalsIgnoreCase("oppo");
    }


    public static void setThemeStatus() {
        // Depends on init having run, since get returns null before that.
        TTAdManagerHolder.get().setThemeStatus(1);
    }
}
