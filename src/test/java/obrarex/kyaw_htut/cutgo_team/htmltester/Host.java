package obrarex.kyaw_htut.cutgo_team.htmltester;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.robolectric.Shadows.shadowOf;

/** What the tests share: the storage folder, files in it, and the clicks of the app's dialogs. */
final class Host {
    static final File FOLDER = new File("/sdcard/HTML Tester");

    /** A fresh install: no storage folder, no session left in the shared state. */
    static void fresh() {
        delete(FOLDER);
        HtmlTesterApplication.setFirst_click(0);
        HtmlTesterApplication.setSecond_click(0);
        Start.sdcard();
    }

    static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null)
            for (File child : children)
                delete(child);
        file.delete();
    }

    static File file(String path) {
        return new File(FOLDER, path);
    }

    static String read(String path) throws Exception {
        return new String(Files.readAllBytes(file(path).toPath()), StandardCharsets.UTF_8);
    }

    static void write(String path, String text) throws Exception {
        file(path).getParentFile().mkdirs();
        Files.write(file(path).toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    static MainActivity launch() throws Exception {
        return (MainActivity) Start.launch();
    }

    /** Starts the activity that the last one started, as the system does. */
    static <T extends android.app.Activity> T next(android.app.Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (!intent.getComponent().getClassName().equals(type.getName()))
            throw new AssertionError("started " + intent.getComponent());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    static void click(Dialog dialog, int id) {
        click(dialog.findViewById(id));
    }

    /** Clicks a button of the latest AlertDialog (v7), e.g. DialogInterface.BUTTON_POSITIVE. */
    static void button(int which) {
        click(((android.support.v7.app.AlertDialog) dialog()).getButton(which));
    }

    /** Picks an item of the latest popup menu. */
    static void pick(int id) {
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(id));
        ShadowLooper.idleMainLooper();
    }

    /** The chooser's row, then the name dialog: a name, optionally an extension, then OK. */
    static void create(int row, String name, int extension) {
        click(dialog(), row);
        Dialog named = dialog();
        ((EditText) named.findViewById(R.id.filename)).setText(name);
        if (extension != 0) {
            click(named, R.id.spinner);
            pick(extension);
        }
        click(named, R.id.ok);
    }
}
