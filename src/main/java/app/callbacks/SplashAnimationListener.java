/*
 * Completes the splash hand-off when the exit animation ends. It removes the system splash view
 * and then tells the SplashActivity to finish its splash step. Cancel, repeat and start events are
 * ignored.
 */
package app.callbacks;

import android.animation.Animator;
import android.window.SplashScreenView;

import best2017translatorapps.russian.arabic.translator.SplashActivity;

/**
 * Simple animator listener to clean up after the splash exit animation finishes.
 */
public final class SplashAnimationListener implements Animator.AnimatorListener {

    public final SplashScreenView splashView;
    public final SplashActivity activity;

    public SplashAnimationListener(SplashScreenView splashView, SplashActivity activity) {
        this.splashView = splashView;
        this.activity = activity;
    }

    /**
     * On Android, a cancelled animator still reports onAnimationEnd afterwards, so cleanup still
     * runs through that method.
     */
    @Override
    public final void onAnimationCancel(Animator animator) {
        // No-op
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // The splash view is detached before control passes to the activity.
        splashView.remove();
        activity.finishSplash();
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        // No-op
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        // No-op
    }
}
