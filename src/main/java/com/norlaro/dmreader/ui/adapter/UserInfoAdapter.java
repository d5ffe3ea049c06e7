/*
 * Renders rows of user data, one MineModel per row, with an icon, a title, a description and a
 * marker image. Rows with is_click equal to 1 show the marker and forward taps to an
 * avatarCallBack set by the owner. Other rows whose action is "uid" copy their description when
 * tapped. The holder's view fields are filled by UserInfoAdapter$ViewHolder_ViewBinding.
 */
package com.norlaro.dmreader.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseRecAdapter;
import com.norlaro.dmreader.base.BaseRecViewHolder;
import com.norlaro.dmreader.model.MineModel;
import com.norlaro.dmreader.ui.utils.ImageUtil;
import com.norlaro.dmreader.ui.utils.MyGlide;
import com.norlaro.dmreader.utils.ScreenSizeUtils;

import java.util.List;

/**
 * 我的 - 用户数据
 */
public class UserInfoAdapter extends BaseRecAdapter<MineModel, UserInfoAdapter.ViewHolder> {

    /**
     * Stays null until setAvatarCallBack is called. The click handler checks for null before using
     * it.
     */
    private avatarCallBack avatarCallBack;

    public UserInfoAdapter(Activity activity, List<MineModel> list) {
        super(list, activity);
    }

    public void setAvatarCallBack(UserInfoAdapter.avatarCallBack avatarCallBack) {
        this.avatarCallBack = avatarCallBack;
    }

    @Override
    public ViewHolder onCreateHolder() {
        return new ViewHolder(getViewByRes(R.layout.item_mine_user_info));
    }

    @Override
    public void onHolder(ViewHolder holder, MineModel model, int position) {
        // This cast needs the avatar container to sit in a LinearLayout. The first row gets a 35
        // dp top margin, later rows get 28 dp, and every row gets 10 dp below. Both branches
        // assign the top margin, so recycled rows never keep the first row's value.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.user_info_avatar_container.getLayoutParams();
        if(position == 0){
            lp.topMargin = ImageUtil.dp2px(activity,35);
        }else {
            lp.topMargin = ImageUtil.dp2px(activity,28);
        }
        lp.bottomMargin = ImageUtil.dp2px(activity,10);
        holder.user_info_avatar_container.setLayoutParams(lp);
        //加载数据
        MyGlide.GlideImageNoSize(activity,model.getIcon(),holder.mUserInfoAvatar);
        holder.user_info_title.setText(model.getTitle());
        holder.mUserInfoDisplay.setText(model.getDesc());


        boolean showJiaobiao = model.getIs_click() == 1;
        if(showJiaobiao){
            holder.jiaobiao.setVisibility(View.VISIBLE);
        }else{
            // INVISIBLE rather than GONE keeps the marker's space, so rows with and without it
            // stay aligned.
            holder.jiaobiao.setVisibility(View.INVISIBLE);
        }

        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clickable rows win: a row with is_click equal to 1 goes only to the callback,
                // even if its action is "uid". Other rows with action "uid" copy desc through
                // ScreenSizeUtils, and all remaining rows ignore taps.
                if (model.getIs_click() == 1){
                    if (avatarCallBack != null)
                        avatarCallBack.onClickItem(model);
                }else if ("uid".equals(model.action)){
                    //点击复制
                    ScreenSizeUtils.getInstance(activity).copy(activity,model.desc,true);
                }
            }
        });
    }

    @SuppressLint("NonConstantResourceId")
    public static class ViewHolder extends BaseRecViewHolder {
        @BindView(R.id.item_mine_user_info_layout)
        LinearLayout linearLayout;
        @BindView(R.id.user_info_avatar)
        ImageView mUserInfoAvatar;
        @BindView(R.id.user_info_display)
        TextView mUserInfoDisplay;
        @BindView(R.id.user_info_avatar_container)
        View user_info_avatar_container;
        @BindView(R.id.user_info_title)
        TextView user_info_title;

        @BindView(R.id.user_info_into_image)
        ImageView jiaobiao;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Implemented by the adapter's owner. onClickItem receives the tapped clickable row.
     */
    public interface avatarCallBack{
        public void setAvatar(ImageView avatar);
        public void onClickItem(MineModel item);
    }
}
