/* Stand-in for AndroidX AppCompat's AppCompatSeekBar: the framework's SeekBar under AppCompat's name. */
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

public class AppCompatSeekBar extends android.widget.SeekBar {
    public AppCompatSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
