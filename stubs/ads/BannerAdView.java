// Stand-in for the ad SDK's banner: a BaseBannerView.
package ads;

import android.content.Context;

public final class BannerAdView extends BaseBannerView {
    public BannerAdView(Context context) {
        super(context);
    }
}
