package app.callbacks;

import android.os.Bundle;

import adrequest.RequestOptions;

/** Builds ad request options that carry network extras. */
public final class RequestOptionsFactory {
    /**
     * The extras go straight into RequestOptions, and a null bundle is not checked here.
     */
    public static RequestOptions fromExtras(Bundle extras) {
        return new RequestOptions(extras);
    }
}
