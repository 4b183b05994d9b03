/*
 * Resolves a theme attribute to its packed color value using the given context's current theme.
 */
package app.ui.util;

import android.content.Context;
import android.util.TypedValue;

import androidx.annotation.ColorInt;

public final class ThemeColors {

    @ColorInt
    public static int resolveThemeColor(int resId, Context context) {
        TypedValue typedValue = new TypedValue();
        // Passing true follows resource references, so data holds the final value instead of a
        // reference id.
        context.getTheme().resolveAttribute(resId, typedValue, true);
        return typedValue.data;
    }
}
