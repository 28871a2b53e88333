/* Stand-in for the AndroidX activity result contract (obfuscated androidx.fragment.app.H_2); kind 2 starts an intent for its result. */
package androidx.fragment.app;

public final class H_2 {
    public final int a;

    public H_2(int kind) {
        a = kind;
    }
}
