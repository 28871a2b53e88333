/*
 * Handles two kinds of result for the activity: importing or exporting the current page's items
 * through a content URI the user picked, and purchase updates. Export writes the marker
 * "#@%Clipboard%@#" after each item. Import reads the file line by line, rejoins the lines with a
 * second marker and splits on the first, so items with line breaks survive a round trip. A
 * completed purchase adds one more page tab and stores the new page count, then calls the billing
 * client's a method for each non-pending purchase's token.
 */
package app.clipboard;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import com.android.billingclient.api.Purchase;
import com.quatenia.clipboard.ClipboardMain;
import com.quatenia.clipboard.R;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.List;

import org.json.JSONObject;

public final class FileResultCallback implements ActivityResultCallback {
  public final int mode;
  public ClipboardMain activity;

  // mode 0: import from a file, any other mode: export to a file
  public FileResultCallback() {
    // Mode 3 takes the export branch; activity stays null here, so it must be assigned before a
    // result arrives or onPurchasesUpdated runs.
    this.mode = 3;
  }

  public FileResultCallback(ClipboardMain activity, int mode) {
    this.mode = mode;
    this.activity = activity;
  }

  @Override
  public void onActivityResult(Object result) {
    switch (mode) {
      case 0 -> {
        ActivityResult activityResult = (ActivityResult) result;
        Intent resultData = activityResult.mData;
        ClipboardMain cb = activity;
        if (resultData != null && resultData.getData() != null) {
          try {
            BufferedReader bufferedReader = new BufferedReader(
                new InputStreamReader(
                    cb.getContentResolver().openInputStream(activityResult.mData.getData())));
            StringBuffer stringBuffer = new StringBuffer();
            String line = bufferedReader.readLine();
            while (line != null) {
              // Each line read is followed by "%@#Clipboard#@%", which marks where the file had a
              // line break and is turned back into "\n" below.
              stringBuffer.append(line).append("%@#Clipboard#@%");
              line = bufferedReader.readLine();
            }
            bufferedReader.close();
            // For example, a one-line file "a#@%Clipboard%@#b#@%Clipboard%@#" becomes
            // "a#@%Clipboard%@#b#@%Clipboard%@#%@#Clipboard#@%" and splits into "a", "b" and a
            // trailing line-break marker; the length - 1 bound below always drops that last piece.
            String[] importItems = stringBuffer.toString().split("#@%Clipboard%@#");
            // The page is replaced, not merged; an empty file splits into a single empty piece, so
            // it leaves the page with no items.
            cb.clipboardItems.clear();
            // At most maxItems items are kept and extra pieces are ignored; each kept item gets
            // its line breaks restored and triggers its own notify and save.
            for (int i = 0; i < cb.maxItems; i++) {
              if (i < importItems.length - 1) {
                cb.clipboardItems.add(importItems[i].replace("%@#Clipboard#@%", "\n"));
                cb.adapter.mObservable.notifyChanged();
                cb.saveItems();
              }
            }
            // Same rule as when adding: the add button shows only while there is room for another
            // item.
            if (cb.clipboardItems.size() < cb.maxItems) {
              cb.addButton.setVisibility(View.VISIBLE);
            } else {
              cb.addButton.setVisibility(View.INVISIBLE);
            }
            Toast.makeText(cb, R.string.clipboard_imported, Toast.LENGTH_SHORT).show();
          } catch (Exception e) {
            Toast.makeText(cb, R.string.error_opening_file, Toast.LENGTH_SHORT).show();
          }
        } else {
          Toast.makeText(cb, R.string.error_opening_file, Toast.LENGTH_SHORT).show();
        }
      }
      default -> {
        ActivityResult activityResult = (ActivityResult) result;
        Intent resultData = activityResult.mData;
        ClipboardMain cb = activity;
        if (resultData != null && resultData.getData() != null) {
          try {
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < cb.clipboardItems.size(); i++) {
              // Every item, the last included, is followed by the separator, which the import side
              // relies on when it drops the final split piece.
              stringBuffer.append((String) cb.clipboardItems.get(i)).append("#@%Clipboard%@#");
            }
            OutputStream outputStream = cb.getContentResolver().openOutputStream(activityResult.mData.getData());
            BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream));
            bufferedWriter.write(stringBuffer.toString());
            bufferedWriter.flush();
            bufferedWriter.close();
            Toast.makeText(cb, R.string.clipboard_exported, Toast.LENGTH_SHORT).show();
          } catch (IOException e) {
            Toast.makeText(cb, R.string.export_error, Toast.LENGTH_SHORT).show();
          }
        } else {
          Toast.makeText(cb, R.string.export_error, Toast.LENGTH_SHORT).show();
        }
      }
    }
  }
  
  /**
   * A page is granted only when purchaseResult.a is 0, the list is non-null and it holds at least
   * one non-pending purchase. A value of 12 shows the network error toast, 1 shows nothing, and
   * any other value shows the purchase error toast.
   */
  public void onPurchasesUpdated(j0.d_2 purchaseResult, List purchases) {
    ClipboardMain cb = activity;
    if (purchaseResult.a == 0 && purchases != null) {
      if (!hasCompletedPurchase((List<Purchase>) purchases)) {
        return;
      }
      // The page count is raised and stored under "paginationMax_int" in the "data" preferences
      // before the new tab is built.
      cb.paginationMax++;
      
      SharedPreferences pManagement = cb.getSharedPreferences("data", Context.MODE_PRIVATE);
      pManagement.edit().putInt("paginationMax_int", cb.paginationMax).apply();
  
      LinearLayoutCompat.LayoutParams params = new LinearLayoutCompat.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
          LinearLayout.LayoutParams.WRAP_CONTENT);
  
      DisplayMetrics displayMetrics = cb.getResources().getDisplayMetrics();
      // The tab size is fixed at 88 by 48 dp, converted to pixels for this display's density.
      params.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
          88, displayMetrics);
      params.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
          48, displayMetrics);
  
      AppCompatTextView tab = new AppCompatTextView(cb.self, null);
      tab.setText(String.valueOf(cb.paginationMax));
      tab.setTextColor(ContextCompat.getColor(cb.self, R.color.primary));
      tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
      tab.setGravity(Gravity.CENTER);
      tab.setLayoutParams(params);
  
      if (AppCompatDelegate.sDefaultNightMode == 1) {
        tab.setBackgroundResource(R.drawable.pagination_button_off_light);
      } else {
        tab.setBackgroundResource(R.drawable.pagination_button_off_dark);
      }
  
      // The page index is zero-based: a paginationMax of 3 gives the label "3" for page 2, and the
      // tab goes in at child index 2 of buttonContainer, which assumes the earlier tabs fill
      // indexes 0 and 1.
      int page = cb.paginationMax - 1;
      // Mode 1 listeners take this callback as their target and reach the activity through its
      // activity field.
      tab.setOnClickListener(new PageSwitchListener(page, 1, this));
      tab.setOnLongClickListener(
          new PageRenameLongClickListener(this, tab, pManagement, page, 1));
      cb.buttonContainer.addView(tab, page);
  
      Toast.makeText(cb.getApplicationContext(), R.string.shop_v1_callback,
          Toast.LENGTH_LONG).show();
      // Pending purchases are skipped; for each other one the token is read from the purchase's
      // JSON, under "token" or else "purchaseToken", and passed in a new o_2 to the billing
      // client's a method with a z0.g listener.
      for (Purchase purchase : (List<Purchase>) purchases) {
        if (isPending(purchase)) {
          continue;
        }
        JSONObject json = purchase.c;
        String purchaseToken = json.optString("token", json.optString("purchaseToken"));
        if (purchaseToken == null) {
          throw new IllegalArgumentException("Purchase token must be set");
        } else {
          androidx.emoji2.text.o_2 consumeParams = new androidx.emoji2.text.o_2();
          consumeParams.b = purchaseToken;
          z0.g consumeListener = new z0.g();
          cb.billingClient.a(consumeParams, consumeListener);
        }
      }
    } else if (purchaseResult.a == 12) {
      Toast.makeText(cb.self, cb.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
    } else if (purchaseResult.a != 1) {
      Toast.makeText(cb.getApplicationContext(), R.string.shop_error_purchase,
          Toast.LENGTH_SHORT).show();
    }
  }

  private static boolean isPending(Purchase purchase) {
    // Pending means a purchaseState of 4; a JSON without purchaseState counts as not pending,
    // since the default is 1.
    return purchase.c.optInt("purchaseState", 1) == 4;
  }

  /**
   * Returns true at the first non-null, non-pending purchase; an empty list, or one with only null
   * or pending entries, gives false.
   */
  private static boolean hasCompletedPurchase(List<Purchase> purchases) {
    for (Purchase purchase : purchases) {
      if (purchase != null && !isPending(purchase)) {
        return true;
      }
    }
    return false;
  }
  
}
