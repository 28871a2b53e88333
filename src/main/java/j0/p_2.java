package j0;

import com.quatenia.clipboard.ClipboardMain;

public final class p_2 {
  public final int mode;
  public final Object target;

  // mode 0: target is the activity; once billing is connected, buys one more page
  public p_2(int mode, Object target) {
    this.mode = mode;
    this.target = target;
  }

  public void onBillingSetupFinished(d_2 billingResult) {
    ClipboardMain cb = (ClipboardMain) target;
    if (billingResult.a == 0) {
      cb.billingClient.b(cb);
    }
  }
}
