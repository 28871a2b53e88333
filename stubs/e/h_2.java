/*
 * Stand-in for AndroidX AppCompat's AppCompatActivity (obfuscated e.h_2) on the framework's Activity:
 * v sets the toolbar as the action bar; m registers a result callback and hands out its launcher,
 * whose activity result reaches the callback.
 */
package e;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.a_2;
import androidx.activity.result.b_2;
import androidx.activity.result.c_2;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.H_2;

import java.util.ArrayList;

public class h_2 extends Activity {
    private final ArrayList<b_2> resultCallbacks = new ArrayList<>();

    public final void v(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public final c_2 m(H_2 contract, b_2 callback) {
        resultCallbacks.add(callback);
        return new c_2(this, resultCallbacks.size() - 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode >= 0 && requestCode < resultCallbacks.size()) {
            resultCallbacks.get(requestCode).a(new a_2(resultCode, data));
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
