/*
 * Pays an Alipay order by reading order_info from the server's order reply and calling
 * PayTask.payV2 on a new thread, because that call blocks until the user finishes. The
 * resultStatus is mapped to a result type, and both the listener and the RefreshMine post run back
 * on the UI thread.
 */
package com.norlaro.dmreader.pay.alipay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonParser;
import com.norlaro.dmreader.pay.ReaderPay;

import java.util.Map;

/**
 * Alipay: the order reply's order_info is paid through PayTask on a worker thread.
 * resultStatus 9000 = paid, 6001 = cancelled, anything else = failed.
 */
public class AlipayGoPay extends ReaderPay {

    public AlipayGoPay(Activity activity) {
        super(activity);
    }

    @Override
    protected void startPay(String order, PayListener listener) {
        String orderInfo = JsonParser.parseString(order).getAsJsonObject().get("order_info").getAsString();
        new Thread(() -> {
            Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
            String status = result.get("resultStatus");
            // For example "9000" gives PAY_SUCCESS, "6001" gives PAY_CANCEL, and null or any other
            // code gives PAY_ERROR.
            int type = "9000".equals(status) ? PAY_SUCCESS : "6001".equals(status) ? PAY_CANCEL : PAY_ERROR;
            activity.runOnUiThread(() -> {
                listener.onResult(type == PAY_SUCCESS);
                postPayResult(type);
            });
        }).start();
    }
}
