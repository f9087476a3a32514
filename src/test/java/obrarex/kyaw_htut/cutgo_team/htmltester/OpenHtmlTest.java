/*
 * Robolectric tests for the OpenHtml file browser, run against a storage folder that holds one
 * file of each kind and a project with a ccs subfolder, with an editor session on page.html.
 * openScreen goes from the editor to the browser, and the helpers find grid entries through
 * MainActivity.book, the shared list that the grid shows. The tests check the icons, moving
 * between folder levels, opening files and saving them back, running, deleting and handing media
 * to other apps.
 */
package obrarex.kyaw_htut.cutgo_team.htmltester;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import obrarex.kyaw_htut.cutgo_team.htmltester.grid_view.book_item;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static obrarex.kyaw_htut.cutgo_team.htmltester.Host.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.util.DataSource.toDataSource;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class OpenHtmlTest {
    MainActivity main;

    /** A storage folder with a file of each kind and a project, and an editor session on page.html. */
    @Before
    public void setUp() throws Exception {
        fresh();
        write("x.css", "p {}");
        // The media files hold plain text, so no cover art or video frame can be read from them.
        write("song.mp3", "not really sound");
        write("clip.mp4", "not really video");
        write("site/index.html", "<p>site</p>");
        write("site/ccs/style.css", "body {}");
        write("site/ccs/more.css", "h1 {}");
        file("site/assets").mkdirs();
        // A real PNG is written so that decodeFile returns a bitmap for the cell.
        try (FileOutputStream out = new FileOutputStream(file("pic.png"))) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        main = launch();
        // The new page.html is also listed at the top level.
        create(R.id.html, "page", 0);
    }

    OpenHtml openScreen() {
        click(main.menu);
        // Opening the browser finishes the editor, and next() then builds the OpenHtml screen from
        // the intent it started.
        click(main.open);
        assertTrue(main.isFinishing());
        OpenHtml open = next(main, OpenHtml.class);
        shadowOf(open.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return open;
    }

    static List<String> listed() {
        List<String> names = new ArrayList<>();
        for (book_item item : MainActivity.book)
            names.add(item.getBookName());
        // Sorting makes the checks independent of the order in which listFiles returns names.
        Collections.sort(names);
        return names;
    }

    /**
     * The position is the index in the shared list, which is also the adapter position of the
     * entry.
     */
    static int at(String name) {
        for (int i = 0; i < MainActivity.book.size(); i++)
            if (MainActivity.book.get(i).getBookName().equals(name))
                return i;
        throw new AssertionError(name + " not in " + listed());
    }

    static void tap(OpenHtml open, String name) {
        open.grid.performItemClick(null, at(name), 0);
        ShadowLooper.idleMainLooper();
    }

    static Drawable icon(OpenHtml open, String name) {
        // Passing no recycled row makes getView inflate a new cell, so no earlier icon can carry
        // over.
        View cell = open.bg.getView(at(name), null, open.grid);
        return ((ImageView) cell.findViewById(R.id.book)).getDrawable();
    }

    static int iconResource(OpenHtml open, String name) {
        return shadowOf(icon(open, name)).getCreatedFromResId();
    }

    @Test
    public void openScreenShowsEachKindAndWalksTheFolderLevels() throws Exception {
        // The retriever throws for song.mp3, book_grid treats that as having no cover, and the
        // library icon is shown.
        ShadowMediaMetadataRetriever.addException(toDataSource(file("song.mp3").getPath()), new IllegalArgumentException());
        OpenHtml open = openScreen();
        assertEquals(List.of("clip.mp4", "page.html", "pic.png", "site", "song.mp3", "x.css"), listed());
        assertEquals(R.drawable.ebook, iconResource(open, "page.html"));
        assertEquals(R.drawable.ebook, iconResource(open, "x.css"));
        assertTrue(icon(open, "pic.png") instanceof BitmapDrawable);
        // The text-only mp4 yields no thumbnail, so the generic video icon is shown, while the
        // folder falls through to the project icon.
        assertEquals(R.drawable.ic_video, iconResource(open, "clip.mp4"));
        assertEquals(R.drawable.ic_my_library, iconResource(open, "song.mp3"));
        assertEquals(R.drawable.ic_project, iconResource(open, "site"));

        // Tapping a folder lists its contents, and both back and Up go up one level.
        tap(open, "site");
        assertEquals(List.of("assets", "ccs", "index.html"), listed());
        tap(open, "ccs");
        assertEquals(List.of("more.css", "style.css"), listed());
        open.onBackPressed();
        assertEquals(List.of("assets", "ccs", "index.html"), listed());
        tap(open, "ccs");
        open.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertEquals(List.of("assets", "ccs", "index.html"), listed());
        open.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        // From the project level, Up returns to the six top-level entries.
        assertEquals(6, listed().size());
        open.onBackPressed();
        assertTrue(open.isFinishing());
        // Back at the top level finishes the browser and restarts the editor, which still holds
        // the page session.
        MainActivity back = next(open, MainActivity.class);
        assertEquals(EditorTest.HTML, back.edtText.getText().toString());
        assertEquals("page", back.htmlfileName);
    }

    @Test
    public void openedFilesAreSavedBackToThemselves() throws Exception {
        OpenHtml open = openScreen();
        tap(open, "x.css");
        button(DialogInterface.BUTTON_POSITIVE);
        MainActivity editor = next(open, MainActivity.class);
        // The loaded text ends with a newline that the file does not have.
        assertEquals("p {}\n", editor.edtText.getText().toString());
        editor.edtText.append("a {}");
        click(editor.save);
        assertEquals("p {}\na {}", read("x.css"));
        // Saving writes back to the opened name without adding ".html".
        assertFalse(file("x.css.html").exists());

        main = editor;
        open = openScreen();
        tap(open, "site");
        tap(open, "ccs");
        tap(open, "style.css");
        button(DialogInterface.BUTTON_POSITIVE);
        editor = next(open, MainActivity.class);
        // A file opened inside a project marks the session as a project session, and saving writes
        // back into site/ccs.
        assertEquals(1, editor.typeofCreate);
        editor.edtText.append("b {}");
        click(editor.save);
        assertEquals("body {}\nb {}", read("site/ccs/style.css"));
        editor.create_new();
        create(R.id.project, "blog", 0);
        editor.edtText.append("c");
        click(editor.save);
        assertEquals(editor.edtText.getText().toString(), read("blog/index.html"));
        // A new project saves to its own index.html and does not reuse the subfolder of the
        // earlier session.
        assertFalse(file("blog/ccs/index.html").exists());
    }

    @Test
    public void plainFilesAndThirdLevelFoldersLeaveTheGridAsItIs() throws Exception {
        write("notes.txt", "n");
        file("site/ccs/old").mkdirs();
        // load() lists the folder again so that the new notes.txt appears.
        MainActivity.load();
        OpenHtml open = openScreen();
        tap(open, "notes.txt");
        // Tapping a file with no handled extension leaves all seven entries in place.
        assertEquals(7, listed().size());
        tap(open, "site");
        tap(open, "ccs");
        tap(open, "old");
        // A folder at the third level does not open, so the grid stays on ccs.
        assertEquals(List.of("more.css", "old", "style.css"), listed());
        tap(open, "more.css");
        button(DialogInterface.BUTTON_POSITIVE);
        assertEquals("h1 {}\n", next(open, MainActivity.class).edtText.getText().toString());
    }

    @Test
    public void runFromTheOpenScreenPreviewsTheFileInItsFolder() throws Exception {
        OpenHtml open = openScreen();
        tap(open, "site");
        tap(open, "ccs");
        tap(open, "style.css");
        // The negative button runs the file, and the preview URL includes both folder levels.
        button(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(dialog().isShowing());
        Thread.sleep(5500);
        ShadowLooper.idleMainLooper();
        RunHtml run = next(open, RunHtml.class);
        assertEquals("file:///sdcard/HTML Tester/site/ccs/style.css", shadowOf(run.webView).getLastLoadedUrl());
    }

    @Test
    public void deletingAFileKeepsTheGridAtItsLevel() throws Exception {
        OpenHtml open = openScreen();
        tap(open, "page.html");
        button(DialogInterface.BUTTON_NEUTRAL);
        button(DialogInterface.BUTTON_POSITIVE);
        assertFalse(file("page.html").exists());
        // After a delete the grid is listed again at the same level, without the removed file.
        assertEquals(List.of("clip.mp4", "pic.png", "site", "song.mp3", "x.css"), listed());

        tap(open, "site");
        tap(open, "ccs");
        tap(open, "style.css");
        button(DialogInterface.BUTTON_NEUTRAL);
        button(DialogInterface.BUTTON_POSITIVE);
        assertFalse(file("site/ccs/style.css").exists());
        assertEquals(List.of("more.css"), listed());
    }

    @Test
    public void longPressDeletesAFolderWithAllItHoldsOrAMediaFile() throws Exception {
        OpenHtml open = openScreen();
        for (String name : new String[]{"site", "pic.png"}) {
            View cell = open.grid.getChildAt(at(name));
            // The long-press listener returns true, which means it handled the press and opened
            // the delete menu.
            assertTrue(open.grid.getOnItemLongClickListener().onItemLongClick(open.grid, cell, at(name), 0));
            pick(R.id.delete);
            button(DialogInterface.BUTTON_POSITIVE);
            // The folder is removed together with its contents.
            assertFalse(file(name).exists());
        }
        assertEquals(List.of("clip.mp4", "page.html", "song.mp3", "x.css"), listed());
    }

    @Test
    public void mediaFilesOpenInAnotherApp() throws Exception {
        OpenHtml open = openScreen();
        // In these URIs the space is escaped as %20, and each type is a wildcard for its kind of
        // media.
        String[][] media = {{"pic.png", "file:///sdcard/HTML%20Tester/pic.png", "image/*"},
                {"clip.mp4", "file:///sdcard/HTML%20Tester/clip.mp4", "video/*"},
                {"song.mp3", "file:///sdcard/HTML%20Tester/song.mp3", "audio/*"}};
        for (String[] kind : media) {
            tap(open, kind[0]);
            Intent intent = shadowOf(open).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(kind[1], intent.getData().toString());
            assertEquals(kind[2], intent.getType());
        }
    }
}
