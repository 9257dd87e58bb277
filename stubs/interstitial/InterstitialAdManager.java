// Stand-in for the ad SDK's interstitial: counts what it was asked to show and shows nothing.
package interstitial;

public final class InterstitialAdManager {
    public int shown;

    public void showAd() {
        shown++;
    }

    public void showAdNow() {
        shown++;
    }
}
