/* Stand-in for AndroidX AppCompat's LinearLayoutCompat.LayoutParams (obfuscated k.t0_2). */
package k;

import android.widget.LinearLayout;

public class t0_2 extends LinearLayout.LayoutParams {
    public t0_2(int width, int height) {
        super(width, height);
    }
}
