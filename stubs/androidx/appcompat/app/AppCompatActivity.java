/*
 * Stand-in for AndroidX AppCompat's AppCompatActivity on the framework's Activity:
 * setSupportActionBar sets the toolbar as the action bar; registerForActivityResult registers a
 * result callback and hands out its launcher, whose activity result reaches the callback.
 */
package androidx.appcompat.app;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;

public class AppCompatActivity extends Activity {
    private final ArrayList<ActivityResultCallback> resultCallbacks = new ArrayList<>();

    public final void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public final ActivityResultLauncher registerForActivityResult(ActivityResultContracts.StartActivityForResult contract,
            ActivityResultCallback callback) {
        resultCallbacks.add(callback);
        return new ActivityResultLauncher(this, resultCallbacks.size() - 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode >= 0 && requestCode < resultCallbacks.size()) {
            resultCallbacks.get(requestCode).onActivityResult(new ActivityResult(resultCode, data));
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
