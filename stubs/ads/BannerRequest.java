// Stand-in for the ad SDK's banner request: keeps its options.
package ads;

import adrequest.RequestOptions;

public final class BannerRequest {
    public final RequestOptions options;

    public BannerRequest(RequestOptions options) {
        this.options = options;
    }
}
