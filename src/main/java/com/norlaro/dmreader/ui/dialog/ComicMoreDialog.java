/*
 * Shows a bottom sheet with five actions for one comic in a grid. Tapping an action passes it to
 * the activity and closes the sheet. The constructor stores the comic and chapter. initView builds
 * every item from the comic's id and closes the sheet at once when no comic was given. The chapter
 * is stored but never read in this class. Both the close button and any grid tap dismiss the
 * sheet.
 */
package com.norlaro.dmreader.ui.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseDialogFragment;
import com.norlaro.dmreader.model.BannerBottomItem;
import com.norlaro.dmreader.model.Comic;
import com.norlaro.dmreader.model.ComicChapter;
import com.norlaro.dmreader.ui.adapter.BannerBottomItemAdapter;
import com.norlaro.dmreader.ui.utils.ColorsUtil;
import com.norlaro.dmreader.ui.utils.ImageUtil;
import com.norlaro.dmreader.ui.utils.MyShape;
import com.norlaro.dmreader.utils.LanguageUtil;

import java.util.ArrayList;
import java.util.List;

public class ComicMoreDialog extends BaseDialogFragment {

    /**
     * Required by initView. When it is null the sheet closes before any view is set up.
     */
    private Comic comic;
    private ComicChapter comicChapter;

    private TextView dialogComicMoreClose;
    private GridView dialogComicMoreGridview;
    private View dialog_comic_more_lay;

    /**
     * Gravity.BOTTOM tells the base dialog to anchor the sheet at the bottom of the screen.
     */
    public ComicMoreDialog(FragmentActivity activity, Comic comic, ComicChapter comicChapter) {
        super(Gravity.BOTTOM, activity);
        this.comic = comic;
        this.comicChapter = comicChapter;
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_comic_more;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initInfo(String info) {

    }

    @Override
    public void initView() {
        // Each item below reads comic.comic_id, so a null comic would throw there. Dismissing and
        // returning avoids that and never shows an empty sheet.
        if (comic == null) {
            dismissAllowingStateLoss();
            return;
        }
        dialogComicMoreClose = contentView.findViewById(R.id.dialog_comic_more_close);
        dialogComicMoreClose.setOnClickListener(this::onClick);
        dialogComicMoreGridview = contentView.findViewById(R.id.dialog_comic_more_gridview);
        dialog_comic_more_lay = contentView.findViewById(R.id.dialog_comic_more_lay);
        // Only the two top corners are rounded, by 10dp, so the sheet's flat bottom edge meets the
        // screen edge. The fill colour follows the app's white or black background.
        dialog_comic_more_lay.setBackground(MyShape.setMyshape(ImageUtil.dp2px(activity, 10), ImageUtil.dp2px(activity, 10), 0,0, ColorsUtil.getAppBgWhiteOrBlackColor(activity)));


        // The grid's click position indexes straight into this list, so the list order sets the
        // on-screen order. Each numeric code is passed to BannerBottomItem as given. The comic id
        // becomes a String by concatenation with "".
        List<BannerBottomItem> items = new ArrayList<>();
        items.add(new BannerBottomItem(LanguageUtil.getString(activity, R.string.ComicMoreDialog1), R.mipmap.comic_more_info, 2, comic.comic_id + ""));
        items.add(new BannerBottomItem(LanguageUtil.getString(activity, R.string.ComicMoreDialog3), R.mipmap.comic_more_shouye, 41, comic.comic_id + ""));
        items.add(new BannerBottomItem(LanguageUtil.getString(activity, R.string.BookInfoActivity_downn), R.mipmap.comic_more_dowb, 1002, comic.comic_id + ""));
        items.add(new BannerBottomItem(LanguageUtil.getString(activity, R.string.audio_share), R.mipmap.comic_more_share, 1003, comic.comic_id + ""));
        items.add(new BannerBottomItem(LanguageUtil.getString(activity, R.string.ComicMoreDialog2), R.mipmap.comic_more_shoucan, 1001, comic.comic_id + ""));

        // The adapter and the click listener share this list, so adding or removing an item here
        // affects both.
        BannerBottomItemAdapter adapter = new BannerBottomItemAdapter(activity, items, 1);
        dialogComicMoreGridview.setAdapter(adapter);
        dialogComicMoreGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item handles its own navigation through the activity. The sheet is dismissed
                // afterwards so it is not left open.
                items.get(position).intentBannerTo(activity);
                dismissAllowingStateLoss();
            }
        });
    }

    /**
     * Wired to the close text only. Any other id falls through and does nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_comic_more_close:
                dismissAllowingStateLoss();
                break;

        }
    }

    /**
     * An instance made this way has a null comic, so initView dismisses it immediately.
     */
    public ComicMoreDialog() {
    }
}
