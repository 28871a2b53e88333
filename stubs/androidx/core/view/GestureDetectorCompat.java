/* Stand-in for AndroidX Core's GestureDetectorCompat: the framework's GestureDetector. */
package androidx.core.view;

import android.content.Context;
import android.view.GestureDetector;

public class GestureDetectorCompat extends GestureDetector {
    public GestureDetectorCompat(Context context, GestureDetector.OnGestureListener listener) {
        super(context, listener);
    }
}
