// Stand-in for the ad SDK's banner view: keeps what it was given and loads nothing.
package ads;

import android.content.Context;
import android.widget.FrameLayout;

public class BaseBannerView extends FrameLayout {
    public String adUnitId;
    public BannerSize adSize;
    public BannerRequest request;

    public BaseBannerView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(BannerSize adSize) {
        this.adSize = adSize;
    }

    public void load(BannerRequest request) {
        this.request = request;
    }

    public void destroy() {
        request = null;
    }
}
