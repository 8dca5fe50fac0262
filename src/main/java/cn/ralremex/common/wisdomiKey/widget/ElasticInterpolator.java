/*
 * Maps animation progress to an elastic, overshooting curve for Android animations.
 * getInterpolation picks in, out or inout from the stored type, and the type, amplitude and period
 * are fixed at construction. Each form returns exactly 0 at t == 0 and 1 at t >= 1. A zero period
 * is replaced by a default, and an amplitude below 1 becomes 1 with a quarter-period phase shift.
 * Negative input is not clamped.
 */
package cn.ralremex.common.wisdomiKey.widget;

import android.view.animation.Interpolator;

public class ElasticInterpolator implements Interpolator {
    private EasingType.Type type;
    private float amplitude;
    private float period;

    public ElasticInterpolator(EasingType.Type type,float amplitude,float period) {
        this.type=type;
        this.amplitude=amplitude;
        this.period=period;
    }

    @Override
    public float getInterpolation(float input) {
        // A null type returns 0 for every input.
        return type==EasingType.Type.IN?in(input,amplitude,period):
                (type==EasingType.Type.OUT?out(input,amplitude,period):
                        (type==EasingType.Type.INOUT?inout(input,amplitude,period):0));
    }

    private float in(float delta_t, float a,float p) {
        float s, t = delta_t;

        // Exact endpoints are returned directly, so the animation starts at 0 and finishes exactly
        // at 1 despite the oscillation.
        if (t == 0)
            return 0;

        if (t >= 1)
            return 1;

        if (p == 0)
            p = 0.3f;

        // Raising the amplitude to at least 1 keeps 1/a within asin's [-1, 1] domain. Example: a =
        // 2 gives s = p/(2π)·asin(0.5) = p/12.
        if (a == 0 || a < 1) {
            a = 1;
            s = p / 4;
        } else {
            s = (float) (p / (2 * Math.PI) * Math.asin(1 / a));
        }
        // The envelope 2^(10(t-1)) grows towards 1 at the end. Example: with a = 1, p = 0.3 and t
        // = 0.5, s = 0.075, 2^-5 = 0.03125 and the sine is about 0.4996, so the result is about
        // -0.0156.
        return (float) -(a * Math.pow(2, 10 * (t -= 1)) * Math.sin((t - s) * (2 * Math.PI) / p));
    }

    private float out(float delta_t, float a,float p) {
        float s, t = delta_t;
        if (t == 0)
            return 0;

        if (t >= 1)
            return 1;

        if (p == 0)
            p = 0.3f;

        if (a == 0 || a < 1) {
            a = 1;
            s = p / 4;
        } else {
            s = (float) (p / (2 * Math.PI) * Math.asin(1 / a));
        }

        // This mirrors in: the decaying envelope 2^(-10t) plus 1 settles on 1. Example: with a =
        // 1, p = 0.3 and t = 0.5, the result is about 1 + 0.03125·0.5 ≈ 1.0156.
        return (float) (a * Math.pow(2, -10 * t) * Math.sin((t - s) * (2 * Math.PI) / p) + 1);
    }

    private float inout(float delta_t,float a,float  p) {
        float s, t = delta_t;

        if (t == 0)
            return 0;

        if (t >= 1)
            return 1;

        // The default period is 0.45 here rather than 0.3.
        if (p == 0)
            p = 0.3f * 1.5f;

        if (a == 0 || a < 1) {
            a = 1;
            s = p / 4;
        } else {
            s = (float) (p / (2 * Math.PI) * Math.asin(1 / a));
        }
        // t is doubled. The first half uses the in form scaled by 0.5, and the second half uses
        // the out form scaled by 0.5 and raised by 1, so the halves meet near 0.5.
        if ((t *= 2) < 1) {
            return (float) (-0.5f * (a * Math.pow(2, 10 * (t -= 1)) * Math.sin((t - s) * (2 * Math.PI) / p)));
        }

        return (float) (a * Math.pow(2, -10 * (t -= 1)) * Math.sin((t - s) * (2 * Math.PI) / p) * 0.5f + 1);
    }

}
