/*
 * Shared Robolectric base for the clipboard tests. It gives access to the app's private "data"
 * preferences and its per-page files, and it writes and reads pages in the app's own Base64
 * serialized format. It also starts the main screen fully set up, reads its rows and tabs, and
 * drives the paused main looper and touch gestures. Subclasses seed files or preferences first and
 * then call start(), so the screen finds that state when it is created.
 */
package com.quatenia.clipboard;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import app.clipboard.ClipboardUtils;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected final Application app = RuntimeEnvironment.getApplication();

    protected SharedPreferences prefs() {
        return app.getSharedPreferences("data", Context.MODE_PRIVATE);
    }

    /**
     * Pages are numbered from 0, so the first tab's items are in text_0.dat.
     */
    protected File file(int page) {
        return new File(app.getFilesDir(), "text_" + page + ".dat");
    }

    /** Stores a page's items as the app saves them. */
    protected void store(int page, String... items) throws Exception {
        // Goes through ClipboardUtils.serializeToString so the file matches what the app writes.
        // An empty items array stores an empty list.
        Files.writeString(file(page).toPath(), ClipboardUtils.serializeToString(new ArrayList<>(List.of(items))));
    }

    /** The items saved in a page's file. */
    protected List<?> saved(int page) throws Exception {
        // Reverses the format: the Base64 text is decoded with DEFAULT flags and then read as one
        // serialized object cast to a list. A missing file throws NoSuchFileException.
        byte[] bytes = Base64.decode(Files.readString(file(page).toPath()), Base64.DEFAULT);
        return (List<?>) new ObjectInputStream(new ByteArrayInputStream(bytes)).readObject();
    }

    protected ClipboardMain start() {
        // setup() runs create, start, postCreate, resume and visible, so the screen is resumed and
        // its window is attached when this returns.
        return Robolectric.buildActivity(ClipboardMain.class).setup().get();
    }

    protected TextView rowText(ClipboardMain main, int row) {
        // row indexes the RecyclerView's attached child views, not adapter positions.
        return main.recyclerView.getChildAt(row).findViewById(R.id.clipboard_item_text);
    }

    protected List<String> rows(ClipboardMain main) {
        List<String> texts = new ArrayList<>();
        for (int row = 0; row < main.recyclerView.getChildCount(); row++) {
            texts.add(rowText(main, row).getText().toString());
        }
        return texts;
    }

    protected TextView tab(ClipboardMain main, int index) {
        // Children of buttonContainer are the page tabs in order. The tests treat the last child
        // as the add-page tab.
        return (TextView) main.buttonContainer.getChildAt(index);
    }

    protected String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Advances the main looper's clock by millis and runs any posted or delayed work that falls
     * due in that time.
     */
    protected static void idle(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static void gesture(View view, float dx, float dy) {
        gesture(view, dx, dy, () -> { });
    }

    /** Presses a view, moves the finger by dx, dy in ten steps, runs held (still pressed), lets go and waits for the row to settle. */
    protected static void gesture(View view, float dx, float dy, Runnable held) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Step 0 is DOWN, steps 1 to 10 are MOVEs that reach the full offset, and step 11 is UP at
        // the end point. For example, dx -200 gives x offsets 0, -20, ..., -200 and then -200
        // again for the UP.
        for (int step = 0; step <= 11; step++) {
            int action = step == 0 ? MotionEvent.ACTION_DOWN : step == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            float done = Math.min(step, 10) / 10f;
            // held runs before the UP is dispatched, while the finger is still down at the end
            // point, so callers can inspect a row mid-drag or let a long press time out.
            if (step == 11) {
                held.run();
            }
            long now = SystemClock.uptimeMillis();
            view.getRootView().dispatchTouchEvent(
                    MotionEvent.obtain(now, now, action, at[0] + 5 + dx * done, at[1] + 5 + dy * done, 0));
            // Each step gets 20 ms of looper time, so time-based gesture handling sees the finger
            // moving.
            idle(20);
        }
        idle(500);
    }
}
