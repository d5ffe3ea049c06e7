package com.norlaro.dmreader.pay;

import android.app.Activity;

import com.norlaro.dmreader.constant.Constant;
import com.norlaro.dmreader.eventbus.RefreshMine;
import com.norlaro.dmreader.net.HttpUtils;
import com.norlaro.dmreader.net.ReaderParams;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the app-pay channels: asks the server to place an order for a goods_id, then hands the
 * order to the channel's SDK. The outcome is posted as RefreshMine 2 (paid), 4 (failed) or
 * 5 (cancelled); the server credits a paid order itself.
 */
public abstract class ReaderPay {

    // Result types posted as RefreshMine
    public static final int PAY_SUCCESS = 2;
    public static final int PAY_ERROR = Constant.PAY_ERROR;
    public static final int PAY_CANCEL = Constant.PAY_CANCEL;

    protected Activity activity;

    public interface PayListener {
        void onResult(boolean isSuccess);
    }

    public ReaderPay(Activity activity) {
        this.activity = activity;
    }

    public void requestPayOrder(String path, String goodsId, PayListener listener) {
        ReaderParams params = new ReaderParams(activity);
        params.putExtraParams("goods_id", goodsId);
        HttpUtils.getInstance().sendRequestRequestParams(activity, path, params.generateParamsJson(), new HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String response) {
                startPay(response, listener);
            }

            @Override
            public void onErrorResponse(String error) {
                // No order was placed; the message was already shown
                listener.onResult(false);
            }
        });
    }

    /**
     * Opens the channel's payment for the order data the server replied with.
     */
    protected abstract void startPay(String order, PayListener listener);

    public static void postPayResult(int type) {
        EventBus.getDefault().post(new RefreshMine(type));
    }
}
