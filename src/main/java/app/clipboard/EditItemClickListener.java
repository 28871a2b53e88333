/*
 * Opens an edit dialog for the tapped row, filled with the item at the captured position and sized
 * by the "edit_page_font_size" preference (default 16). Saving is delegated to SaveEditListener,
 * which reads this listener's adapter and position. Cancel dismisses the dialog without touching
 * the list.
 */
package app.clipboard;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import com.quatenia.clipboard.R;

public final class EditItemClickListener implements View.OnClickListener {
  public final ClipAdapter adapter;
  public final int position;

  public EditItemClickListener(ClipAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    int fontSize = adapter.activity.getSharedPreferences("data", Context.MODE_PRIVATE)
        .getInt("edit_page_font_size", 16);
    Dialog dialog = new Dialog(adapter.activity);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setCancelable(true);
    dialog.setContentView(R.layout.item_edit_dialog);
    // getWindow can return null, so the transparent background and 0.8 dim are applied only when a
    // window exists.
    if (dialog.getWindow() != null) {
      dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
      dialog.getWindow().setDimAmount(0.8F);
    }

    AppCompatEditText editText = dialog.findViewById(R.id.edit_page_text);
    AppCompatButton cancel = dialog.findViewById(R.id.edit_page_cancel);
    AppCompatButton save = dialog.findViewById(R.id.edit_page_save);
    editText.setTextSize(fontSize);
    editText.setText((CharSequence) adapter.items.get(position));
    editText.setFocusable(true);
    editText.requestFocus();
    editText.setShowSoftInputOnFocus(true);
    // The cursor starts at the beginning of the text, unlike the page-rename dialog, which moves
    // it to the end.
    editText.setSelection(0);
    save.setOnClickListener(new SaveEditListener(this, editText, dialog));
    cancel.setOnClickListener(v2 -> dialog.dismiss());
    dialog.show();
  }
}
