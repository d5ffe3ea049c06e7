package com.norlaro.dmreader.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.eventbus.TripartiteAuthRefresh;
import com.norlaro.dmreader.eventbus.WeChatLoginRefresh;
import com.norlaro.dmreader.ui.activity.TripartiteAuthActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat opens this screen by name with its answer. A login authorization hands its code to
 * TripartiteAuthActivity; a refusal or cancel closes that screen.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI iwxapi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        iwxapi = WXAPIFactory.createWXAPI(this, getString(R.string.WEIXIN_APPID), false);
        iwxapi.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        iwxapi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (!(baseResp instanceof SendAuth.Resp)) {
            return;
        }
        if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            // Keeps the auth screen open when it resumes, while it sends the code
            TripartiteAuthActivity.isIntoWeCatePage = true;
            EventBus.getDefault().post(new WeChatLoginRefresh(((SendAuth.Resp) baseResp).code));
        } else {
            EventBus.getDefault().post(new TripartiteAuthRefresh());
        }
    }
}
