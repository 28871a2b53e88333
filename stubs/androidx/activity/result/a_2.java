/* Stand-in for AndroidX Activity's ActivityResult (obfuscated a_2): the result code and data intent. */
package androidx.activity.result;

import android.content.Intent;

public final class a_2 {
    public final int a;
    public final Intent b;

    public a_2(int resultCode, Intent data) {
        a = resultCode;
        b = data;
    }
}
