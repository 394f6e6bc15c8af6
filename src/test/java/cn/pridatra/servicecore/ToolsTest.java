/*
 * Robolectric tests for an ad adapter built on BaseTools, CommonTools' config lookups and screen
 * helpers, and FApi.subZeroAndDot. The ad test runs one sequence of showAd and loadAd calls on two
 * adapters sharing a layout. The config test changes the static CommonTools.sdkParams and resets
 * it to "" at the end, so later tests see the packaged config again.
 */
package cn.pridatra.servicecore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import cn.pridatra.servicecore.base.BaseTools;
import cn.pridatra.servicecore.tools.CommonTools;

import com.jl.sdk.common.FApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {

    /** An ad adapter as a caller writes one: its ad view is ready once loaded. */
    static class BannerAd extends BaseTools {
        /**
         * Records hook calls in order, so the test can check that each ran once and init ran
         * before load.
         */
        String steps = "";
        View banner;

        BannerAd(FrameLayout parent, Activity activity) {
            super("banner-1", parent, activity);
        }

        @Override
        public void initAdParams() {
            steps += "init,";
        }

        @Override
        protected void loadAdData() {
            steps += "load,";
            // The inherited adView is what the base class shows; banner holds the same view for
            // identity checks.
            adView = banner = new View(mActivity);
        }
    }

    @Test
    public void anAdLoadsFirstThenShowsAloneInItsLayout() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout own = new FrameLayout(activity);
        FrameLayout given = new FrameLayout(activity);
        // own starts hidden with one placeholder child, so the test can see whether showing makes
        // it visible and removes the placeholder.
        own.setVisibility(View.GONE);
        own.addView(new View(activity));
        BannerAd ad = new BannerAd(own, activity);
        // The first showAd(null) on an unloaded ad only runs init and load; own still holds one
        // child.
        ad.showAd(null);
        assertEquals("init,load,", ad.steps);
        assertEquals(1, own.getChildCount());

        // The second call shows the ad in own, its null argument meaning the adapter's layout. own
        // becomes visible and holds only the banner, and load does not run again.
        ad.showAd(null);
        assertEquals(View.VISIBLE, own.getVisibility());
        assertEquals(1, own.getChildCount());
        assertSame(ad.banner, own.getChildAt(0));
        assertEquals("init,load,", ad.steps);

        // A second adapter on the same layout, shown in given, leaves the first ad in own.
        BannerAd other = new BannerAd(own, activity);
        other.loadAd();
        other.showAd(given);
        assertSame(other.banner, given.getChildAt(0));
        assertSame(ad.banner, own.getChildAt(0));

        // Showing the first ad in given moves its view there and leaves own empty.
        ad.showAd(given);
        assertSame(ad.banner, given.getChildAt(0));
        assertEquals(0, own.getChildCount());
    }

    @Test
    public void configValuesComeFromJileconfigAndFallBack() {
        Context context = RuntimeEnvironment.getApplication();
        // With sdkParams empty, the values come from the packaged config. A supplier block whose
        // appid "12a" is not a number gives 0, and a missing key gives "".
        CommonTools.sdkParams = "";
        assertEquals(1001, CommonTools.getAppId(context));
        assertEquals("jile-app-key", CommonTools.getAppKey(context));
        CommonTools.sdkParams = "{\"supplier\":{\"jile\":{\"appid\":\"12a\"}}}";
        assertEquals(0, CommonTools.getAppId(context));
        assertEquals("", CommonTools.getAppKey(context));
        CommonTools.sdkParams = "{\"supplier\":{}}";
        assertEquals("", CommonTools.getAdData(context, "appid"));
        CommonTools.sdkParams = "";
    }

    @Test
    public void dpBecomePixelsAtTheScreensDensity() {
        Context context = RuntimeEnvironment.getApplication();
        float density = context.getResources().getDisplayMetrics().density;
        // At density 2.0, 3 dp becomes 6 px, and the cast drops fractions. With a null context the
        // value is only truncated, so 3.7 gives 3.
        assertEquals((int) (3 * density), CommonTools.dp2px(context, 3));
        assertEquals(3, CommonTools.dp2px(null, 3.7f));
        assertEquals(true, CommonTools.isPortrait(context));
    }

    @Test
    public void trailingZerosAndDotAreTrimmed() {
        // Trailing zeros are removed first, then any dot left at the end: "12.50" gives "12.5" and
        // "12.00" gives "12". "100" has no dot and keeps its zeros, and ".50" is expected
        // unchanged.
        assertEquals("12.5", FApi.subZeroAndDot("12.50"));
        assertEquals("12", FApi.subZeroAndDot("12.00"));
        assertEquals("100", FApi.subZeroAndDot("100"));
        assertEquals(".50", FApi.subZeroAndDot(".50"));
    }
}
