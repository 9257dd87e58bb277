/*
 * Builds and loads an adaptive banner on a ChatTranslator screen. Variant 0 fills the top slot and
 * any other value fills the bottom slot. Each run destroys the slot's previous banner and creates
 * a new one with that slot's ad unit string. It sizes the banner to the current window width in
 * dp, makes it the only child of the slot's container, and loads it with a request chosen by a
 * remote config string. It writes the translator's banner fields and containers directly, so like
 * any Android view work it belongs on the thread that owns those views.
 */
package app.callbacks;

import android.os.Build;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.WindowMetrics;

import best2017translatorapps.russian.arabic.translator.ChatTranslator;
import best2017translatorapps.russian.arabic.translator.R;

import com.applovin.impl.Bundles;

import adrequest.RequestOptions;
import ads.BannerAdView;
import ads.BannerRequest;
import ads.BannerSize;
import ads.BaseBannerView;

/**
 * Shared task that sets up top/bottom banner ad views for ChatTranslator.
 * Variant selects whether top or bottom ad is set up.
 */
public final class ChatAdSetupTask implements Runnable {

    /**
     * 0 selects the top banner; every other value, negative ones included, selects the bottom
     * banner.
     */
    public final int variant;
    public final ChatTranslator translator;

    public ChatAdSetupTask(ChatTranslator translator, int variant) {
        this.variant = variant;
        this.translator = translator;
    }

    @Override
    public final void run() {
        ChatTranslator translator = this.translator;
        switch (variant) {
            case 0: {
                // A banner from an earlier run is destroyed before it is replaced.
                if (translator.topAdView != null) {
                    translator.topAdView.destroy();
                }
                // The new view is stored in the translator's field first, so the steps below and
                // the next run's destroy call all act on this instance.
                translator.topAdView = new BannerAdView(translator);
                translator.topAdView.setAdUnitId(translator.getResources().getString(R.string.banner_top_unit));

                BaseBannerView topAd = translator.topAdView;

                DisplayMetrics metrics = translator.getResources().getDisplayMetrics();
                int widthPx;
                // From Android R on, the window bounds give this window's own width, which can be
                // narrower than the display in split-screen or freeform mode. Older versions fall
                // back to the display width from the resources.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    WindowMetrics windowMetrics = translator.getWindowManager().getCurrentWindowMetrics();
                    widthPx = windowMetrics.getBounds().width();
                } else {
                    widthPx = metrics.widthPixels;
                }
                // Pixels are turned into dp for the size lookup. For example, 1080 px at density
                // 2.625 gives 411.43, which the int cast truncates to 411.
                float widthDp = widthPx / metrics.density;
                topAd.setAdSize(BannerSize.forWidth(translator, (int) widthDp));

                ViewGroup container = translator.adTopViewContainer;
                // Clearing first leaves exactly one banner in the container, because the destroyed
                // banner may still be attached to it.
                container.removeAllViews();
                container.addView(translator.topAdView);

                BannerRequest request;
                // Only the value "come", compared ignoring case, asks for a collapsible banner
                // anchored at the top. Any other value builds the plain request.
                if (translator.remoteConfig.getString("app_topbanner_tapdown_tag").equalsIgnoreCase("come")) {
                    RequestOptions reqConfig = RequestOptionsFactory.fromExtras(Bundles.of("collapsible", "top"));
                    request = new BannerRequest(reqConfig);
                } else {
                    RequestOptions builder = new RequestOptions(21);
                    request = new BannerRequest(builder);
                }

                BaseBannerView adToLoad = translator.topAdView;
                adToLoad.load(request);
                break;
            }
            default: {
                // These are the same steps as the top slot, but with the bottom ad unit, the
                // bottom container and the bottom remote config key.
                if (translator.bottomAdView != null) {
                    translator.bottomAdView.destroy();
                }
                translator.bottomAdView = new BannerAdView(translator);
                translator.bottomAdView.setAdUnitId(translator.getResources().getString(R.string.banner_bottom_unit));

                BaseBannerView bottomAd = translator.bottomAdView;

                DisplayMetrics metrics = translator.getResources().getDisplayMetrics();
                int widthPx;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    WindowMetrics windowMetrics = translator.getWindowManager().getCurrentWindowMetrics();
                    widthPx = windowMetrics.getBounds().width();
                } else {
                    widthPx = metrics.widthPixels;
                }
                float widthDp = widthPx / metrics.density;
                bottomAd.setAdSize(BannerSize.forWidth(translator, (int) widthDp));

                ViewGroup container = translator.adContainerView;
                container.removeAllViews();
                container.addView(translator.bottomAdView);

                BannerRequest request;
                // In this branch the collapsible extra is anchored at the bottom instead of the
                // top.
                if (translator.remoteConfig.getString("app_bottombanner_tapdown_tag").equalsIgnoreCase("come")) {
                    RequestOptions reqConfig = RequestOptionsFactory.fromExtras(Bundles.of("collapsible", "bottom"));
                    request = new BannerRequest(reqConfig);
                } else {
                    RequestOptions builder = new RequestOptions(21);
                    request = new BannerRequest(builder);
                }

                BaseBannerView adToLoad = translator.bottomAdView;
                adToLoad.load(request);
                break;
            }
        }
    }
}
