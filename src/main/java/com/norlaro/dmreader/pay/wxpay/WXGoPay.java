package com.norlaro.dmreader.pay.wxpay;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norlaro.dmreader.R;
import com.norlaro.dmreader.pay.ReaderPay;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat Pay: the order reply (appid, partnerid, prepayid, package, noncestr, timestamp, sign)
 * becomes a PayReq for WeChat; WeChat answers through wxapi.WXPayEntryActivity.
 */
public class WXGoPay extends ReaderPay {

    public WXGoPay(Activity activity) {
        super(activity);
    }

    @Override
    protected void startPay(String order, PayListener listener) {
        JsonObject json = JsonParser.parseString(order).getAsJsonObject();
        PayReq req = new PayReq();
        req.appId = activity.getString(R.string.WEIXIN_APPID);
        req.partnerId = json.get("partnerid").getAsString();
        req.prepayId = json.get("prepayid").getAsString();
        req.packageValue = json.get("package").getAsString();
        req.nonceStr = json.get("noncestr").getAsString();
        req.timeStamp = json.get("timestamp").getAsString();
        req.sign = json.get("sign").getAsString();
        IWXAPI api = WXAPIFactory.createWXAPI(activity, req.appId, false);
        api.registerApp(req.appId);
        boolean sent = api.sendReq(req);
        if (!sent) {
            // WeChat could not be opened, so the order stays unpaid
            postPayResult(PAY_ERROR);
        }
        listener.onResult(sent);
    }
}
