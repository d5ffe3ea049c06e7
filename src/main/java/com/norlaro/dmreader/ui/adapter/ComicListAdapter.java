/*
 * Shows a list of comics as a three-column grid of cover images with names, sized from the screen
 * width. The constructor computes the column width once, and onHolder applies it to every cover
 * and pads all but the last column. Tapping an item goes through setClick, which opens
 * ComicInfoActivity for that comic and reports an analytics event with the current and target
 * comic ids.
 */
package com.norlaro.dmreader.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseRecAdapter;
import com.norlaro.dmreader.base.BaseRecViewHolder;
import com.norlaro.dmreader.constant.Constant;
import com.norlaro.dmreader.model.BaseBookComic;
import com.norlaro.dmreader.ui.activity.ComicInfoActivity;
import com.norlaro.dmreader.ui.activity.ComicLookActivity;
import com.norlaro.dmreader.ui.bwad.EventReportUtils;
import com.norlaro.dmreader.ui.utils.ImageUtil;
import com.norlaro.dmreader.ui.utils.MyGlide;
import com.norlaro.dmreader.utils.ScreenSizeUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ComicListAdapter extends BaseRecAdapter<BaseBookComic, ComicListAdapter.ViewHolder> {
    /**
     * Spacing of 10dp in pixels, used as right padding so the three columns are separated.
     */
    private int columnSpacing;
    /**
     * Time of the last accepted click in milliseconds; it starts at zero, so the first click
     * always passes the check.
     */
    private long ClickTime;

    public ComicListAdapter(List<BaseBookComic> list, Activity context) {
        super(list, context);
        columnSpacing = ImageUtil.dp2px(context, 10F);
        // Width is inherited from the base adapter; 60dp is taken from the screen width and the
        // rest split in three, e.g. a 1080px screen at density 3 gives (1080 - 180) / 3 = 300px
        // per cover.
        Width = (ScreenSizeUtils.getInstance(context).getScreenWidth() -
                ImageUtil.dp2px(context, 60F)) / 3;
    }

    @Override
    public ViewHolder onCreateHolder() {
        return new ViewHolder(getViewByRes(R.layout.item_comic_list));
    }

    @Override
    public void onHolder(ViewHolder holder, final BaseBookComic itemData, int position) {

        // Positions 0 and 1 get right padding, while position 2 (the third column) gets none, and
        // the pattern repeats every row.
        holder.itemComicListLay.setPadding(0, 0,
                ((position + 1) % 3) != 0 ? columnSpacing : 0, 0);
        ViewGroup.LayoutParams Params = holder.itemComicListCover.getLayoutParams();
        Params.width = Width;
        // Height keeps a 3:4 cover ratio, e.g. a 300px width gives 400px.
        Params.height = Width * 4 / 3;
        holder.itemComicListCover.setLayoutParams(Params);
        MyGlide.GlideImageRoundedCornersNoSize(3, activity,
                itemData.vertical_cover, holder.itemComicListCover);

        holder.itemComicListName.setText(itemData.name);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                setClick(itemData);
            }
        });
    }
    /**
     * Opens the comic detail screen only when the debounce interval has passed since the last
     * accepted click, then sends the redirect event.
     */
    private void setClick(BaseBookComic itemData){
        long Time = System.currentTimeMillis();
        // Ignore repeated clicks within 700 ms
        if ((Time - ClickTime) > Constant.AgainTime) {
            ClickTime = Time;
            Intent intent = new Intent();
            intent.setClass(activity, ComicInfoActivity.class);
            intent.putExtra("comic_id", itemData.comic_id);
            activity.startActivity(intent);
        }
        Map<String, Object> Params = new HashMap<>();
        // The adapter's activity must be a ComicLookActivity, or this cast throws
        // ClassCastException.
        Params.put("comic_id",((ComicLookActivity)activity).comic_id);
        Params.put("target_comic_id",itemData.comic_id);
        Params.put("click_type","1");
        EventReportUtils.EventReport(activity,"readPageEnd_redirect_other_comic",Params);
    }

    class ViewHolder extends BaseRecViewHolder {

        private FrameLayout itemComicListLay;
        private LinearLayout itemComicListLayout;
        private ImageView itemComicListCover;
        private TextView itemComicListName;
        private LinearLayout itemComicListTag;

        public ViewHolder(View view) {
            super(view);
            itemComicListLay = view.findViewById(R.id.item_comic_list_lay);
            itemComicListLayout = view.findViewById(R.id.item_comic_list_layout);
            itemComicListCover = view.findViewById(R.id.item_comic_list_cover);
            itemComicListName = view.findViewById(R.id.item_comic_list_name);
            itemComicListTag = view.findViewById(R.id.item_comic_list_tag);
        }
    }
}
