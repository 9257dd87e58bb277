/*
 * Runnable that ends the splash screen on a SplashActivity. Variant 0 and every other variant take
 * the same path and call finishSplash once.
 */
package app.callbacks;

import best2017translatorapps.russian.arabic.translator.SplashActivity;

/**
 * Runnable for splash screen finish task.
 */
public final class SplashFinishTask implements Runnable {

    /**
     * This value is kept from the constructor; both branches do the same thing, so it does not
     * change the outcome.
     */
    public final int variant;
    public final SplashActivity activity;

    public SplashFinishTask(SplashActivity activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override
    public final void run() {
        SplashActivity activity = this.activity;
        switch (variant) {
            case 0: {
                activity.finishSplash();
                break;
            }
            default: {
                activity.finishSplash();
                break;
            }
        }
    }
}
