/*
 * Robolectric tests for the settings screen and for how its stored values reach the editor. setUp
 * resets state, launches MainActivity, creates an html page and types "text" into it. settings()
 * opens Setting from the main menu. The tests then check the values kept in the `share`
 * preferences, the colours of the views, and that returning to MainActivity, or restarting the
 * application, applies those values.
 */
package obrarex.kyaw_htut.cutgo_team.htmltester;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import static obrarex.kyaw_htut.cutgo_team.htmltester.Host.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SettingTest {
    /**
     * These are the fourteen swatch ids of the theme dialog; the theme test requires their
     * fourteen backgrounds to be different colours.
     */
    static final int[] SWATCHES = {R.id.one, R.id.two, R.id.three, R.id.four, R.id.five, R.id.six, R.id.seven,
            R.id.eight, R.id.nine, R.id.ten, R.id.eleven, R.id.twelve, R.id.one_three, R.id.one_four};

    MainActivity main;

    @Before
    public void setUp() throws Exception {
        fresh();
        main = launch();
        create(R.id.html, "page", 0);
        // The typed text is checked after the round trip through Setting, and again in the saved
        // page.html.
        main.edtText.append("text");
    }

    Setting settings() {
        EditorTest.menu(main, R.id.setting);
        // Choosing the menu item must finish MainActivity; the Setting activity it started is then
        // taken from it.
        assertTrue(main.isFinishing());
        return next(main, Setting.class);
    }

    static int colour(View view) {
        // Only plain-colour backgrounds are handled; any other drawable fails the cast with a
        // ClassCastException.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    static void slide(SeekBar bar, int progress) {
        bar.setProgress(progress);
        // setProgress does not call onStopTrackingTouch, so the bar's registered listener is
        // called directly, as when a user lets go of the slider.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
    }

    @Test
    public void settingsStoreAndApplyTheTextSizeColourAndTheme() throws Exception {
        Setting setting = settings();
        slide(setting.textBar, 100);
        assertEquals("100", setting.share.getString("textSize", ""));

        click((View) setting.text_Color.getParent());
        slide(setting.redSeekBar, 16);
        // The tooltip puts a leading space before the value, so 16 reads " 16".
        assertEquals(" 16", setting.redToolTip.getText().toString());
        assertEquals(Color.rgb(16, 0, 0), colour(setting.colorView));
        button(DialogInterface.BUTTON_POSITIVE);
        assertEquals("16", setting.share.getString("red", ""));
        assertEquals(Color.rgb(16, 0, 0), colour(setting.text_Color));
        click((View) setting.text_Color.getParent());
        slide(setting.greenSeekBar, 200);
        slide(setting.appSeekBar, 7);
        assertEquals("7", setting.appToolTip.getText().toString());
        // Cancelling discards this dialog's changes: green stays "0", app stays "255", and the
        // text colour keeps rgb(16, 0, 0).
        button(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("0", setting.share.getString("green", ""));
        assertEquals("255", setting.share.getString("app", ""));
        assertEquals(Color.rgb(16, 0, 0), colour(setting.text_Color));

        click((View) setting.theme.getParent());
        View swatches = dialog().findViewById(R.id.one).getRootView();
        Set<Integer> colours = new HashSet<>();
        for (int id : SWATCHES)
            colours.add(((GradientDrawable) swatches.findViewById(id).getBackground()).getColor().getDefaultColor());
        assertEquals(14, colours.size());
        // Picking the seventh swatch previews #2196F3 and uses dark colour index 6, since swatch
        // positions count from zero.
        click(swatches.findViewById(R.id.seven));
        assertEquals(Color.parseColor("#2196F3"), colour(setting.toolbar));
        assertEquals(Color.parseColor("#2196F3"), colour(setting.theme));
        assertEquals(Color.parseColor(HtmlTesterApplication.getDark_color(6)), setting.getWindow().getStatusBarColor());
        // Cancelling the theme dialog restores the previous toolbar colour #F50057 and keeps index
        // 2.
        button(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Color.parseColor("#F50057"), colour(setting.toolbar));
        assertEquals(2, setting.share.getInt("index", 0));
        click((View) setting.theme.getParent());
        click(dialog().findViewById(R.id.seven));
        button(DialogInterface.BUTTON_POSITIVE);

        setting.onBackPressed();
        MainActivity back = next(setting, MainActivity.class);
        assertEquals(EditorTest.HTML + "text", back.edtText.getText().toString());
        // In both tests the applied text size is a quarter of the stored slider value: 100 gives
        // 25 and 80 gives 20.
        assertEquals(25f, back.edtText.getTextSize(), 0.01);
        assertEquals(Color.rgb(16, 0, 0), back.edtText.getCurrentTextColor());
        assertEquals(Color.parseColor("#2196F3"), colour(back.toolbar));
        // Saving writes the editor's full text to page.html.
        click(back.save);
        assertEquals(EditorTest.HTML + "text", read("page.html"));
    }

    /** A new process: HtmlTesterApplication starts from what Setting stored. */
    @Test
    public void storedSettingsAreShownAfterARestart() throws Exception {
        main.share.edit().putString("theme", "#4CAF50").putInt("index", 9).putString("textSize", "80")
                .putString("app", "128").putString("red", "0").putString("green", "0").putString("blue", "255").commit();
        // The statics are set to values unlike the stored ones, so the assertions below pass only
        // if onCreate reloads everything from the preferences.
        HtmlTesterApplication.setTheme_color("#F50057");
        HtmlTesterApplication.setColor("ff000000");
        HtmlTesterApplication.setTextSize(16);
        ((HtmlTesterApplication) RuntimeEnvironment.getApplication()).onCreate();
        MainActivity restarted = launch();
        // "app" becomes the alpha, so app 128 with blue 255 gives argb(128, 0, 0, 255).
        assertEquals(Color.argb(128, 0, 0, 255), restarted.edtText.getCurrentTextColor());
        assertEquals(20f, restarted.edtText.getTextSize(), 0.01);
        assertEquals(Color.parseColor("#4CAF50"), colour(restarted.toolbar));
        assertEquals("#4CAF50", HtmlTesterApplication.getTheme_color());
        // The status bar takes the dark colour at the stored index, which is 9 here.
        assertEquals(Color.parseColor(HtmlTesterApplication.getDark_color(9)), restarted.getWindow().getStatusBarColor());
    }

    @Test
    public void aboutShowsAndReportOpensThePage() throws Exception {
        EditorTest.menu(main, R.id.about);
        // The about dialog's negative button opens the app page with an ACTION_VIEW intent.
        button(DialogInterface.BUTTON_NEGATIVE);
        Intent report = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, report.getAction());
        assertEquals("https://social.example/app-page", report.getDataString());

        Setting setting = settings();
        ArrayList<View> about = new ArrayList<>();
        // The About row is found by its text; its parent is clicked because the click is handled
        // by the row container.
        setting.getWindow().getDecorView().findViewsWithText(about, "About", View.FIND_VIEWS_WITH_TEXT);
        click((View) about.get(0).getParent());
        assertTrue(dialog().isShowing());
        button(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Intent.ACTION_VIEW, shadowOf(setting).getNextStartedActivity().getAction());
    }

    @Test
    public void shareOffersTheLink() throws Exception {
        EditorTest.menu(main, R.id.share);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the ACTION_SEND intent in EXTRA_INTENT, so the shared text is read
        // from that inner intent.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("https://"));
    }
}
