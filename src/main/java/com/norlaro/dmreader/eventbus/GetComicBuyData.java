/*
 * Declares a single callback for purchase data and a static helper that fetches it. The helper
 * builds ReaderParams for a comic and chapter, then picks an endpoint. The request goes through
 * HttpUtils, and the callback is always invoked once per response: with a parsed
 * PurchaseDialogBean, or with null on error.
 */
package com.norlaro.dmreader.eventbus;

import android.app.Activity;

import com.norlaro.dmreader.model.PurchaseDialogBean;
import com.norlaro.dmreader.net.HttpUtils;
import com.norlaro.dmreader.net.ReaderParams;

//将接口回调封装在接口里
public interface GetComicBuyData {
    void getComicBuyData(PurchaseDialogBean purchaseData);

    static void getComicBuyData(Activity activity, long comicId, String chapterId, boolean isDown, GetComicBuyData getComicBuyData){
        ReaderParams params=new ReaderParams(activity);
        String url;
        params.putExtraParams("comic_id",comicId);
        // A download uses down-index; otherwise buy-index is used and page_from=read is added.
        if(isDown){
            url= "/comic-chapter/down-index";
        }else {
            url="/comic-chapter/buy-index";
            params.putExtraParams("page_from", "read");
        }
        params.putExtraParams("chapter_id",chapterId);
        HttpUtils.getInstance().sendRequestRequestParams(activity,url, params.generateParamsJson(),
                new HttpUtils.ResponseListener() {
                    @Override
                    public void onErrorResponse(String error) {
                        // Null tells the caller that the request failed.
                        getComicBuyData.getComicBuyData( null);

                    }
                    @Override
                    public void onResponse(String response) {
                        // The raw response is parsed directly as a PurchaseDialogBean with the
                        // shared Gson instance.
                        PurchaseDialogBean   purchaseData= HttpUtils.getGson().fromJson(response,PurchaseDialogBean.class);
                        getComicBuyData.getComicBuyData( purchaseData);
                    }
                });
    }
}
