/* Stand-in for Play Billing's BillingResult (obfuscated j0.d_2): a, the response code (0 OK, 1 cancelled by the user). */
package j0;

public final class d_2 {
    public final int a;

    public d_2(int responseCode) {
        a = responseCode;
    }
}
