/*
 * Tests dragging a row by its handle to reorder items, and swiping a row left to delete it once a
 * dialog confirms. Both check the shown rows and the saved page file.
 */
package com.quatenia.clipboard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class ReorderDeleteTest extends AppTestBase {
    @Test
    public void draggingTheHandleMovesTheItem() throws Exception {
        store(0, "a", "b", "c");
        ClipboardMain main = start();
        // Row 0 starts at 0, so row 1's top equals one row height.
        int rowHeight = main.recyclerView.getChildAt(1).getTop();
        View row = main.recyclerView.getChildAt(2);
        // Dragging the third row up by two and a half rows carries it to the first position.
        gesture(row.findViewById(R.id.clipboard_item_reorder), 0, -2.5f * rowHeight, () -> {
            main.recyclerView.draw(new Canvas());
            // The list is drawn first so the drag's draw step runs. Of the -2.5 rows of finger
            // travel, the row has moved two positions, which leaves a translation of -0.5 row and
            // an elevation of 1 while it is lifted.
            assertEquals(1f, row.getElevation(), 0f);
            assertEquals(-rowHeight / 2f, row.getTranslationY(), 1f);
        });
        // After release the elevation and the translation are back to 0.
        assertEquals(0f, row.getElevation(), 0f);
        assertEquals(0f, row.getTranslationY(), 0f);
        assertEquals(List.of("c", "a", "b"), saved(0));
        assertEquals(List.of("c", "a", "b"), rows(main));

        // Tapping the first row edits "c", so the tap reads the item at the row's new position.
        rowText(main, 0).performClick();
        EditText text = ShadowDialog.getLatestDialog().findViewById(R.id.edit_page_text);
        assertEquals("c", text.getText().toString());
    }

    @Test
    public void swipingLeftDeletesOnlyOnceConfirmed() throws Exception {
        store(0, "a", "b", "c");
        ClipboardMain main = start();
        // A 200-pixel left swipe on the middle row opens a confirmation that shows the item's text
        // as its message.
        gesture(rowText(main, 1), -200, 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("b", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertEquals(List.of("a", "b", "c"), rows(main));
        // Declining puts the swiped row back with no horizontal offset.
        assertEquals(0f, main.recyclerView.getChildAt(1).getTranslationX(), 0f);

        gesture(rowText(main, 1), -200, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals(List.of("a", "c"), rows(main));
        assertEquals(List.of("a", "c"), saved(0));
    }
}
