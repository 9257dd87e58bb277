/*
 * Runs the exit animation of the system splash screen for SplashActivity. The splash view slides
 * up by its own height, and when the animation ends a SplashAnimationListener removes the view and
 * finishes the splash.
 */
package app.callbacks;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AnticipateInterpolator;
import android.window.SplashScreen;
import android.window.SplashScreenView;

import best2017translatorapps.russian.arabic.translator.SplashActivity;

/**
 * Listener for Splash Screen exit animation.
 */
public final class SplashExitListener implements SplashScreen.OnExitAnimationListener {

    public final SplashActivity activity;

    public SplashExitListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSplashScreenExit(SplashScreenView splashScreenView) {
        SplashActivity activity = this.activity;

        // Translation runs from 0 to minus the view height, so a 2400 px tall splash ends 2400 px
        // above its start, fully off-screen.
        final ObjectAnimator slideUpAnimator = ObjectAnimator.ofFloat(
                splashScreenView,
                View.TRANSLATION_Y,
                0f,
                -splashScreenView.getHeight());

        // The anticipate interpolator first moves the view slightly down before it slides up.
        slideUpAnimator.setInterpolator(new AnticipateInterpolator());
        // The slide lasts 5000 ms, and finishSplash runs only after it ends.
        slideUpAnimator.setDuration(5000L);
        slideUpAnimator.addListener(new SplashAnimationListener(splashScreenView, activity));
        slideUpAnimator.start();
    }
}
