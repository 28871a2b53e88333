/* Stand-in for AndroidX Core's ContextCompat (obfuscated z.b_2): a colour resource. */
package z;

import android.content.Context;

public class b_2 {
    public static int a(Context context, int colorRes) {
        return context.getColor(colorRes);
    }
}
