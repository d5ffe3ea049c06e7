/*
 * Shows the recommended comics fetched from /start/recommend in a grid whose cells toggle each
 * item's isChoose flag. initData requests the list, and initInfo replaces recommendProducs and
 * refreshes the adapter. getEvent ends the flow: the OK button first copies the ticked items into
 * Comic records through addShelf, then both buttons clear the isfirst flag and open MainActivity.
 * The ticks live on the model objects, so they survive cell reuse and scrolling.
 */
package com.norlaro.dmreader.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseActivity;
import com.norlaro.dmreader.eventbus.RefreshComicShelf;
import com.norlaro.dmreader.eventbus.RefreshShelf;
import com.norlaro.dmreader.model.Comic;
import com.norlaro.dmreader.model.Recommend;
import com.norlaro.dmreader.ui.utils.ColorsUtil;
import com.norlaro.dmreader.ui.utils.ImageUtil;
import com.norlaro.dmreader.ui.utils.MyGlide;
import com.norlaro.dmreader.ui.utils.ShelfOperationUtil;
import com.norlaro.dmreader.ui.utils.UiUtils;
import com.norlaro.dmreader.utils.ObjectBoxUtils;
import com.norlaro.dmreader.utils.ScreenSizeUtils;
import com.norlaro.dmreader.utils.SharedUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 首次启动选书: recommended comics in a grid to tick. OK puts the ticked ones on the shelf, Next
 * skips; either way the first start is over and the main screen opens.
 */
@SuppressLint("NonConstantResourceId")
public class FirstStartActivity extends BaseActivity {

    @BindView(R.id.activity_home_viewpager_Book_GridView)
    GridView bookGridView;
    @BindView(R.id.activity_first_viewpager_ok)
    TextView commit;
    /**
     * Each of these lists holds one view; onThemeChanged recolours them by looping over the list.
     */
    @BindViews({R.id.activity_first_book_title})
    List<TextView> textViews;
    @BindViews({R.id.activity_home_Book_layout})
    List<LinearLayout> linearLayouts;

    /**
     * Backing list for the grid. Each item's isChoose flag is the only record of what is ticked.
     */
    private final List<Recommend.RecommendProduc> recommendProducs = new ArrayList<>();
    private BaseAdapter adapter;
    /**
     * Cover size in pixels, computed once in initView and applied to every cell.
     */
    private int mWidth;
    private int mHeight;

    @Override
    public int initContentView() {
        return R.layout.activity_first_start;
    }

    @Override
    public void initView() {
        // Three covers a row at 3:4
        mWidth = (ScreenSizeUtils.getInstance(activity).getScreenWidth() - ImageUtil.dp2px(activity, 60)) / 3;
        // Integer maths: a 1080 px screen with 60 dp of margin at 180 px gives (1080 - 180) / 3 =
        // 300 wide, and 300 * 4 / 3 = 400 high.
        mHeight = mWidth * 4 / 3;
        UiUtils.setMainDrawable(commit, 20);
        // The adapter must exist before onThemeChanged runs at the end of this method, because
        // that method calls notifyDataSetChanged on it.
        adapter = new BaseAdapter() {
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
                if (view == null) {
                    view = LayoutInflater.from(activity).inflate(R.layout.activity_home_viewpager_classfy_gridview_item, viewGroup, false);
                }
                ImageView img = view.findViewById(R.id.activity_home_viewpager_classfy_GridView_img);
                TextView tvName = view.findViewById(R.id.activity_home_viewpager_classfy_GridView_tv);
                CheckBox box = view.findViewById(R.id.activity_home_viewpager_classfy_GridView_box);
                // The flag view of this item layout is hidden on every bind in this grid.
                view.findViewById(R.id.activity_home_flag).setVisibility(View.GONE);
                // The cover size is set on every bind, reused cells included.
                ViewGroup.LayoutParams lp = img.getLayoutParams();
                lp.width = mWidth;
                lp.height = mHeight;
                img.setLayoutParams(lp);
                Recommend.RecommendProduc item = getItem(i);
                MyGlide.GlideImage(activity, item.cover, img, mWidth, mHeight);
                tvName.setText(item.name);
                tvName.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
                box.setVisibility(View.VISIBLE);
                box.setChecked(item.isChoose);
                // Each bind installs a new listener tied to the current item. It flips the model
                // flag and mirrors it on the box, so a recycled cell later shows its own item's
                // state.
                view.findViewById(R.id.activity_home_viewpager_classfy_GridView_laiout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        item.isChoose = !item.isChoose;
                        box.setChecked(item.isChoose);
                    }
                });
                return view;
            }
        };
        bookGridView.setAdapter(adapter);
        onThemeChanged();
    }

    @Override
    public void initData() {
        // Sends the default readerParams with no extra fields.
        httpUtils.sendRequestRequestParams(activity, "/start/recommend", readerParams.generateParamsJson(), responseListener);
    }

    @Override
    public void initInfo(String json) {
        Recommend recommend = gson.fromJson(json, Recommend.class);
        // The list is cleared before the null checks, so a reply without comics empties the grid
        // instead of leaving old items.
        recommendProducs.clear();
        if (recommend != null && recommend.comic != null) {
            recommendProducs.addAll(recommend.comic);
        }
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.activity_first_viewpager_ok, R.id.activity_home_viewpager_next})
    public void getEvent(View view) {
        // Next (activity_home_viewpager_next) skips the picks
        if (view.getId() == R.id.activity_first_viewpager_ok) {
            // Only OK saves ticks, and nothing is stored if none are ticked.
            addShelf();
        }
        // Only here the first start ends; until then every launch comes back to this screen
        SharedUtils.putBoolean(activity, "isfirst", false);
        startActivity(new Intent(activity, MainActivity.class));
        finish();
    }

    //选中的漫画存入本地书架
    private void addShelf() {
        List<Comic> comics = new ArrayList<>();
        for (Recommend.RecommendProduc item : recommendProducs) {
            if (item.isChoose) {
                Comic comic = new Comic();
                comic.setComic_id(item.comic_id);
                comic.setName(item.name);
                comic.setVertical_cover(item.cover);
                comic.setTotal_chapters(item.total_chapter);
                comic.setDescription(item.description);
                // Marks the comic as collected before it is stored.
                comic.is_collect = 1;
                // Each ticked comic is stored locally before the event and the shelf call below.
                ObjectBoxUtils.addData(comic, Comic.class);
                comics.add(comic);
            }
        }
        // With nothing ticked, neither the event nor the shelf call goes out.
        if (!comics.isEmpty()) {
            EventBus.getDefault().post(new RefreshShelf(1, null, new RefreshComicShelf(comics), null));
            // Passes a new list, so the shelf call and the posted RefreshComicShelf don't share
            // one list object.
            ShelfOperationUtil.addBeanIntoShelf(activity, 1, new ArrayList<>(comics), true, null);
        }
    }

    @Override
    public void onThemeChanged() {
        for (TextView textView : textViews) {
            textView.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
        }
        for (LinearLayout linearLayout : linearLayouts) {
            linearLayout.setBackgroundColor(ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        }
        // Redraws the cells so each title takes the current font colour.
        adapter.notifyDataSetChanged();
    }
}
