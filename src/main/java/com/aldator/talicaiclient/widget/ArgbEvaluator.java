/*
 * Interpolates between two ARGB colors packed as Integer values, sharing one stateless instance
 * through getInstance. Alpha is blended directly, while red, green and blue are raised to the
 * power 2.2, blended by the fraction, then raised to 1/2.2 before being rounded back to 0–255 and
 * repacked.
 */
package com.aldator.talicaiclient.widget;

import android.animation.TypeEvaluator;

public class ArgbEvaluator implements TypeEvaluator {
    private static final ArgbEvaluator sInstance = new ArgbEvaluator();

    public static ArgbEvaluator getInstance() {
        return sInstance;
    }

    /**
     * Alpha is blended linearly; the color channels are blended in linear space (gamma 2.2).
     */
    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        // Both values must be Integer ARGB colors, or the casts throw ClassCastException; a fraction
        // of 0 gives the start color.
        int startInt = ((Integer) startValue).intValue();
        float alpha = ((float) ((startInt >> 24) & 0xff)) / 255.0f;
        int endInt = ((Integer) endValue).intValue();
        float red = (float) Math.pow((double) (((float) ((startInt >> 16) & 0xff)) / 255.0f), 2.2d);
        float green = (float) Math.pow((double) (((float) ((startInt >> 8) & 0xff)) / 255.0f), 2.2d);
        float blue = (float) Math.pow((double) (((float) (startInt & 0xff)) / 255.0f), 2.2d);
        red += fraction * (((float) Math.pow((double) (((float) ((endInt >> 16) & 0xff)) / 255.0f), 2.2d)) - red);
        green += fraction * (((float) Math.pow((double) (((float) ((endInt >> 8) & 0xff)) / 255.0f), 2.2d)) - green);
        blue += fraction * (((float) Math.pow((double) (((float) (endInt & 0xff)) / 255.0f), 2.2d)) - blue);
        // Alpha blends in plain 0–1 space: with start alpha 255, end alpha 0 and fraction 0.5, the
        // top byte is round(0.5 × 255) = 128.
        int alphaBits = Math.round((alpha + ((((float) ((endInt >> 24) & 0xff)) / 255.0f) - alpha) * fraction) * 255.0f) << 24;
        // 0.4545… is 1/2.2, undoing the earlier power; at fraction 0 a red of 128 goes through
        // (0.502^2.2)^(1/2.2) × 255 and comes back as 128.
        return Integer.valueOf((Math.round(((float) Math.pow((double) red, 0.45454545454545453d)) * 255.0f) << 16) | alphaBits | (Math.round(((float) Math.pow((double) green, 0.45454545454545453d)) * 255.0f) << 8) | Math.round(((float) Math.pow((double) blue, 0.45454545454545453d)) * 255.0f));
    }
}
