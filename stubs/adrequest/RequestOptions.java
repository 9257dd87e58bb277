// Stand-in for the ad SDK's request options: plain ones, or ones carrying network extras.
package adrequest;

import android.os.Bundle;

public final class RequestOptions {
    public final Bundle extras;

    public RequestOptions(int flags) {
        this.extras = null;
    }

    public RequestOptions(Bundle extras) {
        this.extras = extras;
    }
}
