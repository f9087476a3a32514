package obrarex.kyaw_htut.cutgo_team.htmltester;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

/**
 * Preview of a saved file. The extra "type" is "0" for a file at the top of the "HTML Tester"
 * folder and "1" for a project file, found under the "firstFolder" preference and, when it is
 * set, the "SecondFolder" one. The page is loaded from its path, so its relative links resolve.
 */
public class RunHtml extends AppCompatActivity {
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences share = getSharedPreferences("color", MODE_PRIVATE);
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/HTML Tester/";
        if ("1".equals(getIntent().getStringExtra("type"))) {
            path += share.getString("firstFolder", "") + "/";
            if (share.getString("SecondFolder", "").length() > 0)
                path += share.getString("SecondFolder", "") + "/";
        }
        webView = new WebView(this);
        webView.getSettings().setAllowFileAccess(true);
        setContentView(webView);
        webView.loadUrl("file://" + path + getIntent().getStringExtra("filename"));
    }
}
