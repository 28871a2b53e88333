/* Stand-in for Play Billing's ConsumeParams (obfuscated androidx.emoji2.text.o_2): b, the purchase token. */
package androidx.emoji2.text;

public final class o_2 {
    public String b;
}
