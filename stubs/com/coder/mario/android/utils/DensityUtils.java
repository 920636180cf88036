// Stand-in for the DensityUtils of an outside utility library that no registry serves: dp to pixels.
package com.coder.mario.android.utils;

import android.content.Context;

public class DensityUtils {
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
