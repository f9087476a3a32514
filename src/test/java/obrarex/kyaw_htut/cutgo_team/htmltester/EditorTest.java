/*
 * Robolectric tests that drive MainActivity through its chooser and name dialogs, menu rows,
 * toolbar items and back key, then check the files written under the storage folder through the
 * Host helpers. Each test starts from fresh(), which deletes that folder and clears the shared
 * click flags. The tests cover the templates for new files and projects, the path autosave picks
 * for each kind of session, undo and redo, snippet insertion, running a preview, the save prompts
 * and the ruled editor.
 */
package obrarex.kyaw_htut.cutgo_team.htmltester;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowToast;


import obrarex.kyaw_htut.cutgo_team.htmltester.undo_redo.TextViewUndoRedo;

import java.time.Duration;
import java.util.ArrayList;

import static obrarex.kyaw_htut.cutgo_team.htmltester.Host.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class EditorTest {
    /**
     * This is the template that a new .html file receives. Tests compare it with both the file on
     * disk and the editor text.
     */
    static final String HTML = "<html>\n<head>\n<title></title>\n</head>\n<body>\n<h1></h1>\n<p>\n</p>\n</body>\n</html>";

    @Before
    public void setUp() {
        // HtmlTesterApplication keeps its state in static fields that outlive a test, so the flags
        // must be reset here along with the folder.
        fresh();
    }

    /**
     * The handler is called directly with the toolbar's own item, and the looper is then idled so
     * that work posted by the handler finishes before any assertion.
     */
    static void menu(MainActivity main, int id) {
        main.onOptionsItemSelected(main.toolbar.getMenu().findItem(id));
        ShadowLooper.idleMainLooper();
    }

    /**
     * The text goes in through the Editable at the cursor, so text watchers such as
     * TextViewUndoRedo record it as an ordinary edit.
     */
    static void type(MainActivity main, String text) {
        main.edtText.getText().insert(main.edtText.getSelectionStart(), text);
    }

    @Test
    public void startMakesTheFolderAndShowsTheChooserOnlyOnTheFirstStart() throws Exception {
        launch();
        assertTrue(FOLDER.isDirectory());
        Dialog chooser = dialog();
        assertTrue(chooser.isShowing());
        assertNotNull(chooser.findViewById(R.id.html));
        assertNotNull(chooser.findViewById(R.id.project));
        launch();
        // The second launch opens no new dialog, so the latest dialog is still the first chooser.
        assertSame(chooser, dialog());
        delete(FOLDER);
        // Once the folder is gone, load() leaves the shared list empty instead of failing.
        MainActivity.load();
        assertTrue(MainActivity.book.isEmpty());
    }

    @Test
    public void newFileWritesItsTemplateAndCancelHidesTheEditor() throws Exception {
        MainActivity main = launch();
        click(dialog(), R.id.html);
        Dialog named = dialog();
        View ok = named.findViewById(R.id.ok);
        // OK stays disabled until the name field has text.
        assertFalse(ok.isEnabled());
        ((EditText) named.findViewById(R.id.filename)).setText("page");
        assertTrue(ok.isEnabled());
        click(ok);
        assertEquals(HTML, read("page.html"));
        assertEquals(HTML, main.edtText.getText().toString());
        assertEquals(View.VISIBLE, main.edtText.getVisibility());

        click(main.menu);
        click(main.add_new);
        // Picking R.id.css from the extension popup gives the new file the CSS template instead of
        // the HTML one.
        create(R.id.html, "style", R.id.css);
        assertEquals("body {\n\tbackground-color:#0000ff;\n}", read("style.css"));
        main.create_new();
        // Passing 0 skips the extension popup, so the name gets .html and no CSS file is made.
        create(R.id.html, "next", 0);
        click(main.save);
        assertEquals(HTML, read("next.html"));
        assertFalse(file("next.css").exists());

        main.create_new();
        click(dialog(), R.id.html);
        // Cancelling the name dialog leaves no session, so the editor is hidden and the "no
        // project" view is shown.
        click(dialog(), R.id.cancel);
        assertEquals(View.GONE, main.edtText.getVisibility());
        assertEquals(View.VISIBLE, main.noProject.getVisibility());
    }

    @Test
    public void newProjectMakesItsFoldersAndRefusesATakenName() throws Exception {
        MainActivity main = launch();
        // A project gets the ccs and assets folders plus an index.html that links ccs/style.css,
        // and that index.html opens in the editor.
        create(R.id.project, "site", 0);
        assertTrue(file("site/ccs").isDirectory());
        assertTrue(file("site/assets").isDirectory());
        assertTrue(read("site/index.html").contains("<link rel=\"stylesheet\" href=\"ccs/style.css\">"));
        assertEquals("body{\n\tbackground-color:lightblue;\n}", read("site/ccs/style.css"));
        assertEquals(read("site/index.html"), main.edtText.getText().toString());
        assertEquals(View.VISIBLE, main.edtText.getVisibility());
        assertEquals(View.GONE, main.noProject.getVisibility());

        // Writing "mine" first means an overwrite by the second creation would show up in the
        // final check.
        write("site/index.html", "mine");
        main.create_new();
        create(R.id.project, "site", 0);
        // A name that is already taken is refused with a toast, and the name dialog stays open for
        // another try.
        assertEquals("This Project Name is Created.Please Try Again", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog().isShowing());
        assertNotNull(dialog().findViewById(R.id.filename));
        assertEquals("mine", read("site/index.html"));
    }

    @Test
    public void saveButtonWritesTheEditedFile() throws Exception {
        MainActivity main = launch();
        create(R.id.html, "page", 0);
        type(main, "single");
        click(main.menu);
        click(main.save);
        assertEquals(main.edtText.getText().toString(), read("page.html"));
        // Saving also closes the menu rows.
        assertEquals(View.INVISIBLE, main.savehtml.getVisibility());

        main.create_new();
        create(R.id.project, "site", 0);
        type(main, "project");
        // In a project session the save button writes index.html inside the project folder.
        click(main.save);
        assertEquals(main.edtText.getText().toString(), read("site/index.html"));
    }

    /** autosave()'s choice of path for each kind of session. */
    @Test
    public void autosaveChoosesThePathOfTheSession() throws Exception {
        MainActivity main = launch();
        main.edtText.setText("text");
        // A name that already has an extension is kept as it is, so no ".html" is appended.
        main.htmlfileName = "x.css";
        main.autosave();
        assertEquals("text", read("x.css"));
        assertFalse(file("x.css.html").exists());

        main.htmlfileName = "bare";
        main.autosave();
        assertEquals("text", read("bare.html"));
        // A name with no extension takes fileType, which is ".html" until it is changed here to
        // ".css".
        main.fileType = ".css";
        main.htmlfileName = "sheet";
        main.autosave();
        assertEquals("text", read("sheet.css"));

        // An empty name is replaced by a generated one that ends in .html, even though fileType is
        // still ".css".
        main.htmlfileName = "";
        main.autosave();
        assertTrue(main.htmlfileName.endsWith(".html"));
        assertEquals("text", read(main.htmlfileName));

        // With typeofCreate 1 the path is built from the firstFolder and SecondFolder preferences,
        // for example site/ccs/style.css.
        main.typeofCreate = 1;
        main.editor.putString("firstFolder", "site").putString("SecondFolder", "ccs").commit();
        main.htmlfileName = "style.css";
        file("site/ccs").mkdirs();
        main.autosave();
        assertEquals("text", read("site/ccs/style.css"));
        // When SecondFolder is empty the file goes straight into the project folder.
        main.editor.putString("SecondFolder", "").commit();
        main.htmlfileName = "about.html";
        main.autosave();
        assertEquals("text", read("site/about.html"));
        // A name equal to the project folder itself resolves to that project's index.html.
        main.htmlfileName = "site";
        main.autosave();
        assertEquals("text", read("site/index.html"));
    }

    @Test
    public void menuButtonOpensAndClosesTheRows() throws Exception {
        MainActivity main = launch();
        create(R.id.html, "page", 0);
        main.menu.performClick();
        for (View row : new View[]{main.newhtml, main.openhtml, main.savehtml}) {
            assertEquals(View.VISIBLE, row.getVisibility());
            // Opening the menu starts an animation on each row.
            assertNotNull(row.getAnimation());
        }
        click(main.menu);
        for (View row : new View[]{main.newhtml, main.openhtml, main.savehtml})
            assertEquals(View.INVISIBLE, row.getVisibility());
        // The soft keyboard: under Robolectric the window's visible frame is the display's size.
        int height = main.edtText.getRootView().getBottom();
        // Shrinking the display by 300 pixels below the root view's height stands in for an open
        // keyboard, and the layout callback then hides the menu button. Restoring the height shows
        // it again.
        shadowOf(ShadowDisplay.getDefaultDisplay()).setHeight(height - 300);
        main.edtText.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(View.GONE, main.menu.getVisibility());
        shadowOf(ShadowDisplay.getDefaultDisplay()).setHeight(height);
        main.edtText.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(View.VISIBLE, main.menu.getVisibility());
    }

    @Test
    public void undoAndRedoStepThroughEditsButNotPastTheTemplate() throws Exception {
        MainActivity main = launch();
        create(R.id.html, "page", 0);
        // Putting the cursor at 0 places the typed letters in front of the template.
        main.edtText.setSelection(0);
        type(main, "a");
        type(main, "b");
        menu(main, R.id.undo);
        assertEquals("a" + HTML, main.edtText.getText().toString());
        menu(main, R.id.undo);
        // The template was loaded before the history began, so the third undo finds nothing left
        // to undo.
        menu(main, R.id.undo);
        assertEquals(HTML, main.edtText.getText().toString());
        menu(main, R.id.redo);
        menu(main, R.id.redo);
        assertEquals("ab" + HTML, main.edtText.getText().toString());
    }

    /** TextViewUndoRedo: replacements, its own changes, and a new edit after an undo. */
    @Test
    public void undoRedoRecordsOnlyTheViewsOwnEdits() throws Exception {
        // The text is set before the recorder exists, so "one" is the starting point and not an
        // edit.
        EditText text = launch().edtText;
        text.setText("one");
        TextViewUndoRedo history = new TextViewUndoRedo(text);
        // This records a replacement of "one" by "two" at 0, and the append records "" becoming
        // "!" at 3.
        text.getText().replace(0, 3, "two");
        text.getText().append("!");
        history.undo();
        history.undo();
        assertEquals("one", text.getText().toString());
        history.redo();
        assertEquals("two", text.getText().toString());
        // A new edit after the undo drops the "!" edit, so the following redo has nothing to
        // apply.
        text.getText().append("?");
        history.redo();
        assertEquals("two?", text.getText().toString());
        // Two undos remove "?" and then "two", and the third finds the history empty.
        history.undo();
        history.undo();
        history.undo();
        assertEquals("one", text.getText().toString());
    }

    @Test
    public void snippetsAndTheBraceGoInAtTheCursor() throws Exception {
        MainActivity main = launch();
        create(R.id.html, "page", 0);
        int[] tags = {R.id.b, R.id.b0, R.id.b1, R.id.b2, R.id.b3, R.id.b4, R.id.b5, R.id.b6, R.id.b7,
                R.id.b8, R.id.b9, R.id.b10, R.id.b11, R.id.b12, R.id.b13, R.id.b14, R.id.b15, R.id.b16,
                R.id.b17, R.id.b18, R.id.b19, R.id.b21, R.id.css, R.id.css1};
        for (int tag : tags) {
            main.edtText.setText("AB");
            main.edtText.setSelection(1);
            menu(main, tag);
            String text = main.edtText.getText().toString();
            // Each snippet goes between A and B on a new line starting with "<", and the length
            // check rules out an empty tag.
            assertTrue(text, text.startsWith("A\n<") && text.endsWith("B") && text.length() > 6);
        }
        main.edtText.setText("AB");
        main.edtText.setSelection(1);
        ArrayList<View> braces = new ArrayList<>();
        main.getWindow().getDecorView().findViewsWithText(braces, "{ }", View.FIND_VIEWS_WITH_TEXT);
        // The brace button is found by its "{ }" label, since the test has no id for it.
        click(braces.get(0));
        assertEquals("A{\n\t\n}B", main.edtText.getText().toString());
        // The cursor is left at 4, after "A{\n\t", on the indented blank line inside the braces.
        assertEquals(4, main.edtText.getSelectionStart());
    }

    @Test
    public void runSavesAndPreviewsTheFileFromItsPath() throws Exception {
        MainActivity main = launch();
        create(R.id.project, "site", 0);
        type(main, "<p>hi</p>");
        menu(main, R.id.run);
        // Running saves the file first, so the preview shows the current text.
        assertEquals(main.edtText.getText().toString(), read("site/index.html"));
        assertTrue(dialog().isShowing());
        // After waiting 5.5 seconds and idling the looper, the progress dialog has closed and the
        // preview has started.
        Thread.sleep(5500);
        ShadowLooper.idleMainLooper();
        assertFalse(dialog().isShowing());
        RunHtml run = next(main, RunHtml.class);
        // RunHtml builds the URL by plain concatenation, so the space in the folder name appears
        // unescaped.
        assertEquals("file:///sdcard/HTML Tester/site/index.html", shadowOf(run.webView).getLastLoadedUrl());
        run.onBackPressed();
        // Back closes only the preview, and the editor keeps running.
        assertTrue(run.isFinishing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void backAsksToSaveChangedTextAndClosesUnchangedText() throws Exception {
        MainActivity main = launch();
        Dialog chooser = dialog();
        create(R.id.html, "page", 0);
        type(main, "x");
        // The text differs from what was saved, so back asks before leaving.
        main.onBackPressed();
        assertEquals("Do you want to save?", ((TextView) dialog().findViewById(android.R.id.message)).getText().toString());
        button(DialogInterface.BUTTON_POSITIVE);
        assertEquals(main.edtText.getText().toString(), read("page.html"));
        assertFalse(main.isFinishing());
        main.edtText.getText().replace(0, 1, "[");
        main.onBackPressed();
        assertFalse(main.isFinishing());
        button(DialogInterface.BUTTON_POSITIVE);
        assertEquals(main.edtText.getText().toString(), read("page.html"));
        // After the save the text matches the file, so back closes at once and leaves exit 0 and
        // an empty "text" preference.
        main.onBackPressed();
        assertTrue(main.isFinishing());
        assertEquals(0, main.share.getInt("exit", 1));
        assertEquals("", main.share.getString("text", "?"));
        main = launch();
        // The relaunch shows a new chooser, so no session was carried over.
        assertNotSame(chooser, dialog());
        create(R.id.html, "other", 0);
        type(main, "y");
        main.onBackPressed();
        // Declining to save still closes the activity.
        button(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(main.isFinishing());
        assertEquals(0, main.share.getInt("exit", 1));
    }

    @Test
    public void saveAsWritesTheNamedFileOrWarnsOfAnEmptyName() throws Exception {
        MainActivity main = launch();
        create(R.id.html, "page", 0);
        // save(1) opens the save-as dialog with a name field and an extension spinner.
        main.save(1);
        ((EditText) dialog().findViewById(R.id.filename)).setText("copy");
        click(dialog(), R.id.spinner);
        pick(R.id.css);
        button(DialogInterface.BUTTON_POSITIVE);
        assertEquals(HTML, read("copy.css"));
        assertFalse(main.isFinishing());

        main.save(1);
        ((TextView) dialog().findViewById(R.id.spinner)).setText("");
        button(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Error Saving ! Try again...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void editorIsRuledInTheThemeColour() throws Exception {
        MainActivity main = launch();
        create(R.id.html, "page", 0);
        // Idling for a second lets the editor lay out, so it has a size and line bounds.
        shadowOf(main.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(main.edtText instanceof MainActivity.LineEdit);
        EditText editor = main.edtText;
        Bitmap bitmap = Bitmap.createBitmap(editor.getWidth(), editor.getHeight(), Bitmap.Config.ARGB_8888);
        editor.draw(new Canvas(bitmap));
        int baseline = editor.getLineBounds(0, new Rect());
        // The rule lies across two pixel rows, each half covered: red F5 and green 00 of #F50057.
        int rule = bitmap.getPixel(editor.getWidth() - 20, baseline + 1);
        // Shifting right by 8 drops the blue byte and masking keeps red and green, so 0xFFF50057
        // would give 0xF500.
        assertEquals(0xF500, rule >> 8 & 0xFFFF);
        // Four pixels under the baseline nothing is drawn, so the pixel is fully transparent.
        assertEquals(0, bitmap.getPixel(editor.getWidth() - 20, baseline + 5));
    }
}
