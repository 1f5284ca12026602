package com.lannevel.union.sdk.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public final class UIUtils {

    private UIUtils() {
    }

    /**
     * The screen width in dp: width px / density.
     */
    public static float getScreenWidthDp(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // For example, 1080 px at density 3.0 gives 360 dp.
        return metrics.widthPixels / metrics.density;
    }

    /**
     * The screen height in px.
     */
    public static float getHeight(Context context) {
        // This is raw pixels, not dp, returned as a float.
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
