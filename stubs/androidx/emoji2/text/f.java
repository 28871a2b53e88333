/* Stand-in for Play Billing's client builder (obfuscated androidx.emoji2.text.f): a the pending purchases setting, c the purchases listener; a() tells whether the other client variant was asked for. */
package androidx.emoji2.text;

import android.content.Context;

public final class f {
    public Object a;
    public Object c;
    public boolean otherVariant;

    public f(Context context) {
    }

    public boolean a() {
        return otherVariant;
    }
}
