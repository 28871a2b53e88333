/*
 * Click handler that saves the options screen's current settings into the private "data"
 * preferences and then swaps the options screen for a new main screen.
 */
package app.clipboard;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.quatenia.clipboard.ClipboardMain;
import com.quatenia.clipboard.Options;

public final class OptionsSaveListener implements View.OnClickListener {
  public final int mode;
  public final Object target;

  // mode 1: target is the options screen; stores its values and returns to the main screen
  public OptionsSaveListener(int mode, Object target) {
    this.mode = mode;
    this.target = target;
  }

  @Override
  public void onClick(View v) {
    // The cast ignores mode, so any target that is not an Options instance throws
    // ClassCastException here.
    Options options = (Options) target;
    // apply() updates the in-memory preferences at once and writes to disk in the background, so
    // the main screen started below already reads the new values.
    options.getSharedPreferences("data", Context.MODE_PRIVATE).edit()
        .putBoolean("dark_mode", options.darkModeSwitch.isChecked())
        .putInt("main_page_font_size", options.mainFontSize)
        .putInt("field_max_rows", options.fieldMaxRows)
        .putInt("edit_page_font_size", options.editFontSize)
        .apply();
    // The main screen is started before this screen finishes, so no gap appears between the two
    // screens.
    options.startActivity(new Intent(options, ClipboardMain.class));
    options.finish();
  }
}
