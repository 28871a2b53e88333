/*
 * Tests buying an extra page through the last tab, the add-page tab, with the billing client
 * exposed on the main screen. Without a network, or when billing reports nothing paid, an error
 * toast shows and the page count stays at five. A purchase with state 1 adds a sixth page, raises
 * paginationMax_int and leaves ownedTokens empty. A later purchase with state 4 adds no page.
 */
package com.quatenia.clipboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.android.billingclient.api.Purchase;

import org.junit.Test;

public class PurchaseTest extends AppTestBase {
    private TextView plusTab(ClipboardMain main) {
        return tab(main, main.buttonContainer.getChildCount() - 1);
    }

    @Test
    public void withoutNetworkNothingIsBought() {
        ClipboardMain main = start();
        // Network info is removed only after start, so only the purchase tap runs without a
        // network.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        plusTab(main).performClick();
        assertEquals(app.getString(R.string.net_error), toast());
        assertEquals(6, main.buttonContainer.getChildCount());
    }

    @Test
    public void billingAnswersUnpaid() {
        ClipboardMain main = start();
        plusTab(main).performClick();
        assertEquals(app.getString(R.string.shop_error_purchase), toast());
        assertEquals(6, main.buttonContainer.getChildCount());
        assertEquals(5, prefs().getInt("paginationMax_int", 0));
    }

    @Test
    public void completedPurchaseAddsAPage() throws Exception {
        ClipboardMain main = start();
        // paidPurchase is set before the tap to choose what the billing client answers, here a
        // purchase with token "token" and purchaseState 1.
        main.billingClient.paidPurchase = new Purchase("{\"purchaseToken\":\"token\",\"purchaseState\":1}");
        plusTab(main).performClick();
        assertEquals(7, main.buttonContainer.getChildCount());
        assertEquals("6", tab(main, 5).getText().toString());
        assertEquals(6, prefs().getInt("paginationMax_int", 0));
        assertEquals(app.getString(R.string.shop_v1_callback), toast());
        assertTrue(main.billingClient.ownedTokens.isEmpty());

        // With purchaseState 4 the tab count stays at seven.
        main.billingClient.paidPurchase = new Purchase("{\"purchaseToken\":\"later\",\"purchaseState\":4}");
        plusTab(main).performClick();
        assertEquals(7, main.buttonContainer.getChildCount());

        // The bought page works like any other page. Index 5 is the sixth page, and it can be
        // renamed and opened.
        PagesTest.rename(tab(main, 5), "Extra", DialogInterface.BUTTON_POSITIVE);
        assertEquals("Extra", prefs().getString("pagination_5", null));
        tab(main, 5).performClick();
        assertEquals(5, prefs().getInt("pagination_int", 0));
        assertEquals("Extra", start().toolbar.getTitle());
    }
}
