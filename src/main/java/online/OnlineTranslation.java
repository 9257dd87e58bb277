/*
 * Builds a query address from the already-encoded text and the two language codes, reads the
 * service's JSON answer and joins the translated part of every segment. The joined text is left in
 * the shared static TranslationState.result, which callers read once the constructor returns. The
 * base address is the system property translate.url when it is set, as TranslationTest does, and
 * ENDPOINT otherwise.
 */
package online;

import common.TranslationState;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONArray;

/** Fetches a translation from the web service and stores it in TranslationState.result. */
public final class OnlineTranslation {
    public static final String ENDPOINT = "https://translate.googleapis.com/translate_a/single";

    public OnlineTranslation(String encodedQuery, String source, String target) throws Exception {
        // Only encodedQuery is expected to be URL-encoded already; source and target are appended
        // as they are.
        URL url = new URL(System.getProperty("translate.url", ENDPOINT) + "?client=gtx&sl=" + source
                + "&tl=" + target + "&dt=t&q=" + encodedQuery);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try (InputStream in = connection.getInputStream()) {
            // The answer's first element lists segments of the form [translated, original, ...].
            JSONArray segments = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getJSONArray(0);
            StringBuilder translation = new StringBuilder();
            for (int i = 0; i < segments.length(); i++) {
                // Keeps index 0 of each segment only: segments ["Hello ","Привет"] and
                // ["world","мир"] give "Hello world".
                translation.append(segments.getJSONArray(i).getString(0));
            }
            // This runs only after every segment has parsed, so a failed request or bad JSON
            // throws and leaves the previous result in place.
            TranslationState.result = translation.toString();
        } finally {
            connection.disconnect();
        }
    }
}
