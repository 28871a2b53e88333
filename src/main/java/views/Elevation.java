/*
 * Static wrappers that read and write a view's elevation, the z offset that shapes its shadow.
 */
package views;

import android.view.View;

public final class Elevation {
    public static float get(View view) {
        return view.getElevation();
    }

    public static void set(View view, float elevation) {
        view.setElevation(elevation);
    }
}
