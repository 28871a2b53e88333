/*
 * Dialog button listener that cancels the dialog; both mode values take the same path, so mode
 * changes nothing.
 */
package app.clipboard;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {
  public final int mode;

  public CancelClickListener(int mode) {
    this.mode = mode;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    switch (mode) {
      case 0 -> dialog.cancel();
      default -> dialog.cancel();
    }
  }
}
