/* Stand-in for AndroidX ItemTouchHelper.Callback's statics (obfuscated c0.v_2): a clears a row that moved, b makes start and end flags left and right. */
package c0;

import android.view.View;

import views.Elevation;

public class v_2 {
    public static void a(i0_2 holder) {
        View view = holder.a;
        Object elevation = view.getTag(2131233032);
        if (elevation instanceof Float) {
            Elevation.set(view, (Float) elevation);
        }
        view.setTag(2131233032, null);
        view.setTranslationX(0f);
        view.setTranslationY(0f);
    }

    /** In each byte of flags, start (16) and end (32) become left (4) and right (8), mirrored right to left. */
    public static int b(int flags, int layoutDirection) {
        boolean rtl = layoutDirection == View.LAYOUT_DIRECTION_RTL;
        int absolute = flags & ~0x303030;
        for (int shift = 0; shift < 24; shift += 8) {
            if ((flags >> shift & 16) != 0) absolute |= (rtl ? 8 : 4) << shift;
            if ((flags >> shift & 32) != 0) absolute |= (rtl ? 4 : 8) << shift;
        }
        return absolute;
    }
}
