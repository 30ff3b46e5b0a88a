package com.aldator.talicaiclient.widget;

import android.animation.TypeEvaluator;

/**
 * Stateless, so one shared instance serves every animation.
 */
public class ArgbEvaluator implements TypeEvaluator {
    private static final ArgbEvaluator sInstance = new ArgbEvaluator();

    public static ArgbEvaluator getInstance() {
        return sInstance;
    }

    /**
     * Alpha is blended linearly; the color channels are blended in linear space (gamma 2.2).
     */
    @Override
    public Object evaluate(float f, Object obj, Object obj2) {
        // Both values must be Integer ARGB colors, or the casts throw ClassCastException; f is the
        // fraction, and 0 gives the start color.
        int intValue = ((Integer) obj).intValue();
        float alpha = ((float) ((intValue >> 24) & 0xff)) / 255.0f;
        int intValue2 = ((Integer) obj2).intValue();
        float pow2 = (float) Math.pow((double) (((float) ((intValue >> 16) & 0xff)) / 255.0f), 2.2d);
        float pow3 = (float) Math.pow((double) (((float) ((intValue >> 8) & 0xff)) / 255.0f), 2.2d);
        float pow4 = (float) Math.pow((double) (((float) (intValue & 0xff)) / 255.0f), 2.2d);
        pow2 += f * (((float) Math.pow((double) (((float) ((intValue2 >> 16) & 0xff)) / 255.0f), 2.2d)) - pow2);
        pow3 += f * (((float) Math.pow((double) (((float) ((intValue2 >> 8) & 0xff)) / 255.0f), 2.2d)) - pow3);
        pow4 += f * (((float) Math.pow((double) (((float) (intValue2 & 0xff)) / 255.0f), 2.2d)) - pow4);
        // Alpha goes into the top byte. At 255 this sets the sign bit, which does no harm because
        // the parts are only ORed together.
        int alphaBits = Math.round((alpha + ((((float) ((intValue2 >> 24) & 0xff)) / 255.0f) - alpha) * f) * 255.0f) << 24;
        // 0.4545 is 1/2.2, which converts back to gamma space. Halfway from black to white gives
        // red 0.5^0.4545 ≈ 0.73, so 186 rather than 128.
        return Integer.valueOf((Math.round(((float) Math.pow((double) pow2, 0.45454545454545453d)) * 255.0f) << 16) | alphaBits | (Math.round(((float) Math.pow((double) pow3, 0.45454545454545453d)) * 255.0f) << 8) | Math.round(((float) Math.pow((double) pow4, 0.45454545454545453d)) * 255.0f));
    }
}
