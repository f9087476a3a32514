/*
 * Loads the editor's look from the "color" preferences when the process starts, creates the
 * storage folder, and keeps in static fields the values that the screens share. These are the
 * theme and text settings, the folder names that book_grid joins into file paths, and the two
 * click flags that decide how deep those paths go. The setters change only the fields and write no
 * preferences.
 */
package obrarex.kyaw_htut.cutgo_team.htmltester;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Environment;

import java.io.File;

/**
 * Holds the state that the screens share through static members, and starts them from the
 * values that Setting stores in the "color" preferences.
 */
public class HtmlTesterApplication extends Application {
    /**
     * The darker shade of each theme swatch, in swatch order (index 0 to 13), for the status and
     * navigation bars.
     */
    private static final String[] dark_colors = {"#B71C1C", "#AD1457", "#C51162", "#6A1B9A",
            "#4527A0", "#283593", "#1565C0", "#00838F", "#00695C", "#2E7D32", "#EF6C00", "#D84315",
            "#4E342E", "#37474F"};
    /**
     * folderName and sfolderName are the first and second folder levels below "HTML Tester" that
     * book_grid puts into each cell's path.
     */
    private static String book_name = "", folderName = "", sfolderName = "";
    /**
     * book_grid compares these flags with 1. When second_click is 1 it uses the two-level path,
     * even if first_click is also 1, and when both are 0 it uses the top folder.
     */
    private static int first_click = 0, second_click = 0;
    /**
     * This default matches the preference default that onCreate reads, so the colour is the same
     * before and after the first start.
     */
    private static String theme_color = "#F50057";
    private static int index = 2;
    /** The editor text colour as eight hex digits, alpha first, without "#". */
    private static String color = "ff000000";
    /**
     * 16 is what onCreate derives from the stored default "64".
     */
    private static int textSize = 16;

    @Override
    public void onCreate() {
        super.onCreate();
        SharedPreferences share = getSharedPreferences("color", MODE_PRIVATE);
        theme_color = share.getString("theme", "#F50057");
        // The size is stored as a string holding four times the value. Integer division turns the
        // default "64" into 16 and "70" into 17, and a value that is not a number makes parseInt
        // throw.
        textSize = Integer.parseInt(share.getString("textSize", "64")) / 4;
        // Each channel is printed as at least two lowercase hex digits, alpha first, so the
        // defaults 255, 0, 0, 0 give "ff000000".
        color = String.format("%02x%02x%02x%02x", Integer.parseInt(share.getString("app", "255")),
                Integer.parseInt(share.getString("red", "0")), Integer.parseInt(share.getString("green", "0")),
                Integer.parseInt(share.getString("blue", "0")));
        // MainActivity.load() lists this folder at every start.
        new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/HTML Tester/").mkdirs();
    }

    /**
     * Only indexes 0 to 13 are valid, and any other index throws ArrayIndexOutOfBoundsException.
     */
    public static String getDark_color(int index) {
        return dark_colors[index];
    }

    public static String getBookName() {
        return book_name;
    }

    public static void setBookName(String bookName) {
        book_name = bookName;
    }

    public static String getFolderName() {
        return folderName;
    }

    public static void setFolderName(String folderName) {
        HtmlTesterApplication.folderName = folderName;
    }

    public static String getSfolderName() {
        return sfolderName;
    }

    public static void setSfolderName(String sfolderName) {
        HtmlTesterApplication.sfolderName = sfolderName;
    }

    public static int getFirst_click() {
        return first_click;
    }

    public static void setFirst_click(int first_click) {
        HtmlTesterApplication.first_click = first_click;
    }

    public static int getSecond_click() {
        return second_click;
    }

    public static void setSecond_click(int second_click) {
        HtmlTesterApplication.second_click = second_click;
    }

    public static String getTheme_color() {
        return theme_color;
    }

    public static void setTheme_color(String theme_color) {
        HtmlTesterApplication.theme_color = theme_color;
    }

    public static void setIndex(int index) {
        HtmlTesterApplication.index = index;
    }

    public static String getColor() {
        return color;
    }

    public static void setColor(String color) {
        HtmlTesterApplication.color = color;
    }

    public static int getTextSize() {
        return textSize;
    }

    public static void setTextSize(int textSize) {
        HtmlTesterApplication.textSize = textSize;
    }
}
