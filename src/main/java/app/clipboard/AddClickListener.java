/*
 * Handles a tap on one of the activity's buttons in one of two ways, chosen by mode. Mode 0 checks
 * for a network before handing a new j0.p_2 to the billing client's e method. Any other mode
 * appends an empty item to the current page. Both paths read and change the activity's shared
 * fields directly.
 */
package app.clipboard;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.Toast;

import com.quatenia.clipboard.ClipboardMain;
import com.quatenia.clipboard.R;

public final class AddClickListener implements View.OnClickListener {
  public final int mode;
  public final ClipboardMain activity;

  // mode 0: start a purchase, any other mode: add an empty item
  public AddClickListener(ClipboardMain activity, int mode) {
    this.mode = mode;
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    switch (mode) {
      case 0 -> {
        ClipboardMain cb = activity;
        ConnectivityManager connectivityManager =
            (ConnectivityManager) cb.activityHolder.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A network counts as connected only when the active network's capabilities are non-null;
        // otherwise the net_error toast is shown and nothing reaches the billing client.
        boolean isConnected = connectivityManager.getNetworkCapabilities(
            connectivityManager.getActiveNetwork()) != null;
        if (isConnected) {
          cb.billingClient.e(new j0.p_2(0, cb));
        } else {
          Toast.makeText(cb.self, cb.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
        }
      }
      default -> {
        ClipboardMain cb = activity;
        // The empty string becomes the new last item, and it is saved before the whole list is
        // told to redraw.
        cb.clipboardItems.add("");
        cb.saveItems();
        cb.adapter.mObservable.notifyChanged();

        // For example, with maxItems 10 the tenth add leaves size 10, so the add button hides
        // until an item is removed or the page is reloaded.
        if (cb.clipboardItems.size() < cb.maxItems) {
          cb.addButton.setVisibility(View.VISIBLE);
        } else {
          cb.addButton.setVisibility(View.INVISIBLE);
        }
      }
    }
  }
}
