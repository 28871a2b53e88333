/* Stand-in for AndroidX AppCompat's AppCompatDelegate night mode: 1 light, 2 dark. */
package androidx.appcompat.app;

public class AppCompatDelegate {
    public static int sDefaultNightMode = 1;

    public static void setDefaultNightMode(int mode) {
        sDefaultNightMode = mode;
    }
}
