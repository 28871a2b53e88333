/*
 * Save button of the item edit dialog. It writes the field's text over the item at the edit
 * listener's position, saves the page, rebinds that one row and closes the dialog. The position is
 * the one captured when the row was bound, so it refers to the row's index at that time.
 */
package app.clipboard;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.Objects;

public final class SaveEditListener implements View.OnClickListener {
  public final EditItemClickListener editListener;
  public final AppCompatEditText editText;
  public final Dialog dialog;

  public SaveEditListener(EditItemClickListener editListener, AppCompatEditText editText, Dialog dialog) {
    this.editListener = editListener;
    this.editText = editText;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    ClipAdapter adapter = editListener.adapter;
    adapter.items.set(editListener.position, Objects.requireNonNull(editText.getText()).toString());
    adapter.saveItems();
    adapter.mObservable.notifyItemRangeChanged(editListener.position, 1);
    dialog.dismiss();
  }
}
