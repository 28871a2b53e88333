/*
 * Main activity holding a paged list of clipboard texts. Each page's items are read from the
 * private file text_<page>.dat, which is expected to hold Base64 text of a serialized ArrayList;
 * page titles, the page count and the selected page live in the "data" preferences. onCreate
 * applies the night mode, builds one tab per page and a trailing add button, and loads the current
 * page's list, rebuilding it from preference keys when the file is empty. It then hands the list
 * to ClipAdapter and attaches an ItemTouchHelper built from RecycleItemTouchHelper. saveItems
 * writes clipboardItems back to the current page's file, and the back key exits only on a second
 * press within three seconds.
 */
package com.quatenia.clipboard;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Bundle;
import android.os.Process;
import android.util.Base64;
import android.util.Base64InputStream;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import j0.a_2;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import app.clipboard.AddClickListener;
import app.clipboard.ClipAdapter;
import app.clipboard.ClipboardUtils;
import app.clipboard.FileResultCallback;
import app.clipboard.PageRenameLongClickListener;
import app.clipboard.PageSwitchListener;
import app.clipboard.RecycleItemTouchHelper;

import text.Strings;

public class ClipboardMain extends AppCompatActivity {
    public static final int DEFAULT_FLAG = 0;
    /**
     * A FileResultCallback whose activity field points back to this activity; the pro-version menu
     * action gets the connectivity service through it.
     */
    public final FileResultCallback activityHolder;
    public a_2 billingClient;
    public LinearLayoutCompat buttonContainer;
    public ClipAdapter adapter;
    public ItemTouchHelper itemTouchHelper;
    /**
     * Holds the items of currentPage only. onCreate may replace it with the deserialized list, and
     * saveItems writes it to the current page's file in both of its branches.
     */
    public ArrayList clipboardItems;
    /**
     * Timestamps in milliseconds of the latest and the previous back press; both start at 0.
     */
    public long currentPressTime;
    public ImageButton addButton;
    /**
     * Zero-based page index, read from "pagination_int". It selects both the text_<page>.dat file
     * and the EditText_<page>_<i> preference keys.
     */
    public int currentPage;
    public long lastBackPressTime;
    /**
     * Number of page tabs that onCreate builds, read from "paginationMax_int".
     */
    public int paginationMax;
    public RecyclerView recyclerView;
    public Toolbar toolbar;
    public final ClipboardMain self;
    public final ActivityResultLauncher createDocumentLauncher;
    public ClipboardMain() {
        self = this;
        lastBackPressTime = 0L;
        currentPressTime = 0L;
        activityHolder = new FileResultCallback();
        clipboardItems = new ArrayList<>();
        activityHolder.activity = this;
        // Caps each page at 100 items. It bounds the preference-key scans in onCreate and decides
        // whether the add button is shown.
        maxItems = 100;
        // registerForActivityResult has to run before the activity is started, so both launchers
        // are registered here during construction. Flag 0 goes with the open-document picker and
        // flag 1 with the create-document picker.
        openDocumentLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new FileResultCallback(this,
                DEFAULT_FLAG));
        createDocumentLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new FileResultCallback(this,
                1));
    }
    public final int maxItems;
    public final ActivityResultLauncher openDocumentLauncher;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Night mode 2 is MODE_NIGHT_YES and 1 is MODE_NIGHT_NO. The mode is set before
        // setContentView so that the layout inflates under it.
        SharedPreferences prefs = getSharedPreferences("data", MODE_PRIVATE);
        if(prefs.getBoolean("dark_mode", false)){
            AppCompatDelegate.setDefaultNightMode(2);
        }else{
            AppCompatDelegate.setDefaultNightMode(1);
        }
        setContentView(R.layout.activity_main);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.app_name);
        setSupportActionBar(toolbar);
        // Load pagination count from preferences
        prefs = getSharedPreferences("data",MODE_PRIVATE);
        // A preference file with no keys at all gets 5 pages, and that count is stored. A file
        // that has other keys but lacks paginationMax_int reads as 0 and gets 12; for example, a
        // file holding only "dark_mode" gives 12.
        if(prefs.getAll().isEmpty()){
            prefs.edit().putInt("paginationMax_int",5).apply();
            paginationMax = 5;
        }else {
            paginationMax = prefs.getInt("paginationMax_int", DEFAULT_FLAG);
            if(paginationMax == DEFAULT_FLAG){
                prefs.edit().putInt("paginationMax_int",12).apply();
                paginationMax = 12;
            }
        }
        recyclerView = findViewById(R.id.recyclerView);
        addButton = findViewById(R.id.addButton);
        addButton.setOnClickListener(new AddClickListener(this,
                1));
        buttonContainer = findViewById(R.id.buttonContainer);
        prefs = getSharedPreferences("data", MODE_PRIVATE);
        currentPage = prefs.getInt("pagination_int",DEFAULT_FLAG);
        LinearLayout.LayoutParams buttonParams = new LinearLayoutCompat.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT,
                ActionBar.LayoutParams.WRAP_CONTENT);
        // applyDimension converts dp to pixels and the cast truncates, so at density 2.0 each tab
        // is 176 by 96 px. This single params object is shared by every tab.
        buttonParams.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 88, getResources().getDisplayMetrics());
        buttonParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        // Load pagination from preferences or create default ones.
        for (int index = DEFAULT_FLAG; index < paginationMax; index++) {
            SharedPreferences prefs_virtual = getSharedPreferences("data", MODE_PRIVATE);
            // Titles are stored per tab index and default to the one-based number, so index 0
            // shows "1" until it is renamed.
            String title_text = prefs_virtual.getString(Strings.concat("pagination_", index), "" + (index + 1));
            AppCompatTextView textView = new AppCompatTextView(this,null);
            textView.setText(title_text);
            textView.setTextColor(ContextCompat.getColor(self,
                    R.color.black));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            textView.setGravity(Gravity.CENTER);
            textView.setLayoutParams(buttonParams);
            // The current page's tab also sets the toolbar title, gets the selected background and
            // takes focus in touch mode.
            if (currentPage == index) {
                toolbar.setTitle(title_text);
                textView.setBackgroundResource(R.drawable.pagination_selected_background);
                textView.setFocusableInTouchMode(true);
                textView.requestFocus();
            } else {
                // A night mode of 1 selects the black drawables; this matches the value passed to
                // setDefaultNightMode when "dark_mode" is off.
                if(AppCompatDelegate.sDefaultNightMode == 1){
                    textView.setBackgroundResource(R.drawable.pagination_underline_selector_black);
                } else{
                    textView.setBackgroundResource(R.drawable.pagination_underline_selector_white);
                }
            }
            // Each tab's listeners receive its index, so a click switches to that page and a long
            // press renames it; the rename listener also gets the preferences.
            textView.setOnClickListener(new PageSwitchListener(index, 0, this));
            textView.setOnLongClickListener(new PageRenameLongClickListener(this, textView,prefs_virtual,index, 0));
            buttonContainer.addView(textView);
        }
        // This local button is separate from the addButton field found by R.id.addButton. It is
        // placed after the last tab at 48 by 48 dp and uses AddClickListener flag 0, while the
        // field uses flag 1.
        AppCompatButton addButton = new AppCompatButton(this,null);
        if(AppCompatDelegate.sDefaultNightMode == 1){
            addButton.setBackgroundResource(R.drawable.add_button_black);
        }else{
            addButton.setBackgroundResource(R.drawable.add_button);
        }
        LinearLayout.LayoutParams params = new LinearLayoutCompat.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
        params.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        params.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        addButton.setLayoutParams(params);
        addButton.setGravity(Gravity.CENTER);
        addButton.setOnClickListener(new AddClickListener(this, 0));
        buttonContainer.addView(addButton);
        // Load Clipboard items from file
        String settings;
        StringBuilder stringBuilder = new StringBuilder();

        try {
            // readLine drops line breaks, so the file is rejoined into one string before it is
            // decoded.
            InputStream inputStream = self.openFileInput("text_" + currentPage + ".dat");

            if (inputStream != null) {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String receiveString;

                while ((receiveString = bufferedReader.readLine()) != null) {
                    stringBuilder.append(receiveString);
                }

                inputStream.close();
                settings = stringBuilder.toString();

            } else {
                settings = "";
            }
        } catch (FileNotFoundException e) {
            Log.e("FileNot Found", e.toString());
            settings = "";
            try {
                self.openFileOutput("text_" + currentPage + ".dat", MODE_PRIVATE).close();
            } catch (IOException createError) {
                Log.e("CreateFile error",createError.toString());
            }
        } catch (IOException e) {
            Log.e("ReadSettings IO error", e.toString());
            settings = stringBuilder.toString();
        }
        // An empty file means nothing is serialized yet, so items are gathered in order from the
        // keys EditText_<page>_<i> for i from 0 to 99, skipping blank values. For example, page 2
        // with only keys _0 and _5 set yields two items.
        if (settings.equalsIgnoreCase("")) {
            clipboardItems.clear();
            SharedPreferences prefs_virtual = getSharedPreferences("data", MODE_PRIVATE);
            for (int i = DEFAULT_FLAG; i < maxItems; i++) {
                if (!prefs_virtual.getString("EditText_" + currentPage + "_" + i, "").isEmpty()) {
                    clipboardItems.add(prefs_virtual.getString("EditText_" + currentPage + "_" + i, ""));
                }
            }
            // Legacy app migration here.
            if (currentPage == DEFAULT_FLAG && clipboardItems.isEmpty()) {
                // Only page 0, and only when the newer keys gave nothing, reads the older
                // EditText<i> keys. Each key is removed once copied, so this migration does not
                // repeat.
                for (int i = DEFAULT_FLAG; i < maxItems; i++) {
                    if (!prefs_virtual.getString("EditText" + i, "").isEmpty()) {
                        clipboardItems.add(prefs_virtual.getString("EditText" + i, ""));
                        prefs_virtual.edit().remove("EditText" + i).apply();
                    }
                }
            }
            // The rebuilt list, which may be empty, is written to the page file at once.
            this.saveItems();
        } else {
            Object object = null;
            try {
                // The text is decoded from Base64 and read as one Java object. Any failure is
                // logged and leaves object null.
                object = new ObjectInputStream(
                        new Base64InputStream(
                                new ByteArrayInputStream(
                                        settings.getBytes()
                                )
                                , Base64.DEFAULT
                        )
                ).readObject();
            }catch (Exception e){
                Log.e("stringToObject error",e.toString());
            }
            // Anything other than an ArrayList, null included, leaves clipboardItems as the empty
            // list created in the constructor.
            if(object instanceof ArrayList){
                clipboardItems = (ArrayList) object;
            }
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(1));
        // ClipAdapter receives the list, this activity and the page index.
        adapter = new ClipAdapter(self, clipboardItems,this,currentPage);
        recyclerView.setAdapter(adapter);
        RecycleItemTouchHelper touchCallback = new RecycleItemTouchHelper(adapter);
        ItemTouchHelper touchHelper = new ItemTouchHelper(touchCallback);
        itemTouchHelper = touchHelper;
        // Attach the item touch helper to the list, detaching it from any previous one
        RecyclerView target = recyclerView;
        // touchHelper was built just above, so mRecyclerView is still null and the detach branch
        // is skipped; only the attach branch does work here.
        RecyclerView attached = touchHelper.mRecyclerView;
        if (attached != target) {
            RecyclerView.OnItemTouchListener touchListener = touchHelper.mOnItemTouchListener;
            if (attached != null) {
                attached.removeItemDecoration(touchHelper);
                RecyclerView previous = touchHelper.mRecyclerView;
                previous.mOnItemTouchListeners.remove(touchListener);
                if (previous.mInterceptingOnItemTouchListener == touchListener) {
                    previous.mInterceptingOnItemTouchListener = null;
                }
                ArrayList attachListeners = touchHelper.mRecyclerView.mOnChildAttachStateListeners;
                if (attachListeners != null) {
                    attachListeners.remove(touchHelper);
                }
                ArrayList recoverAnimations = touchHelper.mRecoverAnimations;
                for (int i = recoverAnimations.size() - 1; i >= 0; i--) {
                    ItemTouchHelper.RecoverAnimation animation = (ItemTouchHelper.RecoverAnimation) recoverAnimations.get(0);
                    animation.mValueAnimator.cancel();
                    RecyclerView.ViewHolder viewHolder = animation.mViewHolder;
                    ItemTouchHelper.Callback.clearView(viewHolder);
                }
                recoverAnimations.clear();
                touchHelper.mOverdrawChild = null;
                VelocityTracker velocityTracker = touchHelper.mVelocityTracker;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    touchHelper.mVelocityTracker = null;
                }
                ItemTouchHelper.ItemTouchHelperGestureListener gestureListener = touchHelper.mItemTouchHelperGestureListener;
                if (gestureListener != null) {
                    gestureListener.mShouldReactToLongPress = false;
                    touchHelper.mItemTouchHelperGestureListener = null;
                }
                if (touchHelper.mGestureDetector != null) {
                    touchHelper.mGestureDetector = null;
                }
            }
            // On attach, swipe velocities come from dimension resources and the touch slop from
            // ViewConfiguration. The helper is then registered as item decoration, item-touch
            // listener and child-attach listener, creating the attach-listener list if it is
            // absent, and it receives a new gesture detector.
            touchHelper.mRecyclerView = target;
            if (target != null) {
                Resources resources = target.getResources();
                touchHelper.mSwipeEscapeVelocity = resources.getDimension(R.dimen.item_touch_helper_swipe_escape_velocity);
                touchHelper.mMaxSwipeVelocity = resources.getDimension(R.dimen.item_touch_helper_swipe_escape_max_velocity);
                touchHelper.mSlop = ViewConfiguration.get(touchHelper.mRecyclerView.getContext()).getScaledTouchSlop();
                touchHelper.mRecyclerView.addItemDecoration(touchHelper);
                touchHelper.mRecyclerView.mOnItemTouchListeners.add(touchListener);
                RecyclerView current = touchHelper.mRecyclerView;
                if (current.mOnChildAttachStateListeners == null) {
                    current.mOnChildAttachStateListeners = new ArrayList<>();
                }
                current.mOnChildAttachStateListeners.add(touchHelper);
                touchHelper.mItemTouchHelperGestureListener = new ItemTouchHelper.ItemTouchHelperGestureListener(touchHelper);
                touchHelper.mGestureDetector = new GestureDetectorCompat(touchHelper.mRecyclerView.getContext(),
                        touchHelper.mItemTouchHelperGestureListener);
            }
        }
        // At maxItems items the add button is hidden but still keeps its space.
        if (clipboardItems.size() < maxItems) {
            this.addButton.setVisibility(View.VISIBLE);
        } else {
            this.addButton.setVisibility(View.INVISIBLE);
        }
        // Process InApp purchases
        FileResultCallback billingListener = new FileResultCallback(this,
                2);
        Context context = getApplicationContext();
        androidx.emoji2.text.f builder = new androidx.emoji2.text.f(context);
        builder.c = billingListener;
        builder.a = new z0.g();
        if (context == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        if (builder.c == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }
        if (builder.a == null) {
            throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
        }
        FileResultCallback purchasesListener = ((FileResultCallback)builder.c);
        a_2 billingClient;
        if (purchasesListener != null) {
            z0.g localPendingPurchasesConfig = ((z0.g)builder.a);
            FileResultCallback listener = ((FileResultCallback)builder.c);
            if (builder.a()) {
                billingClient = new j0.t_2(localPendingPurchasesConfig,context,listener);
            }else{
                billingClient = new a_2(localPendingPurchasesConfig,context,listener);
            }
        }else{
            z0.g localPendingPurchasesConfig = ((z0.g)builder.a);
            if (builder.a()) {
                billingClient = new j0.t_2(localPendingPurchasesConfig,context);
            }else{
                billingClient = new a_2(localPendingPurchasesConfig,context);
            }
        }
        this.billingClient = billingClient;
    }

    /**
     * Serializes clipboardItems through ClipboardUtils and writes the result to
     * text_<currentPage>.dat. A null result is written as "", which empties the file; onCreate
     * treats an empty file as a page to rebuild from preferences.
     */
    public final void saveItems() {
        String dataToSave = ClipboardUtils.serializeToString(
                clipboardItems
        );
        if (dataToSave == null || dataToSave.equalsIgnoreCase("")) {
            ClipboardUtils.writeSettings(
                    self,
                    "",
                    "text_" + currentPage + ".dat"
            );
        } else {
            ClipboardUtils.writeSettings(
                    self,
                    dataToSave,
                    "text_" + currentPage + ".dat"
            );
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(
                R.menu.main_menu,
                menu
        );

        menu.getItem(0).setVisible(true);
        menu.getItem(1).setVisible(true);
        menu.getItem(2).setVisible(true);
        menu.getItem(3).setVisible(true);
        menu.getItem(4).setVisible(true);
        menu.getItem(5).setVisible(true);

        return true;
    }

    @Override
    public final boolean onKeyDown(
            int keyCode,
            KeyEvent event
    ) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A back press more than 3000 ms after the previous one shows a toast; a closer one
            // exits. For example, a press at 10000 with the previous at 0 shows the toast and
            // stores 10000, and a press at 11500 (a gap of 1500) finishes and kills the process. A
            // gap of exactly 3000 also exits.
            currentPressTime = System.currentTimeMillis();
            long pressInterval = currentPressTime - lastBackPressTime;
            if (pressInterval > 3000) {
                Toast.makeText(self,R.string.confirm_to_exit, Toast.LENGTH_SHORT).show();
                lastBackPressTime = currentPressTime;
            } else {
                finish();
                Process.killProcess(Process.myPid());
            }
            return true;
        }
        return super.onKeyDown(
                keyCode,
                event
        );
    }

    @Override
    public final boolean onOptionsItemSelected(
            MenuItem menuItem
    ) {
        String formattedDate;
        Intent intent;
        Intent optionsIntent;

        switch (menuItem.getItemId()) {
            // Calls onPause directly and then finishes, closing the screen without the
            // double-press check.
            case R.id.menu_item_open:
                onPause();
                finish();
                return true;
            case R.id.menu_item_reload:
                // Lets the user pick a plain-text document; the result goes to the
                // FileResultCallback registered with flag 0.
                intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("text/plain");
                openDocumentLauncher.launch(intent);
                return true;
            case R.id.menu_item_save:
                intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("text/plain");
                // The suggested file name is the toolbar title, an underscore, and a 14-digit
                // yyyyMMddHHmmss stamp in the default locale. For example, the tab titled "1"
                // gives "1_" followed by the digits.
                SimpleDateFormat dateFormat = new SimpleDateFormat(
                        "yyyyMMddHHmmss",
                        Locale.getDefault()
                );
                formattedDate = dateFormat.format(new Date());
                intent.putExtra(
                        Intent.EXTRA_TITLE,
                        toolbar.getTitle() + "_" + formattedDate
                );
                createDocumentLauncher.launch(intent);
                return true;
            case R.id.menu_item_check_pro_version: {
                // The store page opens only when capabilities are returned for the active network;
                // otherwise a toast reports that no network is available.
                ConnectivityManager connectivityManager = (ConnectivityManager) activityHolder.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
                Network activeNetwork = connectivityManager.getActiveNetwork();
                NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
                if (networkCapabilities != null) {
                    Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDev");
                    Intent storeIntent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(storeIntent);
                } else {
                    Toast.makeText(self, getString(R.string.network_not_available_error), Toast.LENGTH_SHORT).show();
                }
                return true;
            }
            case R.id.menu_item_options:
                // Opening Options finishes this activity. Options' back key starts a new
                // ClipboardMain, so changed preferences are applied by a fresh onCreate.
                optionsIntent = new Intent(this, Options.class);
                startActivity(optionsIntent);
                finish();
                return true;
            case R.id.menu_item_help:
                // Manual is opened on top of this activity without finishing it, so its back key
                // returns here.
                Intent manualIntent = new Intent(this, Manual.class);
                startActivity(manualIntent);
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }
}
