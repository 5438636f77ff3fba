/*
 * Lets the user type a username and password and stores them in the private SharedPreferences file
 * RouterSetupPref. The screen also runs the same delayed Facebook interstitial flow as the other
 * screens. onCreate wires the back icon and the save button, whose listener writes both fields
 * under fixed keys. onResume reloads the ad and, unless a dismissal has already happened, posts
 * showAdRunnable to run 3000 ms later. onDestroy removes any run still queued.
 */
package zennotec.wifiroutersetting.Activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import zennotec.wifiroutersetting.R;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class AppSettings extends AppCompatActivity {

    ImageView iv_back;
    EditText etPassword, etUsername;
    /**
     * Opened in onCreate before the click listener is attached, so the listener can always use it.
     */
    SharedPreferences sharedPreferences;
    Button button;

    public static boolean fb = false;

    private InterstitialAd interstitialAdFB;
    Handler adHandler = new Handler();
    /**
     * Set by the dismiss listener. From then on, onResume still loads an ad but never schedules a
     * show for this instance.
     */
    private boolean adDismissed = false;

    Runnable showAdRunnable = new Runnable() {
        @Override
        public void run() {
            // Reads HomeActivity's static flag, which is set there before this screen is launched.
            // Clearing it after the attempt, even when no ad was loaded, makes later queued runs
            // show nothing.
            if (HomeActivity.fb == true) {
                showFBInterstitial();
                HomeActivity.fb = false;
            }
        }
    };

    //Fb Interstitial
    private void loadFBInterstitialAd() {

        // A new InterstitialAd on each resume replaces the previous reference, and with it any ad
        // that was already loaded.
        interstitialAdFB = new InterstitialAd(AppSettings.this, getResources().getString(R.string.fb_interstitial_2));
        interstitialAdFB.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {

                // Reloads, drops any pending delayed show and sets adDismissed so later resumes
                // stop scheduling one.
                interstitialAdFB.loadAd();
                adHandler.removeCallbacks(showAdRunnable);
                adDismissed = true;

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }
        });
            interstitialAdFB.loadAd();
    }

            private void showFBInterstitial1() {

                if (interstitialAdFB != null && interstitialAdFB.isAdLoaded()) {
                    interstitialAdFB.show();
                }
            }

            private void showFBInterstitial() {

                // Does nothing when the load started in onResume has not yet finished.
                if (interstitialAdFB != null && interstitialAdFB.isAdLoaded()) {
                    interstitialAdFB.show();
                }
            }

            @Override
            protected void onResume() {
                super.onResume();
                loadFBInterstitialAd();

                if(adDismissed == false){
                    // Example: resuming at time t schedules the check for t + 3000 ms; every
                    // further resume before a dismissal adds another post.
                    adHandler.postDelayed(showAdRunnable,3000);

                }
            }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_settings);
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setTitle("App Settings");
        etUsername = findViewById(R.id.etUsername);
        etPassword = findViewById(R.id.etPassword);
        button = findViewById(R.id.btnChangePass);
        // Any code that reads these credentials must open the same file name and use the keys
        // usernamekey and passkey.
        sharedPreferences = getSharedPreferences("RouterSetupPref", Context.MODE_PRIVATE);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both fields are stored exactly as typed, including empty strings; nothing checks
                // them first.
                String username = etUsername.getText().toString();
                String pass = etPassword.getText().toString();

                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("usernamekey", username);
                editor.putString("passkey", pass);
                // commit writes synchronously before the toast; its boolean result is not checked,
                // so the toast appears either way.
                editor.commit();
                Toast.makeText(AppSettings.this, "Password Changed.Now You can Access Router Setup Page. :)", Toast.LENGTH_LONG).show();
            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes a pending show so it cannot fire after destruction.
        adHandler.removeCallbacks(showAdRunnable);
    }
}
