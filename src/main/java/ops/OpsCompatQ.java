/*
 * Static wrappers that get the AppOpsManager and check an app op for a uid and package without
 * throwing.
 */
package ops;

import android.app.AppOpsManager;
import android.content.Context;

/** App op checks as Android Q and later make them. */
public final class OpsCompatQ {
    public static AppOpsManager appOpsManager(Context context) {
        return context.getSystemService(AppOpsManager.class);
    }

    /**
     * checkOpNoThrow returns a mode such as AppOpsManager.MODE_ALLOWED instead of throwing
     * SecurityException.
     */
    public static int checkOp(AppOpsManager appOpsManager, String op, int uid, String packageName) {
        return appOpsManager.checkOpNoThrow(op, uid, packageName);
    }

    public static String opPackageName(Context context) {
        return context.getOpPackageName();
    }
}
