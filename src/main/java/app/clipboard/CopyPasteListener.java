/*
 * Copy/paste button for one row. A row with text is copied to the system clipboard, and an empty
 * row is filled from the clipboard instead. Filling updates the view, the adapter's item at the
 * captured position, the saved file and the row binding, in that order.
 */
package app.clipboard;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import com.quatenia.clipboard.ClipboardMain;
import com.quatenia.clipboard.R;

public final class CopyPasteListener implements View.OnClickListener {
  public final ClipAdapter adapter;
  public final ItemViewHolder holder;
  public final int position;

  public CopyPasteListener(ClipAdapter adapter, ItemViewHolder holder, int position) {
    this.adapter = adapter;
    this.holder = holder;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    AppCompatTextView textView = holder.textView;
    // Text length decides the direction, so a row holding even one character can only be copied
    // out, never pasted over.
    if (textView.getText().length() > 0) {
      ((ClipboardManager) adapter.activity.getSystemService(
          Context.CLIPBOARD_SERVICE)).setPrimaryClip(
          ClipData.newPlainText("text label", textView.getText()));
      Toast.makeText(adapter.activity, R.string.item_copy_paste_to_clipboard_callback,
          Toast.LENGTH_SHORT).show();
    } else {
      ClipboardManager clipboardManager =
          (ClipboardManager) adapter.activity.getSystemService(Context.CLIPBOARD_SERVICE);
      ClipData clipData = clipboardManager.getPrimaryClip();
      ClipboardMain activity = adapter.activity;

      // Only the first clip item is used, and only when it has text; a null clip, a clip with no
      // items, or an item without text all lead to the clipboard_empty toast with nothing changed.
      if (clipData != null) {
        if (clipData.getItemCount() > 0) {
          ClipData.Item item = clipData.getItemAt(0);
          if (item != null && item.getText() != null) {
            String text = item.getText().toString();
            textView.setText(text);
            adapter.items.set(position, text);
            adapter.saveItems();
            adapter.mObservable.notifyItemRangeChanged(position, 1);
            // A successful paste shows the same toast string as a copy.
            Toast.makeText(activity, R.string.item_copy_paste_to_clipboard_callback,
                Toast.LENGTH_SHORT).show();
          } else {
            Toast.makeText(activity, R.string.clipboard_empty, Toast.LENGTH_SHORT).show();
          }
        } else {
          Toast.makeText(activity, R.string.clipboard_empty, Toast.LENGTH_SHORT).show();
        }
      } else {
        Toast.makeText(activity, R.string.clipboard_empty, Toast.LENGTH_SHORT).show();
      }
    }
  }
}
