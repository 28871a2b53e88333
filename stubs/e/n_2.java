/* Stand-in for AndroidX AppCompat's AppCompatDelegate night mode (obfuscated e.n_2): 1 light, 2 dark. */
package e;

public class n_2 {
    public static int c = 1;

    public static void m(int mode) {
        c = mode;
    }
}
