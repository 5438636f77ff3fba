/*
 * Displays a static help layout with a back icon that finishes the screen, and runs the shared
 * delayed Facebook interstitial. onResume creates and loads a new InterstitialAd each time. Until
 * the first dismissal, it also posts showAdRunnable to run 3000 ms later. The runnable shows a
 * loaded ad only while HomeActivity.fb is true, then clears that flag. onDestroy removes a queued
 * run.
 */
package zennotec.wifiroutersetting.Activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import zennotec.wifiroutersetting.R;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class HelpActivity extends AppCompatActivity {
    ImageView back;

    //Full Ads
    public static boolean fb = false;

    //Interstitial
    private InterstitialAd interstitialAdFB;

    Handler adHandler = new Handler();
    /**
     * Once the dismiss listener sets it, resumes stop posting the delayed show for this instance.
     */
    private boolean adDismissed = false;

    Runnable showAdRunnable = new Runnable() {
        @Override
        public void run() {
            // The flag belongs to HomeActivity and is set there before launch. It is cleared even
            // when no ad was loaded, so at most one queued run per setting can show anything.
            if (HomeActivity.fb == true) {
                showFBInterstitial();
                HomeActivity.fb = false;
            }
        }
    };

    //Fb Interstitial
    private void loadFBInterstitialAd() {

        // A new object on every resume, so only the most recently created ad can be shown.
        interstitialAdFB = new InterstitialAd(HelpActivity.this, getResources().getString(R.string.fb_interstitial_2));
        interstitialAdFB.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {

                // Reloads, cancels the pending show and sets adDismissed so later resumes skip it.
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

                // Skips silently when the asynchronous load begun in onResume is not finished.
                if (interstitialAdFB != null && interstitialAdFB.isAdLoaded()) {
                    interstitialAdFB.show();
                }
            }

            @Override
            protected void onResume() {
                super.onResume();
                loadFBInterstitialAd();

                if(adDismissed == false){
                    // Each resume before a dismissal queues one more run, due 3000 ms after that
                    // resume.
                    adHandler.postDelayed(showAdRunnable,3000);

                }
            }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);

        back = findViewById(R.id.back);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Ends the screen directly; onBackPressed is not overridden here, so system back
                // keeps its default behavior.
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any queued show so it cannot run once the activity is gone.
        adHandler.removeCallbacks(showAdRunnable);
    }

}
