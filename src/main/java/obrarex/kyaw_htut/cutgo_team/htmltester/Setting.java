/*
 * Settings screen that lets the user pick the editor text colour (ARGB sliders), a theme colour
 * from fourteen swatches, and a text size, and saves each choice in the private "color"
 * preferences file. onCreate reads the saved values into the fields, paints the preview panels,
 * toolbar and system bars, and wires the size slider. The text-colour dialog binds its sliders
 * through reg(), routes them to this activity's SeekBar callbacks, and commits or rolls back
 * through the saved default_* snapshot. The theme dialog saves each swatch tap at once, and its
 * Cancel button restores the default_color/default_index snapshot. Every choice is also pushed to
 * HtmlTesterApplication so other screens can read it.
 */
package obrarex.kyaw_htut.cutgo_team.htmltester;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

public class Setting extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener {
    /**
     * Preview panels in the main layout: text_Color shows the chosen ARGB text colour and theme
     * shows the chosen theme colour.
     */
    LinearLayout text_Color, theme;
    /**
     * Shared "color" preferences and their single editor. red, green, blue, app and textSize are
     * stored as decimal strings and read back with Integer.parseInt, while the swatch position is
     * stored as an int under "index".
     */
    SharedPreferences share;
    SharedPreferences.Editor editor;
    /**
     * Bound only by reg(), so they are null until the text-colour dialog has been opened at least
     * once.
     */
    TextView redToolTip, greenToolTip, blueToolTip, appToolTip;
    SeekBar redSeekBar, greenSeekBar, blueSeekBar, appSeekBar, textBar;
    View colorView;
    Toolbar toolbar;
    /**
     * Last committed ARGB values, read in onCreate and after Done. The text-colour Cancel button
     * restores the sliders to these values.
     */
    int default_red = 0, default_green = 0, default_blue = 0, default_app = 0;
    /**
     * Working ARGB values changed live by the sliders. app is the alpha channel, and textSize
     * holds the raw size-slider progress, which is not yet divided by 4.
     */
    private int red = 0, green = 0, blue = 0, app = 255, textSize = 0;
    /**
     * Theme colour string as last read from preferences, in "#RRGGBB" form, because
     * Color.parseColor needs the leading '#'.
     */
    String default_color;
    /**
     * Backgrounds of the fourteen swatches in the theme dialog, reassigned each time that dialog
     * opens so initColor can tint them.
     */
    GradientDrawable oneDrawable, twoDrawable,
            threeDrawable, fourDrawable, fiveDrawable, sixDrawable,
            sevenDrawable, eightDrawable, nineDrawable, tenDrawable, elevenDrawable, twelveDrawable,
            oneThreeDrawable, oneFourDrawable;
    /**
     * Swatch position 0 to 13 matching default_color, used to pick the dark colour for the status
     * and navigation bars. Its default is 2.
     */
    int default_index = 0;
    /**
     * Last tapped swatch colour. Each swatch handler overwrites it with a string resource before
     * it is parsed.
     */
    String color_code = "F50057";


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Prefs are read before any view is painted, because every setBackgroundColor below
        // depends on them. Defaults are opaque black text, the "#F50057" theme at index 2, and
        // size progress 64.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        share = getSharedPreferences("color", MODE_PRIVATE);
        editor = share.edit();
        default_app = Integer.parseInt(share.getString("app", "255"));
        default_red = Integer.parseInt(share.getString("red", "0"));
        default_green = Integer.parseInt(share.getString("green", "0"));
        default_blue = Integer.parseInt(share.getString("blue", "0"));
        default_color = share.getString("theme", "#F50057");
        textSize = Integer.parseInt(share.getString("textSize", "64"));
        default_index = share.getInt("index", 2);
        // Start the working values from the saved ones, so opening the dialog shows the current
        // colour.
        red = default_red;
        app = default_app;
        green = default_green;
        blue = default_blue;
        theme = findViewById(R.id.theme);
        text_Color = findViewById(R.id.text_Color);
        textBar = findViewById(R.id.textBar);
        text_Color.setBackgroundColor(Color.argb(app, red, green, blue));
        // Restores the slider position from the raw saved progress. For example, a stored "64"
        // puts the thumb at 64.
        textBar.setProgress(textSize);
        // The system bars take the dark variant for the saved index, while the toolbar and theme
        // panel take the saved colour itself.
        color(default_index);
        theme.setBackgroundColor(Color.parseColor(default_color));
        toolbar.setBackgroundColor(Color.parseColor(default_color));
        // The size slider uses its own listener, so the activity's RGB callbacks never see it.
        textBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Clamps progress to at least 4, so textSize / 4 is never below 1. Progress 2
                // becomes 4, giving size 1.
                if (progress <= 3) {
                    progress = 4;
                }
                textSize = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {


            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Saving happens only when the finger lifts, so dragging does not write
                // preferences on every step. The raw progress is stored, and a quarter of it is
                // applied. For example, 64 is stored as "64" and applied as 16.
                editor.putString("textSize", textSize + "");
                HtmlTesterApplication.setTextSize(textSize / 4);
                editor.commit();
            }
        });
    }

    /**
     * Binds the sliders, labels and preview found in the text-colour dialog view v to fields, then
     * moves the sliders and preview to the current working colour. It must run before the sliders
     * get this activity as listener, because onProgressChanged writes to these fields.
     */
    public void reg(View v) {
        colorView = v.findViewById(R.id.ColorBackground);
        redSeekBar = v.findViewById(R.id.rdBar);
        greenSeekBar = v.findViewById(R.id.grBar);
        blueSeekBar = v.findViewById(R.id.blBar);
        appSeekBar = v.findViewById(R.id.rdApp);

        redToolTip = v.findViewById(R.id.rdText);
        greenToolTip = v.findViewById(R.id.grText);
        blueToolTip = v.findViewById(R.id.blText);
        appToolTip = v.findViewById(R.id.appText);

        // The listeners are attached only after reg returns, so these setProgress calls do not
        // reach onProgressChanged. The labels therefore keep their layout text until a slider
        // moves.
        redSeekBar.setProgress(red);
        greenSeekBar.setProgress(green);
        blueSeekBar.setProgress(blue);
        appSeekBar.setProgress(app);

        // Color.argb takes alpha first, and each channel is expected to be 0 to 255.
        colorView.setBackgroundColor(Color.argb(app, red, green, blue));

    }

    /**
     * Builds and shows the non-cancelable text-colour dialog. Slider moves change the working
     * red/green/blue/app fields and the dialog preview live, and the button pressed decides
     * whether they are saved or rolled back.
     */
    public void alert() {
        LayoutInflater li = LayoutInflater.from(this);
        View prompt = li.inflate(R.layout.textcolor_dialog, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, R.style.ThemeDialogCustom);
        alertDialogBuilder.setView(prompt).setCancelable(false)
                .setPositiveButton("Done",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Done persists the working ARGB values and then re-reads them
                                // into default_*, so a later Cancel rolls back to this colour
                                // instead of the one from when the screen opened.
                                editor.putString("red", red + "");
                                editor.putString("green", green + "");
                                editor.putString("app", app + "");
                                editor.putString("blue", blue + "");
                                editor.commit();
                                text_Color.setBackgroundColor(Color.argb(app, red, green, blue));
                                // The application gets the colour as eight lowercase hex digits in
                                // AARRGGBB order. For example, app 255, red 16, green 0, blue 171
                                // gives "ff1000ab".
                                HtmlTesterApplication.setColor(String.format("%02x%02x%02x%02x", app, red, green, blue));
                                default_app = Integer.parseInt(share.getString("app", "0"));
                                default_red = Integer.parseInt(share.getString("red", "0"));
                                default_green = Integer.parseInt(share.getString("green", "0"));
                                default_blue = Integer.parseInt(share.getString("blue", "0"));
                                dialog.dismiss();

                            }
                        })
                .setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                // Cancel writes the snapshot back to preferences and resets the
                                // working fields. The main-screen preview, which
                                // onStopTrackingTouch may already have changed, is repainted with
                                // the old colour.
                                editor.putString("red", default_red + "");
                                editor.putString("green", default_green + "");
                                editor.putString("app", default_app + "");
                                editor.putString("blue", default_blue + "");
                                editor.commit();
                                red = default_red;
                                app = default_app;
                                green = default_green;
                                blue = default_blue;
                                HtmlTesterApplication.setColor(String.format("%02x%02x%02x%02x", default_app, default_red, default_green, default_blue));
                                text_Color.setBackgroundColor(Color.argb(default_app, default_red, default_green, default_blue));
                                dialog.dismiss();

                            }
                        });
        // The dialog view must be bound by reg before the listeners below are attached, since the
        // callbacks use colorView and the label fields.
        AlertDialog alertDialog = alertDialogBuilder.create();
        reg(prompt);
        redSeekBar.setOnSeekBarChangeListener(this);
        greenSeekBar.setOnSeekBarChangeListener(this);
        blueSeekBar.setOnSeekBarChangeListener(this);
        appSeekBar.setEnabled(true);
        appSeekBar.setOnSeekBarChangeListener(this);
        alertDialog.show();
    }

    /**
     * Sets the navigation and status bars to HtmlTesterApplication's dark colour for the swatch
     * index. Below Lollipop it does nothing, because those window calls need API 21.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void color(int index) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(Color.parseColor(HtmlTesterApplication.getDark_color(index)));
            getWindow().setStatusBarColor(Color.parseColor(HtmlTesterApplication.getDark_color(index)));
        }

    }

    /**
     * Opens the text-colour dialog. It takes a View only so it matches the View-argument handler
     * shape, and v is ignored.
     */
    public void textColor(View v) {
        alert();
    }

    /**
     * Shows the about dialog. OK only dismisses it, and Report opens a web page.
     */
    public void about(View v) {
        LayoutInflater li = LayoutInflater.from(this);
        View prompt = li.inflate(R.layout.about, null);
        AlertDialog.Builder about = new AlertDialog.Builder(this, R.style.ThemeDialogCustom);
        about.setView(prompt);
        about.setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }

        )
                .setNegativeButton("Report", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The web link is used by default. If the app for that site is not
                        // installed, getApplicationInfo throws NameNotFoundException, which is
                        // ignored, and the web link is kept.
                        Uri uri = Uri.parse("https://www.facebook.com/sample.profile");
                        // Open the page in the Facebook app when it is installed and enabled
                        try {
                            ApplicationInfo applicationInfo = getPackageManager()
                                    .getApplicationInfo("com.facebook.katana", 0);
                            // An installed but disabled app is skipped, so the intent never
                            // targets a package that cannot handle it.
                            if (applicationInfo.enabled) {
                                uri = Uri.parse("fb://facewebmodal/f?href=https://www.facebook.com/sample.profile");
                            }
                        } catch (PackageManager.NameNotFoundException ignored) {

                        }

                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);

                    }
                }).show();
    }

    /**
     * Shows the theme picker. Each swatch tap saves and applies its colour and index right away.
     * Done then only refreshes the snapshot from preferences, while Cancel writes the snapshot
     * back and reapplies it everywhere.
     */
    public void theme(View v1) {

        LayoutInflater li = LayoutInflater.from(this);
        View prompt1 = li.inflate(R.layout.color_dialog, null);
        AlertDialog.Builder colorAlert = new AlertDialog.Builder(this, R.style.ThemeDialogCustom);
        colorAlert.setView(prompt1);
        colorAlert.setCancelable(false).setPositiveButton("Done", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Taking the new snapshot from preferences makes the last tapped swatch
                        // the state that a later Cancel returns to.
                        default_color = share.getString("theme", "#F50057");
                        default_index = share.getInt("index", 2);
                        dialog.dismiss();
                    }

                }

        )
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Cancel must update preferences, the application state and every painted
                        // view. Skipping any of these would leave them showing the last tapped
                        // swatch.
                        editor.putString("theme", default_color + "");
                        editor.putInt("index", default_index);
                        editor.commit();
                        HtmlTesterApplication.setTheme_color(default_color);
                        HtmlTesterApplication.setIndex(default_index);
                        theme.setBackgroundColor(Color.parseColor(default_color));
                        color(default_index);
                        toolbar.setBackgroundColor(Color.parseColor(default_color));
                        dialog.dismiss();
                    }
                });
        // The dialog view was inflated above, so looking up its swatches after show() still finds
        // them.
        colorAlert.show();
        LinearLayout one = prompt1.findViewById(R.id.one);
        LinearLayout two = prompt1.findViewById(R.id.two);
        LinearLayout three = prompt1.findViewById(R.id.three);
        LinearLayout four = prompt1.findViewById(R.id.four);
        LinearLayout five = prompt1.findViewById(R.id.five);
        LinearLayout six = prompt1.findViewById(R.id.six);
        LinearLayout seven = prompt1.findViewById(R.id.seven);
        LinearLayout eight = prompt1.findViewById(R.id.eight);
        LinearLayout nine = prompt1.findViewById(R.id.nine);
        LinearLayout ten = prompt1.findViewById(R.id.ten);
        LinearLayout eleven = prompt1.findViewById(R.id.eleven);
        LinearLayout twelve = prompt1.findViewById(R.id.twelve);
        LinearLayout one_three  = prompt1.findViewById(R.id.one_three);
        LinearLayout one_four  = prompt1.findViewById(R.id.one_four);
        // These casts require each swatch background to be a GradientDrawable, such as a shape
        // drawable. Any other background type throws ClassCastException here.
        oneDrawable = (GradientDrawable) one.getBackground();
        twoDrawable = (GradientDrawable) two.getBackground();
        threeDrawable = (GradientDrawable) three.getBackground();
        fourDrawable = (GradientDrawable) four.getBackground();
        fiveDrawable = (GradientDrawable) five.getBackground();
        sixDrawable = (GradientDrawable) six.getBackground();
        sevenDrawable = (GradientDrawable) seven.getBackground();
        eightDrawable = (GradientDrawable) eight.getBackground();
        nineDrawable = (GradientDrawable) nine.getBackground();
        tenDrawable = (GradientDrawable) ten.getBackground();
        elevenDrawable = (GradientDrawable) eleven.getBackground();
        twelveDrawable = (GradientDrawable) twelve.getBackground();
        oneThreeDrawable = (GradientDrawable) one_three.getBackground();
        oneFourDrawable = (GradientDrawable) one_four.getBackground();
        // Tints the swatches after the drawables are fetched, because initColor reads these
        // fields.
        initColor();
        // Each swatch handler follows the same steps. It reads its string colour, commits the
        // colour and its fixed index (one=0 through one_four=13), updates HtmlTesterApplication,
        // and repaints the system bars, theme panel and toolbar. The index must match the swatch's
        // position, since color() uses it to pick the dark variant.
        one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                color_code = getString(R.string.first_color);
                editor.putString("theme", color_code);
                editor.putInt("index", 0);
                editor.commit();
                theme.setBackgroundColor(Color.parseColor(color_code));
                toolbar.setBackgroundColor(Color.parseColor(color_code));
                HtmlTesterApplication.setTheme_color(color_code);
                HtmlTesterApplication.setIndex(0);
                color(0);

            }
        });
        // Index 2 is the default index used when preferences are empty.
        three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                color_code = getString(R.string.third_color);
                editor.putString("theme", color_code);
                editor.putInt("index", 2);
                editor.commit();
                HtmlTesterApplication.setTheme_color(color_code);
                color(2);
                theme.setBackgroundColor(Color.parseColor(color_code));
                toolbar.setBackgroundColor(Color.parseColor(color_code));
                HtmlTesterApplication.setIndex(2);

            }
        });
        two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                color_code = getString(R.string.second_color);
                editor.putString("theme", color_code);
                editor.putInt("index", 1);
                editor.commit();
                color(1);
                theme.setBackgroundColor(Color.parseColor(color_code));
                toolbar.setBackgroundColor(Color.parseColor(color_code));
                HtmlTesterApplication.setTheme_color(color_code);
                HtmlTesterApplication.setIndex(1);
            }
        });
        four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                color_code = getString(R.string.four_color);
                editor.putString("theme", color_code);
                editor.putInt("index", 3);
                editor.commit();
                HtmlTesterApplication.setTheme_color(color_code);
                HtmlTesterApplication.setIndex(3);
                color(3);
                theme.setBackgroundColor(Color.parseColor(color_code));
                toolbar.setBackgroundColor(Color.parseColor(color_code));
            }
        });
        five.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                color_code = getString(R.string.five_color);
                editor.putString("theme", color_code);
                editor.putInt("index", 4);
                editor.commit();
                HtmlTesterApplication.setTheme_color(color_code);
                HtmlTesterApplication.setIndex(4);
                color(4);
                theme.setBackgroundColor(Color.parseColor(color_code));
                toolbar.setBackgroundColor(Color.parseColor(color_code));
            }
        });
        six.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                color_code = getString(R.string.six_color);
                editor.putString("theme", color_code);
                editor.putInt("index", 5);
                editor.commit();
                HtmlTesterApplication.setTheme_color(color_code);
                HtmlTesterApplication.setIndex(5);
                color(5);
                theme.setBackgroundColor(Color.parseColor(color_code));
                toolbar.setBackgroundColor(Color.parseColor(color_code));
            }
        });
        seven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                color_code = getString(R.string.seven_color);
                editor.putString("theme", color_code);
                editor.putInt("index", 6);
                editor.commit();
                HtmlTesterApplication.setTheme_color(color_code);
                HtmlTesterApplication.setIndex(6);
                color(6);
                theme.setBackgroundColor(Color.parseColor(color_code));
                toolbar.setBackgroundColor(Color.parseColor(color_code));
            }
        });
        eight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                color_code = getString(R.string.eight_color);
                editor.putString("theme", color_code);
                editor.putInt("index", 7);
                editor.commit();
                HtmlTesterApplication.setTheme_color(color_code);
                HtmlTesterApplication.setIndex(7);
                color(7);
                theme.setBackgroundColor(Color.parseColor(color_code));
                toolbar.setBackgroundColor(Color.parseColor(color_code));
            }
        });
        nine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                color_code = getString(R.string.nine_color);
                editor.putString("theme", color_code);
                editor.putInt("index", 8);
                editor.commit();
                HtmlTesterApplication.setTheme_color(color_code);
                HtmlTesterApplication.setIndex(8);
                color(8);
                theme.setBackgroundColor(Color.parseColor(color_code));
                toolbar.setBackgroundColor(Color.parseColor(color_code));
            }
        });
        ten.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                color_code = getString(R.string.ten_color);
                editor.putString("theme", color_code);
                editor.putInt("index", 9);
                editor.commit();
                HtmlTesterApplication.setTheme_color(color_code);
                HtmlTesterApplication.setIndex(9);
                color(9);
                theme.setBackgroundColor(Color.parseColor(color_code));
                toolbar.setBackgroundColor(Color.parseColor(color_code));
            }
        });
        eleven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                color_code = getString(R.string.eleven_color);
                editor.putString("theme", color_code);
                editor.putInt("index", 10);
                editor.commit();
                HtmlTesterApplication.setIndex(10);
                HtmlTesterApplication.setTheme_color(color_code);
                color(10);
                theme.setBackgroundColor(Color.parseColor(color_code));
                toolbar.setBackgroundColor(Color.parseColor(color_code));
            }
        });
        twelve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                color_code = getString(R.string.twelve_color);
                editor.putString("theme", color_code);
                editor.putInt("index", 11);
                editor.commit();
                HtmlTesterApplication.setIndex(11);
                HtmlTesterApplication.setTheme_color(color_code);
                color(11);
                theme.setBackgroundColor(Color.parseColor(color_code));
                toolbar.setBackgroundColor(Color.parseColor(color_code));
            }
        });
        one_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                color_code = getString(R.string.one_three_color);
                editor.putString("theme", color_code);
                editor.putInt("index", 12);
                editor.commit();
                HtmlTesterApplication.setTheme_color(color_code);
                HtmlTesterApplication.setIndex(12);
                color(12);
                theme.setBackgroundColor(Color.parseColor(color_code));
                toolbar.setBackgroundColor(Color.parseColor(color_code));
            }
        });
        one_four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                color_code = getString(R.string.one_four_color);
                editor.putString("theme", color_code);
                editor.putInt("index", 13);
                editor.commit();
                HtmlTesterApplication.setIndex(13);
                HtmlTesterApplication.setTheme_color(color_code);
                color(13);
                theme.setBackgroundColor(Color.parseColor(color_code));
                toolbar.setBackgroundColor(Color.parseColor(color_code));
            }
        });
    }

    /**
     * Fills each swatch with its colour resource. The tints come from R.color entries, while the
     * values saved on tap come from the R.string entries of the same names, so each pair must
     * describe the same colour.
     */
    public void initColor() {
        oneDrawable.setColor(getResources().getColor(R.color.first_color));
        twoDrawable.setColor(getResources().getColor(R.color.second_color));
        threeDrawable.setColor(getResources().getColor(R.color.third_color));
        fourDrawable.setColor(getResources().getColor(R.color.four_color));
        fiveDrawable.setColor(getResources().getColor(R.color.five_color));
        sixDrawable.setColor(getResources().getColor(R.color.six_color));
        sevenDrawable.setColor(getResources().getColor(R.color.seven_color));
        eightDrawable.setColor(getResources().getColor(R.color.eight_color));
        nineDrawable.setColor(getResources().getColor(R.color.nine_color));
        tenDrawable.setColor(getResources().getColor(R.color.ten_color));
        elevenDrawable.setColor(getResources().getColor(R.color.eleven_color));
        twelveDrawable.setColor(getResources().getColor(R.color.twelve_color));
        oneThreeDrawable.setColor(getResources().getColor(R.color.one_three_color));
        oneFourDrawable.setColor(getResources().getColor(R.color.one_four_color));
    }

    /**
     * Back finishes this screen and starts MainActivity again, so the main screen is rebuilt and
     * picks up the changed settings.
     */
    @Override
    public void onBackPressed() {
        finish();
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow, enabled in onCreate, behaves like Back. The superclass is still
        // called afterwards.
        if (item.getItemId() == android.R.id.home) {
            finish();
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shared handler for the four text-colour sliders, told apart by view id. It stores the new
     * value in the matching working field and then repaints the dialog preview with all four.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The alpha label gets no padding, so its text is the plain number whatever the branch.
        if (seekBar.getId() == R.id.rdApp) {
            app = progress;
            if (progress < 10) {
                appToolTip.setText("" + app);
            } else if (progress < 100) {
                appToolTip.setText("" + app);
            } else {
                appToolTip.setText(app + "");
            }

        } else if (seekBar.getId() == R.id.rdBar) {
            red = progress;

            // The RGB labels are left-padded to three characters, so 7 shows as "  7", 42 as " 42"
            // and 200 as "200".
            if (progress < 10) {
                redToolTip.setText("  " + red);
            } else if (progress < 100) {
                redToolTip.setText(" " + red);
            } else {
                redToolTip.setText("" + red);
            }

        } else if (seekBar.getId() == R.id.grBar) {
            green = progress;

            if (progress < 10) {
                greenToolTip.setText("  " + green);
            } else if (progress < 100) {
                greenToolTip.setText(" " + green);
            } else {
                greenToolTip.setText(green + "");
            }

        } else if (seekBar.getId() == R.id.blBar) {
            blue = progress;


            if (progress < 10) {
                blueToolTip.setText("  " + blue);
            } else if (progress < 100) {
                blueToolTip.setText(" " + blue);
            } else {
                blueToolTip.setText(blue + "");
            }

        }
        // Runs for every slider, including ids not matched above, in which case the preview is
        // simply repainted with unchanged values.
        colorView.setBackgroundColor(Color.argb(app, red, green, blue));

    }

    /**
     * Touch start needs no action, because the value is handled in onProgressChanged.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * When the finger lifts, the main-screen preview also shows the working colour. Nothing is
     * saved until Done, and Cancel repaints the old colour.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        text_Color.setBackgroundColor(Color.argb(app, red, green, blue));
    }

}
