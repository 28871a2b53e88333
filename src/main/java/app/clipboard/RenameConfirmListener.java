/*
 * Confirm button of the page-rename dialog. It stores the typed name under "pagination_" plus the
 * page index and shows it on the tab. When the renamed page is the one on screen, the name also
 * goes on the toolbar. An empty entry resets the name to the page's one-based number; both modes
 * behave alike and differ only in how the activity is reached from target.
 */
package app.clipboard;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.quatenia.clipboard.ClipboardMain;

import java.util.Objects;

public final class RenameConfirmListener implements DialogInterface.OnClickListener {
  public final int mode;
  public final Object target;
  public final AppCompatEditText editText;
  public final SharedPreferences preferences;
  public final int page;
  public final AppCompatTextView label;
  
  
  // mode 0: target is the activity, any other mode: target is a FileResultCallback
  public RenameConfirmListener(Object target, AppCompatEditText editText, SharedPreferences preferences,
      int page, AppCompatTextView label, int mode) {
    this.mode = mode;
    this.target = target;
    this.editText = editText;
    this.preferences = preferences;
    this.page = page;
    this.label = label;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which) {
    switch (mode) {
      case 0 -> {
        // requireNonNull throws NullPointerException if the field's text is null.
        if (!Objects.requireNonNull(editText.getText()).toString().isEmpty()) {
          preferences.edit()
              .putString("pagination_" + this.page, editText.getText().toString())
              .apply();
          label.setText(editText.getText().toString());
          // The toolbar title changes only when this page is the one being shown.
          if (((ClipboardMain)target).currentPage == page) {
            ((ClipboardMain)target).toolbar.setTitle(editText.getText().toString());
          }
        } else {
          // Empty input falls back to page + 1, e.g. page index 0 is stored and shown as "1".
          preferences.edit()
              .putString("pagination_" + this.page, String.valueOf(this.page + 1))
              .apply();
          label.setText(String.valueOf(this.page + 1));
          if (((ClipboardMain)target).currentPage == page) {
            ((ClipboardMain) target).toolbar.setTitle(String.valueOf(this.page + 1));
          }
        }
        // The dialog is cancelled here after either branch.
        dialog.cancel();
      }
      default -> {
        if (!Objects.requireNonNull(editText.getText()).toString().isEmpty()) {
          preferences.edit().putString("pagination_" + this.page, editText.getText().toString())
              .apply();
          label.setText(editText.getText().toString());
          // The callback's activity field must be non-null on this path.
          if (((FileResultCallback)target).activity.currentPage == page) {
            ((FileResultCallback)target).activity.toolbar.setTitle(editText.getText().toString());
          }
        } else {
          preferences.edit().putString("pagination_" + this.page, String.valueOf(this.page + 1))
              .apply();
          label.setText(String.valueOf(this.page + 1));
          if (((FileResultCallback)target).activity.currentPage == page) {
            ((FileResultCallback)target).activity.toolbar.setTitle(String.valueOf(this.page + 1));
          }
        }
        dialog.cancel();
      }
    }
  }
}
