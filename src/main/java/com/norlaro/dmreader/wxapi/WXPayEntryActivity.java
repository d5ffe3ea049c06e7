/*
 * Receives the result of a WeChat Pay order that WeChat hands back through an intent and passes it
 * on as one of three pay results. onCreate builds the WeChat API object with the app id from
 * resources, hands it the launching intent with this activity as the event handler, and then
 * finishes, so the screen shows nothing of its own. onNewIntent hands a later intent to the same
 * API object. Of the handler's two callbacks, only onResp acts, and only on pay responses.
 */
package com.norlaro.dmreader.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.pay.ReaderPay;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat opens this screen by name with the result of a WeChat Pay order: paid, cancelled or
 * failed goes out as RefreshMine 2, 5 or 4.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI iwxapi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The app id comes from a string resource. The third argument of createWXAPI turns
        // signature checking off.
        iwxapi = WXAPIFactory.createWXAPI(this, getString(R.string.WEIXIN_APPID), false);
        iwxapi.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent keeps getIntent in step with the intent that was just handled.
        setIntent(intent);
        iwxapi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Responses of any other command type are ignored here.
        if (baseResp.getType() != ConstantsAPI.COMMAND_PAY_BY_WX) {
            return;
        }
        if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            ReaderPay.postPayResult(ReaderPay.PAY_SUCCESS);
        } else if (baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            ReaderPay.postPayResult(ReaderPay.PAY_CANCEL);
        } else {
            ReaderPay.postPayResult(ReaderPay.PAY_ERROR);
        }
    }
}
