/*
 * Dialog button listener for one row position: mode 0 only rebinds that row, and any other mode
 * removes the row from the list and saves.
 */
package app.clipboard;

import android.content.DialogInterface;

public final class ItemDeleteListener implements DialogInterface.OnClickListener {
  public final int mode;
  public final ClipAdapter adapter;
  public final int position;

  // mode 0: refresh the item, any other mode: delete it
  public ItemDeleteListener(ClipAdapter adapter, int position, int mode) {
    this.mode = mode;
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    switch (mode) {
      case 0 -> adapter.mObservable.notifyItemRangeChanged(position, 1);
      default -> {
        adapter.items.remove(position);
        adapter.saveItems();
        adapter.mObservable.notifyItemRemoved(position);
        // Rows from the removed position onward are rebound so their listeners capture their new,
        // shifted positions; without this, a later tap would act on the wrong item.
        adapter.mObservable.notifyItemRangeChanged(position, adapter.items.size());
      }
    }
  }
}
