/* Stand-in for AndroidX Activity's ActivityResultCallback (obfuscated b_2). */
package androidx.activity.result;

public interface b_2 {
    void a(Object result);
}
