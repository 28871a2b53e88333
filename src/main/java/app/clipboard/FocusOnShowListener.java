/*
 * Runs when a dialog appears: makes the edit field focusable, moves the cursor to the end of its
 * text and requests focus. Both mode values do the same, and requireNonNull throws if the field's
 * text is null.
 */
package app.clipboard;

import android.content.DialogInterface;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.Objects;

public final class FocusOnShowListener implements DialogInterface.OnShowListener {
  public final int mode;
  public final AppCompatEditText editText;

  public FocusOnShowListener(AppCompatEditText editText, int mode) {
    this.mode = mode;
    this.editText = editText;
  }

  @Override
  public void onShow(DialogInterface dialog) {
    switch (mode) {
      case 0 -> {
        editText.setFocusable(true);
        editText.setSelection(Objects.requireNonNull(editText.getText()).length());
        editText.requestFocus();
      }
      default -> {
        editText.setFocusable(true);
        editText.setSelection(Objects.requireNonNull(editText.getText()).length());
        editText.requestFocus();
      }
    }
  }
}
