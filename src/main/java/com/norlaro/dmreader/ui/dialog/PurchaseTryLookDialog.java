/*
 * Shows, at the bottom of the screen, the balance and the buy options for a comic and chapter, and
 * buys the selected option. initData fetches the purchase data, and its callback goes through
 * showDialog into lookComicBuy. lookComicBuy fills the balance and one radio button per option,
 * and each selection runs setText, which sets the shown price, mNum and the mFlag state read by
 * the buy button. Depending on mFlag the button opens login, opens recharge, or calls
 * purchaseSingleChapter, which posts to /comic-chapter/buy. On success it marks the chapters as no
 * longer preview in ObjectBox, posts ChapterBuyRefresh, notifies BuyTryLookSuccess and closes the
 * dialog without the cancel toast. The views are bound in onCreate, so the data callback must
 * arrive after the dialog has been created.
 */
package com.norlaro.dmreader.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.constant.Constant;
import com.norlaro.dmreader.eventbus.ChapterBuyRefresh;
import com.norlaro.dmreader.eventbus.GetComicBuyData;
import com.norlaro.dmreader.eventbus.RechargeGiftBagEvent;
import com.norlaro.dmreader.model.ComicChapter;
import com.norlaro.dmreader.model.PurchaseDialogBean;
import com.norlaro.dmreader.model.PurchaseItem;
import com.norlaro.dmreader.net.HttpUtils;
import com.norlaro.dmreader.net.ReaderParams;
import com.norlaro.dmreader.ui.activity.RechargeActivity;
import com.norlaro.dmreader.ui.utils.ImageUtil;
import com.norlaro.dmreader.ui.utils.LoginTypeJudge;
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

public class PurchaseTryLookDialog extends Dialog {

    /**
     * These fields are filled by ButterKnife.bind in onCreate and are null before it.
     */
    @BindView(R.id.dialog_purchase_try_look_layout)
    LinearLayout dialogPurchaseTryLookLayout;
    @BindView(R.id.dialog_purchase_try_look_vip)
    ImageView dialogPurchaseTryLookVip;
    @BindView(R.id.dialog_purchase_some_try_look_remain)
    TextView dialogPurchaseSomeTryLookRemain;
    @BindView(R.id.dialog_purchase_some_auto_try_look_buy)
    SwitchButton dialogPurchaseSomeAutoTryLookBuy;
    @BindView(R.id.dialog_purchase_some_xuyao)
    TextView dialogPurchaseSomeXuyao;
    @BindView(R.id.dialog_purchase_some_unit)
    TextView dialogPurchaseSomeUnit;
    @BindView(R.id.dialog_purchase_some_total_try_look_price)
    TextView dialogPurchaseSomeTotalTryLookPrice;
    @BindView(R.id.dialog_purchase_some_try_look_buy)
    TextView dialogPurchaseSomeTryLookBuy;
    @BindView(R.id.dialog_purchase_auto)
    RelativeLayout dialogPurchaseAuto;
    @BindView(R.id.activity_comiclook_head_back)
    LinearLayout activityComiclookHeadBack;
    @BindView(R.id.activity_comiclook_head_back_img)
    ImageView activityComiclookHeadBackImg;
    @BindView(R.id.activity_comiclook_head_title)
    TextView activityComiclookHeadTitle;
    @BindView(R.id.activity_comiclook_head)
    RelativeLayout activityComiclookHead;
    @BindView(R.id.activity_comiclook_quanji)
    ImageView activityComiclookQuanji;
    @BindView(R.id.dialog_purchase_center_layout)
    LinearLayout dialogPurchaseCenterLayout;
    /**
     * When this is 1, the selected option's buy count is copied into mNum; it is also passed on in
     * ChapterBuyRefresh.
     */
    private final int productType;
    private String unit;
    /**
     * Balance from the latest loaded data; setText compares each option's total price with it.
     */
    private long remain;
    private final boolean CanceledOnTouchOutside;
    private final BuyTryLookSuccess buyTryLookSuccess;
    private final Activity activity;
    /**
     * Buy count of the selected option; it stays at its last value, 0 at first, unless productType
     * is 1.
     */
    private int mNum;
    /**
     * Buy-button action: -1 opens login, 0 opens recharge, 1 buys; it starts at 0 until an option
     * is applied.
     */
    private int mFlag = 0;

    public PurchaseTryLookDialog(Activity activity, int productType, BuyTryLookSuccess buyTryLookSuccess, boolean CanceledOnTouchOutside) {
        super(activity, R.style.BottomDialog);
        this.productType = productType;
        this.buyTryLookSuccess = buyTryLookSuccess;
        this.CanceledOnTouchOutside = CanceledOnTouchOutside;
        this.activity = activity;
    }

    /**
     * Joins the number and the unit with no separator, for example 120 and unit "u" give "120u".
     */
    private String getText(long price) {
        return price + unit;
    }

    private void lookComicBuy(long comic_id, String chapter_id, PurchaseDialogBean.BaseInfoBean data, List<PurchaseItem> buy_option) {

        // remain and unit are set before any option is applied, so setText compares against this
        // balance and shows this unit.
        remain = data.getRemain();
        unit = data.getUnit();
        data.getAuto_sub();
        //余份
        dialogPurchaseSomeTryLookRemain.setText("："+ getText(remain));

        // Looked up on each load rather than bound, then emptied, so a second load replaces the
        // old buttons instead of adding to them.
        RadioGroup radioGroup = findViewById(R.id.dialog_purchase_some_select_rgs);
        radioGroup.removeAllViews();
        for (int i = 0; i < buy_option.size(); i++) {
            PurchaseItem purchase = buy_option.get(i);
            LayoutInflater inflater = LayoutInflater.from(activity);
            RadioButton text = (RadioButton) inflater.inflate(R.layout.item_radiobutton_purchase, null, false);
            // The id is the index in buy_option, which the checked-change listener uses directly:
            // checking the third button (id 2) applies buy_option.get(2).
            text.setId(i);
            text.setBackgroundResource(R.drawable.selector_purchase_some);
            // Height is converted from 25 dp, while the right margin of 10 is raw pixels.
            RadioGroup.LayoutParams lay = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ImageUtil.dp2px(activity, 25));
            lay.rightMargin = 10;
            if (i == 0) {
                // Checking here happens before the group listener exists, so it doesn't run
                // setText; the first option is applied explicitly below.
                text.setChecked(true);
            }
            text.setText(purchase.getLabel());
            radioGroup.addView(text, lay);
        }
        // The first option sets the prices, mNum and mFlag until another one is checked. With an
        // empty list these keep their earlier values.
        if (!buy_option.isEmpty()) {
            setText(buy_option.get(0));
            radioGroup.setOnCheckedChangeListener((group, checkedId) -> setText(buy_option.get(checkedId)));
        }

        // mFlag and mNum are read at click time, so the action follows the last applied option.
        dialogPurchaseSomeTryLookBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mFlag == -1) {
                    //去登录
                    LoginTypeJudge typeJudge = new LoginTypeJudge();
                    typeJudge.gotoLogin(activity);

                } else if (mFlag == 0) {
                    //去充值
                    if (Constant.USE_Recharge()) {
                        activity.startActivity(new Intent(activity, RechargeActivity.class)
                                .putExtra("RechargeTitle", Constant.getCurrencyUnit(activity)+LanguageUtil.getString(activity,R.string.MineNewFragment_chongzhi))
                                .putExtra("RechargeRightTitle", LanguageUtil.getString(activity, R.string.BaoyueActivity_chongzhijilu))
                                .putExtra("RechargeType","gold").putExtra("source", 2).putExtra("comic_id", comic_id)
                        );
                        // Both the recharge screen and this event happen only when recharge is
                        // enabled; otherwise a click with mFlag 0 does nothing.
                        EventBus.getDefault().post(new RechargeGiftBagEvent());
                    }
                } else if (mFlag == 1) {
                    //购买漫画章节
                    purchaseSingleChapter(comic_id, chapter_id, mNum);
                }
            }
        });
    }

    private void setText(PurchaseItem purchaseItem) {
        // The total is shown twice: once with the unit attached, and once as a bare number beside
        // a separate unit view.
        dialogPurchaseSomeTotalTryLookPrice.setText(getText(purchaseItem.getTotal_price()));
        dialogPurchaseSomeXuyao.setText("" + purchaseItem.getTotal_price());
        dialogPurchaseSomeUnit.setText(unit);
        if (productType == 1) {//漫画
            mNum = purchaseItem.getBuy_num();
        }

        // Login is checked only when an option is applied, so logging in elsewhere updates the
        // button after the next selection or reload.
        if (!UserUtils.isLogin(activity)) {//账户是否登录
            dialogPurchaseSomeTryLookBuy.setText(LanguageUtil.getString(activity, R.string.ReadActivity_login_buy));
            mFlag = -1;
        } else {
            // Only a balance strictly below the total leads to recharge: with remain 100 and total
            // 100 the button buys (mFlag 1).
            if (remain < purchaseItem.getTotal_price()) {// 余份是否足够
                dialogPurchaseSomeTryLookBuy.setText(LanguageUtil.getString(activity, R.string.ReadActivity_chongzhibuy));
                mFlag = 0;
            } else {
                dialogPurchaseSomeTryLookBuy.setText(LanguageUtil.getString(activity, R.string.ReadActivity_buy));
                mFlag = 1;
            }
        }
    }

    /**
     * Set by Dismiss so that dismiss skips the cancel toast; it is never reset.
     */
    private boolean MyshelfDismiss;

    public void Dismiss() {
        MyshelfDismiss = true;
        dismiss();
    }

    @Override
    public void dismiss() {
        // Every close that goes through dismiss before Dismiss has been called, such as a cancel
        // or a tap on the center layout, shows the cancel-purchase toast.
        if (!MyshelfDismiss) {
            MyToast.ToastError(activity, LanguageUtil.getString(activity, R.string.ComicDownActivity_cancle_buy));
        }
        super.dismiss();
    }


    /**
     * 获取漫画购买信息
     *
     * @param comic_id
     * @param chapter_id
     * @param isDown true for the download prices (/comic-chapter/down-index); the reader passes false
     */
    public void initData(long comic_id, String chapter_id, boolean isDown) {
        // The callback hands the loaded bean to showDialog, which closes the dialog quietly if the
        // bean is null.
        GetComicBuyData.getComicBuyData(activity, comic_id, chapter_id, isDown, new GetComicBuyData() {
            @Override
            public void getComicBuyData(PurchaseDialogBean purchaseDialogBean) {
                //数据加载完成，展示到界面
                showDialog(purchaseDialogBean, comic_id, chapter_id);
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_purchase_some_try);
        // The same constructor flag also decides whether a tap on the center layout closes the
        // dialog.
        setCanceledOnTouchOutside(CanceledOnTouchOutside);
        // Binding must follow setContentView because it looks the views up in the content just
        // set.
        ButterKnife.bind(this);
        Window win = getWindow();
        win.setGravity(Gravity.BOTTOM);
        win.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        WindowManager.LayoutParams lp = win.getAttributes();
        // With bottom gravity, y 0 keeps the dialog on the bottom edge, and MATCH_PARENT gives it
        // the full screen width.
        lp.y = 0;// 新位置Y坐标
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        win.setAttributes(lp);

        activityComiclookHead.setVisibility(View.VISIBLE);
        activityComiclookHead.setBackgroundColor(Color.TRANSPARENT);
        // Resource id 0 clears both header images.
        activityComiclookQuanji.setImageResource(0);
        activityComiclookHeadBackImg.setImageResource(0);
        // The quanji tap is handled here rather than in onHeadClick, and does nothing while no
        // listener is set.
        activityComiclookQuanji.setOnClickListener(v -> {
            if (onPurchaseTryLookClickListener != null) {
                onPurchaseTryLookClickListener.onGotoList();
            }
        });
        // Auto-buy starts switched on; its state is sent as auto_sub ("1" or "0") with each
        // purchase.
        dialogPurchaseSomeAutoTryLookBuy.setChecked(true);
        dialogPurchaseTryLookLayout.setBackground(MyShape.setMyShapeStroke(activity, 0, 0,
                8, 8, 1, ContextCompat.getColor(activity, R.color.FDEEC6), ContextCompat.getColor(activity, R.color.FCF7EB)));
        dialogPurchaseSomeTryLookBuy.setBackground(MyShape.setGradient(ContextCompat.getColor(activity, R.color.main_color_start),
                ContextCompat.getColor(activity, R.color.main_color), 20, 0));
    }


    @OnClick({R.id.activity_comiclook_head_back, R.id.dialog_purchase_center_layout, R.id.dialog_purchase_try_look_vip})
    public void onHeadClick(View view) {
        // Chooses the action by the clicked view's id, matched against the three ids bound above.
        switch (view.getId()) {
            case R.id.activity_comiclook_head_back:
                if (onPurchaseTryLookClickListener != null) {
                    onPurchaseTryLookClickListener.onBack();
                }
                break;
            case R.id.dialog_purchase_try_look_vip:
                //跳转到VIP充值界面
                Intent intent_vip = new Intent();
                intent_vip.putExtra("RechargeTitle", LanguageUtil.getString(activity, R.string.BaoyueActivity_title));
                intent_vip.putExtra("RechargeType", "vip");
                intent_vip.setClass(activity, RechargeActivity.class);
                activity.startActivity(intent_vip);
                break;
            case R.id.dialog_purchase_center_layout:
                // This goes through dismiss, not Dismiss, so the cancel toast appears.
                if (CanceledOnTouchOutside) {
                    dismiss();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onTouchEvent(@NotNull MotionEvent event) {

        // ACTION_OUTSIDE events are consumed here and never reach Dialog's own touch handling.
        if (MotionEvent.ACTION_OUTSIDE == event.getAction())
            return true;
        return super.onTouchEvent(event);
    }

    /**
     * Adds comic_id and the auto-buy state to the request, then buys with mNum as the buyway.
     */
    public void purchaseSingleChapter(final long comic_id, String chapter_id, int mNum) {
        ReaderParams params = new ReaderParams(activity);
        params.putExtraParams("comic_id", comic_id);
        params.putExtraParams("auto_sub", dialogPurchaseSomeAutoTryLookBuy.isChecked() ? "1" : "0");
        purchaseSingleChapter(params, activity, "/comic-chapter/buy", comic_id, chapter_id, mNum);
    }

    private OnPurchaseTryLookClickListener onPurchaseTryLookClickListener;

    public interface OnPurchaseTryLookClickListener {
        void onBack();
        void onGotoList();
    }
    public void setOnPurchaseTryLookClickListener(OnPurchaseTryLookClickListener onPurchaseTryLookClickListener) {
        this.onPurchaseTryLookClickListener = onPurchaseTryLookClickListener;
    }

    public void showDialog(PurchaseDialogBean purchaseDialogBean, long comic_id, String chapter_id) {
        if (purchaseDialogBean != null) {
            lookComicBuy(comic_id, chapter_id, purchaseDialogBean.getBase_info(), purchaseDialogBean.getBuy_option());
        } else {
            Dismiss();
        }
    }

    public interface BuyTryLookSuccess {
        void buySuccess(long[] chapter_ids, int buyway );
    }

    /**
     * buyway decides the request: above 0 it is sent as num, -1 passes "oneBuy" to the request
     * call, and 0 or any other negative adds neither.
     */
    public void purchaseSingleChapter(ReaderParams params, final Activity activity, String url, final long comic_id, String chapter_id, final int buyway) {

        // Login is checked again here, so a logged-out user is sent to login and no request is
        // made.
        if (!UserUtils.isLogin(activity)) {
            //去登录
            LoginTypeJudge typeJudge = new LoginTypeJudge();
            typeJudge.gotoLogin(activity);
            return;
        }
        params.putExtraParams("chapter_id", chapter_id);
        String buy_num = null;
        //-1：单章购买，大于0：购买num行章节
        if (buyway > 0) {
            params.putExtraParams("num", buyway);
        } else if (buyway == -1) {
            buy_num = "oneBuy";
        }
        // The error callback is empty, so on failure the dialog stays open and nothing is shown
        // from here.
        HttpUtils.getInstance().sendRequestRequestParams(activity, url, params.generateParamsJson(), buy_num, new HttpUtils.ResponseListener() {
            @Override
            public void onErrorResponse(String msg) {

            }

            @Override
            public void onResponse(String response) {
                //刷新个人中心
                MainFragmentTabUtils.UserCenterRefarsh = true;
                try {
                    JSONObject resultObj = new JSONObject(response);
                    // A missing chapter_ids key throws JSONException, which is caught with nothing
                    // done, leaving the dialog open.
                    long[] chapter_ids = HttpUtils.getGson().fromJson(resultObj.getString("chapter_ids"), long[].class);
                    if (chapter_ids != null) {
                        //将购买章节的is_preview设置为0
                        for (long l : chapter_ids) {
                            ComicChapter mComicChapter = ObjectBoxUtils.getComicChapter(l);
                            if (mComicChapter != null) {
                                // Each bought chapter found in ObjectBox is written back with
                                // is_preview 0; ids that aren't stored are skipped.
                                mComicChapter.is_preview = 0;
                                ObjectBoxUtils.addData(mComicChapter, ComicChapter.class);
                            }
                        }
                        MyToast.ToastSuccess(activity, R.string.ReadActivity_buysuccess);
                        //通知刷新数据 已购买章节
                        EventBus.getDefault().post(new ChapterBuyRefresh(productType, buyway, chapter_ids));
                        //通知刷新数据
                        if (buyTryLookSuccess != null) {
                            buyTryLookSuccess.buySuccess(chapter_ids, buyway);
                        }
                    }
                    // This runs whenever parsing succeeds, even with null chapter_ids, and uses
                    // Dismiss so no cancel toast appears.
                    Dismiss();
                } catch (JSONException e) {

                }
            }
        });
    }

}
