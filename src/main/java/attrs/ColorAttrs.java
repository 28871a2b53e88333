package attrs;

import android.content.Context;
import android.util.TypedValue;

public final class ColorAttrs {
    /** The colour a theme attribute names, or defaultColor when the theme lacks it. */
    public static int getColor(Context context, int attr, int defaultColor) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            return defaultColor;
        }
        return value.resourceId != 0 ? context.getColor(value.resourceId) : value.data;
    }
}
