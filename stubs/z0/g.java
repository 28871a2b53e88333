/* Stand-in for Play Billing's pending purchases setting and consume listener (obfuscated z0.g): a, the consume answer once given. */
package z0;

import j0.d_2;

public final class g {
    public d_2 a;
}
