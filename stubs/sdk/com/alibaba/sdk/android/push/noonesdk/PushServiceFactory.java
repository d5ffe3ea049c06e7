// Stand-in for Alibaba Cloud push SDK's PushServiceFactory (holds the one CloudPushService).
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;

import com.alibaba.sdk.android.push.CloudPushService;

public class PushServiceFactory {

    private static CloudPushService cloudPushService;

    public static synchronized void init(Context context) {
        if (cloudPushService == null) {
            cloudPushService = new CloudPushService();
        }
    }

    public static CloudPushService getCloudPushService() {
        return cloudPushService;
    }
}
