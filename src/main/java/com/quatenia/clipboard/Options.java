/*
 * Settings screen for values read from the "data" preferences: dark mode, the main and edit page
 * font sizes, and the maximum rows per field. onCreate reads each value with its default (off, 16,
 * 3, 16) and shows it in a text view. Each seek bar is then placed, with an offset, after an
 * OptionsSeekListener is attached whose flag 0, 1 or 2 picks the setting. The save button's
 * OptionsSaveListener receives this activity, whose public fields hold the current values and
 * views. The back key reopens ClipboardMain and finishes this screen.
 */
package com.quatenia.clipboard;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import app.clipboard.OptionsSaveListener;
import app.clipboard.OptionsSeekListener;

public class Options extends AppCompatActivity {
    public static final int DEFAULT_FLAG = 0;
    public int editFontSize;
    public int fieldMaxRows;
    public AppCompatSeekBar editFontSizeSeekBar;
    public AppCompatTextView editFontSizeText;
    public SwitchCompat darkModeSwitch;
    public AppCompatSeekBar mainFontSizeSeekBar;
    public AppCompatTextView mainFontSizeText;
    public int mainFontSize;
    public AppCompatSeekBar rowsSeekBar;
    public AppCompatTextView rowsText;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.activity_options);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.title_activity_options);
        setSupportActionBar(toolbar);

        darkModeSwitch = findViewById(R.id.darkModeSwitch);
        mainFontSizeSeekBar = findViewById(R.id.mainFontSizeSeekBar);
        mainFontSizeText = findViewById(R.id.mainFontSizeText);
        rowsSeekBar = findViewById(R.id.rowsSeekBar);
        rowsText = findViewById(R.id.rowsText);
        editFontSizeSeekBar = findViewById(R.id.editFontSizeSeekBar);
        editFontSizeText = findViewById(R.id.editFontSizeText);
        AppCompatButton saveButton = findViewById(R.id.saveButton);
        saveButton.setOnClickListener(new OptionsSaveListener(1,this));
        SharedPreferences prefs = getSharedPreferences("data", MODE_PRIVATE);
        boolean isDarkMode = prefs.getBoolean("dark_mode", false);
        darkModeSwitch.setChecked(isDarkMode);
        mainFontSize = prefs.getInt("main_page_font_size", 16);
        fieldMaxRows = prefs.getInt("field_max_rows", 3);
        editFontSize = prefs.getInt("edit_page_font_size", 16);
        mainFontSizeText.setText(String.valueOf(mainFontSize));
        rowsText.setText(String.valueOf(fieldMaxRows));
        editFontSizeText.setText(String.valueOf(editFontSize));
        mainFontSizeSeekBar.setOnSeekBarChangeListener(new OptionsSeekListener(
                this,
                DEFAULT_FLAG
        ));
        // Progress is the font size minus 10, so the default 16 sits at progress 6. The listener
        // is attached first, so it is notified whenever this setProgress changes the bar's
        // position.
        mainFontSizeSeekBar.setProgress(mainFontSize - 10);
        rowsSeekBar.setOnSeekBarChangeListener(new OptionsSeekListener(this,
                1));
        // Rows are offset by 3, so the default of 3 rows is progress 0. A bar already at 0 fires
        // no change callback, which leaves rowsText as set from the preference.
        rowsSeekBar.setProgress(fieldMaxRows-3);
        editFontSizeSeekBar.setOnSeekBarChangeListener(new OptionsSeekListener(
                this,
                2
        ));
        editFontSizeSeekBar.setProgress(editFontSize-10);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            // ClipboardMain finished itself when it opened this screen, so it is started again
            // here and rereads preferences such as dark mode in its onCreate.
            Intent intent = new Intent(this,ClipboardMain.class);
            startActivity(intent);
            finish();
            return true;
        }else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
