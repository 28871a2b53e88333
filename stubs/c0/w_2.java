/* Stand-in for AndroidX ItemTouchHelper's gesture listener (obfuscated c0.w_2); a: whether it still reacts. */
package c0;

import android.view.GestureDetector;

public class w_2 extends GestureDetector.SimpleOnGestureListener {
    public boolean a = true;

    public w_2(x_2 helper) {
    }
}
