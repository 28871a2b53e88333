/* Stand-in for AndroidX Activity's ActivityResultCallback. */
package androidx.activity.result;

public interface ActivityResultCallback {
    void onActivityResult(Object result);
}
