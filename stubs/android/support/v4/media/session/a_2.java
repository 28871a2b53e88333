/* Stand-in for the Material attribute helper (obfuscated android.support.v4.media.session.a_2): a theme boolean. */
package android.support.v4.media.session;

import android.content.Context;
import android.util.TypedValue;

public class a_2 {
    public static boolean Q(Context context, int attr, boolean defaultValue) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(attr, value, true) && value.type == TypedValue.TYPE_INT_BOOLEAN) {
            return value.data != 0;
        }
        return defaultValue;
    }
}
