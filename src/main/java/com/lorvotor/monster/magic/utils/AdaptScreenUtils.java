/*
 * Scales design sizes to this screen by its pixel size, widths against 1080 and heights against
 * 1920; for example, 300 high on a 960-pixel-tall screen gives 150.
 */
package com.lorvotor.monster.magic.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Turns sizes of the 1080 x 1920 design into pixels of this screen.
 */
public class AdaptScreenUtils {

    private final DisplayMetrics dm;

    public AdaptScreenUtils(Context context) {
        dm = context.getResources().getDisplayMetrics();
    }

    public int screenTransformW(int value) {
        // The cast truncates toward zero.
        return (int) ZoomW(value);
    }

    public int screenTransformH(int value) {
        return (int) (value * dm.heightPixels / 1920f);
    }

    public float ZoomW(float value) {
        return value * dm.widthPixels / 1080f;
    }
}
