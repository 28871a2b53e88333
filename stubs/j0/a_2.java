/*
 * Stand-in for the Play Billing client (obfuscated j0.a_2). No store is reached: e connects at
 * once, and b, the purchase flow, answers BILLING_UNAVAILABLE (3) with no purchase, unless a test
 * has handed it a purchase through paidPurchase; a consumes a purchase it handed out.
 */
package j0;

import android.app.Activity;
import android.content.Context;

import app.clipboard.FileResultCallback;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    public final FileResultCallback purchasesListener;
    public final ArrayList<String> ownedTokens = new ArrayList<>();
    public Purchase paidPurchase;

    public a_2(z0.g pendingPurchases, Context context, FileResultCallback listener) {
        this.purchasesListener = listener;
    }

    public a_2(z0.g pendingPurchases, Context context) {
        this(pendingPurchases, context, null);
    }

    public void e(p_2 listener) {
        listener.onBillingSetupFinished(new d_2(0));
    }

    public d_2 b(Activity activity) {
        Purchase purchase = paidPurchase;
        paidPurchase = null;
        d_2 result = new d_2(purchase == null ? 3 : 0);
        if (purchase != null) {
            ownedTokens.add(purchase.c.optString("purchaseToken"));
        }
        if (purchasesListener != null) {
            purchasesListener.onPurchasesUpdated(result, purchase == null ? null : List.of(purchase));
        }
        return result;
    }

    public void a(androidx.emoji2.text.o_2 params, z0.g listener) {
        listener.a = new d_2(ownedTokens.remove(params.b) ? 0 : 8);
    }
}
