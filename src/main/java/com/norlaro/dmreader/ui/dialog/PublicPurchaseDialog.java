/*
 * Shows a full-window purchase dialog for comic chapters and sends the buy request. The caller
 * builds it, shows it (onCreate binds the views), then calls initData, which loads the purchase
 * data and hands it to showDialog. showDialog picks the download flow (only the first option) when
 * the host is ComicDownActivity, and otherwise the reading flow, where options are radio buttons.
 * The reading flow's setText writes remain, unit, mNum and mFlag, and the buy button's listener
 * reads them to choose login, recharge or purchase. A successful purchase marks the chapters as no
 * longer preview in ObjectBox, posts a ChapterBuyRefresh event and calls BuySuccess; closing
 * through Dismiss() skips the cancel toast.
 */
package com.norlaro.dmreader.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.constant.Constant;
import com.norlaro.dmreader.eventbus.ChapterBuyRefresh;
import com.norlaro.dmreader.eventbus.GetComicBuyData;
import com.norlaro.dmreader.model.ComicChapter;
import com.norlaro.dmreader.model.PurchaseDialogBean;
import com.norlaro.dmreader.model.PurchaseItem;
import com.norlaro.dmreader.net.HttpUtils;
import com.norlaro.dmreader.net.ReaderParams;
import com.norlaro.dmreader.ui.activity.ComicDownActivity;
import com.norlaro.dmreader.ui.activity.PublicFragmentActivity;
import com.norlaro.dmreader.ui.activity.RechargeActivity;
import com.norlaro.dmreader.ui.utils.ImageUtil;
import com.norlaro.dmreader.ui.utils.LoginTypeJudge;
import com.norlaro.dmreader.ui.utils.LoginUtils;
import com.norlaro.dmreader.ui.utils.MainFragmentTabUtils;
import com.norlaro.dmreader.ui.utils.MyShape;
import com.norlaro.dmreader.ui.utils.MyToast;
import com.norlaro.dmreader.utils.LanguageUtil;
import com.norlaro.dmreader.utils.ObjectBoxUtils;
import com.norlaro.dmreader.utils.UserUtils;
import com.suke.widget.SwitchButton;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Suppresses the lint warning for using R.id values as case labels in onHeadClick's switch.
 */
@SuppressLint("NonConstantResourceId")
public class PublicPurchaseDialog extends Dialog {
    /**
     * Index 0 is the divider hidden by the download flow, and index 1 is the divider hidden when
     * the host is ComicDownActivity.
     */
    @BindViews({R.id.dialog_purchase_line2, R.id.dialog_purchase_line3})
    List<View> lines;
    @BindView(R.id.dialog_purchase_some_select_rgs)
    RadioGroup radioGroup;
    @BindView(R.id.dialog_purchase_some_tite)
    TextView dialog_purchase_some_tite;
    @BindView(R.id.dialog_discount_tv)
    TextView dialog_discount_tv;
    @BindView(R.id.dialog_purchase_some_remain)
    TextView dialog_purchase_some_remain;
    @BindView(R.id.dialog_purchase_some_total_price)
    TextView dialog_purchase_some_total_price;
    @BindView(R.id.dialog_purchase_some_original_price_layout)
    View dialog_purchase_some_original_price_layout;//原价价格布局
    @BindView(R.id.dialog_purchase_HorizontalScrollView)
    HorizontalScrollView horizontalScrollView;
    @BindView(R.id.dialog_purchase_some_original_price)
    TextView dialog_purchase_some_original_price;
    @BindView(R.id.dialog_purchase_some_buy)
    TextView dialog_purchase_some_buy;
    @BindView(R.id.activity_comiclook_head_back_img)
    ImageView activity_comiclook_head_back_img;
    @BindView(R.id.activity_comicdown_tips)
    ImageView activity_comicdown_tips;
    @BindView(R.id.activity_comiclook_quanji)
    ImageView activity_comiclook_quanji;
    @BindView(R.id.activity_comiclook_head)
    View activity_comiclook_head;
    @BindView(R.id.dialog_purchase_some_auto_buy)
    SwitchButton dialog_purchase_some_auto_buy;
    @BindView(R.id.dialog_purchase_auto)
    RelativeLayout purchaseAutoLayout;
    /**
     * Decides whether setText fills mNum for products other than type 1, picks the button label
     * when the balance is short, and closes the dialog after a login redirect.
     */
    private final boolean isdown;
    /**
     * Type 1 makes setText always update mNum; the value is also carried in the ChapterBuyRefresh
     * event.
     */
    private final int productType;
    /**
     * -1 means not logged in, 0 means the balance is too low, and 1 means the purchase can go
     * ahead. setText writes it and the reading-flow buy listener reads it.
     */
    private int mFlag = 0;
    /**
     * May be null; the success handler checks before calling it.
     */
    private final BuySuccess buySuccess;
    private boolean isreaderbook;
    private boolean auto_sub;
    /**
     * Chapter count for the request: a value above 0 is sent as "num", -1 sends the request with
     * the "oneBuy" key, and 0 sends neither. Only setText assigns it, so the download flow sends
     * its initial 0.
     */
    private int mNum;
    /**
     * Balance taken from the base info and compared with each option's total price in setText.
     */
    private long remain;
    /**
     * Passed to setCanceledOnTouchOutside, and it also decides whether taps on the header, back,
     * list and center areas close the dialog.
     */
    private final boolean CanceledOnTouchOutside;
    private OnPurchaseClickListener onPurchaseClickListener;
    private final Activity activity;
    /**
     * Suffix appended by getText; lookComicBuy sets it before any setText call.
     */
    private String unit;
    private boolean MyshelfDismiss;//为 true 时关闭不提示取消购买

    /**
     * Only stores arguments, because views are bound later in onCreate; nothing here may touch a
     * bound field.
     */
    public PublicPurchaseDialog(Activity activity, int productType, boolean isdown, BuySuccess buySuccess,boolean CanceledOnTouchOutside) {
        super(activity, R.style.BottomDialog);
        this.isdown = isdown;
        this.productType = productType;
        this.buySuccess = buySuccess;
        this.CanceledOnTouchOutside = CanceledOnTouchOutside;
        this.activity = activity;
    }

    //下载漫画时购买
    private void downComicBuy(long comicId, String chapterId, PurchaseDialogBean.BaseInfoBean baseInfo, List<PurchaseItem> list) {
        // The download flow shows a single option, so the option strip and its divider are hidden.
        horizontalScrollView.setVisibility(View.GONE);
        lines.get(0).setVisibility(View.GONE);
        // Needs a non-empty list, since only the first option is read.
        dialog_purchase_some_tite.setText(list.get(0).getLabel());
        if (list.get(0).getDiscount() != null && !list.get(0).getDiscount().isEmpty()) {
            dialog_discount_tv.setVisibility(View.VISIBLE);
            // Red background with 3dp corners for the discount badge.
            Drawable myshape = MyShape.setMyshape(ImageUtil.dp2px(activity, 3), ContextCompat.getColor(activity, R.color.red));
            dialog_discount_tv.setBackground(myshape);
            dialog_discount_tv.setText(list.get(0).getDiscount());
        } else {
            dialog_discount_tv.setVisibility(View.GONE);
        }
        dialog_purchase_some_remain.setText("" + baseInfo.getRemain_label());
        dialog_purchase_some_total_price.setText("" + list.get(0).getPrice_label());
        if (!TextUtils.isEmpty(list.get(0).getOriginal_price_label())) {
            dialog_purchase_some_original_price.setText(list.get(0).getOriginal_price_label());
            dialog_purchase_some_original_price_layout.setVisibility(View.VISIBLE);
        } else {
            dialog_purchase_some_original_price_layout.setVisibility(View.GONE);
        }
        // Only the label changes here; the click listener below runs the login check itself.
        if (!UserUtils.isLogin(activity)) {
            dialog_purchase_some_buy.setText(LanguageUtil.getString(activity, R.string.ReadActivity_login_buy));
        }
        // The rules icon is made visible only when rules exist and is never hidden here, so it
        // keeps its layout visibility otherwise.
        if (baseInfo.getRules() != null && !baseInfo.getRules().isEmpty()) {
            activity_comicdown_tips.setVisibility(View.VISIBLE);
            activity_comicdown_tips.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The host activity must be a FragmentActivity for this cast and the fragment
                    // manager.
                    new WelfareInviteRuleDialogFragment((FragmentActivity) activity, baseInfo.getRules())
                            .show(((FragmentActivity) activity).getSupportFragmentManager(), "WelfareInviteRuleDialogFragment");
                }
            });
        }
        dialog_purchase_some_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The branches run only when LoginUtils.goToLogin returns true. no_enough_type 0
                // buys, 1 opens recharge with source 3, and 2 opens PublicFragmentActivity with
                // option 15.
                if (LoginUtils.goToLogin(activity)) {
                    if (baseInfo.getNo_enough_type() == 0) {
                        purchaseSingleChapter(comicId, chapterId, mNum);
                    } else if (baseInfo.getNo_enough_type() == 1) {
                        activity.startActivity(new Intent(activity, RechargeActivity.class)
                                .putExtra("RechargeTitle", Constant.getCurrencyUnit(activity) + LanguageUtil.getString(activity, R.string.MineNewFragment_chongzhi))
                                .putExtra("RechargeRightTitle", LanguageUtil.getString(activity, R.string.BaoyueActivity_chongzhijilu)).putExtra("RechargeType", "gold").putExtra("source", 3).putExtra("comic_id", comicId));
                    } else if (baseInfo.getNo_enough_type() == 2) {
                        Intent intent = new Intent(activity, PublicFragmentActivity.class);
                        intent.putExtra("OPTION", 15);
                        activity.startActivity(intent);
                    }
                }
                // Runs after every branch, including a failed login check, so the dialog closes
                // without the cancel toast.
                Dismiss();
            }
        });

    }

    /**
     * Joins a number and the unit: a price of 30 becomes "30" followed by the unit text.
     */
    private String getText(long price) {
        return price + unit;
    }

    /**
     * Refreshes the title, price and buy button for one option and recomputes mNum and mFlag,
     * which the buy listener later reads.
     */
    private void setText(PurchaseItem item) {
        dialog_purchase_some_tite.setText(item.getLabel());
        dialog_purchase_some_total_price.setText(getText(item.getTotal_price()));
        // The original price appears only when the option has discount text, whereas the download
        // flow checks the original price label instead.
        if (!TextUtils.isEmpty(item.getDiscount())) {
            dialog_purchase_some_original_price_layout.setVisibility(View.VISIBLE);
            dialog_purchase_some_original_price.setText(getText(item.getOriginal_price()));
        } else {
            dialog_purchase_some_original_price_layout.setVisibility(View.GONE);
        }
        //根据不同的产品类型，做不同的处理
        if (productType == 1) {
            mNum = item.getBuy_num();
        } else {
            if (!isdown) { //仅在阅读漫画的时候，填充漫画的购买章节个数
                mNum = item.getBuy_num();
            }
        }
        if (!UserUtils.isLogin(activity)) {
            dialog_purchase_some_buy.setText(LanguageUtil.getString(activity, R.string.ReadActivity_login_buy));
            mFlag = -1;
        } else {
            // With remain 50 and a total of 80, mFlag becomes 0 (recharge); with remain 80 and a
            // total of 80, the check fails, so mFlag becomes 1 (buy).
            if (remain < item.getTotal_price()) {
                dialog_purchase_some_buy.setText(isdown ? "领取" + unit : LanguageUtil.getString(activity, R.string.ReadActivity_chongzhibuy));
                mFlag = 0;
            } else {
                dialog_purchase_some_buy.setText(LanguageUtil.getString(activity, R.string.ReadActivity_buy));
                mFlag = 1;
            }
        }
    }

    //阅读漫画时购买
    private void lookComicBuy(long comicId, String chapterId, PurchaseDialogBean.BaseInfoBean baseInfo, List<PurchaseItem> items) {
        // remain and unit must be set before setText runs below, because setText reads both.
        remain = baseInfo.getRemain();
        unit = baseInfo.getUnit();
        baseInfo.getAuto_sub();
        dialog_purchase_some_remain.setText(getText(remain));
        // Clears buttons left by an earlier showDialog call, so options are not duplicated.
        radioGroup.removeAllViews();
        radioGroup.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < items.size(); i++) {
            PurchaseItem item = items.get(i);
            RadioButton radioButton = (RadioButton) LayoutInflater.from(activity).inflate(R.layout.item_radiobutton_purchase, null, false);
            // Each button's id is its list index, so checkedId in the listener indexes straight
            // into items.
            radioButton.setId(i);
            radioButton.setBackgroundResource(R.drawable.selector_purchase_some);
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    ImageUtil.dp2px(activity, 25));
            // The margin is 10 pixels, not dp.
            params.rightMargin = 10;
            // The first button is checked before the listener is attached, so no callback fires;
            // setText(items.get(0)) is called explicitly below instead.
            if (i == 0) {
                radioButton.setChecked(true);
            }
            radioButton.setText(item.getLabel());
            radioGroup.addView(radioButton, params);
        }
        // With an empty list, no option is shown, and the prices and mFlag keep their earlier
        // values.
        if (!items.isEmpty()) {
            setText(items.get(0));
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    setText(items.get(checkedId));
                    if (items.get(checkedId).getDiscount() != null && !items.get(checkedId).getDiscount().isEmpty()) {
                        dialog_discount_tv.setVisibility(View.VISIBLE);
                        Drawable myshape = MyShape.setMyshape(ImageUtil.dp2px(activity, 3), ContextCompat.getColor(activity, R.color.red));
                        dialog_discount_tv.setBackground(myshape);
                        dialog_discount_tv.setText(items.get(checkedId).getDiscount());
                    } else {
                        dialog_discount_tv.setVisibility(View.GONE);
                    }

                }
            });
        }
        dialog_purchase_some_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts on the mFlag left by the most recent setText call.
                if (mFlag == -1) {
                    new LoginTypeJudge().gotoLogin(activity);
                    // After the login redirect, the reading flow keeps the dialog open and the
                    // download flow closes it.
                    if (isdown) {
                        Dismiss();
                    }
                } else if (mFlag == 0) {
                    // Opens recharge with source 2 only when Constant.USE_Recharge() is true;
                    // otherwise the tap does nothing.
                    if (Constant.USE_Recharge()) {
                        activity.startActivity(new Intent(activity, RechargeActivity.class)
                                .putExtra("RechargeTitle", Constant.getCurrencyUnit(activity) + LanguageUtil.getString(activity, R.string.MineNewFragment_chongzhi))
                                .putExtra("RechargeRightTitle", LanguageUtil.getString(activity, R.string.BaoyueActivity_chongzhijilu)).putExtra("RechargeType", "gold").putExtra("source", 2).putExtra("comic_id", comicId));
                    }
                } else if (mFlag == 1) {
                    // The dialog is not closed here; the success handler closes it once the
                    // response is parsed.
                    purchaseSingleChapter(comicId, chapterId, mNum);
                }
            }
        });
    }

    /**
     * Closes the dialog without the cancel toast. The flag is never reset, so every later dismiss
     * of this instance is silent too.
     */
    public void Dismiss() {
        MyshelfDismiss = true;
        dismiss();
    }

    @Override
    public void dismiss() {
        // A close that does not go through Dismiss() shows the cancel-purchase toast.
        if (!MyshelfDismiss) {
            MyToast.ToastError(activity, LanguageUtil.getString(activity, R.string.ComicDownActivity_cancle_buy));
        }
        super.dismiss();
    }

    /**
     * Loads the purchase data for the comic and chapter and passes the result to showDialog. This
     * isDown goes to the request only and does not change the isdown field.
     */
    public void initData(long comicid, String chapterid, boolean isDown) {
        GetComicBuyData.getComicBuyData(activity, comicid, chapterid, isDown, new GetComicBuyData() {
            @Override
            public void getComicBuyData(PurchaseDialogBean dialogBean) {
                showDialog(dialogBean, comicid, chapterid);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_purchase_some);
        // Outside-touch closing follows the constructor flag; onTouchEvent also consumes
        // ACTION_OUTSIDE events.
        setCanceledOnTouchOutside(CanceledOnTouchOutside);
        ButterKnife.bind(this);
        Window window = this.getWindow();
        // A transparent, full-size window lets the layout cover the whole screen, so its header
        // and center areas receive the taps.
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        activity_comiclook_head.setVisibility(View.VISIBLE);
        activity_comiclook_head.setBackgroundColor(Color.TRANSPARENT);
        // The header icons are cleared but stay clickable through onHeadClick.
        activity_comiclook_quanji.setImageResource(0);
        activity_comiclook_head_back_img.setImageResource(0);
        // Strikes through the original price so it reads as the pre-discount value.
        dialog_purchase_some_original_price.setPaintFlags(dialog_purchase_some_original_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Download hosts hide the auto-buy switch and its divider; elsewhere the switch starts on,
        // and its state is sent as auto_sub.
        if (activity instanceof ComicDownActivity) {
            purchaseAutoLayout.setVisibility(View.GONE);
            lines.get(1).setVisibility(View.GONE);
        } else {
            dialog_purchase_some_auto_buy.setChecked(true);
        }
    }

    /**
     * Back and the list icon notify the listener even when the dialog stays open. Each area closes
     * the dialog only when CanceledOnTouchOutside is true, and closing this way shows the cancel
     * toast.
     */
    @OnClick({R.id.activity_comiclook_head_back, R.id.activity_comiclook_quanji, R.id.activity_comiclook_head, R.id.dialog_purchase_center_layout})
    public void onHeadClick(View view) {
        switch (view.getId()) {
            case R.id.activity_comiclook_head: {
                if (CanceledOnTouchOutside)
                    dismiss();
                break;
            }

            case R.id.dialog_purchase_center_layout: {
                if (CanceledOnTouchOutside)
                    dismiss();
                break;
            }

            case R.id.activity_comiclook_head_back: {
                if (onPurchaseClickListener != null) {
                    onPurchaseClickListener.onBack();
                }
                if (CanceledOnTouchOutside)
                    dismiss();
                break;
            }
            case R.id.activity_comiclook_quanji: {
                if (onPurchaseClickListener != null) {
                    onPurchaseClickListener.onGotoList();
                }
                if (CanceledOnTouchOutside)
                    dismiss();
                break;
            }
        }
    }

    @Override
    public boolean onTouchEvent(@NotNull MotionEvent event) {
        // Outside-touch events are consumed and go no further; every other event gets Dialog's
        // default handling.
        if (MotionEvent.ACTION_OUTSIDE == event.getAction()) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    public void setOnPurchaseClickListener(OnPurchaseClickListener onPurchaseClickListener) {
        this.onPurchaseClickListener = onPurchaseClickListener;
    }

    public interface OnPurchaseClickListener {
        void onBack();

        void onGotoList();
    }

    /**
     * A null bean closes the dialog silently. The host activity type, not the isdown field,
     * chooses the flow.
     */
    public void showDialog(PurchaseDialogBean bean, long comicid, String chapterid) {
        if (bean != null) {
            PurchaseDialogBean.BaseInfoBean base_info = bean.getBase_info();
            List<PurchaseItem> buy_option = bean.getBuy_option();
            if (!(activity instanceof ComicDownActivity)) {
                lookComicBuy(comicid, chapterid, base_info, buy_option);
            } else {
                downComicBuy(comicid, chapterid, base_info, buy_option);
            }
        } else {
            Dismiss();
        }
    }

    public interface BuySuccess {
        void buySuccess(long[] buyChapterids, int mNum);
    }

    /**
     * Sends the purchase after a login check and adds the chapter id and count parameters.
     * onErrorResponse is empty, so a failed request leaves the dialog open.
     */
    public void purchaseSingleChapter(ReaderParams paramsUtils, Activity activity, String url
            , long comicId, final String chapterId, final int mNum) {
        if (!UserUtils.isLogin(activity)) {
            new LoginTypeJudge().gotoLogin(activity);
            return;
        }
        paramsUtils.putExtraParams("chapter_id", chapterId);
        String key = null;
        // Maps mNum to the request: a positive value adds "num", -1 passes the "oneBuy" key, and
        // anything else adds neither.
        if (mNum > 0) {
            paramsUtils.putExtraParams("num", mNum);
        } else if (mNum == -1) {
            key = "oneBuy";
        }
        HttpUtils.getInstance().sendRequestRequestParams(activity, url, paramsUtils.generateParamsJson(), key, new HttpUtils.ResponseListener() {
            @Override
            public void onErrorResponse(String error) {
            }

            @Override
            public void onResponse(String message) {
                // The user-center refresh flag is set before parsing, so it is set even when
                // parsing fails.
                MainFragmentTabUtils.UserCenterRefarsh = true;
                try {
                    JSONObject jsonObject = new JSONObject(message);
                    // chapter_ids is parsed as a long array; a missing key throws JSONException,
                    // and the dialog stays open.
                    long[] chapterids = HttpUtils.getGson().fromJson(jsonObject.getString("chapter_ids"), long[].class);
                    if (chapterids != null) {
                        //更新数据库
                        for (long chapterid : chapterids) {
                            // Each purchased chapter found locally gets is_preview set to 0 and is
                            // saved again; ids with no local record are skipped.
                            ComicChapter chapter = ObjectBoxUtils.getComicChapter(chapterid);
                            if (chapter != null) {
                                chapter.is_preview = 0;
                                ObjectBoxUtils.addData(chapter, ComicChapter.class);
                            }
                        }
                        MyToast.ToastSuccess(activity, R.string.ReadActivity_buysuccess);
                        // Subscribers receive the product type, count and purchased ids.
                        ChapterBuyRefresh chapterBuyRefresh = new ChapterBuyRefresh(productType, mNum, chapterids);
                        EventBus.getDefault().post(chapterBuyRefresh);
                        if (buySuccess != null) {
                            buySuccess.buySuccess(chapterids, mNum);
                        }
                    }
                    // Closes without the cancel toast even when chapter_ids parsed to null.
                    Dismiss();
                } catch (JSONException ignored) {
                }
            }
        });
    }

    /**
     * Builds the params with comic_id and picks the endpoint by host type; only the reading
     * endpoint receives auto_sub as "1" or "0".
     */
    public void purchaseSingleChapter(long comicId, String chapterId, int mNum) {
        ReaderParams paramsUtils = new ReaderParams(activity);
        paramsUtils.putExtraParams("comic_id", comicId);
        String url;
        if (!(activity instanceof ComicDownActivity)) {
            paramsUtils.putExtraParams("auto_sub", dialog_purchase_some_auto_buy.isChecked() ? "1" : "0");
            url = "/comic-chapter/buy";
        } else {
            url = "/comic-chapter/down-buy";
        }
        purchaseSingleChapter(paramsUtils, activity, url, comicId, chapterId, mNum);
    }
}
