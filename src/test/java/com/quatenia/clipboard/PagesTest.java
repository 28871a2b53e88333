/*
 * Tests switching pages by tapping tabs and renaming tabs by long press. Switching stores the
 * chosen page index in preferences and restarts the main screen. Renaming writes a pagination_N
 * name: an empty name falls back to the page number, and cancelling writes nothing.
 */
package com.quatenia.clipboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class PagesTest extends AppTestBase {
    @Test
    public void tappingAnotherTabOpensItsPage() throws Exception {
        store(0, "zero");
        store(1, "one");
        ClipboardMain main = start();
        // Tapping the tab of the page already open starts nothing.
        tab(main, 0).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        tab(main, 1).performClick();
        // The new index is saved before the restart, so the screen started below opens page 1
        // while page 0's file stays as it was.
        assertEquals(1, prefs().getInt("pagination_int", 0));
        assertEquals(ClipboardMain.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());

        ClipboardMain page1 = start();
        assertEquals("2", page1.toolbar.getTitle());
        assertEquals(List.of("one"), rows(page1));
        assertEquals(List.of("zero"), saved(0));
    }

    /** Long-presses a tab, types a name into the dialog and presses one of its buttons. */
    static void rename(TextView tab, String name, int button) {
        // Pending layout runs first so tab positions are current. The tab's grandparent is then
        // scrolled so the tab is on screen when it is touched.
        idle(0);
        ((View) tab.getParent().getParent()).scrollTo(tab.getLeft(), 0);
        // A gesture with no movement, held for 1000 ms of looper time, acts as a long press, and
        // the dialog opens before the finger lifts.
        gesture(tab, 0, 0, () -> idle(1000));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's view is the name field itself, filled in with the tab's current label.
        EditText field = (EditText) shadowOf(dialog).getView();
        assertEquals(tab.getText().toString(), field.getText().toString());
        field.setText(name);
        dialog.getButton(button).performClick();
        idle(0);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void longPressRenamesATab() {
        ClipboardMain main = start();
        rename(tab(main, 0), "Work", DialogInterface.BUTTON_POSITIVE);
        assertEquals("Work", prefs().getString("pagination_0", null));
        assertEquals("Work", tab(main, 0).getText().toString());
        assertEquals("Work", main.toolbar.getTitle());
        rename(tab(main, 2), "Home", DialogInterface.BUTTON_NEGATIVE);
        assertEquals("3", tab(main, 2).getText().toString());
        assertFalse(prefs().contains("pagination_2"));
        // An empty name stores the one-based page number, "1", and the toolbar shows it.
        rename(tab(main, 0), "", DialogInterface.BUTTON_POSITIVE);
        assertEquals("1", prefs().getString("pagination_0", null));
        assertEquals("1", main.toolbar.getTitle());
        assertFalse(main.isFinishing());

        rename(tab(main, 3), "Later", DialogInterface.BUTTON_POSITIVE);
        // The name of tab 3, which is not the open page, still shows after the screen restarts.
        assertEquals("Later", tab(start(), 3).getText().toString());
    }
}
