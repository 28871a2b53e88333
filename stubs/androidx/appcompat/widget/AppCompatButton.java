/* Stand-in for AndroidX AppCompat's AppCompatButton: the framework's Button under AppCompat's name. */
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

public class AppCompatButton extends android.widget.Button {
    public AppCompatButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
