/*
 * Offers ways to make up a missed daily sign-in for a given date, with one button per award item,
 * and sends the chosen way to /welfare/sign. initView sizes the card and records screenWidth,
 * which initData then uses to size each button, so initView has to run first. A gold item signs
 * straight away, while an ad item first needs a verified rewarded ad. After a successful sign the
 * caller's SignResultListener runs and the dialog closes; the static Sign method also shows a
 * reward popup or a toast built from the server's reply.
 */
package com.norlaro.dmreader.ui.dialog;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseDialogFragment;
import com.norlaro.dmreader.constant.Constant;
import com.norlaro.dmreader.model.SignExtraAwardBean;
import com.norlaro.dmreader.model.SignExtraAwardListBean;
import com.norlaro.dmreader.model.SignPopBean;
import com.norlaro.dmreader.model.SignPopBeanIndex;
import com.norlaro.dmreader.net.HttpUtils;
import com.norlaro.dmreader.net.ReaderParams;
import com.norlaro.dmreader.ui.bwad.EventReportUtils;
import com.norlaro.dmreader.ui.bwad.TTAdShow;
import com.norlaro.dmreader.ui.utils.ColorsUtil;
import com.norlaro.dmreader.ui.utils.ImageUtil;
import com.norlaro.dmreader.ui.utils.MyShape;
import com.norlaro.dmreader.ui.utils.MyToast;
import com.norlaro.dmreader.utils.LanguageUtil;
import com.norlaro.dmreader.utils.ScreenSizeUtils;

public class RepairSignDialogFragment extends BaseDialogFragment {

    private String title;
    /**
     * Date being made up, sent unchanged as the date parameter of the sign request.
     */
    String date;

    /**
     * These views are dereferenced in initView and initData, so they must be bound before either
     * runs.
     */
    @BindView(R.id.repair_sign_dialog_title)
    TextView repairTitle;
    @BindView(R.id.repair_sign_dialog_content)
    TextView repairContent;
    @BindView(R.id.repair_sign_dialog_content_btn_layout)
    LinearLayout repairBtnLayout;
    @BindView(R.id.repair_sign_dialog_layout)
    LinearLayout repairLayout;

    /**
     * Screen width in pixels, set in initView and 0 until then.
     */
    private int screenWidth;

    private SignExtraAwardBean signExtraAwardBean;
    /**
     * Caller callback, run after a successful make-up sign just before this dialog dismisses
     * itself.
     */
    SignResultListener signResultListener;
    public interface SignResultListener{
        void result();
    }

    /**
     * Leaves every field null, so initData returns at once and initView sets a null title.
     */
    public RepairSignDialogFragment() {
    }

    public RepairSignDialogFragment(FragmentActivity activity,String title,String date, SignExtraAwardBean signExtraAwardBean, SignResultListener sign) {
        super(Gravity.CENTER, activity);
        this.title = title;
        this.date = date;
        this.signExtraAwardBean = signExtraAwardBean;
        this.signResultListener = sign;
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_repair_sign;
    }

    @Override
    public void initData() {
        // Without award data, the content text and the buttons stay empty.
        if(signExtraAwardBean == null){return;}
        repairContent.setText(signExtraAwardBean.desc);
        if(signExtraAwardBean.items==null || signExtraAwardBean.items.isEmpty()){
            return;
        }

        // With exactly one item, a gold button gets the highlighted gradient style; with two or
        // more, gold buttons get the plain grey style.
        boolean single=false;
        if(signExtraAwardBean.items.size()==1){
            single=true;
        }

        for(SignExtraAwardListBean e:signExtraAwardBean.items){
            // Each button is the screen width minus 150 dp wide and 44 dp tall, with a 20 dp gap
            // below. For example, at 1080 px wide and 3 px per dp, that is 1080 − 450 = 630 px by
            // 132 px.
            LinearLayout.LayoutParams linearLayout = new LinearLayout.LayoutParams(screenWidth
                    - ImageUtil.dp2px(activity,150f),
                    ImageUtil.dp2px(activity,44f));
            linearLayout.bottomMargin = ImageUtil.dp2px(activity,20f);
            linearLayout.gravity = Gravity.CENTER_HORIZONTAL;

            TextView textView = new TextView(activity);
            textView.setGravity(Gravity.CENTER);

            // Ad buttons appear only while Constant.isCheck_status is false. An item whose way is
            // neither "ad" nor "gold", or an ad item in check status, adds no button.
            if(e.repair_way.equals("ad") && !Constant.isCheck_status(activity)){
                LinearLayout ll = new LinearLayout(activity);
                ll.setOrientation(LinearLayout.HORIZONTAL);
                ll.setGravity(Gravity.CENTER);
                ImageView imageView = new ImageView(activity);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setImageResource(R.mipmap.img_sign_center_buqian);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ImageUtil.dp2px(activity, 19f),
                        ImageUtil.dp2px(activity, 15f));
                params.rightMargin = ImageUtil.dp2px(activity, 5f);
                ll.addView(imageView, params);
                textView.setTextColor(ContextCompat.getColor(activity,R.color.white));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                textView.setText(LanguageUtil.getString(activity, R.string.SigninActivity_freeSign));
                ll.addView(textView);
                ll.setBackground(MyShape.setGradient(Color.parseColor("#FF8327"),Color.parseColor("#FF6E3B"),
                        ImageUtil.dp2px(activity,30f),0));
                ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The wait dialog covers the ad load and is dismissed in onReward whether
                        // or not the reward was verified.
                        WaitDialogUtils.showDialog(activity,1);
                        TTAdShow.loadRewardAd(activity,6,new TTAdShow.OnRewardVerify(){
                            @Override
                            public void onReward(boolean isVerify, String transId) {
                                WaitDialogUtils.dismissDialog();
                                // Only a verified reward leads to the sign request; otherwise
                                // nothing is sent and the dialog stays open.
                                if(isVerify){
                                    // The inner listener runs the caller's callback and then
                                    // closes this dialog; Sign calls it on any successful
                                    // response, before reading the body.
                                    Sign(activity,e.repair_way,date, new SignResultListener() {
                                        @Override
                                        public void result() {
                                            signResultListener.result();
                                            dismissAllowingStateLoss();
                                        }
                                    });
                                }
                            }
                        });
                    }
                });
                repairBtnLayout.addView(ll,linearLayout);
            }else if(e.repair_way.equals("gold")){
                textView.setGravity(Gravity.CENTER);
                textView.setText(e.title);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                if(single){
                    textView.setTextColor(ContextCompat.getColor(activity,R.color.white));
                    textView.setBackground(MyShape.setGradient(ContextCompat.getColor(activity,R.color.main_color_a10),
                            ContextCompat.getColor(activity,R.color.main_color),
                            ImageUtil.dp2px(activity,30f),0));
                }else {
                    textView.setTextColor(ContextCompat.getColor(activity,R.color.gray_9));
                    textView.setBackground(MyShape.setMyShape(activity,ImageUtil.dp2px(activity,30f),
                            ColorsUtil.getAppBackGroundColor(activity)));
                }
                // A gold make-up sends the sign request at once, with no ad step.
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Sign(activity, e.repair_way, date, new SignResultListener() {
                            @Override
                            public void result() {
                                signResultListener.result();
                                dismissAllowingStateLoss();
                            }
                        });
                    }
                });
                repairBtnLayout.addView(textView,linearLayout);
            }

        }
    }

    @Override
    public void initInfo(String registerCode) {

    }

    @Override
    public void initView() {
        screenWidth = ScreenSizeUtils.getInstance(activity).getScreenWidth();
        ViewGroup.LayoutParams params = repairLayout.getLayoutParams();

        // The card is the screen width minus 80 dp, for example 1080 − 240 = 840 px at 3 px per
        // dp.
        params.width = screenWidth - ImageUtil.dp2px(activity,80f);
        repairLayout.setLayoutParams(params);
        repairLayout.setBackground(MyShape.setMyShape(activity,10,ColorsUtil.getAppBgWhiteOrBlackColor(activity)));

        repairTitle.setText(title);
        // Reports the repair_sign_dialog event each time the view is initialised.
        EventReportUtils.EventReport(activity,"repair_sign_dialog");
    }

    /**
     * With a non-null repair_way, the request carries both repair_way and date; with null it sends
     * neither, so the date is dropped too. The listener may be null.
     */
    public static void Sign(FragmentActivity activity, String repair_way, String date, SignResultListener sl) {
        ReaderParams rp = new ReaderParams(activity);
        if(repair_way!=null) {
            rp.putExtraParams("repair_way", repair_way);
            rp.putExtraParams("date", date);
        }
        HttpUtils.getInstance().sendRequestRequestParams(activity, "/welfare/sign", rp.generateParamsJson(), new HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String response) {
                // The callback runs before the body is parsed, so the caller is told of success
                // even if the popup or toast step below fails.
                if(sl!=null){
                    sl.result();
                }
                SignPopBeanIndex signPopBeanIndex = HttpUtils.getGson().fromJson(response,SignPopBeanIndex.class);
                SignPopBean signPopBean;
                // A sign_pop with need_pop equal to 1 shows the reward dialog. Otherwise a
                // non-null title is toasted, followed directly by the award with no separator.
                if((signPopBean = signPopBeanIndex.sign_pop)!=null && signPopBean.need_pop==1){
                    new SignRewardDialogFragment(activity,signPopBeanIndex.sign_pop).showAllowingStateLoss();
                }else if(signPopBeanIndex.title!=null){
                    MyToast.ToastSuccess(activity,signPopBeanIndex.title + signPopBeanIndex.award);
                }
            }

            @Override
            public void onErrorResponse(String s) {
                // errors prefixed with "304" carry a message to show
                if(!TextUtils.isEmpty(s) && s.startsWith("304") ){
                    // Drops the three-character prefix, so "304xyz" shows "xyz"; errors without
                    // that prefix show nothing.
                    MyToast.ToastError(activity,s.substring(3));
                }
            }
        });
    }

    /**
     * Closing with the close button skips the caller's callback, so no sign result is reported.
     */
    @OnClick(R.id.repair_sign_dialog_close)
    public void repairSignClick(View view){
        switch (view.getId()){
            case R.id.repair_sign_dialog_close:
                dismissAllowingStateLoss();
                break;
        }
    }
}
