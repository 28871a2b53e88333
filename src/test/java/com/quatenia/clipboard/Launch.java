/*
 * Test used to look at the main screen rather than to check it. It can seed the app's files from a
 * directory named by the data system property, then starts the main screen and prints the toolbar
 * title, each tab label and the numbered rows to standard output. It asserts nothing.
 */
package com.quatenia.clipboard;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/** Starts ClipboardMain and prints its screen; -Ddata=DIR first copies DIR's files (text_0.dat, ...) into the app's files. */
public class Launch extends AppTestBase {
    @Test
    public void show() throws Exception {
        String data = System.getProperty("data");
        if (data != null) {
            // DIR must be an existing directory. Its files are copied flat under their own names,
            // and Files.copy throws if a target file already exists.
            for (File file : new File(data).listFiles()) {
                Files.copy(file.toPath(), new File(app.getFilesDir(), file.getName()).toPath());
            }
        }
        ClipboardMain main = start();
        System.out.println("Toolbar: " + main.toolbar.getTitle());
        StringBuilder tabs = new StringBuilder("Tabs:");
        for (int i = 0; i < main.buttonContainer.getChildCount(); i++) {
            CharSequence label = tab(main, i).getText();
            // An empty label prints as +.
            tabs.append(" [").append(label.length() > 0 ? label : "+").append(']');
        }
        System.out.println(tabs);
        List<String> items = rows(main);
        System.out.println("Items: " + items.size());
        for (int i = 0; i < items.size(); i++) {
            System.out.println("  " + (i + 1) + ". " + items.get(i));
        }
    }
}
