/*
 * Tests the screens and menu actions reached from the main screen. These are the options screen
 * and how saved options restyle the main screen, leaving options with back unsaved, and the
 * bundled help manual. They also include the store link, which needs a network, and the exit
 * confirmation, where a second back press finishes the screen and kills the process.
 */
package com.quatenia.clipboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowProcess;

public class ScreensTest extends AppTestBase {
    /** Picks a menu item of the main screen and starts the screen it opens. */
    private <T extends android.app.Activity> T open(ClipboardMain main, int menuItem, Class<T> screen) {
        // open builds the new screen from the exact intent the main screen fired, so any extras it
        // carries reach that screen.
        shadowOf(main).clickMenuItem(menuItem);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void savedOptionsShapeTheMainScreen() throws Exception {
        ClipboardMain main = start();
        Options options = open(main, R.id.menu_item_options, Options.class);
        // Opening options finishes the main screen, and saving starts a new one.
        assertTrue(main.isFinishing());
        // Default values shown: main font size 16 and 3 rows.
        assertEquals("16", options.mainFontSizeText.getText().toString());
        assertEquals("3", options.rowsText.getText().toString());
        options.darkModeSwitch.setChecked(true);
        // Seek bar positions map to values by fixed offsets. Main font progress 14 shows 24 (14 +
        // 10), edit font progress 4 saves 14 (4 + 10), and rows progress 2 saves 5 while progress
        // 4 shows 7 (progress + 3).
        options.mainFontSizeSeekBar.setProgress(14);
        options.rowsSeekBar.setProgress(2);
        options.editFontSizeSeekBar.setProgress(4);
        assertEquals("24", options.mainFontSizeText.getText().toString());
        options.findViewById(R.id.saveButton).performClick();
        assertTrue(prefs().getBoolean("dark_mode", false));
        assertEquals(24, prefs().getInt("main_page_font_size", 0));
        assertEquals(5, prefs().getInt("field_max_rows", 0));
        assertEquals(14, prefs().getInt("edit_page_font_size", 0));
        assertEquals(ClipboardMain.class.getName(), shadowOf(options).getNextStartedActivity().getComponent().getClassName());
        assertTrue(options.isFinishing());

        store(0, "text");
        ClipboardMain after = start();
        TextView text = rowText(after, 0);
        // The new main screen applies the saved options: text size 24, at most 5 lines, the dark
        // item background and the white underline tab selector.
        assertEquals(24f, text.getTextSize(), 0.1f);
        assertEquals(5, text.getMaxLines());
        assertEquals(app.getColor(R.color.item_dark), ((ColorDrawable) after.recyclerView.getChildAt(0).getBackground()).getColor());
        assertEquals(R.drawable.pagination_underline_selector_white,
                shadowOf(tab(after, 1).getBackground()).getCreatedFromResId());
    }

    @Test
    public void backLeavesOptionsUnsaved() {
        // Built straight from Robolectric without an intent from the main screen.
        Options options = Robolectric.buildActivity(Options.class).setup().get();
        options.rowsSeekBar.setProgress(4);
        assertEquals("7", options.rowsText.getText().toString());
        // Back returns true and goes to the main screen without saving, so field_max_rows is never
        // written.
        assertTrue(options.onKeyDown(KeyEvent.KEYCODE_BACK, null));
        assertTrue(options.isFinishing());
        assertEquals(ClipboardMain.class.getName(), shadowOf(options).getNextStartedActivity().getComponent().getClassName());
        assertFalse(prefs().contains("field_max_rows"));
    }

    @Test
    public void helpShowsTheBundledManual() throws Exception {
        Manual manual = open(start(), R.id.menu_item_help, Manual.class);
        assertEquals("file:///android_asset/manual.html", shadowOf(manual.webView).getLastLoadedUrl());
        assertTrue(new String(app.getAssets().open("manual.html").readAllBytes()).contains("<html>"));
        assertTrue(manual.onKeyDown(KeyEvent.KEYCODE_BACK, null));
        assertTrue(manual.isFinishing());
    }

    @Test
    public void proVersionOpensTheStoreOnlyWithANetwork() {
        ClipboardMain main = start();
        shadowOf(main).clickMenuItem(R.id.menu_item_check_pro_version);
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Only the https scheme of the store link is checked.
        assertTrue(store.getData().toString().startsWith("https://"));

        // With no active network, the menu item starts nothing and shows a toast instead.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        shadowOf(main).clickMenuItem(R.id.menu_item_check_pro_version);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(app.getString(R.string.network_not_available_error), toast());
    }

    @Test
    public void backTwiceWithinThreeSecondsLeaves() {
        ClipboardMain main = start();
        // The first back press only shows a toast. The second finishes the screen and kills the
        // process.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertEquals(app.getString(R.string.confirm_to_exit), toast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertTrue(main.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));

        ClipboardMain other = start();
        // The open menu item also finishes the main screen.
        shadowOf(other).clickMenuItem(R.id.menu_item_open);
        assertTrue(other.isFinishing());
    }
}
