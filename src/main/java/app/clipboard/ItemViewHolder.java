/*
 * Holds one clipboard row's text, copy/paste button and drag handle, each looked up by id once
 * when the row layout is inflated, so binding can set text and listeners directly.
 */
package app.clipboard;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.quatenia.clipboard.R;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
  public final AppCompatTextView textView;
  public final AppCompatImageView copyButton;
  public final AppCompatImageView dragButton;

  public ItemViewHolder(View itemView) {
    super(itemView);
    textView = itemView.findViewById(R.id.clipboard_item_text);
    copyButton = itemView.findViewById(R.id.clipboard_item_copy_paste);
    dragButton = itemView.findViewById(R.id.clipboard_item_reorder);
  }
}
