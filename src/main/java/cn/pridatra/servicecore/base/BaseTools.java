/*
 * Base for ad loaders: subclasses supply platform setup and data loading, and showAd either places
 * an already loaded ad view into a layout or starts a load when there is none yet. Loading always
 * runs initAdParams before loadAdData, and subclasses fill in the shared view, layout and activity
 * fields.
 */
package cn.pridatra.servicecore.base;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import cn.pridatra.servicecore.tools.CommonTools;

/**
 * -- 广告加载及展示的基础逻辑
 * -- 广告对象加载成功后可添加到默认父布局或外部传入的布局中
 */
public abstract class BaseTools {

    protected ViewGroup adParentLayout;// 广告父布局
    /**
     * Stays null until a subclass sets it after loading; showAd treats null as the signal to load
     * instead of display.
     */
    protected View adView;// 广告对象所在布局
    protected Activity mActivity;
    protected String mPositionId;// 广告位id

    public BaseTools(ViewGroup adParentLayout, Activity mActivity) {
        this.adParentLayout = adParentLayout;
        this.mActivity = mActivity;
    }


    public BaseTools(String positionId, ViewGroup adParentLayout, Activity mActivity) {
        this.mPositionId = positionId;
        this.adParentLayout = adParentLayout;
        this.mActivity = mActivity;
    }

    /**
     * 加载广告
     * 顺序：1、初始化数据，2、加载广告数据
     */
    public void loadAd() {
        initAdParams();
        loadAdData();
    }

    public void showAd(ViewGroup adParentLayout) {
        if (adView != null) { // 有广告对象就展示
            Log.i(CommonTools.TAG, "showAd-adView show");
            // A layout passed in by the caller is used as given; only the default layout is raised
            // in front of its siblings.
            if (adParentLayout != null) {

            } else {
                adParentLayout = this.adParentLayout;
                adParentLayout.bringToFront();
            }
            adParentLayout.setVisibility(View.VISIBLE);
            // Clearing first leaves only this ad in the chosen layout; an ad shown elsewhere
            // before leaves its old layout.
            adParentLayout.removeAllViews();
            // An Android view can have only one parent, so addView would throw if the ad were
            // still attached elsewhere.
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            adParentLayout.addView(adView);
        } else {
            // 没有广告对象去获取
            Log.i(CommonTools.TAG, "showAd-loadAd()");
            loadAd();
        }
    }

    /**
     * 初始化跟平台有关的参数
     */
    public abstract void initAdParams();

    /**
     * 加载广告数据
     */
    protected abstract void loadAdData();

}
