/*
 * Seek-bar listener that copies the bar's progress into one setting of an Options object, chosen
 * by kind, and shows the new value in that setting's text view.
 */
package app.clipboard;

import android.widget.SeekBar;

import com.quatenia.clipboard.Options;

public final class OptionsSeekListener implements SeekBar.OnSeekBarChangeListener {
        /**
         * Selects the setting: 0 is the main font size, 1 the maximum field rows, and any other
         * value the edit font size.
         */
        public final int kind;
        public final Options options;

        public OptionsSeekListener(Options options, int kind) {
            this.kind = kind;
            this.options=options;
        }

        @Override
        public final void onProgressChanged(SeekBar seekBar, final int progress, boolean fromUser) {
            switch (this.kind ) {
                case 0:
                    // Progress is offset so a bar at 0 still gives a usable value: font sizes
                    // start at 10 and rows at 3, so progress 5 gives font size 15 or 8 rows.
                    int pr = 10 + progress;
                    options.mainFontSize = pr;
                    options.mainFontSizeText.setText(String.valueOf(pr));
                    
                    return;
                case 1:
                    int pr1 = progress + 3;
                    options.fieldMaxRows = pr1;
                    options.rowsText.setText(String.valueOf(pr1));
                    break;
                default:
                    int pr2 = progress + 10;
                    options.editFontSize = pr2;
                    options.editFontSizeText.setText(String.valueOf(pr2));
            }
        }

        @Override
        public final void onStartTrackingTouch(SeekBar seekBar) {
            // The tracking callbacks do nothing for any kind; only progress changes update the
            // options.
            switch (this.kind) {
                case 0:
                    return;
                case 1:
                    break;
                default:
            }
        }

        @Override
        public final void onStopTrackingTouch(SeekBar seekBar) {
            switch (this.kind ) {
                case 0:
                    return;
                case 1:
                    break;
                default:
            }
        }
    }
