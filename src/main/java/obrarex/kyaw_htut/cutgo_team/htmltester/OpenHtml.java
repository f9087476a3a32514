/*
 * Lets the user browse a "HTML Tester" folder in a grid, at most two folder levels deep, and open,
 * run, view or delete each entry. The grid is backed by the shared MainActivity.book list. When
 * the level changes or an entry is deleted, openFile, notice, onBackPressed and the home button
 * fill a new list from a directory listing and set a fresh book_grid adapter. Which directory is
 * listed depends on the level flags and folder names in HtmlTesterApplication: first_click 1 means
 * a first-level folder is open, second_click 1 a second-level one. The "color" SharedPreferences
 * carry the open folders, the "type" value and the chosen file's text on to MainActivity or
 * RunHtml.
 */
package obrarex.kyaw_htut.cutgo_team.htmltester;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupMenu;

import obrarex.kyaw_htut.cutgo_team.htmltester.grid_view.book_grid;
import obrarex.kyaw_htut.cutgo_team.htmltester.grid_view.book_item;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Activity shown with the folder layout. Every path it builds starts at the "HTML Tester" folder,
 * and the level flags decide how many folder names go between that root and the item name.
 */
public class OpenHtml extends AppCompatActivity {

    /**
     * Grid of entries; its adapter is replaced, not updated, each time the listing changes.
     */
    GridView grid;
    book_grid bg;
    /**
     * Index of the last clicked or long-pressed item, which notice reads to find the entry to
     * delete. It is static, so all instances of this activity share it.
     */
    static int pos=-1;
    Toolbar toolbar;
    /**
     * The "color" preferences file. editor is its single editor, and commit is called after each
     * group of puts so the values are written at once.
     */
    SharedPreferences share;
    SharedPreferences.Editor editor;
    /**
     * Folder names and type read in onCreate before the preferences are cleared. They are written
     * back only when the user leaves from the root level, so MainActivity finds them as they were.
     */
    String fName,sName;
    int typeOfCreate=0;

    //Progress Dialog
    ProgressDialog progressDialog;
    /**
     * Progress from 0 to 100, written by the worker thread in showProgressDialog and read by the
     * runnables it posts to the main thread.
     */
    int progressBarstatus = 0;
    /**
     * Created on the main thread, so runnables posted to it run there and may touch the dialog.
     */
    Handler handler=new Handler();

    /**
     * Shows a non-cancelable horizontal progress dialog and fills it from a worker thread in steps
     * of one every 50 ms, about 100 × 50 ms = 5 seconds in all. It then starts RunHtml for the
     * item name held in HtmlTesterApplication. On Lollipop and later the bar uses the
     * progressbar_state drawable on a gray window.
     */
    public void showProgressDialog(){
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            progressDialog.setProgressDrawable(getDrawable(R.drawable.progressbar_state));
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.GRAY));
        }
        progressDialog.show();
        progressBarstatus = 0;
        // The loop runs off the main thread so the sleeps do not freeze the UI; only setProgress
        // is posted back through handler.
        new Thread(new Runnable() {

            public void run() {
                while (progressBarstatus < 100) {

                    progressBarstatus++;
                    // Only the pass that reaches 100 enters here, and the loop ends after it, so
                    // RunHtml is started once.
                    if (progressBarstatus >= 100) {
                        progressDialog.dismiss();
                        Intent intent= new Intent(getApplicationContext(), RunHtml.class);

                        // The preferences are written before the intent is filled because the
                        // "type" extra below is read back from them.
                        if(share.getString("SecondFolder","").equals("") && !share.getString("firstFolder","").endsWith("")){
                            editor.putString("SecondFolder","")
                                    .putString("type","1").commit();
                        }else if(!share.getString("SecondFolder","").equals("")){
                            editor.putString("firstFolder",share.getString("firstFolder","")).
                                    putString("SecondFolder",share.getString("SecondFolder","")).
                                    putString("type","1").commit();
                        }else{
                            if(share.getString("firstFolder","").equals("")){
                                editor.putString("SecondFolder","")
                                        .putString("firstFolder","").putString("type","1").commit();
                                editor.putString("type","0").commit();
                            }
                        }
                        Log.i("Run : ",fName+"  "+sName);
                        // "type" is the string stored in preferences (default "0"); "filename" is
                        // the bare item name without its folders.
                        intent.putExtra("type",share.getString("type","0"));
                        intent.putExtra("filename", HtmlTesterApplication.getBookName());
                        startActivity(intent);
                    }
                    try {
//Sleep briefly, just to display the progress slowly
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                    }
                    // One post per step, so the bar moves in the same 1% steps as the counter.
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
     * Reads and then clears the folder state in preferences, colours the bars from the stored
     * theme, and fills the grid from MainActivity.book as the caller left it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.folder);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        share=getSharedPreferences("color",MODE_PRIVATE);
        editor=share.edit();
        // Throws NumberFormatException if "type" holds anything but an integer string.
        typeOfCreate=Integer.parseInt(share.getString("type","0"));
        fName=share.getString("firstFolder","");
        sName=share.getString("SecondFolder","");
        // Cleared right after being read; fName, sName and typeOfCreate keep the old values for
        // onBackPressed and the home button.
        editor.putString("firstFolder","").putString("SecondFolder","").commit();
        Log.i("UnRun : ",fName+"  "+sName);

        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
            // The bar colour setters need API 21. "index" picks the dark shade and defaults to 2.
            getWindow().setNavigationBarColor(Color.parseColor(HtmlTesterApplication.getDark_color(share.getInt("index", 2))));
            getWindow().setStatusBarColor(Color.parseColor(HtmlTesterApplication.getDark_color(share.getInt("index", 2))));
        }
        // Falls back to pink "#F50057" when no theme is stored.
        toolbar.setBackgroundColor(Color.parseColor(share.getString("theme","#F50057")));

        grid=findViewById(R.id.grid);

        // The adapter shares MainActivity.book, so that list must be filled before this activity
        // starts.
        bg=new book_grid(this,R.layout.e_book,MainActivity.book);
        grid.setAdapter(bg);

        // Reacts only to entries not ending in .html or .css, and only when first_click is not 1.
        // Html and css files are deleted through the dialog of a normal click instead.
        grid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, final View view, int position, long id) {
                if(!MainActivity.book.get(position).getBookName().endsWith(".html") &&
                        !MainActivity.book.get(position).getBookName().endsWith(".css") &&
                        HtmlTesterApplication.getFirst_click()!=1){
                    if(HtmlTesterApplication.getFirst_click()==0){
                        // At the root the pressed folder is recorded as the first-level folder
                        // before the popup opens.
                        HtmlTesterApplication.setFolderName(MainActivity.book.get(position).getBookName());
                    }else {
                        HtmlTesterApplication.setSecond_click(1);
                        HtmlTesterApplication.setSfolderName(MainActivity.book.get(position).getBookName());
                    }
                    PopupMenu popup = new PopupMenu(getApplicationContext(), view);
                    popup.getMenuInflater().inflate(R.menu.grid_menu, popup.getMenu());
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        public boolean onMenuItemClick(MenuItem item) {
                            // Only the delete item has an action; any other menu item is consumed
                            // and ignored.
                            if(item.getItemId()==R.id.delete){
                                notice();
                            }

                            return true;
                        }
                    });
                    popup.show();
                    // Set after show but before the user can tap, so notice reads this position.
                    pos=position;
                    // The press is consumed, so the item click does not also open the folder.
                    return true;
                }
                return false;
            }
        });

        // Dispatches on the item name. .html and .css open the choice dialog. .jpg/.png/.jpeg,
        // .mp4/.flv and .mp3 go to an external viewer with an image, video or audio MIME type. A
        // directory is entered.
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                if(MainActivity.book.get(position).getBookName().endsWith(".html") || MainActivity.book.get(position).getBookName().endsWith(".css")){

                    // Read later by alert, readText, showProgressDialog and notice.
                    HtmlTesterApplication.setBookName(MainActivity.book.get(position).getBookName());//book item name is assigned to global book_name variable
                    Log.i("Book ",MainActivity.book.get(position).getBookName());
                    alert();
                }else if(MainActivity.book.get(position).getBookName().endsWith(".jpg") ||
                        MainActivity.book.get(position).getBookName().endsWith(".png") ||
                        MainActivity.book.get(position).getBookName().endsWith(".jpeg") ){
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    // The path depth follows the level. With second_click 1 it is "HTML
                    // Tester/<folder>/<subfolder>/<name>"; with first_click 1 it is "HTML
                    // Tester/<folder>/<name>"; otherwise "HTML Tester/<name>".
                    if(HtmlTesterApplication.getSecond_click()==1){
                        intent.setDataAndType(Uri.fromFile(new File("/sdcard/HTML Tester/"+HtmlTesterApplication.getFolderName()+"/"+HtmlTesterApplication.getSfolderName()+"/"+MainActivity.book.get(position).getBookName()))
                                , "image/*");
                    }else if(HtmlTesterApplication.getFirst_click()==1){
                        intent.setDataAndType(Uri.fromFile(new File("/sdcard/HTML Tester/"+HtmlTesterApplication.getFolderName()+"/"+MainActivity.book.get(position).getBookName()))
                                , "image/*");
                    }else{
                        intent.setDataAndType(Uri.fromFile(new File("/sdcard/HTML Tester/"+MainActivity.book.get(position).getBookName()))
                                , "image/*");
                    }
                    startActivity(intent);
                }else if(MainActivity.book.get(position).getBookName().endsWith(".mp4") ||
                        MainActivity.book.get(position).getBookName().endsWith(".flv") ){
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    if(HtmlTesterApplication.getSecond_click()==1){
                        intent.setDataAndType(Uri.fromFile(new File("/sdcard/HTML Tester/"+HtmlTesterApplication.getFolderName()+"/"+HtmlTesterApplication.getSfolderName()+"/"+MainActivity.book.get(position).getBookName()))
                                , "video/*");
                    }else if(HtmlTesterApplication.getFirst_click()==1){
                        intent.setDataAndType(Uri.fromFile(new File("/sdcard/HTML Tester/"+HtmlTesterApplication.getFolderName()+"/"+MainActivity.book.get(position).getBookName()))
                                , "video/*");
                    }
                    else{
                        intent.setDataAndType(Uri.fromFile(new File("/sdcard/HTML Tester/"+MainActivity.book.get(position).getBookName()))
                                , "video/*");
                    }
                    startActivity(intent);
                }else if(MainActivity.book.get(position).getBookName().endsWith(".mp3")){
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    if(HtmlTesterApplication.getSecond_click()==1){
                        File url = new File("/sdcard/HTML Tester/"+HtmlTesterApplication.getFolderName()+"/"+HtmlTesterApplication.getSfolderName()+"/"+MainActivity.book.get(position).getBookName());
                        intent.setDataAndType(Uri.fromFile(url), "audio/*");
                    }else if(HtmlTesterApplication.getFirst_click()==1){
                        File url = new File("/sdcard/HTML Tester/"+HtmlTesterApplication.getFolderName()+"/"+MainActivity.book.get(position).getBookName());
                        intent.setDataAndType(Uri.fromFile(url), "audio/*");
                    }
                    else{
                        File url = new File("/sdcard/HTML Tester/"+MainActivity.book.get(position).getBookName());
                        intent.setDataAndType(Uri.fromFile(url), "audio/*");
                    }
                    startActivity(intent);
                } else if(HtmlTesterApplication.getSecond_click()!=1 && new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/HTML Tester/"+(HtmlTesterApplication.getFirst_click()==1 ? HtmlTesterApplication.getFolderName()+"/" : "")+MainActivity.book.get(position).getBookName()).isDirectory()){
                    // Only a folder at the root or the first level is opened: a plain file of
                    // another kind, or a folder a third level down, leaves the grid as it is.
                    editor.putString("type","1");
                    // Type is committed as "1" each time a folder is entered, before the folder
                    // names are stored.
                    editor.commit();
                    // At the root the entry becomes the first-level folder and SecondFolder is
                    // emptied. One level down it becomes the second-level folder, and second_click
                    // is set before openFile lists it.
                    if(HtmlTesterApplication.getFirst_click()==0){
                        editor.putString("SecondFolder","");
                        editor.putString("firstFolder",MainActivity.book.get(position).getBookName());
                        editor.commit();
                        HtmlTesterApplication.setFolderName(MainActivity.book.get(position).getBookName());
                    }else{
                        editor.putString("SecondFolder",MainActivity.book.get(position).getBookName());
                        editor.commit();
                        HtmlTesterApplication.setSecond_click(1);
                        HtmlTesterApplication.setSfolderName(MainActivity.book.get(position).getBookName());
                    }
                    // openFile lists the chosen folder and then advances the level flags.
                    openFile();
                }
                // Set on every click, even one that does nothing, so the dialogs that follow see
                // this position.
                pos=position;
            }
        });
    }

    /**
     * Lists the directory for the current level into a new MainActivity.book and a new adapter. At
     * the root (first_click 0) it lists the folder set just before; with second_click 1 it lists
     * the second-level folder; otherwise it lists the root. Afterwards it sets first_click to 1 if
     * it was 0, else second_click to 1.
     */
    public void openFile(){
        FilenameFilter filter=new FilenameFilter() {
            @Override
            public boolean accept(File dir, String filename) {
                return filename.endsWith("");
            }
        };
        // The chosen path must be an existing directory, since listFiles returns null otherwise.
        File[] f =null;
        if(HtmlTesterApplication.getFirst_click()==0)
            f=new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/HTML Tester/"+HtmlTesterApplication.getFolderName()+"/").listFiles(filter);
        else if(HtmlTesterApplication.getSecond_click()==1)
            f=new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/HTML Tester/"+HtmlTesterApplication.getFolderName()+"/"+HtmlTesterApplication.getSfolderName()+"/").listFiles(filter);
        else{
            f=new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/HTML Tester/").listFiles(filter);
        }
        // A new list is made rather than cleared in place, and the adapter below is rebuilt to
        // point at it.
        MainActivity.book=new ArrayList<>();
        for(int i=0;i<f.length;i++){
            MainActivity.book.add(new book_item(f[i].getName()));
        }
        // The flags move one level deeper only after the listing, because the listing reads them.
        if(HtmlTesterApplication.getFirst_click()==0){
            HtmlTesterApplication.setFirst_click(1);
        } else{
            HtmlTesterApplication.setSecond_click(1);
        }
        bg=new book_grid(this,R.layout.e_book,MainActivity.book);
        grid.setAdapter(bg);
    }
    /**
     * Choice dialog for a clicked .html or .css file. OPEN hands its text to MainActivity, RUN
     * shows it through RunHtml after the progress dialog, and DELETE asks for confirmation through
     * notice.
     */
    public  void  alert(){
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this,R.style.ThemeDialogCustom);
        alertDialog.setIcon(R.drawable.htmltester).setTitle(" ").setMessage("Please Select One.");
        alertDialog.setPositiveButton("OPEN", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                share=getSharedPreferences("color",MODE_PRIVATE);
                editor=share.edit();
                // Read before the preferences are changed; readText also stores the full path
                // under "file".
                String text = readText(HtmlTesterApplication.getBookName());
                if(share.getString("SecondFolder","").equals("") && !share.getString("firstFolder","").endsWith("")){
                    editor.putString("SecondFolder","")
                            .putString("type","1").commit();
                }else if(!share.getString("SecondFolder","").equals("")){
                    editor.putString("firstFolder",share.getString("firstFolder","")).
                            putString("SecondFolder",share.getString("SecondFolder","")).
                            putString("type","1").commit();
                }else{
                    if(share.getString("firstFolder","").equals("")){
                        editor.putString("SecondFolder","")
                            .putString("firstFolder","").putString("type","1").commit();
                        editor.putString("type","0").commit();
                    }
                }

                Log.i("Open Case : ",share.getString("firstFolder","")+"  "+share.getString("SecondFolder",""));
                // The file's text and name reach MainActivity through the preferences, committed
                // together just before it is started.
                editor.putString("text",text);
                editor.putString("bookName",HtmlTesterApplication.getBookName());
                editor.commit();
                Intent intent= new Intent(getApplicationContext(),MainActivity.class);
                startActivity(intent);
                // finish removes this activity once MainActivity has been started.
                finish();
            }
        });

        alertDialog.setNegativeButton("RUN", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                showProgressDialog();
            }
        });

        alertDialog.setNeutralButton("DELETE", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                notice();
            }
        });
        alertDialog.show();
    }
    /**
     * Builds the path from the level flags the same way as the media intents and stores it under
     * "file". Returns the lines each followed by "\n": a file with "a" then "b" and no final
     * newline gives "a\nb\n". Every exception is caught, so a missing file gives "" and a read
     * error gives the lines read so far.
     */
    public String readText(String fileName) {
        String text = "";
        try {
            File file;
            if(HtmlTesterApplication.getSecond_click()==1)
                file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/HTML Tester/"+HtmlTesterApplication.getFolderName()+"/"+HtmlTesterApplication.getSfolderName()+"/"+fileName);
            else if(HtmlTesterApplication.getFirst_click()==1)
                file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/HTML Tester/"+HtmlTesterApplication.getFolderName()+"/"+fileName);
            else
                file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/HTML Tester/" + fileName);

            editor.putString("file",""+file);
            editor.commit();

            // InputStreamReader without a charset decodes with the platform default.
            FileInputStream fileInputStream = new FileInputStream(file);
            BufferedReader br = new BufferedReader(new InputStreamReader(fileInputStream));
            String line = "";
            while ((line = br.readLine()) != null) {
                text = text + line + "\n";
            }

            br.close();
            fileInputStream.close();

        } catch (Exception e) {

        }
        return text;
    }
    /**
     * The toolbar's up arrow does the same as the back key: one level up, or back to MainActivity
     * from the root.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if(item.getItemId() == android.R.id.home) {
           // Leaving a second-level folder empties SecondFolder and relists the first-level
           // folder.
           if(HtmlTesterApplication.getSecond_click()==1){
               editor.putString("SecondFolder","");
               editor.commit();
               HtmlTesterApplication.setSecond_click(0);
               File[] f=new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/HTML Tester/"+HtmlTesterApplication.getFolderName()+"/").listFiles(new FilenameFilter() {
                   @Override
                   public boolean accept(File dir, String filename) {
                       return filename.endsWith("");
                   }
               });
               MainActivity.book=new ArrayList<>();
               for(int i=0;i<f.length;i++){
                   MainActivity.book.add(new book_item(f[i].getName()));
               }
               bg=new book_grid(this,R.layout.e_book,MainActivity.book);
               grid.setAdapter(bg);
           }else if(HtmlTesterApplication.getFirst_click()==1){
               editor.putString("firstFolder","");
               editor.putString("type","0");
               editor.commit();
               HtmlTesterApplication.setFirst_click(0);
               File[] f=new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/HTML Tester/").listFiles(new FilenameFilter() {
                   @Override
                   public boolean accept(File dir, String filename) {
                       return filename.endsWith("");
                   }
               });
               MainActivity.book=new ArrayList<>();
               for(int i=0;i<f.length;i++){
                   MainActivity.book.add(new book_item(f[i].getName()));
               }
               bg=new book_grid(this,R.layout.e_book,MainActivity.book);
               grid.setAdapter(bg);
           }else{
               // From the root, the values read in onCreate are put back before returning to
               // MainActivity.
               editor.putString("firstFolder",""+fName);
               editor.putString("SecondFolder",""+sName);
               editor.putString("type",""+typeOfCreate);
               editor.commit();
               finish();
               startActivity(new Intent(getApplicationContext(),MainActivity.class));
           }

        }
        // Always passed on, so other menu items are handled as usual.
        return super.onOptionsItemSelected(item) ;

    }
    /**
     * Asks for confirmation before deleting the entry at pos. The dialog can only be closed with
     * Yes or No. On Yes it deletes the entry and then relists the directory of the current level.
     */
    public void notice(){
        // Taken from the list now, so a later change to pos or to the list does not change which
        // entry Yes acts on.
        final String name = MainActivity.book.get(pos).getBookName();
        Log.i("B : ",name);
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this,R.style.ThemeDialogCustom);
        alertDialog.setCancelable(false);
        alertDialog.setIcon(R.drawable.ic_delete_variant).setTitle("DELETE").setMessage("Are you sure want to delete?");
        alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                // The root path is the default; the branches below replace it when a folder is
                // open.
                File file= new File("/sdcard/HTML Tester/"+HtmlTesterApplication.getBookName());
                Log.i("BOOK NAme : ",HtmlTesterApplication.getBookName());
                // .html and .css entries are removed as single files; anything else is treated as
                // a folder.
                if(name.endsWith(".html") || name.endsWith(".css")){
                    if(HtmlTesterApplication.getSecond_click()==1){
                        file= new File("/sdcard/HTML Tester/"+HtmlTesterApplication.getFolderName()+"/"+HtmlTesterApplication.getSfolderName()+"/"+HtmlTesterApplication.getBookName());
                    }else if(HtmlTesterApplication.getFirst_click()==1){
                        file= new File("/sdcard/HTML Tester/"+HtmlTesterApplication.getFolderName()+"/"+HtmlTesterApplication.getBookName());
                    }
                    file.delete();
                }else{
                    File f=new File("/sdcard/HTML Tester/"+name);
                    // DirectoryCleaner empties the folder first, because File.delete does not
                    // remove a directory that still has entries.
                    DirectoryCleaner dc=new DirectoryCleaner(f);
                    dc.clean();
                    f.delete();
                    Log.i("Path : ",""+file);
                }

                // Relists the level in effect now, so the deleted entry drops out of the grid.
                File[] f =null;
                if(HtmlTesterApplication.getSecond_click()==1){
                    f=new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/HTML Tester/"+HtmlTesterApplication.getFolderName()+"/"+HtmlTesterApplication.getSfolderName()+"/").listFiles(new FilenameFilter() {
                        @Override
                        public boolean accept(File dir, String filename) {
                            return filename.endsWith("");
                        }
                    });
                }else if(HtmlTesterApplication.getFirst_click()==0){
                    f=new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/HTML Tester/").listFiles(new FilenameFilter() {
                        @Override
                        public boolean accept(File dir, String filename) {
                            return filename.endsWith("");
                        }
                    });
                }else if(HtmlTesterApplication.getFirst_click()==1){
                    f=new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/HTML Tester/"+HtmlTesterApplication.getFolderName()+"/").listFiles(new FilenameFilter() {
                        @Override
                        public boolean accept(File dir, String filename) {
                            return filename.endsWith("");
                        }
                    });
                }
                MainActivity.book=new ArrayList<>();
                for(int i=0;i<f.length;i++){
                    Log.i("BOOK : ",f[i].getName());
                    MainActivity.book.add(new book_item(f[i].getName()));
                }
                // OpenHtml.this is needed because plain this here is the click listener.
                bg=new book_grid(OpenHtml.this,R.layout.e_book,MainActivity.book);
                grid.setAdapter(bg);
            }
        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog.show();
    }
    /**
     * Back walks up one level at a time: second level to first, first to root. From the root it
     * restores the values read in onCreate, finishes and starts MainActivity.
     */
    @Override
    public void onBackPressed() {
        if(HtmlTesterApplication.getSecond_click()==1){
            // Only SecondFolder is emptied, so the first-level folder stays recorded as open.
            editor.putString("SecondFolder","").commit();
            HtmlTesterApplication.setSecond_click(0);
            File[] f=new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/HTML Tester/"+HtmlTesterApplication.getFolderName()+"/").listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String filename) {
                    return filename.endsWith("");
                }
            });
            MainActivity.book=new ArrayList<>();
            for(int i=0;i<f.length;i++){
                MainActivity.book.add(new book_item(f[i].getName()));
            }
            bg=new book_grid(this,R.layout.e_book,MainActivity.book);
            grid.setAdapter(bg);
        }else if(HtmlTesterApplication.getFirst_click()==1){
            editor.putString("firstFolder","");
            editor.putString("type","0");
            editor.commit();
            HtmlTesterApplication.setFirst_click(0);
            File[] f=new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/HTML Tester/").listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String filename) {
                    return filename.endsWith("");
                }
            });
            MainActivity.book=new ArrayList<>();
            for(int i=0;i<f.length;i++){
                MainActivity.book.add(new book_item(f[i].getName()));
            }
            bg=new book_grid(this,R.layout.e_book,MainActivity.book);
            grid.setAdapter(bg);
        }else{
            editor.putString("firstFolder",""+fName);
            editor.putString("SecondFolder",""+sName);
            editor.putString("type",""+typeOfCreate);
            editor.commit();
            finish();
            startActivity(new Intent(getApplicationContext(),MainActivity.class));
        }
    }
    /**
     * Deletes everything inside a directory, depth first, but not the directory itself; the caller
     * deletes that afterwards.
     */
    public class DirectoryCleaner {
        private final File mFile;

        public DirectoryCleaner( File file ) {
            mFile = file;
        }

        public void clean(){
            // Does nothing unless the file exists and is a directory.
            if(mFile != null && mFile.exists() && mFile.isDirectory()){
                for( File file : mFile.listFiles() ) {
                    delete( file );
                }
            }
        }

        /**
         * Children are removed before their parent, because a directory must be empty for
         * File.delete to succeed. The result of each delete is ignored, so a failure is not
         * reported.
         */
        public  void delete( File file ) {
            if( file.isDirectory() ) {
                for( File child : file.listFiles() ) {
                    delete( child );
                }
            }
            file.delete();

        }
    }
}
