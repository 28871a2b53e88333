/* Stand-in for the Play Billing client's other variant (obfuscated j0.t_2): the same client. */
package j0;

import android.content.Context;

import app.clipboard.FileResultCallback;

public class t_2 extends a_2 {
    public t_2(z0.g pendingPurchases, Context context, FileResultCallback listener) {
        super(pendingPurchases, context, listener);
    }

    public t_2(z0.g pendingPurchases, Context context) {
        super(pendingPurchases, context);
    }
}
