/* Stand-in for AndroidX Core's GestureDetectorCompat (obfuscated L1.c_2): the framework's GestureDetector. */
package L1;

import android.content.Context;
import android.view.GestureDetector;

import c0.w_2;

public class c_2 extends GestureDetector {
    public c_2(Context context, w_2 listener) {
        super(context, listener);
    }
}
