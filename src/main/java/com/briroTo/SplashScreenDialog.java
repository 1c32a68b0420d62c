/*
 * Full-screen splash dialog that spins a logo image while it is shown. The rotation animation is
 * loaded once in the constructor and given a decaying-oscillation interpolator. It starts after
 * the dialog is shown and is cleared before the dialog is dismissed, and each step looks up the
 * logo view by id.
 */
package com.briroTo;

import android.app.Activity;
import android.app.Dialog;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.ImageView;

import poker.wsop.pa.R;

public class SplashScreenDialog extends Dialog
{

    Animation mRotateAnimation;

    public SplashScreenDialog(Activity activity)
    {
        super(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);

        setContentView(R.layout.splash_screen);
        ImageView logoImageView = findViewById(R.id.logoCircleimageView);

        mRotateAnimation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.logo_circle_clockwise_rotation);
        mRotateAnimation.setInterpolator(new CustomBounceInterpolator(0.15, 4.5));
    }

    @Override
    public void show()
    {
        super.show();
        startAnimation();
    }

    @Override
    public void dismiss()
    {
        // The animation is cleared while the dialog's views still exist, before the base class
        // dismisses the window.
        stopAnimation();
        super.dismiss();
    }

    private void startAnimation()
    {
        ImageView logoImageView = findViewById(R.id.logoCircleimageView);
        logoImageView.startAnimation(mRotateAnimation);
    }

    private void stopAnimation()
    {
        ImageView logoImageView = findViewById(R.id.logoCircleimageView);
        logoImageView.clearAnimation();
    }

    public static class CustomBounceInterpolator implements Interpolator
    {
        double mAmplitude;
        double mFrequency;

        public CustomBounceInterpolator(double amplitude, double frequency)
        {
            mAmplitude = amplitude;
            mFrequency = frequency;
        }

        @Override
        public float getInterpolation(float time)
        {
            // Computes 1 - e^(-t/mAmplitude)·cos(mFrequency·t), so mAmplitude acts as a decay time
            // constant. With 0.15 and 4.5, t=0 gives 0, t=0.1 gives about 0.54 and t=1 gives about
            // 1.0003, so the motion rushes toward the end, overshoots slightly and settles.
            return (float)(-1 * Math.pow(Math.E, -time/ mAmplitude) *
                    Math.cos(mFrequency * time) + 1);
        }
    }
}
