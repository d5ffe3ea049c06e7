package com.norlaro.dmreader.ui.service;

import androidx.fragment.app.FragmentActivity;

import com.norlaro.dmreader.base.BWNApplication;
import com.norlaro.dmreader.eventbus.ShowSmallRedBook;
import com.norlaro.dmreader.model.AppUpdate;
import com.norlaro.dmreader.model.PayBeen;
import com.norlaro.dmreader.net.HttpUtils;
import com.norlaro.dmreader.net.ReaderParams;
import com.norlaro.dmreader.ui.dialog.XiaohongshuExclusiveDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * 小红书渠道专享优惠: the server answers /preferential/channel-discount (pop_type 1) with an offer
 * only for a channel that has one; the offer is posted as ShowSmallRedBook, which puts up its float.
 */
public class SmallRedBookService {

    /**
     * Asked only once the start-up config arrived (null: the server was not reached).
     */
    public static void checkSmallRedBook(AppUpdate appUpdate) {
        if (appUpdate == null) {
            return;
        }
        FragmentActivity activity = BWNApplication.applicationContext.getActivity();
        ReaderParams params = new ReaderParams(activity);
        params.putExtraParams("pop_type", 1);
        HttpUtils.getInstance().sendRequestRequestParams(activity, "/preferential/channel-discount", params.generateParamsJson(), new HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String response) {
                ShowSmallRedBook showSmallRedBook = HttpUtils.getGson().fromJson(response, ShowSmallRedBook.class);
                if (showSmallRedBook != null && showSmallRedBook.getPreferential_info() != null && showSmallRedBook.getPreferential_info().goods_id != null) {
                    EventBus.getDefault().post(showSmallRedBook);
                }
            }

            @Override
            public void onErrorResponse(String error) {

            }
        });
    }

    /**
     * The float was tapped: the offer with its price; buying passes the login gate there.
     */
    public static void showSmallRedBookDialog(FragmentActivity activity, PayBeen.ItemsBean itemsBean) {
        new XiaohongshuExclusiveDialog(activity, itemsBean).showAllowingStateLoss();
    }
}
