package app.clipboard;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.Objects;

public final class SaveEditListener implements View.OnClickListener {
  public final EditItemClickListener self;
  public final AppCompatEditText editText;
  public final Dialog dialog;

  public SaveEditListener(EditItemClickListener self, AppCompatEditText editText, Dialog dialog) {
    this.self = self;
    this.editText = editText;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    ClipAdapter adapter = self.adapter;
    adapter.items.set(self.position, Objects.requireNonNull(editText.getText()).toString());
    adapter.saveItems();
    adapter.mObservable.notifyItemRangeChanged(self.position, 1);
    dialog.dismiss();
  }
}
