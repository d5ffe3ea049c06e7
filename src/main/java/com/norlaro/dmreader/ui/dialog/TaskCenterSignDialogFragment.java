/*
 * Shows a non-cancelable dialog after a sign-in. It parses a JSON result into SigninSuccess, shows
 * today's and tomorrow's award texts, and shows up to three recommended book, comic or audio items
 * in a grid. The add button saves the comic items to the local database and to the shelf. initView
 * sizes the dialog from the screen width and stores layoutWidth, which initData needs to size the
 * grid cells, so initView must run first. When isClick is true, each cell shows a checkbox whose
 * taps keep item.isChoose and addrecommendProducs in step; otherwise every shown item counts as
 * chosen.
 */
package com.norlaro.dmreader.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseDialogFragment;
import com.norlaro.dmreader.eventbus.RefreshComicShelf;
import com.norlaro.dmreader.eventbus.RefreshShelf;
import com.norlaro.dmreader.model.Comic;
import com.norlaro.dmreader.model.Recommend;
import com.norlaro.dmreader.model.SigninSuccess;
import com.norlaro.dmreader.net.HttpUtils;
import com.norlaro.dmreader.ui.utils.ColorsUtil;
import com.norlaro.dmreader.ui.utils.ImageUtil;
import com.norlaro.dmreader.ui.utils.MyGlide;
import com.norlaro.dmreader.ui.utils.MyShape;
import com.norlaro.dmreader.ui.utils.ShelfOperationUtil;
import com.norlaro.dmreader.utils.LanguageUtil;
import com.norlaro.dmreader.utils.ObjectBoxUtils;
import com.norlaro.dmreader.utils.ScreenSizeUtils;
import com.norlaro.dmreader.utils.SharedUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("NonConstantResourceId")
public class TaskCenterSignDialogFragment extends BaseDialogFragment {
    @BindView(R.id.dialog_sign_layout)
    LinearLayout dialogLayout;
    @BindView(R.id.dialog_sign_golds)
    TextView signGolds;
    @BindView(R.id.dialog_sign_golds_tomorrow)
    TextView signGoldsTomorrow;
    @BindView(R.id.dialog_sign_gridView)
    GridView gridView;
    /**
     * Raw JSON for SigninSuccess; if it is empty or null, initData closes the dialog at once.
     */
    private String mResult;
    /**
     * Chooses both whether cells show checkboxes and whether the add button uses the ticked items
     * or all shown items.
     */
    private boolean isClick;
    /**
     * Items ticked in the grid, in tap order; only the cell click listener changes it.
     */
    private final List<Recommend.RecommendProduc> addrecommendProducs = new ArrayList<>();
    /**
     * Not final because initData replaces it with a subList view when more than three items
     * arrive.
     */
    private List<Recommend.RecommendProduc> recommendProducs = new ArrayList<>();
    /**
     * Dialog width in pixels, set in initView and read by initData.
     */
    private int layoutWidth;
    /**
     * Cover size in pixels for every cell, computed in initData before the adapter is created.
     */
    private int mWidth;
    private int mHeight;

    public TaskCenterSignDialogFragment() {
    }

    public TaskCenterSignDialogFragment(FragmentActivity activity, boolean isClick, String result) {
        super(Gravity.CENTER, activity);
        // Back presses and outside taps do not close it, so it closes through the buttons or
        // through initData's early exits.
        setCancelable(false);
        mResult = result;
        this.isClick = isClick;
    }


    @SuppressLint("SetTextI18n")
    private void setViewPager(GridView grid, Activity context, boolean check) {
        // After initData's trimming there are one to three items, so all of them sit in a single
        // row.
        grid.setNumColumns(recommendProducs.size());
        BaseAdapter adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return recommendProducs.size();
            }

            @Override
            public Recommend.RecommendProduc getItem(int i) {
                return recommendProducs.get(i);
            }

            @Override
            public long getItemId(int i) {
                return i;
            }

            @Override
            public View getView(int i, View view, ViewGroup viewGroup) {
                // Reuses a recycled cell when the grid passes one in; only a null view is
                // inflated.
                if (view == null) {
                    view = LayoutInflater.from(context).inflate(R.layout.activity_home_viewpager_classfy_gridview_item, null);
                }
                ImageView img = view.findViewById(R.id.activity_home_viewpager_classfy_GridView_img);
                TextView tvName = view.findViewById(R.id.activity_home_viewpager_classfy_GridView_tv);
                TextView flag = view.findViewById(R.id.activity_home_flag);
                View layout = view.findViewById(R.id.activity_home_viewpager_classfy_GridView_laiout);
                ViewGroup.LayoutParams lp = img.getLayoutParams();
                lp.width = mWidth;
                lp.height = mHeight;
                img.setLayoutParams(lp);
                CheckBox box = view.findViewById(R.id.activity_home_viewpager_classfy_GridView_box);
                if (check) {
                    box.setVisibility(View.VISIBLE);
                } else {
                    box.setVisibility(View.GONE);
                }
                Recommend.RecommendProduc item = getItem(i);
                // The checkbox mirrors item.isChoose, so a recycled cell shows the right tick for
                // its new item.
                box.setChecked(item.isChoose);
                // The tag follows the first non-zero id in the order book, comic, audio. An item
                // with all three ids at zero keeps whatever tag the cell already had.
                if (item.book_id != 0){
                    flag.setBackground(MyShape.setMyShape(context, 5, ContextCompat.getColor(context, R.color.main_color)));
                    flag.setText(LanguageUtil.getString(context, R.string.noverfragment_xiaoshuo));
                }else if (item.comic_id != 0){
                    flag.setBackground(MyShape.setMyShape(context, 5, ContextCompat.getColor(context, R.color.red)));
                    flag.setText(LanguageUtil.getString(context, R.string.noverfragment_manhua));
                }else if (item.audio_id != 0){
                    flag.setBackground(MyShape.setMyShape(context, 5, ContextCompat.getColor(context, R.color.audio_mark_bg)));
                    flag.setText(LanguageUtil.getString(context, R.string.noverfragment_audio));
                }
                MyGlide.GlideImage(context, item.cover, img, mWidth, mHeight);
                tvName.setText(item.name + "");

                // Each tap flips isChoose, the checkbox and membership of addrecommendProducs
                // together. An item that arrives with isChoose already true shows ticked, but it
                // is not in the list until it is toggled off and on again.
                layout.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (item.isChoose) {
                                    item.isChoose = false;
                                    box.setChecked(false);
                                    addrecommendProducs.remove(item);
                                } else {
                                    item.isChoose = true;
                                    box.setChecked(true);
                                    addrecommendProducs.add(item);
                                }
                            }
                        }
                );
                return view;
            }
        };
        grid.setAdapter(adapter);
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_sign;
    }

    @Override
    public void initData() {
        if(TextUtils.isEmpty(mResult)){
            dismissAllowingStateLoss();
            return;
        }
        // Gson returns null for a null JSON literal, which is handled below; malformed JSON throws
        // from fromJson.
        SigninSuccess signinSuccess = HttpUtils.getGson().fromJson(mResult, SigninSuccess.class);
        if (signinSuccess == null){
            dismissAllowingStateLoss();
            return;
        }
        // Items are gathered in the order books, comics, audio, so when the list is trimmed to
        // three, books win over comics and comics over audio.
        if (signinSuccess.getBook() != null && !signinSuccess.getBook().isEmpty()){
            recommendProducs.addAll(signinSuccess.getBook());
        }
        if (signinSuccess.getComic() != null && !signinSuccess.getComic().isEmpty()){
            recommendProducs.addAll(signinSuccess.getComic());
        }
        if (signinSuccess.getAudio() != null && !signinSuccess.getAudio().isEmpty()){
            recommendProducs.addAll(signinSuccess.getAudio());
        }
        if (recommendProducs.isEmpty()){
            dismissAllowingStateLoss();
            return;
        }
        // subList returns a view over the first three items, which is enough here since nothing is
        // added to the list afterwards.
        if (recommendProducs.size() > 3){
            recommendProducs = recommendProducs.subList(0, 3);
        }
        // Three cells share the width after a 60dp allowance. For example, a 1080px screen at
        // density 3 gives layoutWidth 840, mWidth (840-180)/3 = 220, and mHeight 220*4/3 = 293
        // with integer division.
        mWidth = (layoutWidth - ImageUtil.dp2px(activity, 60)) / 3;
        mHeight = mWidth * 4/3;
        // With fewer than three items the grid is narrowed. In the example, two items give
        // 840-150-220 = 470px, and one item gives 220px, the width of a single cell.
        if (recommendProducs.size() < 3){
            int width;
            if (recommendProducs.size() == 2){
                width = layoutWidth - ImageUtil.dp2px(activity,50) - mWidth;
            }else{
                width = mWidth;
            }
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) gridView.getLayoutParams();
            lp.width = width;
            gridView.setLayoutParams(lp);
        }
        setViewPager(gridView, activity, isClick);
        signGolds.setText(signinSuccess.getAward());
        signGoldsTomorrow.setText(signinSuccess.getTomorrow_award());
    }

    @Override
    public void initInfo(String stringExt) {

    }

    @Override
    public void initView() {
        // 80dp is taken off the screen width for the dialog; 1080px at density 3 gives 840.
        layoutWidth = ScreenSizeUtils.getInstance(activity).getScreenWidth() - ImageUtil.dp2px(activity, 80);
        // Estimated cell height from a 140dp allowance: (840-420)/3 = 140, then 140*4/3 = 186 in
        // integer order. Added to 200dp (600px), this gives a total height of 786px.
        int home_item = (layoutWidth - ImageUtil.dp2px(activity, 140)) / 3 * 4 / 3;
        int height = ImageUtil.dp2px(activity, 200) + home_item;//总高度

        ViewGroup.LayoutParams lp = dialogLayout.getLayoutParams();
        lp.width = layoutWidth;
        lp.height = height;
        dialogLayout.setLayoutParams(lp);

        dialogLayout.setBackground(MyShape.setMyshapeStroke(activity,10,1,ColorsUtil.getAppBgWhiteOrBlackColor(activity)));
    }

    /**
     * Rebuilds the adapter from the current recommendProducs and reapplies the background and the
     * gold text color; it relies on the views already being bound.
     */
    public void onThemeChanged() {
        setViewPager(gridView, activity, isClick);
        dialogLayout.setBackground(MyShape.setMyshapeStroke(activity,10,1, ColorsUtil.getAppBgWhiteOrBlackColor(activity)));
        signGolds.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
    }

    @OnClick({R.id.dialog_sign_no, R.id.dialog_sign_add})
    @SuppressLint("NonConstantResourceId")
    public void signClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_sign_no:
                dismissAllowingStateLoss();
                break;
            case R.id.dialog_sign_add:
                // Only comic items are saved: the ticked ones when the cells have checkboxes,
                // otherwise every shown one. Book and audio items are skipped.
                List<Comic> comics = new ArrayList<>();
                for (Recommend.RecommendProduc item : isClick ? addrecommendProducs : recommendProducs){
                    if (item.comic_id != 0){
                        Comic comic = new Comic();
                        comic.setComic_id(item.comic_id);
                        comic.setName(item.name);
                        comic.setVertical_cover(item.cover);
                        comic.setTotal_chapters(item.total_chapter);
                        comic.setDescription(item.description);
                        comic.is_collect = 1;
                        //存入本地数据库
                        ObjectBoxUtils.addData(comic, Comic.class);
                        comics.add(comic);
                    }
                }
                // The shelf is updated only when at least one comic was found. The event is posted
                // before the shelf call, and the shelf call gets its own ArrayList copy.
                if (!comics.isEmpty()){
                    ArrayList<Comic> comicList = new ArrayList<>(comics);
                    EventBus.getDefault().post(new RefreshShelf(1,null,new RefreshComicShelf(comics),null));
                    ShelfOperationUtil.addBeanIntoShelf(activity,1,comicList,true,null);
                }
                comics.clear();
                dismissAllowingStateLoss();
                break;
        }
    }

    /**
     * Clears the sign_pop preference whenever the dialog closes, including initData's early exits
     * and both buttons.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        SharedUtils.putString(activity,"sign_pop","");
    }
}
