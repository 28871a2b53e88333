/* Stand-in for AndroidX Activity's ActivityResultLauncher (obfuscated c_2): starts the intent for a result. */
package androidx.activity.result;

import android.app.Activity;
import android.content.Intent;

public final class c_2 {
    private final Activity activity;
    private final int requestCode;

    public c_2(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    public void E0(Intent intent) {
        activity.startActivityForResult(intent, requestCode);
    }
}
