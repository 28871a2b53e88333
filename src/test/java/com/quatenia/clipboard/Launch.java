package com.quatenia.clipboard;

import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/** Starts ClipboardMain and prints its screen; -Ddata=DIR first copies DIR's files (text_0.dat, ...) into the app's files. */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() throws Exception {
        String data = System.getProperty("data");
        if (data != null) {
            for (File file : new File(data).listFiles()) {
                Files.copy(file.toPath(), new File(RuntimeEnvironment.getApplication().getFilesDir(), file.getName()).toPath());
            }
        }
        ClipboardMain main = Robolectric.buildActivity(ClipboardMain.class).setup().get();
        System.out.println("Toolbar: " + main.toolbar.getTitle());
        StringBuilder tabs = new StringBuilder("Tabs:");
        for (int i = 0; i < main.buttonContainer.getChildCount(); i++) {
            TextView tab = (TextView) main.buttonContainer.getChildAt(i);
            tabs.append(" [").append(tab.getText().length() > 0 ? tab.getText() : "+").append(']');
        }
        System.out.println(tabs);
        System.out.println("Items: " + main.recyclerView.getChildCount());
        for (int i = 0; i < main.recyclerView.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) main.recyclerView.getChildAt(i);
            System.out.println("  " + (i + 1) + ". " + ((TextView) row.findViewById(R.id.clipboard_item_text)).getText());
        }
    }
}
