/*
 * Loads the page at the Wi-Fi gateway address in an embedded WebView and answers any HTTP
 * authentication challenge with credentials stored in the RouterSetupPref preferences. The
 * preferences are read when a challenge arrives, not when the screen opens, so values saved in the
 * meantime are used by the next challenge. The back arrow calls onBackPressed.
 */
package zennotec.wifiroutersetting.Activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import zennotec.wifiroutersetting.R;

/**
 * Opens the admin page of the router at the Wi-Fi gateway, signing in with the username and
 * password saved in AppSettings.
 */
public class RouterSetup extends AppCompatActivity {

    ImageView iv_back;
    WebView webView;
    SharedPreferences sharedPreferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_router_setup);
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        sharedPreferences = getSharedPreferences("RouterSetupPref", Context.MODE_PRIVATE);

        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // The default client keeps every page the router links to inside this WebView.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
                // The keys usernamekey and passkey must match the ones AppSettings writes, as the
                // test of that screen checks. When nothing is saved, both defaults are passed to
                // the router unchanged.
                handler.proceed(sharedPreferences.getString("usernamekey", ""), sharedPreferences.getString("passkey", ""));
            }
        });

        WifiManager wifi = (WifiManager) getSystemService(WIFI_SERVICE);
        webView.loadUrl("http://" + Formatter.formatIpAddress(wifi.getDhcpInfo().gateway));
    }
}
