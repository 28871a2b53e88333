/*
 * RecyclerView adapter for one page of clipboard items, backed by the shared items list and tied
 * to a page number used in the save file name. Binding attaches fresh edit, copy/paste and drag
 * listeners to each row. Those listeners capture the row position, and they call back into
 * saveItems after changing items.
 */
package app.clipboard;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import com.quatenia.clipboard.ClipboardMain;
import com.quatenia.clipboard.R;

import java.util.ArrayList;

public final class ClipAdapter extends RecyclerView.Adapter {
  public final ClipboardMain activity;
  public final ClipboardMain hostActivity;
  public final ArrayList items;
  public final int pageNumber;
  public final int currentFontSize;
  /**
   * Read once in the constructor from the "data" preferences, with defaults 16 and 3, so a change
   * to these settings shows only in an adapter built afterwards.
   */
  public final int currentMaxRows;

  public ClipAdapter(ClipboardMain activity, ArrayList items, ClipboardMain hostActivity,
      int pageNum) {
    this.activity = activity;
    this.hostActivity = hostActivity;
    this.items = items;
    this.pageNumber = pageNum;
    SharedPreferences fontPref = activity.getSharedPreferences("data", Context.MODE_PRIVATE);
    this.currentFontSize = fontPref.getInt("main_page_font_size", 16);
    this.currentMaxRows = fontPref.getInt("field_max_rows", 3);
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    ItemViewHolder holder2 = (ItemViewHolder) holder;
    holder2.textView.setTextSize(currentFontSize);
    holder2.textView.setMaxLines(currentMaxRows);
    holder2.textView.setText((CharSequence) items.get(position));
    // Listeners capture the position at bind time, so after a removal or move the rows must be
    // rebound or they will act on the wrong index.
    holder2.textView.setOnClickListener(new EditItemClickListener(this, position));
    holder2.copyButton.setOnClickListener(
        new CopyPasteListener(this, holder2, position));
    holder2.dragButton.setOnTouchListener(new DragStartTouchListener(this, holder2));
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
    View v;
    // Mode 1 is AppCompatDelegate.MODE_NIGHT_NO and picks the light row layout; every other mode,
    // including follow-system, gets the dark one.
    if (AppCompatDelegate.sDefaultNightMode == 1) {
      v = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.clipboard_item_light, parent, false);
    } else {
      v = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.clipboard_item_dark, parent, false);
    }
    return new ItemViewHolder(v);
  }

  /**
   * Writes the whole list to "text_" plus the page number plus ".dat", e.g. text_2.dat for page 2;
   * a null or empty serialized form is written as an empty string.
   */
  public void saveItems() {
    String serialized = ClipboardUtils.serializeToString(items);
    if (serialized != null && !serialized.equalsIgnoreCase("")) {
      ClipboardUtils.writeSettings(activity, serialized, "text_" + pageNumber + ".dat");
    } else {
      ClipboardUtils.writeSettings(activity, "", "text_" + pageNumber + ".dat");
    }
  }
}
