/*
 * Loads the bundled bold serif font on first request and caches it; BookApp must already be
 * created to supply the assets.
 */
package com.yr.cdread.font;

import android.graphics.Typeface;

import com.yr.cdread.BookApp;

public class FontUtils {
    private static Typeface typeface;

    /** The asset font, loaded once. */
    public static Typeface getTypeface() {
        if (typeface == null) {
            typeface = Typeface.createFromAsset(BookApp.getContext().getAssets(), "font/SourceHanSerifCN-Bold.ttf");
        }
        return typeface;
    }
}
