/*
 * Tests the main screen on a single page. It covers fresh-install defaults, loading items from the
 * page file, moving items held in preference keys into page files, and the hundred-item limit on
 * the add button. It also covers editing an item in a dialog, and the row button that copies a
 * non-empty item or pastes into an empty one. Each test seeds preferences or files before start()
 * and then checks both the shown rows and the saved file.
 */
package com.quatenia.clipboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;

public class MainScreenTest extends AppTestBase {
    @Test
    public void freshInstallOpensOnFivePages() {
        ClipboardMain main = start();
        // Titles show page numbers from 1, so page 0 is titled "1". The six tab children are five
        // pages plus the add-page tab.
        assertEquals("1", main.toolbar.getTitle());
        assertEquals(6, main.buttonContainer.getChildCount());
        assertEquals("5", tab(main, 4).getText().toString());
        // The default count of five pages is written to preferences on first start, not just used.
        assertEquals(5, prefs().getInt("paginationMax_int", 0));
        assertEquals(List.of(), rows(main));
    }

    @Test
    public void opensTheStoredItems() throws Exception {
        store(0, "first", "second");
        assertEquals(List.of("first", "second"), rows(start()));
    }

    @Test
    public void preferenceItemsMoveIntoThePageFile() throws Exception {
        // EditText_1_n keys hold page 1's items by slot, and EditText2 holds an item of page 0.
        // Slots 1 to 3 are absent and leave no gaps, so page 1 gets exactly two items.
        prefs().edit().putString("EditText_1_0", "kept").putString("EditText_1_4", "too")
                .putString("EditText2", "old").putInt("pagination_int", 1).commit();
        ClipboardMain page1 = start();
        assertEquals(List.of("kept", "too"), rows(page1));
        assertEquals(List.of("kept", "too"), saved(1));
        // After the move from preferences, twelve page tabs appear instead of the fresh-install
        // five.
        assertEquals(12, page1.buttonContainer.getChildCount() - 1);

        prefs().edit().putInt("pagination_int", 0).commit();
        assertEquals(List.of("old"), rows(start()));
        assertEquals(List.of("old"), saved(0));
        // Once the page-0 item is in the file, its preference key is removed.
        assertFalse(prefs().contains("EditText2"));
    }

    @Test
    public void addButtonAppendsAnItemUpToAHundred() throws Exception {
        // Ninety-nine stored items plus one click reach 100. The new item is an empty string, and
        // the add button becomes INVISIBLE, which keeps its layout space.
        store(0, Collections.nCopies(99, "x").toArray(new String[0]));
        ClipboardMain main = start();
        main.addButton.performClick();
        assertEquals(100, main.recyclerView.getChildCount());
        assertEquals("", saved(0).get(99));
        assertEquals(View.INVISIBLE, main.addButton.getVisibility());
    }

    @Test
    public void tappingAnItemEditsIt() throws Exception {
        store(0, "old");
        // The edit font size is set before start so the dialog picks it up. The 22 compared with
        // getTextSize assumes one pixel per sp.
        prefs().edit().putInt("edit_page_font_size", 22).commit();
        ClipboardMain main = start();
        rowText(main, 0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText text = dialog.findViewById(R.id.edit_page_text);
        assertEquals("old", text.getText().toString());
        assertEquals(22f, text.getTextSize(), 0.1f);
        text.setText("new");
        dialog.findViewById(R.id.edit_page_save).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(List.of("new"), saved(0));
        assertEquals(List.of("new"), rows(main));

        rowText(main, 0).performClick();
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_page_text)).setText("dropped");
        // Cancel throws away the typed text, so neither the file nor the row changes.
        dialog.findViewById(R.id.edit_page_cancel).performClick();
        assertEquals(List.of("new"), saved(0));
        assertEquals(List.of("new"), rows(main));
    }

    @Test
    public void copyButtonCopiesOrPastes() throws Exception {
        store(0, "hello", "");
        ClipboardMain main = start();
        ClipboardManager clipboard = app.getSystemService(ClipboardManager.class);
        // Row 1 is empty and the clipboard has no clip, so the button has nothing to paste and
        // only shows a toast.
        main.recyclerView.getChildAt(1).findViewById(R.id.clipboard_item_copy_paste).performClick();
        assertEquals(app.getString(R.string.clipboard_empty), toast());
        assertNull(clipboard.getPrimaryClip());

        // A non-empty item is copied into the primary clip.
        main.recyclerView.getChildAt(0).findViewById(R.id.clipboard_item_copy_paste).performClick();
        assertEquals("hello", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(app.getString(R.string.item_copy_paste_to_clipboard_callback), toast());

        // The clipboard now holds "hello", so the empty row's button pastes it into that row and
        // the page is saved.
        main.recyclerView.getChildAt(1).findViewById(R.id.clipboard_item_copy_paste).performClick();
        assertEquals(List.of("hello", "hello"), rows(main));
        assertEquals(List.of("hello", "hello"), saved(0));
    }
}
