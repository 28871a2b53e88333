package com.quatenia.clipboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;

/**
 * Tests exporting a page to a document and importing it back. Streams registered on Robolectric's
 * content resolver shadow take the place of a document provider. The export writes page 0 into an
 * output stream, and the import feeds the same bytes to page 1, checking the rows, the saved file
 * and the toasts. A cancelled picker or an unreadable document must leave the page and its file
 * unchanged.
 */
public class FilesTest extends AppTestBase {
    /**
     * One URI is both returned by the picker and registered with the content resolver, so export
     * and import use the same stream.
     */
    private final Uri document = Uri.parse("content://documents/page.txt");

    /** Picks a menu item and answers the document picker it opens with data. */
    private Intent pick(ClipboardMain main, int menuItem, Intent data) {
        ShadowActivity screen = shadowOf(main);
        screen.clickMenuItem(menuItem);
        Intent request = screen.getNextStartedActivityForResult().intent;
        // A null data intent is answered with RESULT_CANCELED and any other with RESULT_OK. The
        // request is returned so callers can check its action and type.
        screen.receiveResult(request, data == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, data);
        return request;
    }

    @Test
    public void exportedPageImportsIntoAnotherPage() throws Exception {
        store(0, "one", "two\nlines");
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        shadowOf(app.getContentResolver()).registerOutputStream(document, written);
        Intent request = pick(start(), R.id.menu_item_save, new Intent().setData(document));
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, request.getAction());
        assertEquals("text/plain", request.getType());
        // Page 0 exports under a title made of its one-based number, an underscore and exactly
        // fourteen digits.
        assertTrue(request.getStringExtra(Intent.EXTRA_TITLE).matches("1_\\d{14}"));
        assertEquals(app.getString(R.string.clipboard_exported), toast());

        // Sets the stored current page to 1 before a second screen starts, so that screen opens
        // page 1 instead of page 0.
        prefs().edit().putInt("pagination_int", 1).commit();
        ClipboardMain page1 = start();
        // The registered input holds exactly the exported bytes, so the import reads back what the
        // export wrote.
        shadowOf(app.getContentResolver()).registerInputStream(document, new ByteArrayInputStream(written.toByteArray()));
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick(page1, R.id.menu_item_reload, new Intent().setData(document)).getAction());
        assertEquals(List.of("one", "two\nlines"), rows(page1));
        assertEquals(List.of("one", "two\nlines"), saved(1));
        assertEquals(app.getString(R.string.clipboard_imported), toast());
    }

    @Test
    public void noDocumentChosenIsReported() throws Exception {
        store(0, "kept");
        ClipboardMain main = start();
        pick(main, R.id.menu_item_save, null);
        assertEquals(app.getString(R.string.export_error), toast());
        pick(main, R.id.menu_item_reload, null);
        assertEquals(app.getString(R.string.error_opening_file), toast());
        // A file URI with no file behind it must fail the same way as a cancelled pick, keeping
        // the stored item.
        pick(main, R.id.menu_item_reload, new Intent().setData(Uri.fromFile(new File(app.getFilesDir(), "missing.txt"))));
        assertEquals(app.getString(R.string.error_opening_file), toast());
        assertEquals(List.of("kept"), main.clipboardItems);
        assertEquals(List.of("kept"), saved(0));
    }
}
