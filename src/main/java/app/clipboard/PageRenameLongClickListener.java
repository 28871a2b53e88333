/*
 * Long-press handler for a page tab that opens a rename dialog with one centered text field,
 * filled with the tab's current label. Both modes build the same dialog. They differ only in how
 * the activity is reached from target and in the mode passed on to RenameConfirmListener,
 * CancelClickListener and FocusOnShowListener. Confirming stores the name under the page's
 * preference key and updates the label.
 */
package app.clipboard;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.InputFilter;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.quatenia.clipboard.ClipboardMain;
import com.quatenia.clipboard.R;

public final class PageRenameLongClickListener implements View.OnLongClickListener {
  public final int mode;
  /**
   * Cast by mode: ClipboardMain when mode is 0, FileResultCallback otherwise; a mismatch fails
   * with ClassCastException on the first long press.
   */
  public final Object target;
  public final AppCompatTextView label;
  public final SharedPreferences sharedPreferences;
  /**
   * Zero-based page index, the same one used in the "pagination_" preference key and by the
   * confirm listener's fallback name.
   */
  public final int page;

  // mode 0: target is the activity, any other mode: target is a FileResultCallback
  public PageRenameLongClickListener(Object target, AppCompatTextView label,
      SharedPreferences sharedPreferences, int page, int mode) {
    this.mode = mode;
    this.target = target;
    this.label = label;
    this.sharedPreferences = sharedPreferences;
    this.page = page;
  }

  @Override
  public boolean onLongClick(View v) {
    switch (mode) {
      case 0 -> {
        ClipboardMain cb = (ClipboardMain) target;
        Context context = cb.self;
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setCancelable(true);
        AppCompatEditText editText = new AppCompatEditText(context, null);
        editText.setGravity(Gravity.CENTER);
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        editText.setText(label.getText());
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        editText.setTextColor(
            cb.getResources().getColor(R.color.primary, cb.getBaseContext().getTheme()));
        // Names are capped at 100 characters as they are typed.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
        alertDialog.setView(editText);

        alertDialog.setPositiveButton(cb.getString(R.string.alert_confirm), new RenameConfirmListener(cb,
            editText, sharedPreferences, page, label, 0));
        alertDialog.setNegativeButton(cb.getString(R.string.alert_cancel),
            new CancelClickListener(0));

        AlertDialog dialog = alertDialog.create();
        // The field is set again on the created dialog, this time with zero spacing on each side.
        dialog.setView(editText, 0, 0, 0, 0);
        // Focus and cursor placement wait until the dialog is shown, when the field is attached to
        // a window.
        dialog.setOnShowListener(new FocusOnShowListener(editText, 0));
        dialog.show();
      }
      default -> {
        // Builds the same dialog as mode 0, but the activity comes from the callback's activity
        // field, which must be non-null.
        FileResultCallback cb = (FileResultCallback) target;
        Context context = cb.activity.self;
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setCancelable(true);
        AppCompatEditText editText = new AppCompatEditText(context, null);
        editText.setGravity(Gravity.CENTER);
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        editText.setText(label.getText());
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        editText.setTextColor(
            cb.activity.getResources().getColor(R.color.primary, cb.activity.getBaseContext().getTheme()));
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
        alertDialog.setView(editText);
        alertDialog.setPositiveButton(cb.activity.getString(R.string.alert_confirm), new RenameConfirmListener(cb,
            editText, sharedPreferences, page, label, 1));
        alertDialog.setNegativeButton(cb.activity.getString(R.string.alert_cancel),
            new CancelClickListener(1));

        AlertDialog dialog = alertDialog.create();
        dialog.setView(editText, 0, 0, 0, 0);
        dialog.setOnShowListener(new FocusOnShowListener(editText, 1));
        dialog.show();
      }
    }
    // Returning true consumes the long press, so the tab's click listener does not also fire and
    // switch pages.
    return true;
  }
}
