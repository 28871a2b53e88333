/*
 * Unit tests that fix the observable behaviour of ClipboardUtils helpers and a few app classes:
 * exact exception messages for bad indexes, the integer log2 result under each rounding mode, how
 * lists are serialized and saved, how permissions are checked, and how components are ordered.
 * Each test builds its own inputs and asserts only on returned values, thrown exception types and
 * exception messages.
 */
package com.quatenia.clipboard;

import static app.clipboard.ClipboardUtils.checkAppPermission;
import static app.clipboard.ClipboardUtils.log2;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.pm.PackageManager;
import android.os.Process;
import android.text.InputType;
import android.widget.EditText;

import app.clipboard.ClipboardUtils;
import app.display.DisplayConfig;
import app.range.IntProgression;
import components.Component;
import components.Dependency;
import components.DependencyCycleException;
import components.ServiceType;

import org.junit.Test;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class UtilsTest extends AppTestBase {
    @Test
    public void formatMessageFillsPlaceholdersInOrder() {
        // Arguments beyond the placeholders are appended in square brackets, comma separated: 1
        // fills the single %s, and 2 and 3 become " [2, 3]".
        assertEquals("a 1 [2, 3]", ClipboardUtils.formatMessage("a %s", 1, 2, 3));
        // With too few arguments, the unfilled %s stays in the text.
        assertEquals("x and %s", ClipboardUtils.formatMessage("%s and %s", "x"));
    }

    /**
     * Fails the test unless check throws IndexOutOfBoundsException, and returns that exception's
     * message.
     */
    private static String outOfBounds(Runnable check) {
        return assertThrows(IndexOutOfBoundsException.class, check::run).getMessage();
    }

    @Test
    public void indexChecksNameTheBadIndex() {
        // Valid cases must pass: index 4 of size 5, and the empty range 2 to 2.
        ClipboardUtils.checkElementIndex(4, 5);
        ClipboardUtils.checkPositionIndexes(2, 2, 5);
        assertEquals("index (5) must be less than size (5)", outOfBounds(() -> ClipboardUtils.checkElementIndex(5, 5)));
        assertEquals("index (-1) must not be negative", outOfBounds(() -> ClipboardUtils.checkElementIndex(-1, 5)));
        // A negative size is a different error from a bad index: IllegalArgumentException, not
        // IndexOutOfBoundsException.
        assertThrows(IllegalArgumentException.class, () -> ClipboardUtils.checkElementIndex(1, -1));
        assertEquals("start index (-1) must not be negative", outOfBounds(() -> ClipboardUtils.checkPositionIndexes(-1, 2, 5)));
        assertEquals("end index (6) must not be greater than size (5)", outOfBounds(() -> ClipboardUtils.checkPositionIndexes(1, 6, 5)));
        // Both bounds lie within size 5, so this message comes from the start-after-end check
        // alone.
        assertEquals("end index (2) must not be less than start index (3)", outOfBounds(() -> ClipboardUtils.checkPositionIndexes(3, 2, 5)));
        assertThrows(IllegalArgumentException.class, () -> ClipboardUtils.badPositionMessage(1, -1, "index"));
    }

    @Test
    public void log2RoundsAsItsModeSays() {
        // 5 lies between 4 and 8, so the downward modes give 2 and the upward mode gives 3.
        assertEquals(2, log2(5, RoundingMode.DOWN));
        assertEquals(2, log2(5, RoundingMode.FLOOR));
        assertEquals(3, log2(5, RoundingMode.UP));
        assertEquals(3, log2(8, RoundingMode.CEILING));
        assertEquals(2, log2(5, RoundingMode.HALF_UP));
        // 6 is the arithmetic midpoint of 4 and 8, yet HALF_EVEN gives 3 rather than the even 2,
        // so the half modes do not split at that midpoint.
        assertEquals(3, log2(6, RoundingMode.HALF_EVEN));
        assertEquals(3, log2(8, RoundingMode.UNNECESSARY));
        // UNNECESSARY accepts exact powers of two only: 8 gives 3, and 6 throws.
        assertThrows(ArithmeticException.class, () -> log2(6, RoundingMode.UNNECESSARY));
        // Zero has no logarithm and is rejected as an argument.
        assertThrows(IllegalArgumentException.class, () -> log2(0, RoundingMode.DOWN));
    }

    @Test
    public void hasInputTypeTellsEditableFields() {
        EditText field = new EditText(app);
        // A freshly created EditText counts as having an input type; only TYPE_NULL turns that
        // off.
        assertTrue(ClipboardUtils.hasInputType(field));
        field.setInputType(InputType.TYPE_NULL);
        assertFalse(ClipboardUtils.hasInputType(field));
    }

    @Test
    public void serializedItemsAreWrittenWhole() throws Exception {
        // The newline inside "b\nc" must not split the item, or the saved list would come back
        // with three items.
        ArrayList<String> items = new ArrayList<>(List.of("a", "b\nc"));
        ClipboardUtils.writeSettings(start(), ClipboardUtils.serializeToString(items), "text_3.dat");
        assertEquals(items, saved(3));
        // A list holding a plain Object yields null rather than an exception.
        assertNull(ClipboardUtils.serializeToString(new ArrayList<>(List.of(new Object()))));
    }

    @Test
    public void appPermissionNeedsThePermissionAndItsAppOp() {
        // Before any grant, the check reports denied.
        assertEquals(PackageManager.PERMISSION_DENIED, checkAppPermission(app, Manifest.permission.ACCESS_FINE_LOCATION));
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_FINE_LOCATION);
        assertEquals(PackageManager.PERMISSION_GRANTED, checkAppPermission(app, Manifest.permission.INTERNET));
        assertEquals(PackageManager.PERMISSION_GRANTED, checkAppPermission(app, Manifest.permission.ACCESS_FINE_LOCATION));
        app.getSystemService(AppOpsManager.class).setMode(AppOpsManager.OPSTR_FINE_LOCATION, Process.myUid(),
                app.getPackageName(), AppOpsManager.MODE_IGNORED);
        // Even with the permission granted, an ignored app op changes the result to -2, which is
        // distinct from PERMISSION_DENIED.
        assertEquals(-2, checkAppPermission(app, Manifest.permission.ACCESS_FINE_LOCATION));
    }

    @Test
    public void sortComponentsRejectsDuplicatesAndCycles() {
        ServiceType a = new ServiceType("A");
        ServiceType b = new ServiceType("B");
        Component needsB = new Component(List.of(a), 0, List.of(new Dependency(b, 1, 0)));
        // Sorts without throwing, because the B that needsB depends on is provided.
        ClipboardUtils.sortComponents(new ArrayList<>(List.of(needsB, new Component(List.of(b), 0, List.of()))));

        Component alsoA = new Component(List.of(a), 0, List.of());
        // Two components providing the same type A are rejected.
        assertThrows(IllegalArgumentException.class,
                () -> ClipboardUtils.sortComponents(new ArrayList<>(List.of(needsB, alsoA))));

        Component needsA = new Component(List.of(b), 0, List.of(new Dependency(a, 1, 0)));
        // needsB provides A and depends on B, while needsA provides B and depends on A, so the two
        // form a cycle.
        String cycle = assertThrows(DependencyCycleException.class,
                () -> ClipboardUtils.sortComponents(new ArrayList<>(List.of(needsB, needsA)))).getMessage();
        // The message is passed as the assertion text so that a failure shows it; it must name
        // both components in the cycle.
        assertTrue(cycle, cycle.contains("Component[A]") && cycle.contains("Component[B]"));
    }

    private static List<Object> values(int start, int end, int step) {
        List<Object> values = new ArrayList<>();
        // The values are collected as Object, so that they compare equal to the boxed integers in
        // List.of.
        new IntProgression(start, end, step) {}.forEach(values::add);
        return values;
    }

    @Test
    public void progressionStopsAtItsSnappedEnd() {
        // The end is not reached exactly: stepping 3 from 0 stops at 9, the last value not past
        // 10.
        assertEquals(List.of(0, 3, 6, 9), values(0, 10, 3));
        assertEquals(List.of(10, 7, 4, 1), values(10, 0, -3));
        // A positive step from above the end gives no values.
        assertEquals(List.of(), values(5, 0, 1));
    }

    @Test
    public void displayConfigFallsBackToDefaults() {
        DisplayConfig config = new DisplayConfig(app);
        assertFalse(config.attrEnabled);
        // The three attribute fields must sum to 0.
        assertEquals(0, config.attrPrimary + config.attrSecondary + config.attrTertiary);
        // Delta 0 requires the density to equal the display metrics' density exactly.
        assertEquals(app.getResources().getDisplayMetrics().density, config.density, 0f);
    }
}
