/*
 * Edits single HTML or CSS files, or project folders holding several files, under an "HTML Tester"
 * folder on external storage, and hands the current file name to RunHtml for a run. The session
 * lives in the "color" preferences. Text, file name and mode are stored before leaving for another
 * screen and restored in onCreate, while the "exit" flag decides whether the new-project chooser
 * opens. create_new hands off to html() or project(), which write a starter file, set the name and
 * mode fields, and call load(). The save button, the run action and the "Yes" answer on back-press
 * all reach autosave(), which derives the path from those fields, then refreshes savedText and the
 * listing.
 */
package obrarex.kyaw_htut.cutgo_team.htmltester;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import com.getbase.floatingactionbutton.FloatingActionButton;

import obrarex.kyaw_htut.cutgo_team.htmltester.grid_view.book_item;
import obrarex.kyaw_htut.cutgo_team.htmltester.undo_redo.TextViewUndoRedo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.StringTokenizer;

/**
 * Registered as the editor's key listener in onCreate, so onKey sees the editor's hardware key
 * events.
 */
public class MainActivity extends AppCompatActivity implements View.OnKeyListener {
    int menuState = 0;
    /**
     * Static, so the listing from the latest load() call is shared by every instance; it is null
     * when the folder could not be listed.
     */
    static File[] fileList;
    LinearLayout newhtml, openhtml, savehtml;
    /**
     * Rebuilt by load() with one book_item per fileList entry, in the same order, built from the
     * entry's name only.
     */
    static ArrayList<book_item> book;
    EditText edtText, filename;
    TextView noProject, spinner;
    /**
     * Its meaning depends on typeofCreate. In mode 0 it is a file name directly under the "HTML
     * Tester" folder, possibly still without an extension. In mode 1 it is either a file name
     * inside the stored project folder or a bare project folder name. Empty means no name yet,
     * which autosave() replaces with a time-based name.
     */
    String htmlfileName = "";
    /**
     * Editor text as of the last restore or successful autosave().
     */
    String savedText = "";
    /**
     * 0 for a single file and 1 for a project folder. It is stored under "type" and sent to
     * RunHtml as the string "0" or "1".
     */
    int typeofCreate = 0;
    /**
     * Static and assigned in onCreate, where editor is taken from it. Each write in this class
     * goes through editor and then commit(), which stores the change synchronously.
     */
    static SharedPreferences share;
    SharedPreferences.Editor editor;
    Toolbar toolbar;
    FloatingActionButton open, add_new, save;
    android.support.design.widget.FloatingActionButton menu;
    Animation newHtml, openHtml, newHtml_close, openHtml_close, Clear_close, Clear;
    Button ok, cancel;
    TextViewUndoRedo mTextViewUndoRedo;
    ProgressDialog progressDialog;
    /**
     * Written by the worker thread in showProgressDialog and read by the runnables it posts, so
     * the value shown can be ahead of the one current at posting time.
     */
    int progressBarstatus = 0;
    /**
     * Created with the activity on the main thread, so runnables posted to it run there.
     */
    Handler handler = new Handler();
    /**
     * Caret position that open(View) remembers between its inserts.
     */
    int lastindex = 0;
    /**
     * Extension chosen in html(). autosave() consults it only in mode 0, where any value other
     * than ".html" forces a ".css" suffix.
     */
    String fileType = ".html";

    /**
     * Writes the current text with autosave() first, so the file named in the intent holds what is
     * on screen. It then shows a non-cancelable progress dialog for about five seconds before
     * starting RunHtml.
     */
    public void showProgressDialog() {
        autosave();
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The custom drawable and the gray window background are applied only on API 21 and
            // up, where Context.getDrawable(int) exists.
            progressDialog.setProgressDrawable(this.getDrawable(R.drawable.progressbar_state));
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.GRAY));
        }
        progressDialog.show();
        // Reset so a second run counts from zero again.
        progressBarstatus = 0;

        // Advance the progress bar in a background thread, then open the preview
        new Thread(new Runnable() {
            public void run() {
                // One step per 50 ms sleep, so 100 steps take about five seconds. On the step that
                // reaches 100 the dialog is dismissed and RunHtml is started before the last
                // sleep. The post that follows still sets progress to 100, and then the loop ends.
                while (progressBarstatus < 100) {
                    progressBarstatus++;
                    if (progressBarstatus >= 100) {
                        progressDialog.dismiss();
                        Intent intent = new Intent(getApplicationContext(), RunHtml.class);
                        intent.putExtra("no", "yes");
                        // The mode goes out as a string built from typeofCreate. filename is
                        // htmlfileName as autosave() left it, which may have gained an extension
                        // there.
                        intent.putExtra("type", typeofCreate + "");
                        intent.putExtra("filename", htmlfileName);
                        startActivity(intent);
                    }
                    try {
                        // Sleep for 50 milliseconds.
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                    }
                    // setProgress goes through the main-thread handler; the worker only increments
                    // the counter and sleeps.
                    handler.post(new Runnable() {
                        public void run() {
                            progressDialog.setProgress(progressBarstatus);
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Preferences are read before the layout is chosen, since the window colors come from the
     * stored "index" and the widget colors from "theme". The listing is loaded and the editor
     * styled and given an undo history. Only then are the chooser or the restored session applied.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        share = getSharedPreferences("color", Context.MODE_PRIVATE);
        editor = share.edit();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The stored "index" (2 when unset) selects a dark color string from
            // HtmlTesterApplication, which is parsed and used for both the navigation bar and the
            // status bar.
            getWindow().setNavigationBarColor(Color.parseColor(HtmlTesterApplication.getDark_color(share.getInt("index", 2))));
            getWindow().setStatusBarColor(Color.parseColor(HtmlTesterApplication.getDark_color(share.getInt("index", 2))));
            // API 21 and up gets the lolipop layout, older versions get activity_main; both must
            // provide every id looked up below.
            setContentView(R.layout.lolipop);
        } else
            setContentView(R.layout.activity_main);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        add_new = findViewById(R.id.add_new);
        save = findViewById(R.id.save);
        open = findViewById(R.id.open);
        edtText = findViewById(R.id.edtText);
        noProject = findViewById(R.id.noProject);
        newhtml = findViewById(R.id.newhtml);
        openhtml = findViewById(R.id.openhtml);
        savehtml = findViewById(R.id.savehtml);
        menu = findViewById(R.id.menu);
        // Every themed widget reads the same "theme" key with the default "#F50057".
        // Color.parseColor throws IllegalArgumentException if the stored string is not a valid
        // color.
        add_new.setColorNormal(Color.parseColor(share.getString("theme", "#F50057")));
        open.setColorNormal(Color.parseColor(share.getString("theme", "#F50057")));
        save.setColorNormal(Color.parseColor(share.getString("theme", "#F50057")));
        menu.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(share.getString("theme", "#F50057"))));
        toolbar.setBackgroundColor(Color.parseColor(share.getString("theme", "#F50057")));
        // Fills the static listing before any dialog can open.
        load();
        // getColor() supplies the hex digits without the leading "#", which is added here before
        // parsing.
        edtText.setTextColor(Color.parseColor("#" + HtmlTesterApplication.getColor()));
        edtText.setTextSize(HtmlTesterApplication.getTextSize());
        // A fresh TextViewUndoRedo is bound to the editor here, and again after each place in this
        // class that replaces the whole text.
        mTextViewUndoRedo = new TextViewUndoRedo(edtText);
        // An "exit" value of 0 means no session is open, so the new-project chooser is shown and
        // the flag is set to 1. onBackPressed and the "No" answer in warning() set it back to 0.
        if (share.getInt("exit", 0) == 0) {
            create_new();
            editor.putInt("exit", 1);
            editor.commit();
        }
        // A non-empty stored "text" restores the session: text, file name and mode. An empty one,
        // including a document saved as empty text, leaves the editor hidden behind the noProject
        // view.
        if (share.getString("text", "").length() > 0) {
            Log.i("First Folder Name : ", share.getString("firstFolder", ""));
            Log.i("Second Folder Name : ", share.getString("SecondFolder", ""));
            edtText.setText(share.getString("text", ""));
            htmlfileName = share.getString("bookName", "");
            // "type" holds typeofCreate + "", so parseInt sees "0" or "1". The default "0" selects
            // single-file mode when the key is missing.
            typeofCreate = Integer.parseInt(share.getString("type", "0"));
            Log.i("File Name ", htmlfileName);
            Log.i("Book Name 1 ", htmlfileName);
            mTextViewUndoRedo = new TextViewUndoRedo(edtText);
        } else {
            // Without a stored session the editor stays hidden until html() or project() shows it.
            edtText.setVisibility(View.GONE);
            noProject.setVisibility(View.VISIBLE);
        }
        // The clean-state text is taken after any restored text is loaded. Back-press treats the
        // text as unchanged only while it equals this value.
        savedText = edtText.getText().toString();

        newHtml_close = AnimationUtils.loadAnimation(getBaseContext(), R.anim.newhtml_close);
        newHtml = AnimationUtils.loadAnimation(getBaseContext(), R.anim.newhtml_open);
        Clear = AnimationUtils.loadAnimation(getBaseContext(), R.anim.save_open);
        Clear_close = AnimationUtils.loadAnimation(getBaseContext(), R.anim.save_close);
        openHtml = AnimationUtils.loadAnimation(getBaseContext(), R.anim.open_open);
        openHtml_close = AnimationUtils.loadAnimation(getBaseContext(), R.anim.open_close);

        // menuState tracks the menu: 0 when closed and 1 when open. The other buttons close it
        // first when it is open.
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening shows the three rows with their animations and switches the icon to a
                // close icon; the next click goes through hide().
                if (menuState == 0) {
                    menu.setImageResource(R.drawable.ic_close_24dp);
                    menuState++;
                    newhtml.setVisibility(View.VISIBLE);
                    newhtml.startAnimation(Clear);
                    openhtml.setVisibility(View.VISIBLE);
                    openhtml.startAnimation(openHtml);
                    savehtml.setVisibility(View.VISIBLE);
                    savehtml.startAnimation(newHtml);
                } else {
                    hide();
                }

            }
        });

        open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each button first closes an open menu, so menuState is back to 0 before the
                // action runs.
                if (menuState == 1) {
                    hide();
                }
                // Both click counters in HtmlTesterApplication are reset to 0 before OpenHtml is
                // started.
                HtmlTesterApplication.setFirst_click(0);
                HtmlTesterApplication.setSecond_click(0);
                // These are the same three keys that the setting action stores. onCreate restores
                // them only while "text" is not empty.
                editor.putString("type", typeofCreate + "");
                editor.putString("bookName", htmlfileName);
                editor.putString("text", edtText.getText().toString());
                editor.commit();
                finish();
                startActivity(new Intent(getApplicationContext(), OpenHtml.class));
            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (menuState == 1) {
                    hide();
                }
                // Saves without asking for a name; with an empty htmlfileName, autosave() picks a
                // time-based one.
                autosave();
            }
        });

        add_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (menuState == 1) {
                    hide();
                }
                create_new();
            }
        });
        edtText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edtText.setOnKeyListener(this);

        // Only logs the A key. Returning false leaves the default editor action in place.
        edtText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (event != null) {
                    boolean pressed = (event.getKeyCode() == KeyEvent.KEYCODE_A);
                    if (pressed) {
                        Log.i("Key : ", "A");
                    }
                }
                return false;
            }

        });

        edtText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                if (menuState == 1) {
                    hide();
                }
            }
        });

        // Runs on every layout pass of the window, so the menu button disappears while the soft
        // keyboard is judged open and returns when it closes.
        edtText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (isKeyboardShown(edtText.getRootView()))
                    menu.setVisibility(View.GONE);
                else
                    menu.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Looks up the platform dimension "status_bar_height" by name and returns 0 when the
     * identifier is not found.
     */
    public static int getStatusBarHeight(Context c) {
        int result = 0;
        int resourceId = c.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = c.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Resolves the theme's actionBarSize attribute and converts it to pixels with the display
     * metrics; returns 0 when the theme does not define it.
     */
    public static int getActionBarHeight(Context c) {
        int actionBarHeight = 0;
        TypedValue tv = new TypedValue();
        if (c.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, c.getResources().getDisplayMetrics());
        }
        return actionBarHeight;
    }

    /**
     * Treats the window as covered by a keyboard when the visible frame ends more than 128 dp
     * above the bottom of the root view. With density 2.0 the limit is 256 px, so a 700 px gap
     * counts as a keyboard and a 96 px navigation bar does not.
     */
    private boolean isKeyboardShown(View rootView) {
        final int softKeyboardHeight = 128;
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        DisplayMetrics dm = rootView.getResources().getDisplayMetrics();
        int heightDiff = rootView.getBottom() - r.bottom;
        return heightDiff > softKeyboardHeight * dm.density;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only logs. Returning false lets the EditText handle the key as usual.
        if (keyCode == KeyEvent.KEYCODE_A) {
            Log.i("A", " KEY :");
        }
        return false;
    }

    /**
     * EditText that draws a horizontal rule under each line and fills its whole height with rules
     * even when the text is shorter.
     */
    public static class LineEdit extends EditText {
        private Rect mRect = new Rect();
        private Paint mPaint = new Paint();

        public LineEdit(Context context, AttributeSet attributeSet) {
            super(context, attributeSet);
            mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            Log.i("Color : ", "" + HtmlTesterApplication.getTheme_color());
            // The rule color is the theme color string from HtmlTesterApplication, read once in
            // the constructor.
            mPaint.setColor(Color.parseColor(HtmlTesterApplication.getTheme_color()));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int height = getHeight();
            int line_height = getLineHeight();
            // Rules are drawn for the larger of the number of lines that fit and the number of
            // lines of text. With a height of 600 and a line height of 40 that gives 15 rules; a
            // 20-line text gets 20.
            int count = height / line_height;
            if (getLineCount() > count) {
                count = getLineCount();
            }
            Rect r = mRect;
            Paint paint = mPaint;
            // getLineBounds fills r with the first line's bounds and returns its baseline. Each
            // rule is drawn one pixel below a baseline, stepping down by the line height.
            int baseline = getLineBounds(0, r);
            for (int i = 0; i < count; i++) {
                canvas.drawLine(r.left, baseline + 1, r.right, baseline + 1, paint);
                baseline += getLineHeight();
            }
            // The rules are painted before super.onDraw, so the text is drawn over them.
            super.onDraw(canvas);
        }
    }

    /**
     * Inserts a brace block and leaves the caret on an indented line inside it. With the caret
     * after "x", the text becomes "x{", then a newline, a tab, the caret, another newline and "}".
     */
    public void open(View v) {
        if (menuState == 1) {
            hide();
        }
        edtText.getText().insert(edtText.getSelectionStart(), "{");
        // Inserting at the caret moves the caret past the new text. The position right after "{"
        // is therefore saved and restored, so that "\n\t" lands between the braces instead of
        // after "}".
        lastindex = edtText.getSelectionStart();
        edtText.getText().insert(edtText.getSelectionStart(), "\n}");
        edtText.setSelection(lastindex);
        edtText.getText().insert(edtText.getSelectionStart(), "\n\t");
    }

    /**
     * Closes the menu: the icon goes back to add, the state to 0, and the close animations start.
     * INVISIBLE keeps the rows' space in the layout, unlike GONE.
     */
    public void hide() {
        menu.setImageResource(R.drawable.ic_add);
        menuState = 0;
        savehtml.startAnimation(Clear_close);
        savehtml.setVisibility(View.INVISIBLE);
        openhtml.startAnimation(openHtml_close);
        openhtml.setVisibility(View.INVISIBLE);
        newhtml.startAnimation(newHtml_close);
        newhtml.setVisibility(View.INVISIBLE);
    }

    /**
     * Rebuilds the static file list from the "HTML Tester" folder. The filter accepts every name,
     * folders included. listFiles gives null when the folder is absent or unreadable, which leaves
     * the list empty.
     */
    public static void load() {
        // Built from the external storage root, with the same prefix as the file paths in
        // autosave().
        File fo = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/HTML Tester/");
        fileList = fo.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String filename) {
                return filename.endsWith("");
            }
        });
        // A new list replaces the old one on each call, so earlier references keep the previous
        // contents.
        book = new ArrayList<book_item>();
        for (int i = 0; fileList != null && i < fileList.length; i++) {
            book.add(new book_item(fileList[i].getName()));
        }
    }

    /**
     * Asks for a name and extension and writes the editor text to that file in the "HTML Tester"
     * folder. It writes only in mode 0; in mode 1 the Save button does nothing. A finishOnSave of
     * 0 closes the activity after a named save, and any other value keeps it open.
     */
    public void save(final int finishOnSave) {
        AlertDialog.Builder save = new AlertDialog.Builder(MainActivity.this, R.style.ThemeDialogCustom);
        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(this);
        View prompt = layoutInflaterAndroid.inflate(R.layout.html, null);
        save.setView(prompt);
        save.setCancelable(true);
        filename = prompt.findViewById(R.id.filename);
        spinner = prompt.findViewById(R.id.spinner);
        spinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popup = new PopupMenu(getApplicationContext(), spinner);
                // Here the popup changes only the label. fileType is left alone, and the name is
                // built from the label.
                popup.getMenuInflater().inflate(R.menu.html, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        int id = item.getItemId();
                        if (id == R.id.html)
                            spinner.setText(".html");
                        else if (id == R.id.css)
                            spinner.setText(".css");
                        return true;
                    }
                });
                popup.show();
            }
        });
        save.setPositiveButton("Save", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
                // The name is the typed text plus the label's extension, so "page" and ".css" give
                // "page.css"; htmlfileName keeps this full name.
                htmlfileName = filename.getText().toString() + spinner.getText().toString();
                if (typeofCreate == 0) {
                    // An empty combined name shows the error toast and writes nothing.
                    if (htmlfileName.length() > 0) {
                        try {
                            File file1 = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/HTML Tester/" + htmlfileName);
                            // The path is committed under "file" before the file is created, so it
                            // stays stored even if the write fails.
                            editor.putString("file", file1 + "");
                            editor.commit();
                            file1.createNewFile();
                            FileOutputStream fileOut = new FileOutputStream(file1);
                            OutputStreamWriter outWriter = new OutputStreamWriter(fileOut);
                            outWriter.write(edtText.getText().toString());
                            outWriter.close();
                            fileOut.close();
                        } catch (Exception e) {

                        }
                        // Reloaded after the write so the listing includes a newly created file.
                        load();
                        if (finishOnSave == 0)
                            finish();
                    } else
                        Toast.makeText(getApplicationContext(), "Error Saving ! Try again...", Toast.LENGTH_LONG).show();
                }
            }
        });
        save.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
                // Cancel rewrites the text with its own content and binds a new TextViewUndoRedo
                // to the editor.
                edtText.setText("" + edtText.getText());
                mTextViewUndoRedo = new TextViewUndoRedo(edtText);
            }
        });
        save.show();
    }

    public void onBackPressed() {
        // There are three outcomes. An open menu is only closed, unchanged text clears the stored
        // session and leaves, and changed text asks through warning().
        if (menuState == 1) {
            hide();
        } else {
            if (edtText.getText().toString().equals(savedText)) {
                // Clearing "text" and setting "exit" to 0 makes the next onCreate open the chooser
                // with the editor hidden. "type" goes back to the string "0", the form onCreate
                // parses.
                editor.putString("text", "");
                editor.putInt("exit", 0);
                editor.putString("file", "");
                editor.putString("type", "0");
                editor.putString("firstFolder", "");
                editor.putString("SecondFolder", "");
                editor.commit();
                super.onBackPressed();
            } else {
                warning();
            }
        }
    }

    /**
     * Shows the mode chooser, which cannot be dismissed by back or outside taps, so one of the two
     * options must be picked. Each option sets typeofCreate and opens its naming dialog.
     */
    public void create_new() {
        AlertDialog.Builder save = new AlertDialog.Builder(MainActivity.this, R.style.ThemeDialogCustom);
        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(this);
        View prompt = layoutInflaterAndroid.inflate(R.layout.create_new_project, null);
        save.setView(prompt);
        save.setCancelable(false);
        LinearLayout html = prompt.findViewById(R.id.html);
        LinearLayout project = prompt.findViewById(R.id.project);
        // The dialog is built with create() rather than shown from the builder, so the click
        // handlers can hold it and dismiss it.
        final AlertDialog a = save.create();
        html.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typeofCreate = 0;
                a.dismiss();
                html();
            }
        });
        project.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                a.dismiss();
                typeofCreate = 1;
                project();
            }
        });

        a.show();
    }

    /**
     * Naming dialog for a single file. OK writes a starter file named by the typed name plus the
     * chosen extension. It then keeps only the base name in htmlfileName and the extension in
     * fileType, which autosave() joins again. For "page" with ".css" picked, "page.css" gets the
     * CSS starter, htmlfileName becomes "page" and fileType ".css".
     */
    public void html() {
        typeofCreate = 0;
        fileType = ".html";
        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(this);
        View prompt = layoutInflaterAndroid.inflate(R.layout.html, null);
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(prompt);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ok = prompt.findViewById(R.id.ok);
        cancel = prompt.findViewById(R.id.cancel);
        filename = prompt.findViewById(R.id.filename);
        spinner = prompt.findViewById(R.id.spinner);
        filename.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // OK is enabled only while the name field has text, and its background switches
                // between the active and inactive drawables to match.
                if (filename.getText().length() > 0) {
                    ok.setBackgroundResource(R.drawable.bg_dialog_active);
                    ok.setEnabled(true);
                } else {
                    ok.setBackgroundResource(R.drawable.bg_dialog_unactive);
                    ok.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        spinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popup = new PopupMenu(getApplicationContext(), spinner);
                popup.getMenuInflater().inflate(R.menu.html, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        int id = item.getItemId();
                        if (id == R.id.html) {
                            spinner.setText(".html");
                            // fileType starts at ".html" with each new file, as the label does.
                            // autosave() reads it to choose the extension, so the ".css" choice
                            // must be recorded here as well as in the label.
                            fileType = ".html";
                        } else if (id == R.id.css) {
                            spinner.setText(".css");
                            fileType = ".css";
                        }
                        return true;
                    }
                });
                popup.show();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (filename.getText().toString().length() > 0) {
                    htmlfileName = filename.getText().toString() + spinner.getText().toString();
                    try {
                        HtmlTesterApplication.setBookName(htmlfileName);
                        // The HTML starter is set first and replaced by the CSS starter when the
                        // full name ends in ".css". Either way, the editor is shown in place of
                        // the placeholder.
                        edtText.setText("<html>\n<head>\n<title></title>\n</head>\n<body>\n<h1></h1>\n<p>\n</p>\n</body>\n</html>");
                        edtText.setVisibility(View.VISIBLE);
                        noProject.setVisibility(View.GONE);
                        if (htmlfileName.endsWith(".css"))
                            edtText.setText("body {\n\tbackground-color:#0000ff;\n}");
                        mTextViewUndoRedo = new TextViewUndoRedo(edtText);
                        File file1 = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/HTML Tester/" + htmlfileName);
                        // The base name replaces the full name after the path is built; the file
                        // on storage keeps its extension.
                        htmlfileName = filename.getText().toString();
                        editor.putString("file", file1 + "");
                        editor.commit();
                        // createNewFile returns false when the file exists, and FileOutputStream
                        // then truncates it, so an existing file of that name is overwritten with
                        // the starter.
                        file1.createNewFile();
                        FileOutputStream fileOut = new FileOutputStream(file1);
                        OutputStreamWriter outWriter = new OutputStreamWriter(fileOut);
                        outWriter.write(edtText.getText().toString());
                        outWriter.close();
                        fileOut.close();
                    } catch (Exception e) {

                    }
                    load();
                }
                // The dialog closes whether or not a name was entered.
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel clears the editor, hides it behind the placeholder and binds a new undo
                // history; typeofCreate stays 0.
                edtText.setText("");
                edtText.setVisibility(View.GONE);
                noProject.setVisibility(View.VISIBLE);
                mTextViewUndoRedo = new TextViewUndoRedo(edtText);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Naming dialog for a project folder. The same layout is reused, with the extension picker
     * hidden below, because each project starts with index.html and ccs/style.css.
     */
    public void project() {
        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(this);
        View prompt = layoutInflaterAndroid.inflate(R.layout.html, null);
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(prompt);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ok = prompt.findViewById(R.id.ok);
        cancel = prompt.findViewById(R.id.cancel);
        filename = prompt.findViewById(R.id.filename);
        spinner = prompt.findViewById(R.id.spinner);
        // Hidden, so its label and click handler play no part in the project name.
        spinner.setVisibility(View.GONE);
        filename.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (filename.getText().length() > 0) {
                    ok.setBackgroundResource(R.drawable.bg_dialog_active);
                    ok.setEnabled(true);
                } else {
                    ok.setBackgroundResource(R.drawable.bg_dialog_unactive);
                    ok.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        spinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popup = new PopupMenu(getApplicationContext(), spinner);
                popup.getMenuInflater().inflate(R.menu.html, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        int id = item.getItemId();
                        if (id == R.id.html)
                            spinner.setText(".html");
                        else if (id == R.id.css)
                            spinner.setText(".css");
                        return true;
                    }
                });
                popup.show();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel returns to mode 0, although create_new had set 1, and shows the
                // placeholder.
                typeofCreate = 0;
                edtText.setVisibility(View.GONE);
                noProject.setVisibility(View.VISIBLE);
                dialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (filename.getText().toString().length() > 0) {
                    typeofCreate = 1;
                    // Until the folder is created, htmlfileName holds the project folder name,
                    // which is also what setBookName receives.
                    htmlfileName = filename.getText().toString();
                    // The folder name is stored before the existence check, and a subfolder left
                    // from an opened file is cleared. Both stay stored even when the name is
                    // rejected below and the dialog is reopened.
                    editor.putString("firstFolder", htmlfileName);
                    editor.putString("SecondFolder", "");
                    editor.commit();
                    try {
                        HtmlTesterApplication.setBookName(htmlfileName);
                        File dir = new File("/sdcard/HTML Tester/" + htmlfileName);
                        // An existing folder of that name rejects the entry: a toast is shown and
                        // a fresh dialog replaces this one.
                        if (dir.exists()) {
                            Toast.makeText(getApplicationContext(), "This Project Name is Created.Please Try Again", Toast.LENGTH_LONG).show();
                            dialog.dismiss();
                            project();
                        } else {
                            // mkdirs also creates missing parents, so the base folder appears on
                            // first use; "ccs" and "assets" are made inside the project.
                            dir.mkdirs();
                            File dir1 = new File("/sdcard/HTML Tester/" + htmlfileName + "/ccs");
                            dir1.mkdirs();
                            File dir2 = new File("/sdcard/HTML Tester/" + htmlfileName + "/assets");
                            dir2.mkdirs();
                            File file1 = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/HTML Tester/" + htmlfileName + "/index.html");
                            editor.putString("file", file1 + "");
                            editor.commit();
                            file1.createNewFile();
                            FileOutputStream fileOut = new FileOutputStream(file1);
                            OutputStreamWriter outWriter = new OutputStreamWriter(fileOut);
                            // The HTML starter is put into the editor before the write, so the
                            // file and the screen hold the same text. It links to ccs/style.css,
                            // which is written next.
                            edtText.setText(
                                    "<html>\n" +
                                            "<head>\n" +
                                            "<title></title>\n" +
                                            "<link rel=\"stylesheet\" href=\"ccs/style.css\">\n" +
                                            "</link>\n" +
                                            "</head>\n" +
                                            "<body>\n" +
                                            "<h1></h1>\n" +
                                            "<p>\n" +
                                            "</p>\n" +
                                            "</body>\n" +
                                            "</html>"
                            );
                            outWriter.write(edtText.getText().toString());
                            outWriter.close();
                            fileOut.close();
                            edtText.setVisibility(View.VISIBLE);
                            noProject.setVisibility(View.GONE);
                            // The stylesheet gets its own short CSS starter and is not shown in
                            // the editor.
                            File file11 = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/HTML Tester/" + htmlfileName + "/ccs/style.css");
                            file11.createNewFile();
                            FileOutputStream fileOut1 = new FileOutputStream(file11);
                            OutputStreamWriter outWriter1 = new OutputStreamWriter(fileOut1);
                            outWriter1.write("body{\n\tbackground-color:lightblue;\n}");
                            outWriter1.close();
                            fileOut1.close();
                            mTextViewUndoRedo = new TextViewUndoRedo(edtText);
                            // From here on htmlfileName is "index.html", so autosave() takes the
                            // project branch. It writes folder/index.html under the stored
                            // "firstFolder", since "SecondFolder" was cleared above.
                            htmlfileName = "index.html";
                            load();
                        }
                    } catch (Exception e) {
                        Log.i("Error ", "ERROR");
                    }
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Asked on back-press when the text changed. "Yes" saves and stays. "No" sets "exit" to
     * 0 and closes, leaving the stored "text" key unchanged.
     */
    public void warning() {
        new AlertDialog.Builder(this).setCancelable(true)
                .setTitle("HTML Tester")
                .setIcon(R.drawable.ic_error)
                .setMessage("Do you want to save?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        autosave();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        editor.putInt("exit", 0);
                        editor.commit();
                        finish();
                    }
                }).show();
    }

    /**
     * Builds a name from the current time as year/month/day/hours:minutes:seconds followed by the
     * AM/PM marker, on a 12-hour clock. The pattern uses ":" throughout so a StringTokenizer can
     * split it into seven tokens, which are rejoined with "/" for the date part.
     */
    public String getDate() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy:MM:dd:hh:mm:ss:a");
        String stringDate = simpleDateFormat.format(new Date());
        StringTokenizer stringTokenizer = new StringTokenizer(stringDate, ":");
        String year = stringTokenizer.nextToken();
        String month = stringTokenizer.nextToken();
        String day = stringTokenizer.nextToken();
        String hour = stringTokenizer.nextToken();
        String mm = stringTokenizer.nextToken();
        String ss = stringTokenizer.nextToken();
        String a = stringTokenizer.nextToken();
        return year + "/" + month + "/" + day + "/" + hour + ":" + mm + ":" + ss + " " + a;
    }

    /**
     * Writes the editor text to a path derived from typeofCreate, htmlfileName, fileType and the
     * stored folder keys, creating the file when needed, then reloads the listing.
     */
    public void autosave() {
        File f;
        Log.i("HTML FILE NAME : ", htmlfileName);
        if (typeofCreate == 0) {
            if (htmlfileName.length() > 0) {
                // In mode 0 the extension is completed from fileType. With ".css", "page" becomes
                // "page.css"; with ".html", "page" becomes "page.html" while "page.html" and
                // "style.css" stay as they are. The completed name is stored back, so later saves
                // reuse it.
                if (!fileType.equals(".html")) {
                    if (!htmlfileName.endsWith(".css")) {
                        htmlfileName = htmlfileName + ".css";
                    }
                } else if (!htmlfileName.endsWith(".html") && !htmlfileName.endsWith(".css")) {
                    htmlfileName = htmlfileName + ".html";
                }
                f = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/HTML Tester/" + htmlfileName);
            } else {
                // With no name yet, getDate() supplies one. Its "/" separators make it a path
                // three folders deep, one each for year, month and day, so the parent folders are
                // created first.
                htmlfileName = getDate() + ".html";
                f = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/HTML Tester/" + htmlfileName);
                f.getParentFile().mkdirs();
            }
        } else {
            Log.i("HTML FILE NAME : ", htmlfileName);
            // In mode 1 a name ending in .html, .css or .js is a file inside the project, under
            // "firstFolder" plus "SecondFolder" when that is set. Any other name is taken as a
            // project folder and saved as its index.html.
            if (htmlfileName.endsWith(".html") || htmlfileName.endsWith(".css") || htmlfileName.endsWith(".js")) {
                if (share.getString("SecondFolder", "").equals(""))
                    f = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/HTML Tester/" + share.getString("firstFolder", "") + "/" + htmlfileName);
                else
                    f = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/HTML Tester/" + share.getString("firstFolder", "") + "/" + share.getString("SecondFolder", "") + "/" + htmlfileName);
            } else {
                f = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/HTML Tester/" + htmlfileName + "/index.html");
                Log.i("Save :", htmlfileName + "/index.html");
            }
        }
        try {
            // createNewFile returns false for an existing file, and the stream then truncates it,
            // so an existing file is replaced with the current text.
            f.createNewFile();
            FileOutputStream fileOut = new FileOutputStream(f);
            OutputStreamWriter outWriter = new OutputStreamWriter(fileOut);
            outWriter.write(edtText.getText().toString());
            outWriter.close();
            fileOut.close();
            // The clean-state text is refreshed only after a successful write. onBackPressed
            // compares against it, so a failed write still counts as unsaved.
            savedText = edtText.getText().toString();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The listing is reloaded even when the write failed.
        load();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates menu_main, whose item ids are tested one by one in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each id is tested in its own if rather than an else-if chain, and every path ends in the
        // superclass call. Snippets are inserted at the selection start, so selected text is kept
        // and the snippet goes before it.
        int id = item.getItemId();
        if (id == R.id.undo) {
            // Any exception from undo() here, or from redo() below, is caught and ignored.
            try {
                mTextViewUndoRedo.undo();
            } catch (Exception e) {
            }

        }
        if (id == R.id.about) {
            LayoutInflater layoutInflater = LayoutInflater.from(this);
            View prompt1 = layoutInflater.inflate(R.layout.about, null);
            AlertDialog.Builder about = new AlertDialog.Builder(this, R.style.ThemeDialogCustom);
            about.setView(prompt1);
            about.setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton("Report", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Report opens a web page by default. It switches to an app-specific
                            // link when a certain app package is installed and enabled, and
                            // NameNotFoundException keeps the web link.
                            Uri uri = Uri.parse("https://social.example/app-page");
                            try {
                                ApplicationInfo applicationInfo = getPackageManager().getApplicationInfo("com.facebook.katana", 0);
                                if (applicationInfo.enabled)
                                    uri = Uri.parse("fb://facewebmodal/f?href=https://social.example/app-page");
                            } catch (PackageManager.NameNotFoundException e) {

                            }
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        }
                    }).show();

        }
        if (id == R.id.redo) {
            try {
                mTextViewUndoRedo.redo();
            } catch (Exception e) {
            }

        }
        // The session is stored as the open button stores it, and the activity finishes. Coming
        // back through onCreate restores the text, file name and type.
        if (id == R.id.setting) {
            editor.putString("type", typeofCreate + "");
            editor.putString("bookName", htmlfileName);
            editor.putString("text", edtText.getText().toString());
            editor.commit();
            finish();
            Intent intent = new Intent(getApplicationContext(), Setting.class);
            startActivity(intent);
        }
        if (id == R.id.run) {
            // Run needs a file name. With an empty htmlfileName the item does nothing until the
            // save button gives the text one.
            if (htmlfileName.length() > 0) {
                showProgressDialog();
            }
        }
        if (id == R.id.b) {
            edtText.getText().insert(edtText.getSelectionStart(), "\n<a href=\"htmlfilename.html\">Go To</a>\n");
        }
        if (id == R.id.b0) {
            edtText.getText().insert(edtText.getSelectionStart(), "\n<blockquote>Enter Text</blockquote>\n");
        }
        if (id == R.id.b1) {
            edtText.getText().insert(edtText.getSelectionStart(), "\n<!-- This is commend -->\n");
        }
        if (id == R.id.b2) {
            edtText.getText().insert(edtText.getSelectionStart(), "\n<dt>Defination Title</dt>\n<dd>This is Defination List.</dd>\n");
        }
        if (id == R.id.b3) {
            edtText.getText().insert(edtText.getSelectionStart(), "\n<ul type='square'>\n" +
                    "<li>List 1</li>\n" +
                    "<li>List 2</li>\n" +
                    "<li>List 3</li>\n" +
                    "</ul>\n" +
                    "<ul type='disc'>\n" +
                    "<li>List 1</li>\n" +
                    "<li>List 2</li>\n" +
                    "<li>List 3</li>\n" +
                    "</ul>\n" +
                    "<ul type='circle'>\n" +
                    "<li>List 1</li>\n" +
                    "<li>List 2</li>\n" +
                    "<li>List 3</li>\n" +
                    "</ul>\n");
        }
        if (id == R.id.b4) {
            edtText.getText().insert(edtText.getSelectionStart(), "\n" +
                    "<ol type='A'>\n" +
                    "<li>List 1</li>\n" +
                    "<li>List 2</li>\n" +
                    "<li>List 3</li>\n" +
                    "</ol>\n" +
                    "<ol type='a'>\n" +
                    "<li>List 1</li>\n" +
                    "<li>List 2</li>\n" +
                    "<li>List 3</li>\n" +
                    "</ol>\n" +
                    "<ol type='I'>\n" +
                    "<li>List 1</li>\n" +
                    "<li>List 2</li>\n" +
                    "<li>List 3</li>\n" +
                    "</ol>\n" +
                    "\n" +
                    "<ol type='i'>\n" +
                    "<li>List 1</li>\n" +
                    "<li>List 2</li>\n" +
                    "<li>List 3</li>\n" +
                    "</ol>\n" +
                    "\n" +
                    "<ol type='1'>\n" +
                    "<li>List 1</li>\n" +
                    "<li>List 2</li>\n" +
                    "<li>List 3</li>\n" +
                    "</ol>\n" +
                    "\n" +
                    "<ol type='i' start='4'>\n" +
                    "<li>List 4</li>\n" +
                    "<li>List 5</li>\n" +
                    "<li>List 6</li>\n" +
                    "</ol>\n");
        }
        if (id == R.id.b5) {
            edtText.getText().insert(edtText.getSelectionStart(), "\n<abbr title='HTML Tester Apps'>Apps</abbr>\n");
        }
        if (id == R.id.b6) {
            edtText.getText().insert(edtText.getSelectionStart(), "\n<img src='assets/imgname.jpg' alt='ImageName'>\n");
        }
        if (id == R.id.b7) {
            edtText.getText().insert(edtText.getSelectionStart(), "\n<a href='mailto:yourmail@gmail.com'>mail</a>\n");
        }
        if (id == R.id.b8) {
            edtText.getText().insert(edtText.getSelectionStart(), "\n" +
                    "<table border='1'>\n" +
                    "<!-- Row 1 -->\n" +
                    "<tr>\n" +
                    "<td>Cell 1</td>\n" +
                    "<td>Cell 2</td>\n" +
                    "</tr>\n" +
                    "<!-- Row 2 -->\n" +
                    "<tr>\n" +
                    "<td>Cell 3</td>\n" +
                    "<td>Cell 4</td>\n" +
                    "</tr>\n" +
                    "</table>\n");
        }
        if (id == R.id.b9) {
            edtText.getText().insert(edtText.getSelectionStart(), "\n" +
                    "<form method='post' action='mailto:yourmail@gmail.com' enctype='text/plain'>\n" +
                    "<input type='text' name='message'>\n" +
                    "<input type='submit'>\n" +
                    "</form>");
        }
        if (id == R.id.b10) {
            edtText.getText().insert(edtText.getSelectionStart(), "\n<input type='text' name='text' size=20 maxlength=50>\n");
        }
        if (id == R.id.b11) {
            edtText.getText().insert(edtText.getSelectionStart(), "\n<input type='email' name='email' size=20 maxlength=40>\n");
        }
        if (id == R.id.b12) {
            edtText.getText().insert(edtText.getSelectionStart(), "\n<input type='password' name='pass' size=20 maxlength=40>\n");
        }
        if (id == R.id.b13) {
            edtText.getText().insert(edtText.getSelectionStart(), "\n<input type='website' size=20 maxlength=40>\n");
        }
        if (id == R.id.b14) {
            edtText.getText().insert(edtText.getSelectionStart(), "\n<input type='url' name='website' size=20 maxlength=40 placeholder='http://www.yoursite.com'>\n");
        }
        if (id == R.id.b15) {
            edtText.getText().insert(edtText.getSelectionStart(), "\n" +
                    "<input type='checkbox' name='c' value='yes'>Flight\n" +
                    "<input type='checkbox' vlue='yes' name='c'>Hotel\n" +
                    "<input type='checkbox' name='c' value='yes'>House\n");
        }
        if (id == R.id.b16) {
            edtText.getText().insert(edtText.getSelectionStart(), "\n" +
                    "<input type='radio' name='gender' value='Male'>Male\n" +
                    "<input type='radio' name='gender' value='Female'>Female\n");
        }
        if (id == R.id.b17) {
            edtText.getText().insert(edtText.getSelectionStart(), "\n" +
                    "<select name='op'>\n" +
                    "<option value='Red'>Red</option>\n" +
                    "<option value='Blue'>Blue</option>\n" +
                    "<option value='Green'>Green</option>\n" +
                    "<select>\n");
        }
        if (id == R.id.b18) {
            edtText.getText().insert(edtText.getSelectionStart(), "\n<audio src='assets/musicName.mp3' controls>Your browser does not support the voice tag.</audio>\n");
        }
        if (id == R.id.b19) {
            edtText.getText().insert(edtText.getSelectionStart(), "\n<video src='assets/videoName.mp4' controls>Your browser does not support the video tag.</video>\n");
        }
        if (id == R.id.b21) {
            edtText.getText().insert(edtText.getSelectionStart(), "\n<iframe width=420 height=315 src='http://www.youtube.com/embed/tS4J-Ja9-F0' frameborder='0' allowfullScreen></iframe>\n");
        }

        if (id == R.id.css) {
            edtText.getText().insert(edtText.getSelectionStart(), "\n<style>\n</style>\n");
        }
        if (id == R.id.css1) {
            edtText.getText().insert(edtText.getSelectionStart(), "\n<link rel=\"stylesheet\" href=\"ccs/css.css\">\n");
        }
        if (id == R.id.share) {
            share();
        }
        return super.onOptionsItemSelected(item);
    }

    public void share() {

        // This local variable named share hides the static preferences field within this method.
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        // FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET marks the chooser's activity to be cleared when the
        // task is reset from the launcher.
        share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

        // Add data to the intent, the receiving app will decide what to do with it.
        share.putExtra(Intent.EXTRA_SUBJECT, "HTML Tester Download Links.");
        share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.example.htmleditor");

        startActivity(Intent.createChooser(share, "Share HTML Tester Apps"));
    }
}
