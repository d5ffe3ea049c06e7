/*
 * Holds app-wide constants, mutable static state and accessors. Most accessors read persisted
 * settings through SharedUtils and fall back to fixed defaults. Some results are gated by
 * USE_Recharge() or by USER_IS_VIP. OnClickTime, NotchHeight, MAXheigth, isAgreeUser and
 * productTypeList are filled in lazily and then shared by every caller. Methods that read
 * BWNApplication.applicationContext need that field set before they are called, or they fail with
 * a NullPointerException.
 */
package com.norlaro.dmreader.constant;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BWNApplication;
import com.norlaro.dmreader.ui.utils.ImageUtil;
import com.norlaro.dmreader.utils.SharedUtils;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

//各种全局变量 和 通用链接 语言转换
public class Constant {
    public static final boolean USE_LANAGUAGE=false;//是否使用语言切换
    /*
    * 是否静默支付
    * */
    public static  boolean USE_PAY=true;
    /*
    * 是在静默支付时的自动购买状态
    * */
    public static final String AUTOBUY="AUTOBUY";

    public static boolean USE_AUDIO_AI=false;//是否使用人工智能语音朗读
    /*
    * 是否用虚拟支付充值
    * */
    public static final boolean isUseShell=false;


    /**
     * Mutable process-wide flag; the ad getters below return false while it is true, whatever is
     * stored.
     */
    public static  boolean USER_IS_VIP=false;//是否是vip会员

    public static  final int MINE_LOGIN=1;   //WebFragment登录
    public static  final int MINE_PAY=2;   //支付成功跳转WebFragment
    public static  final int MINE_TASK=3;//WebFragment任务


    public final static boolean DEVICE_LOGIN = true;
    public final static boolean DEVICE_LOGIN_DEF = false;   //是否是已登录用户


    // 快速点击的时间间隔
    public static final long AgainTime = 700L;
    /**
     * Time in milliseconds of the last accepted click, shared by all callers; it starts at 0, so
     * the first call to CanOnClick passes.
     */
    public static long OnClickTime;
    public static int MAXheigth;

    public static  boolean LordNext=true;


    /**
     * Mutable starting value, kept as a static so every caller sees the same number.
     */
    public static  int LOCAL_BOOKID=500000;
    //用于刷新编辑状态
    public static final int BOOK_CONSTANT=0;
    public static final int COMIC_CONSTANT=1;
    public static final int AUDIO_CONSTANT=2;
    public static final int WELFARE_CONSTANT=3;

    public static boolean isAgreeUser=false;

    public static final int StoreStyle=7;//在6系列商城folat样式


    /**
     * Page style codes run from 1 to 8 and must stay distinct so that a style can be matched by
     * value.
     */
    public static final int PAGE_STYLE_FIRST_PAGE=1;
    public static final int PAGE_STYLE_AUTHOR_PAGE=2;
    public static final int PAGE_STYLE_AD_PAGE=3;
    public static final int PAGE_STYLE_EMPTY=4;
    public static final int PAGE_STYLE_LOADING=5;
    public static final int PAGE_STYLE_RECHARGE=6;
    public final static int PAGE_STYLE_BUTTON= 7;    //按钮样式
    public final static int PAGE_STYLE_AGAINTRY= 8;    //重试


    public static final int PAY_ERROR = 4;
    public static final int PAY_CANCEL = 5;

    /**
     * In-memory copy of the product type list, kept in step with storage by setProductTypeList and
     * reloaded by getProductTypeList when empty.
     */
    private static List<String> productTypeList = new ArrayList<>();


    /**
     * Accepts a click only if at least AgainTime (700 ms) has passed since the last accepted one.
     * For example, last at 1000 and a call at 1500 gives false without moving OnClickTime, while a
     * call at 1700 gives true.
     */
    public static boolean CanOnClick() {
        long time = System.currentTimeMillis();
        if (time - OnClickTime >= AgainTime) {
            OnClickTime = time;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Cached height in pixels; 0 means "not measured yet".
     */
    public static int NotchHeight=0;

    public static int GETNotchHeight(Activity activity){
        // A measured height of 0 is not cached, so the measurement is repeated on each call.
        if(NotchHeight==0){
            // On a notch screen the notch height is used; otherwise the status bar height is used.
            if(ImmersionBar.hasNotchScreen(activity)){
                NotchHeight=ImmersionBar.getNotchHeight(activity);
            }else {
                NotchHeight=ImmersionBar.getStatusBarHeight(activity);
            }
        }
        return NotchHeight;
    }

    /*
    /应用的渠道版本
     * */
    public static boolean USE_QIMAO(){
        // True if either channel flag is true; both default to true when unset, so a fresh install
        // gives true.
        if(USE_Recharge()||USE_WithDraw()){
            return true;
        }
        return false;
    }

    /*
     *是否是GooglePay 渠道
     *
     */
    public static boolean USE_Recharge(){
        // Defaults to true when the key has never been stored.
        return SharedUtils.getBoolean(BWNApplication.applicationContext,"USE_Recharge",true);
    } /*
     *是否是广告提现 渠道
     *
     */
    public static boolean USE_WithDraw(){
        return SharedUtils.getBoolean(BWNApplication.applicationContext,"USE_WithDraw",true);
    }

    /*
    * 是否显示成为vip
    * */
    public static boolean USE_VIP(){
        return SharedUtils.getBoolean(BWNApplication.applicationContext,"USE_VIP",true);
    }




    public static int getMAXheigth() {
        // A cached 0 is treated as not computed, so the render limit is queried again.
        if(MAXheigth!=0){
            return  MAXheigth;
        }
        MAXheigth = ImageUtil.getOpenglRenderLimitValue();
        return MAXheigth;
    }

    /*
    *获取广告页数
    * */
    public static int adPageNum(Context context){
        // Defaults to 10 pages when unset.
        return SharedUtils.getInt(context,"ad_page_num",10);
    }

    /*
     *获取apiurl
     */
    public static String getBaseUrl(){
        BWNApplication application = BWNApplication.applicationContext;
        Resources resources = application.getMyResources();
        int apiEnvironment = resources.getInteger(R.integer.apiEnvironment);
        // An apiEnvironment resource of 1 selects apiUrl; any other value selects apiUrl_dev.
        return (apiEnvironment == 1) ? resources.getString(R.string.apiUrl) : resources.getString(R.string.apiUrl_dev);
    }



    public static boolean isHasAd(Context context){
        String ttAdID=BWNApplication.applicationContext.getMyResources().getString(R.string.TTAdID);
        // Ads count as available only when the TTAdID string resource is non-empty.
        return !TextUtils.isEmpty(ttAdID);
    }
    // 是否有广告位
    public static boolean getUSE_AD_HOME(Context context){
        return SharedUtils.getBoolean(context,"USE_AD_HOME",false);
    }

    // 判断是否有Qq
    public static boolean isUseQQ(Context context){
        String QQAppID=BWNApplication.applicationContext.getMyResources().getString(R.string.QQ_APPID);
        return !TextUtils.isEmpty(QQAppID);
    }
    public static boolean isUseWeChat(Context context){
        String WeChatAppID=BWNApplication.applicationContext.getMyResources().getString(R.string.WEIXIN_APPID);
        return !TextUtils.isEmpty(WeChatAppID);
    }
    public static boolean isUseShare(Context context){
        // Sharing is on if at least one of the QQ or WeChat app id resources is non-empty.
        return isUseQQ(context)||isUseWeChat(context);
    }

    public static boolean isCloseComment(Context context){
      int comment_switch= SharedUtils.getInt(context,"comment_switch",0);
      // A stored value of 0, which is also the default, closes comments; any other value opens
      // them.
      if(comment_switch==0){
          return true;
      }
      return false;
    }


    //是否是第一次授权 true 不是第一次授权 false 是第一次授权
    public static boolean isAgreeUser(Context context){
        // Once true, the cached flag stays true for the process and storage is not read again.
        if(!isAgreeUser){
            // The stored flag is inverted: IsShowAccessPermission == false means the user has
            // agreed. The default of true gives "not agreed".
            isAgreeUser=!SharedUtils.getBoolean(context,"IsShowAccessPermission",true);
        }

        return isAgreeUser;
    }


    public static boolean isIsComicDanmu(Activity activity){
        return SharedUtils.getBoolean(activity,"isComicDanmu",true);
    }

    public  static void setComicIsDanmu(Activity activity,boolean isDanmu){
        SharedUtils.putBoolean(activity,"isComicDanmu",isDanmu);
    }

    public static int getReadBottomHeight(Context context){
        // Fixed 60 dp converted to pixels for the current display density.
        return ImageUtil.dp2px(context,60);
    }


    public static int getRewardSwitch(Activity activity){
        // Returns 0 whenever USE_Recharge() is false, whatever is stored.
        if(!USE_Recharge()){
            return 0;
        }
        return SharedUtils.getInt(activity,"rewardswitch",0);
    }



    public static void setRewardSwitch(Activity activity,int rewardSwitch){
        SharedUtils.putInt(activity,"rewardswitch",rewardSwitch);
    }


    public static void setProductTypeList(Activity activity,List<String> mprductTypeList){
        // Replaces the cached reference and then persists the same list under "ProductTypeList".
        productTypeList=mprductTypeList;
        SharedUtils.setDataList(activity,"ProductTypeList",mprductTypeList);
    }

    //获取可用的购买列表
    public static List<String> getProductTypeList(Activity activity){
        // Storage is read only when the cache is null or empty.
        if(productTypeList==null|| productTypeList.isEmpty()){
            productTypeList=SharedUtils.getDataList(activity,"ProductTypeList",String.class);
        }
        // The list is emptied and given the single entry "2", so callers receive only that entry
        // whatever was loaded.
        productTypeList.clear();
        productTypeList.add("2");
        return productTypeList;
    }


    public static boolean isDebug() {
        return BWNApplication.applicationContext.getMyResources().getBoolean(R.bool.isDebug);
    }

    //查看当前状态是否可用
    public static boolean isCheck_status(Context context){
        return SharedUtils.getBoolean(context,"check_status",false);
    }
    //获取金币单位
    public static String getGoldUnit(Activity activity){
        // Falls back to a fixed unit label when the server has not stored one.
        return SharedUtils.getString(activity,"goldUnit","金币");
    }
    //获取货币单位
    public static String getCurrencyUnit(Activity activity){
        return SharedUtils.getString(activity,"currencyUnit","书币");
    }

    //获取月票个数
    public static int getMonthlyTicket(Activity activity){
        // Returns 0 whenever USE_Recharge() is false, whatever is stored.
        if(!USE_Recharge()){
            return 0;
        }
        return SharedUtils.getInt(activity,"monthlyticket",0);
    }
    public static void setMonthlyTicket(Activity activity,int monthlyTicket){
        SharedUtils.putInt(activity,"monthlyticket",monthlyTicket);
    }
    //获取读完阅读开关
    public static boolean getIsReadBottomAd(Context context){
        // VIP users never get this ad; for others the stored flag decides, with a default of
        // false.
        if(USER_IS_VIP){
            return false;
        }
        return SharedUtils.getBoolean(context,"USE_AD_READBUTTOM",false);

    }
    //  获取读完阅读开关
    public static boolean getIsReadBottomAd_COMIC(Activity context){
        // Same VIP rule as getIsReadBottomAd, but it reads the comic-specific key.
        if(USER_IS_VIP){
            return false;
        }
        return SharedUtils.getBoolean(context,"USE_AD_READCENDET_COMIC",false);

    }


    public static int getReadRewardCyclesTime(Context context){
        return SharedUtils.getInt(context,"continue_time",0);
    }


    public static int getReadAdCenterPage(Context context){
        // Defaults to 5 pages when unset.
        return SharedUtils.getInt(context,"USE_AD_READCENDET_PAGE",5);
    }

    public static boolean getIsUseVideoAd(Context context){
        return SharedUtils.getBoolean(context,"USE_AD_VIDEO",false);
    }


    /**
     * Needs three things at once: the user is not VIP, the center page count is above 0, and the
     * stored flag is true. A page count of 0 or below turns the ad off even if the flag is set.
     */
    public static boolean getIsReadCenterAd(Context context){
        if(USER_IS_VIP){
            return false;
        }
        int centerPage=getReadAdCenterPage(context);
        if(centerPage<=0){
            return false;
        }
        return SharedUtils.getBoolean(context,"USE_AD_READCENDET",false);
    }

    public static boolean getRecommend(){
        // Defaults to true when unset.
        return SharedUtils.getBoolean(BWNApplication.applicationContext,"Recommend",true);
    }





    public static final int REFRESH_HEIGHT=300;
    public static final int REFRESH_HEIGHT_TOP=250;

}
