// Stand-in for the ad SDK's bundle helper: a Bundle of one key and value.
package com.applovin.impl;

import android.os.Bundle;

public final class Bundles {
    public static Bundle of(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }
}
