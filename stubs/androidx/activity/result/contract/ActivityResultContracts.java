/* Stand-in for AndroidX Activity's ActivityResultContracts: StartActivityForResult starts an intent for its result. */
package androidx.activity.result.contract;

public final class ActivityResultContracts {
    public static final class StartActivityForResult {
    }
}
