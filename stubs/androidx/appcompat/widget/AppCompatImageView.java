/* Stand-in for AndroidX AppCompat's AppCompatImageView: the framework's ImageView under AppCompat's name. */
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

public class AppCompatImageView extends android.widget.ImageView {
    public AppCompatImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
