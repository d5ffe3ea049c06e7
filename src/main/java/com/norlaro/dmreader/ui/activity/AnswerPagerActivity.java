/*
 * Loads a quiz paper from "/answer/paper" and shows its note and choice questions in a
 * RecyclerView. The confirm button is enabled only once every question has a choice. Pressing it
 * marks every row as confirmed through the adapter. When every chosen index also equals the
 * question's getR_a() value, the activity requests "/answer/award" and shows the reward in a
 * dialog. The question list is one instance shared with the adapter, and count tracks confirm
 * presses; both are reset or refreshed when the theme changes.
 */
package com.norlaro.dmreader.ui.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseActivity;
import com.norlaro.dmreader.model.AnswerPagerBean;
import com.norlaro.dmreader.net.HttpUtils;
import com.norlaro.dmreader.net.ReaderParams;
import com.norlaro.dmreader.ui.adapter.AnswerPagerAdapter;
import com.norlaro.dmreader.ui.dialog.AnswerRedPacketsDialogFragment;
import com.norlaro.dmreader.ui.utils.ColorsUtil;
import com.norlaro.dmreader.ui.utils.ImageUtil;
import com.norlaro.dmreader.ui.utils.MyShape;
import com.norlaro.dmreader.ui.utils.StatusBarUtil;
import com.norlaro.dmreader.utils.LanguageUtil;
import com.norlaro.dmreader.utils.SystemUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NonConstantResourceId")
public class AnswerPagerActivity extends BaseActivity {

    @BindView(R.id.public_sns_topbar_back_img)
    ImageView backImg;
    @BindView(R.id.answer_pager_note)
    TextView notes;
    @BindView(R.id.answer_pager_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.answer_pager_confirm_btn)
    TextView answerConfirmBtn;

    /**
     * Same list instance the adapter was built with, so initInfo refills it in place and then
     * notifies; assigning a new list here would leave the adapter showing the old one.
     */
    private List<AnswerPagerBean.Question> questionList;
    private AnswerPagerAdapter answerPagerAdapter;

    /**
     * Confirm presses since the last theme change; while it is above zero the disabled button
     * reads "modify" instead of "choose all".
     */
    private int count;

    @Override
    public int initContentView() {
        showTopBar = true;
        isLoaded = true;
        titleResId = R.string.Answer_title;
        return R.layout.activity_answer_pager;
    }

    @Override
    public void initData() {
        readerParams = new ReaderParams(activity);
        // The reply goes to the inherited responseListener rather than to an inline listener,
        // unlike the award request below.
        HttpUtils.getInstance().sendRequestRequestParams(activity, "/answer/paper", readerParams.generateParamsJson(), responseListener);
    }

    @Override
    public void initInfo(String result) {
        if (!TextUtils.isEmpty(result)) {
            AnswerPagerBean answerPagerBean = gson.fromJson(result, AnswerPagerBean.class);
            notes.setText(answerPagerBean.getNote());
            // A missing or empty question list leaves the previously shown questions untouched;
            // only the note is updated.
            if (answerPagerBean.getChoice_question() != null && !answerPagerBean.getChoice_question().isEmpty()) {
                questionList.clear();
                questionList.addAll(answerPagerBean.getChoice_question());
                for (AnswerPagerBean.Question question : questionList) {
                    // -1 marks a question as unanswered, which is what isChooseAll(false) tests
                    // for, so every question starts unanswered after each load.
                    question.setChooseIndex(-1);
                }
                answerPagerAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void initView() {
        // Runs before questionList exists, which is fine because the disabled branch of
        // setConfirmUI only reads count (0 here, so the label is "choose all").
        setConfirmUI(false);
        questionList = new ArrayList<>();
        answerPagerAdapter = new AnswerPagerAdapter(questionList, activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(answerPagerAdapter);
        answerPagerAdapter.setOnChooseListener(new AnswerPagerAdapter.OnChooseListener() {
            @Override
            public void onChoose(int position) {
                // Every pick re-checks whether all questions now have an answer and enables or
                // disables the button accordingly.
                setConfirmUI(isChooseAll(false));
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNullRefresh() {
    }

    @OnClick({R.id.answer_pager_confirm_btn})
    public void onPagerClick(View view) {
        // Counted before the check, so even a press that fails to earn the award makes later
        // disabled states use the "modify" label.
        count++;
        // Switches every row into its confirmed display; the full notify is needed because all
        // rows change at once.
        answerPagerAdapter.setConfirm(true);
        answerPagerAdapter.notifyDataSetChanged();
        // true mode compares each choice with its question's getR_a(), so the award is requested
        // only when all answers match.
        if(isChooseAll(true)) {
            getAward();
        }
    }

    //领取奖励
    private void getAward() {
        readerParams = new ReaderParams(activity);
        HttpUtils.getInstance().sendRequestRequestParams(activity,
                "/answer/award", readerParams.generateParamsJson(), new HttpUtils.ResponseListener() {
                    @Override
                    public void onErrorResponse(String result) {

                    }

                    @Override
                    public void onResponse(String result) {
                        if (!TextUtils.isEmpty(result)) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                // Missing keys leave empty strings, so the dialog still opens with
                                // blank reward text or unit rather than failing.
                                String gold = "";
                                String unit = "";
                                if (jsonObject.has("reward")) {
                                    gold = jsonObject.getString("reward");
                                }
                                if (jsonObject.has("unit")) {
                                    unit = jsonObject.getString("unit");
                                }
                                AnswerRedPacketsDialogFragment redPacketsDialogFragment = new AnswerRedPacketsDialogFragment(activity, gold, unit);
                                redPacketsDialogFragment.show(getSupportFragmentManager(), "AnswerRedPacketsDialogFragment");
                            } catch (JSONException e) {

                            }
                        }
                    }
                });
    }

    //判断是选择完全部题目
    private boolean isChooseAll(boolean islook) {
        // With islook true it counts answers equal to getR_a(); with false it counts answers other
        // than -1. Example: three questions with choices 0, -1, 2 give 2 in false mode, 2 != 3, so
        // the result is false. An empty list gives 0 == 0, which is true.
        int count = 0;
        for (AnswerPagerBean.Question question : questionList) {
            if (islook) {
                if (question.getChooseIndex() == question.getR_a()) {
                    count++;
                }
            } else {
                if (question.getChooseIndex() != -1) {
                    count++;
                }
            }
        }
        return count == questionList.size() ? true : false;
    }

    //设置按钮的颜色
    private void setConfirmUI(boolean isPagerConfirm) {
        // The disabled look uses theme colours from ColorsUtil; the enabled look uses a fixed
        // orange gradient with white text.
        if (!isPagerConfirm) {
            answerConfirmBtn.setEnabled(false);
            answerConfirmBtn.setBackground(MyShape.setMyShape(activity, 30, ColorsUtil.getComfitBgColor(activity)));
            answerConfirmBtn.setTextColor(ColorsUtil.getComfitTextBgColor(activity));
            if (count > 0) {
                answerConfirmBtn.setText(LanguageUtil.getString(activity, R.string.Answer_modify_all));
            } else {
                answerConfirmBtn.setText(LanguageUtil.getString(activity, R.string.Answer_choose_all));
            }
        } else {
            answerConfirmBtn.setEnabled(true);
            // Gradient between two orange shades, with corners of 30dp converted to pixels, to
            // match the 30 used by the disabled shape.
            answerConfirmBtn.setBackground(MyShape.setGradient(Color.parseColor("#ff8c52"), Color.parseColor("#ff7e3e"), ImageUtil.dp2px(activity, 30), 0));
            answerConfirmBtn.setTextColor(ContextCompat.getColor(activity, R.color.white));
            answerConfirmBtn.setText(LanguageUtil.getString(activity, R.string.Answer_now));
        }
    }

    @Override
    public void onThemeChanged() {
        activity.setTheme(SystemUtil.getTheme(activity));
        StatusBarUtil.setFitsSystemWindows(activity, !SystemUtil.isAppDarkMode(activity));

        contentLayout.setBackgroundColor(ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        topbarLayout.setBackgroundColor(ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        ColorsUtil.setTintColor(backImg, ColorsUtil.getFontWhiteOrBlackColor(activity));
        titleView.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));

        // Theme change clears the press count and the adapter's confirmed flag, then recomputes
        // the button from the current choices, so the paper returns to its unconfirmed state.
        count = 0;
        setConfirmUI(isChooseAll(false));
        answerPagerAdapter.setConfirm(false);
        answerPagerAdapter.notifyDataSetChanged();
    }

}
