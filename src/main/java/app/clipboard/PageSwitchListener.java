/*
 * Switches to another page by saving its index under "pagination_int" in the "data" preferences
 * and restarting ClipboardMain. Both modes do the same; they differ only in whether target is the
 * activity itself or a FileResultCallback that holds it.
 */
package app.clipboard;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.quatenia.clipboard.ClipboardMain;

public final class PageSwitchListener implements View.OnClickListener {
  public final int mode;
  public final Object target;
  public final int page;

  // mode 0: target is the activity, any other mode: target is a FileResultCallback
  public PageSwitchListener(int page, int mode, Object target) {
    this.mode = mode;
    this.target = target;
    this.page = page;
  }

  @Override
  public void onClick(View v) {
    switch (mode) {
      case 0 -> {
        ClipboardMain cb = (ClipboardMain) target;
        // Tapping the tab of the page already on screen does nothing.
        if (cb.currentPage != page) {
          cb.getSharedPreferences("data", Context.MODE_PRIVATE).edit().putInt("pagination_int", page)
              .apply();
          Intent intent = new Intent(cb.self, ClipboardMain.class);
          // Transitions are overridden to none around the start and the finish, so the switch
          // shows no animation.
          cb.overridePendingTransition(0, 0);
          cb.startActivity(intent);
          cb.overridePendingTransition(0, 0);
          // Finishing the current instance means switching pages does not pile up activities on
          // the back stack.
          cb.finish();
        }
      }
      default -> {
        ClipboardMain cb = ((FileResultCallback)target).activity;
        if (cb.currentPage != page) {
          cb.getSharedPreferences("data", Context.MODE_PRIVATE).edit().putInt("pagination_int", page)
              .apply();
          Intent intent = new Intent(cb.self, ClipboardMain.class);
          cb.overridePendingTransition(0, 0);
          cb.startActivity(intent);
          cb.overridePendingTransition(0, 0);
          cb.finish();
        }
      }
    }
  }
}
