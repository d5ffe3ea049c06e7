/*
 * Builds a draggable floating badge and adds it to a host RelativeLayout. The badge is a
 * RelativeLayout that holds an icon and, in recharge mode, a countdown and a close button. The
 * static show methods pick the mode, size and click action, then call addFloatDragView, which
 * stores these settings and asks getFloatDragView to build the badge or re-show the one already
 * built. setFloatDragViewTouch moves the badge with the finger inside screen bounds; on release it
 * pins the position into layout params, and setImageViewNearEdge slides the badge to the nearer
 * side edge. Screen size and lastPosition are static, so every constructor call resets them for
 * all instances.
 */
package com.norlaro.dmreader.ui.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BWNApplication;
import com.norlaro.dmreader.model.PayBeen;
import com.norlaro.dmreader.ui.activity.MainActivity;
import com.norlaro.dmreader.ui.activity.RechargeActivity;
import com.norlaro.dmreader.ui.dialog.MainRechargeDialog;
import com.norlaro.dmreader.ui.dialog.NewActivityDialog;
import com.norlaro.dmreader.ui.dialog.RechargeGiftBagDialog;
import com.norlaro.dmreader.ui.dialog.SevenDayRechargeDialog;
import com.norlaro.dmreader.ui.service.SmallRedBookService;
import com.norlaro.dmreader.ui.utils.ImageUtil;
import com.norlaro.dmreader.ui.utils.LoginUtils;
import com.norlaro.dmreader.utils.LanguageUtil;
import com.norlaro.dmreader.utils.ScreenSizeUtils;
import com.norlaro.dmreader.utils.UserUtils;

public class FloatDragView {
    /**
     * Pixel gap kept between the badge and the left or right screen edge, both while dragging and
     * after the snap animation.
     */
    private static final int SHADOW_RIGHT_MARGIN = 15;
    private static int mScreenHeight = -1;
    private static int mScreenWidth = -1;
    /**
     * With a threshold of zero, any move whose rounded distance is at least one pixel counts as a
     * drag.
     */
    private static final int MIN_MOVE_DISTANCE = 0;
    private static final int ANIMATION_TIME = 400;
    private final Activity context;
    private static int[] lastPosition = null;
    /**
     * True once the current gesture has moved. onTouch returns it, so a consumed move or release
     * skips the view's own touch handling and, with it, the click listener.
     */
    private boolean isIntercept = false;
    /**
     * Size given to addFloatDragView. It is reapplied after a drag or snap because those steps
     * replace the layout params with new WRAP_CONTENT ones.
     */
    private int mImageViewWidth;
    private int mImageViewHeight;
    /**
     * Raw screen point of the previous touch event; each move is measured from it, and it is then
     * moved forward.
     */
    private int relativeMoveX;
    private int relativeMoveY;
    private RelativeLayout mViewContainer;
    public ImageView activityMainRechargeIcon;
    public CountDownView2 activityMainRechargeTime;
    private RelativeLayout mImageView;
    private int startX;
    /**
     * Mode flags read by getFloatDragView, so addFloatDragView must set them before building.
     */
    private boolean isRecharge;
    private boolean isLeft;

    public FloatDragView(Activity context) {
        this.context = context;
        // These fields are static, so this overwrites the bounds seen by every instance.
        mScreenWidth = ScreenSizeUtils.getInstance(context).getScreenWidth();
        mScreenHeight = ScreenSizeUtils.getScreenHeight(context);
        lastPosition = new int[2];
        lastPosition[0] = lastPosition[1] = 0;
    }

    // 递归查找带有悬浮标记的子视图
    private boolean getChildA(View view) {
        // Depth-first search below the given view for a descendant whose tag, as a string, equals
        // the marker getFloatDragView puts on the badge. The view itself is not checked, and a
        // non-group returns false. A matching direct child returns at once; once found turns true,
        // the short-circuit OR skips searching the remaining children.
        boolean found = false;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getTag() != null && String.valueOf(child.getTag()).equals("123456789")) {
                    return true;
                }
                found = found || getChildA(child);
            }
        }
        return found;
    }

    public static void showFloatDragView(final FragmentActivity context, final RelativeLayout view, final int width, final int height,
                                         final FloatDragView floatDragView) {

        // Deferred with post, so the badge is added from the host view's message queue after the
        // current work on the UI thread.
        view.post(new Runnable() {
            @Override
            public void run() {
                if (floatDragView != null) {
                    // Normal mode with the default icon. isLeft is true only for a logged-in user
                    // on MainActivity, which selects the left red-package icon.
                    floatDragView.addFloatDragView(false, UserUtils.isLogin(context) && context instanceof MainActivity, 0, view, width, height, new View.OnClickListener() {
                        @SuppressLint({"CheckResult", "NewApi"})
                        @Override
                        public void onClick(View v) {
                            if (context instanceof MainActivity) {
                                MainActivity mainActivity = (MainActivity) context;
                                // Without a preferential package the red-packet dialog opens;
                                // otherwise the seven-day recharge dialog opens with that package.
                                if (mainActivity.staticPreferentialPackage == null) {
                                    new NewActivityDialog(context, mainActivity.red_packet).showAllowingStateLoss();
                                } else {
                                    new SevenDayRechargeDialog(context, mainActivity.staticPreferentialPackage.getPreferentialPackage()).showAllowingStateLoss();
                                }
                            } else {
                                // Off MainActivity, the recharge screen opens in vip mode only
                                // when LoginUtils.goToLogin returns true.
                                if (LoginUtils.goToLogin(context)) {
                                    context.startActivity(new Intent(context, RechargeActivity.class)
                                            .putExtra("RechargeTitle", LanguageUtil.getString(context, R.string.BaoyueActivity_title))
                                            .putExtra("RechargeType", "vip"));
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Unlike the other show methods, this adds the badge at once, without post, and returns it.
     * Recharge mode skips the icon choice, so passing isLeft as true has no effect on the icon
     * here.
     */
    public static View showFloatDragViewFirstRecharge(final MainActivity mainActivity, RelativeLayout view, final FloatDragView floatDragView) {
        // The recharge badge is 90 by 81 dp.
        return floatDragView.addFloatDragView(true, true, 0, view, ImageUtil.dp2px(90), ImageUtil.dp2px(81), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginUtils.goToLogin(mainActivity)) {
                    MainRechargeDialog.showRechargeDialog(mainActivity);
                    // The badge is only hidden, so a later add finds its children and re-shows it
                    // instead of rebuilding.
                    floatDragView.mImageView.setVisibility(View.GONE);
                }


            }
        });

    }

    @SuppressLint("ClickableViewAccessibility")
    private RelativeLayout getFloatDragView(View.OnClickListener clickListener, int src, RelativeLayout.LayoutParams params) {
        // The badge is built only when it is absent or has no children. Otherwise the existing one
        // is just made visible, and clickListener, src and params are not applied to it; call
        // remove first to rebuild with a new mode or listener.
        if (mImageView == null || mImageView.getChildCount() == 0) {
            if (mImageView == null) {
                mImageView = new RelativeLayout(context);
                // This tag is what getChildA looks for.
                mImageView.setTag("123456789");
            }
            mImageView.setClickable(true);
            mImageView.setFocusable(true);

            if (clickListener != null) {
                mImageView.setOnClickListener(clickListener);
            }
            activityMainRechargeIcon = new ImageView(context);
            // The icon takes no touches, so taps and drags on it reach the container's click and
            // touch listeners.
            activityMainRechargeIcon.setClickable(false);
            activityMainRechargeIcon.setFocusable(false);
            activityMainRechargeIcon.setEnabled(false);
            activityMainRechargeIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (!isRecharge) {
                boolean isMainActivity = context instanceof MainActivity;
                // Default icon choice when src is 0. For example, a non-Main activity reaches here
                // with isLeft false and gets sign_vip; a nonzero src is used as given.
                if (src == 0)
                    src = isLeft ? R.mipmap.float_red_package_left : isMainActivity ? R.mipmap.float_red_package : R.mipmap.sign_vip;
                activityMainRechargeIcon.setImageResource(src);
                // The bottom offset is in raw pixels on MainActivity but in dp elsewhere.
                params.setMargins(0, 0, SHADOW_RIGHT_MARGIN, isMainActivity ? 250 : ImageUtil.dp2px(context, 400));
            } else
                params.setMargins(0, 0, 0, ImageUtil.dp2px(context, 200));
            // -1 is MATCH_PARENT, so the icon fills the badge.
            mImageView.addView(activityMainRechargeIcon, new RelativeLayout.LayoutParams(-1, -1));
            if (isRecharge) {
                // Inflated without a parent; the layout's root must be a CountDownView2 or the
                // cast fails.
                activityMainRechargeTime = (CountDownView2) LayoutInflater.from(context).inflate(R.layout.main_first_recharge_lay, null);
                RelativeLayout.LayoutParams ps1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // The countdown sits centred at the bottom, 1 dp up.
                ps1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                ps1.addRule(RelativeLayout.CENTER_HORIZONTAL);
                ps1.bottomMargin = ImageUtil.dp2px(1);
                mImageView.addView(activityMainRechargeTime, ps1);
                ImageView imageView = new ImageView(context);
                imageView.setImageResource(R.mipmap.recharge_tip_close);
                RelativeLayout.LayoutParams ps = new RelativeLayout.LayoutParams(ImageUtil.dp2px(20), ImageUtil.dp2px(20));
                // A 20 dp close button at the top-right corner, inset 7 dp.
                ps.rightMargin = ps.topMargin = ImageUtil.dp2px(7);
                ps.addRule(RelativeLayout.ALIGN_PARENT_END);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hides the badge rather than removing it, and stops the countdown.
                        mImageView.setVisibility(View.GONE);

                        activityMainRechargeTime.cancel();
                    }
                });
                mImageView.addView(imageView, ps);
            }

            // The initial spot is the parent's bottom-right corner, offset by the margins set
            // above. In normal mode that is right 15 px and bottom 250 px or 400 dp; in recharge
            // mode it is bottom 200 dp.
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            //设置触摸照样
            setFloatDragViewTouch(mImageView);
        } else if (mImageView.getVisibility() != View.VISIBLE) {
            mImageView.setVisibility(View.VISIBLE);
        }
        return mImageView;
    }

    @SuppressLint("ClickableViewAccessibility")
    //设置触摸监听
    private void setFloatDragViewTouch(final RelativeLayout view) {
        // Down records the start point, move drags the badge, and up pins and snaps it.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Each new gesture starts as a potential click.
                        isIntercept = false;
                        relativeMoveX = (int) event.getRawX();
                        relativeMoveY = (int) event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int dx = (int) event.getRawX() - relativeMoveX;
                        int dy = (int) event.getRawY() - relativeMoveY;
                        // Truncated to int. For example, dx 3 and dy 4 give 5, while dx 0 and dy 0
                        // give 0 and no move.
                        int distance = (int) Math.sqrt(dx * dx + dy * dy);
                        if (distance == MIN_MOVE_DISTANCE) {
                            isIntercept = false;
                        } else {
                            isIntercept = true;
                            // New bounds come from the view's current bounds shifted by the delta
                            // since the last event.
                            int left = v.getLeft();
                            int top = v.getTop();
                            int right = v.getRight();
                            int bottom = v.getBottom();

                            left += dx;
                            top = top + dy;
                            right += dx;
                            bottom += dy;

                            // The clamps keep x between 15 and screen width minus 15, and y
                            // between 250 and screen height minus 250 pixels. Example with width
                            // 1080 and a 200 px view: a left of 950 gives right 1150, which is
                            // over 1065, so right becomes 1065 and left 865. The right and bottom
                            // clamps run last, so they win when a view is too big for the band.
                            if (left < SHADOW_RIGHT_MARGIN) {
                                left = SHADOW_RIGHT_MARGIN;
                                right = SHADOW_RIGHT_MARGIN + v.getWidth();
                            }//左

                            if (right > mScreenWidth - SHADOW_RIGHT_MARGIN) {//右
                                right = mScreenWidth - SHADOW_RIGHT_MARGIN;
                                left = right - v.getWidth();
                            }

                            if (top < 250) {
                                top = 250;
                                bottom = top + v.getHeight();
                            }//上

                            if (bottom > mScreenHeight - 250) {//下
                                bottom = mScreenHeight - 250;
                                top = bottom - v.getHeight();
                            }

                            // layout moves the view without touching its layout params, so a new
                            // layout pass would put it back; the release step writes params for
                            // that reason.
                            v.layout(left, top, right, bottom);
                            // Reset so the next move is measured from here, not from the down
                            // point.
                            relativeMoveX = (int) event.getRawX();
                            relativeMoveY = (int) event.getRawY();
                        }

                        break;
                    case MotionEvent.ACTION_UP:
                        if (isIntercept) {
                            // The new params carry only top-left margins and no alignment rules,
                            // so the dropped spot survives later layout passes.
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                            params.setMargins(v.getLeft(), v.getTop(), 0, 0);
                            params.width = mImageViewWidth;
                            params.height = mImageViewHeight;
                            v.setLayoutParams(params);
                            // The snap runs only after a drag; a plain tap leaves isIntercept
                            // false and reaches the click listener.
                            setImageViewNearEdge(v);
                        }
                        break;
                    default:
                        break;
                }

                // Returning false on down and on still moves lets the view's own handling run,
                // which a click needs.
                return isIntercept;
            }
        });
    }

    //判断是否靠近某边
    private void setImageViewNearEdge(final View v) {
        // The side is chosen by comparing the left edge against half the screen width. Example
        // with width 1080: left 400 is under 540, so the view slides by -400 + 15 = -385 to x 15.
        // A 200 px view at left 700 slides right by 1080 - 700 - 200 - 15 = 165 to x 865.
        if (v.getLeft() < mScreenWidth / 2) {
            Animation animation = new TranslateAnimation(0, -v.getLeft() + SHADOW_RIGHT_MARGIN, 0, 0);
            animation.setDuration(ANIMATION_TIME);
            animation.setRepeatCount(0);
            // fillAfter keeps the moved drawing until onAnimationEnd clears the animation and
            // moves the real layout there; without that step the view would jump back.
            animation.setFillAfter(true);
            animation.setRepeatMode(0);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The animation is cleared first, then margins are set to the animated end
                    // point so drawing and layout agree.
                    v.clearAnimation();
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setMargins(SHADOW_RIGHT_MARGIN, v.getTop(), 0, 0);
                    params.width = mImageViewWidth;
                    params.height = mImageViewHeight;
                    v.setLayoutParams(params);
                    v.postInvalidateOnAnimation();
                    //设置最终位置
                    lastPosition[0] = 0;
                    // lastPosition records the left side as x 0, with the top as y.
                    lastPosition[1] = v.getTop();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            v.startAnimation(animation);
        } else {
            Animation animation = new TranslateAnimation(0, mScreenWidth - v.getLeft() - v.getWidth() - SHADOW_RIGHT_MARGIN, 0, 0);
            animation.setDuration(ANIMATION_TIME);
            animation.setRepeatCount(0);
            animation.setRepeatMode(0);
            animation.setFillAfter(true);
            animation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    v.clearAnimation();
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Same end point as the animation: screen width minus view width minus the 15
                    // px gap.
                    params.setMargins(mScreenWidth - v.getWidth() - SHADOW_RIGHT_MARGIN, v.getTop(), 0, 0);
                    params.width = mImageViewWidth;
                    params.height = mImageViewHeight;
                    v.setLayoutParams(params);
                    v.postInvalidateOnAnimation();
                    //设置最终位置
                    lastPosition[0] = mScreenWidth - v.getWidth();
                    lastPosition[1] = v.getTop();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            v.startAnimation(animation);
        }
    }

    /**
     * Stores the mode, host and size, then builds or reuses the badge and adds it to
     * relativeLayout with params of width by height pixels. Returns the badge.
     */
    public View addFloatDragView(boolean isRecharge, boolean isLeft, int src, RelativeLayout relativeLayout, int width, int height, View.OnClickListener clickListener) {
        this.isRecharge = isRecharge;
        this.isLeft = isLeft;
        mViewContainer = relativeLayout;
        mImageViewWidth = width;
        mImageViewHeight = height;
        // params are handed to getFloatDragView first, so margins and alignment rules are set
        // before addView uses them.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mImageViewWidth, mImageViewHeight);
        mViewContainer.addView(mImageView = getFloatDragView(clickListener, src, params), params);
        return mImageView;
    }

    /**
     * Detaches the badge and drops its children and the reference, so the next add builds a fresh
     * one with new settings. Does nothing when no badge exists.
     */
    public void remove() {
        if (mImageView != null) {
            mViewContainer.removeView(mImageView);
            mImageView.removeAllViews();
            mImageView = null;
        }
    }

    /**
     * Adds a gift-bag badge to MainActivity's relativeLayout after a post; the nonzero src skips
     * the default icon choice.
     */
    public static void showFloatDragView(final MainActivity activity, final PayBeen.ItemsBean itemsBean, final int width, final int height, final FloatDragView floatDragView, final boolean showGiftDialog) {

        activity.relativeLayout.post(new Runnable() {
            @Override
            public void run() {
                if (floatDragView != null) {
                    floatDragView.addFloatDragView(false, false, R.mipmap.xiaohongshu_giftbag, activity.relativeLayout, width, height, new View.OnClickListener() {
                        @SuppressLint({"CheckResult", "NewApi"})
                        @Override
                        public void onClick(View v) {
                            // showGiftDialog picks between the gift-bag dialog and the small red
                            // book dialog; the latter is shown on the activity the application
                            // reports.
                            if (showGiftDialog) {
                                new RechargeGiftBagDialog(activity, itemsBean).showAllowingStateLoss();
                            } else {
                                SmallRedBookService.showSmallRedBookDialog(BWNApplication.applicationContext.getActivity(), itemsBean);
                            }

                        }
                    });
                }
            }
        });
    }
}
