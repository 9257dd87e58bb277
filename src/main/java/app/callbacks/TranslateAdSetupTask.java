/*
 * Builds and loads an adaptive banner on a TranslateActivity. Variant 0 fills the top slot and any
 * other value fills the bottom slot. Each run destroys the slot's previous banner and makes a
 * fresh one for that slot's ad unit, sized to the window width in dp. It puts that banner alone in
 * the slot's container and loads it. A remote config string decides whether the request asks for a
 * collapsible banner.
 */
package app.callbacks;

import android.os.Build;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.WindowMetrics;

import best2017translatorapps.russian.arabic.translator.R;
import best2017translatorapps.russian.arabic.translator.TranslateActivity;

import com.applovin.impl.Bundles;

import adrequest.RequestOptions;
import ads.BannerAdView;
import ads.BannerRequest;
import ads.BannerSize;
import ads.BaseBannerView;

/**
 * Runnable for ad setup tasks.
 */
public final class TranslateAdSetupTask implements Runnable {

    /**
     * 0 means the top banner; any other value means the bottom banner.
     */
    public final int variant;
    public final TranslateActivity activity;

    public TranslateAdSetupTask(TranslateActivity activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override
    public final void run() {
        TranslateActivity activity = this.activity;
        switch (variant) {
            case 0: {
                // A banner from an earlier run is destroyed before it is replaced.
                if (activity.topAdView != null) {
                    activity.topAdView.destroy();
                }
                // The field is replaced at once, so later steps and the next run's destroy call
                // both refer to this new view.
                activity.topAdView = new BannerAdView(activity);
                activity.topAdView.setAdUnitId(activity.getResources().getString(R.string.banner_top_unit));
                BaseBannerView topAd = activity.topAdView;

                DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
                int widthPx;
                // Android R and later measure this window's bounds, which can be narrower than the
                // display in multi-window mode. Earlier versions use the display width from the
                // resources.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    WindowMetrics windowMetrics = activity.getWindowManager().getCurrentWindowMetrics();
                    widthPx = windowMetrics.getBounds().width();
                } else {
                    widthPx = metrics.widthPixels;
                }
                // The int pixel width divided by the float density gives dp. For example, 720 px
                // at density 2.0 gives 360.0, and the cast then drops any fraction.
                float widthDp = widthPx / metrics.density;
                topAd.setAdSize(BannerSize.forWidth(activity, (int) widthDp));

                ViewGroup container = activity.adTopViewContainer;
                // Emptying the container first keeps only one banner in it, because the destroyed
                // view may still be a child.
                container.removeAllViews();
                container.addView(activity.topAdView);

                BannerRequest request;
                // A case-insensitive match on "come" adds the collapsible extra anchored at the
                // top. Every other value falls back to the plain request.
                if (activity.remoteConfig.getString("app_topbanner_tapdown_tag").equalsIgnoreCase("come")) {
                    RequestOptions reqConfig = RequestOptionsFactory.fromExtras(Bundles.of("collapsible", "top"));
                    request = new BannerRequest(reqConfig);
                } else {
                    RequestOptions builder = new RequestOptions(21);
                    request = new BannerRequest(builder);
                }

                BaseBannerView adToLoad = activity.topAdView;
                adToLoad.load(request);
                break;
            }
            default: {
                // The bottom slot repeats the top steps with the bottom ad unit, the bottom
                // container and the bottom config key.
                if (activity.bottomAdView != null) {
                    activity.bottomAdView.destroy();
                }
                activity.bottomAdView = new BannerAdView(activity);
                activity.bottomAdView.setAdUnitId(activity.getResources().getString(R.string.banner_bottom_unit));
                BaseBannerView bottomAd = activity.bottomAdView;

                DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
                int widthPx;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    WindowMetrics windowMetrics = activity.getWindowManager().getCurrentWindowMetrics();
                    widthPx = windowMetrics.getBounds().width();
                } else {
                    widthPx = metrics.widthPixels;
                }
                float widthDp = widthPx / metrics.density;
                bottomAd.setAdSize(BannerSize.forWidth(activity, (int) widthDp));

                ViewGroup container = activity.adContainerView;
                container.removeAllViews();
                container.addView(activity.bottomAdView);

                BannerRequest request;
                if (activity.remoteConfig.getString("app_bottombanner_tapdown_tag").equalsIgnoreCase("come")) {
                    // Here the collapsible extra is anchored at the bottom.
                    RequestOptions reqConfig = RequestOptionsFactory.fromExtras(Bundles.of("collapsible", "bottom"));
                    request = new BannerRequest(reqConfig);
                } else {
                    RequestOptions builder = new RequestOptions(21);
                    request = new BannerRequest(builder);
                }

                BaseBannerView adToLoad = activity.bottomAdView;
                adToLoad.load(request);
                break;
            }
        }
    }
}
