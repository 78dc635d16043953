/*
 * Rescales the shared display metrics so that one design unit is widthPixels / designWidth pixels,
 * keeping text scale in the same ratio to density.
 */
package com.lorvotor.monster.magic.app;

import android.content.Context;
import android.util.DisplayMetrics;

public class DensityHelper {

    /**
     * Sets the context's display metrics so that designWidth units span the screen's width.
     */
    public static void resetDensity(Context context, float designWidth) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float density = dm.widthPixels / designWidth;
        // Reads the old density, so it must run before density is replaced.
        dm.scaledDensity = dm.scaledDensity * density / dm.density;
        dm.density = density;
        dm.densityDpi = (int) (density * 160);
    }
}
