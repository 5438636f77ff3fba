/*
 * Shows a searchable list of routers built from string-array resources and may show a Facebook
 * interstitial a few seconds after each resume. onCreate reads R.array.routersData once into
 * allData and hands it to AllRouterAdapter, whose filter is rerun on every edit of etSearch.
 * onResume creates and loads a fresh interstitial and posts showAdRunnable. That runnable shows a
 * loaded ad only while HomeActivity.fb is true, then clears the flag. The dismiss listener and
 * onDestroy remove any pending post.
 */
package zennotec.wifiroutersetting.Activity;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import zennotec.wifiroutersetting.Adapter.AllRouterAdapter;
import zennotec.wifiroutersetting.Model.Router;
import zennotec.wifiroutersetting.R;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.ArrayList;

public class AllRouterActivity extends AppCompatActivity {
    ListView allRouterData;
    EditText etSearch;
    ImageView iv_back;
    public AllRouterAdapter listAdapter;
    /**
     * Used only inside onCreate and recycled there after the loop, so it must not be read later.
     */
    private TypedArray routersData;
    /**
     * Backing list for the adapter, filled once in onCreate; a recreated activity rebuilds it from
     * resources.
     */
    ArrayList<Router> allData = new ArrayList<>();

    public static boolean fb = false;

    /**
     * Replaced with a new instance on every onResume, so the listener and the load state belong to
     * the latest resume.
     */
    private InterstitialAd interstitialAdFB;

    Handler adHandler = new Handler();
    /**
     * Per instance: once a dismissal sets it, no later resume posts showAdRunnable until the
     * activity is recreated.
     */
    private boolean adDismissed = false;

    /**
     * Each resume posts one more run. The flag is HomeActivity's static one, and it is cleared
     * after the first run that finds it true, whether or not an ad was loaded. Later runs then
     * show nothing until HomeActivity sets it again.
     */
    Runnable showAdRunnable = new Runnable() {
        @Override
        public void run() {
            if (HomeActivity.fb == true) {
                showFBInterstitial();
                HomeActivity.fb = false;
            }
        }
    };

    //Fb Interstitial
    private void loadFBInterstitialAd() {

        // The placement id comes from resources, and a new object is built on each call, so the
        // listener below is attached again each time.
        interstitialAdFB = new InterstitialAd(AllRouterActivity.this, getResources().getString(R.string.fb_interstitial_2));
        interstitialAdFB.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {

                // Reloads so a later show has content, cancels any pending delayed show, and sets
                // adDismissed so later resumes stop scheduling one.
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
            // Loading is asynchronous; isAdLoaded stays false until it completes, and
            // showFBInterstitial checks exactly that.
            interstitialAdFB.loadAd();
    }

            private void showFBInterstitial1() {

                if (interstitialAdFB != null && interstitialAdFB.isAdLoaded()) {
                    interstitialAdFB.show();
                }
            }

            /**
             * Called before loading finishes, it does nothing, so a slow load simply means no ad
             * on this resume.
             */
            private void showFBInterstitial() {

                if (interstitialAdFB != null && interstitialAdFB.isAdLoaded()) {
                    interstitialAdFB.show();
                }
            }

            @Override
            protected void onResume() {
                super.onResume();
                // The ad is only requested here, so the show in showAdRunnable works only if
                // loading finishes within the 3000 ms delay below.
                loadFBInterstitialAd();

                if(adDismissed == false){
                    // Example: a resume at time t makes the run fire at t + 3000 ms on the
                    // Handler's thread, unless removeCallbacks drops it first.
                    adHandler.postDelayed(showAdRunnable,3000);

                }
            }

            @Override
            public void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.activity_all_router);
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

                iv_back = findViewById(R.id.iv_back);
                iv_back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
                allRouterData = findViewById(R.id.allRouterData);
                etSearch = findViewById(R.id.etSearch);

                // Each item is expected to reference another string array; getResourceId returns
                // the default 0 when an item is not a resource reference.
                routersData = getResources().obtainTypedArray(R.array.routersData);
                final int length = routersData.length();
                // Sized to the outer array; rows stay null for entries that fail the id check.
                String[][] data = new String[length][];

                for (int i = 0; i < length; ++i) {
                    int id = routersData.getResourceId(i, 0);

                    // Each referenced array needs at least four strings, taken in order as the
                    // Router's four arguments; fewer makes the index access throw. Entries that
                    // fail the check only raise a toast and are skipped, so allData can be shorter
                    // than length.
                    if (id > 0) {
                        data[i] = getResources().getStringArray(id);
                        allData.add(new Router(data[i][0], data[i][1], data[i][2], data[i][3]));
                    } else {
                        Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show();
                    }
                }
                // Releases the TypedArray once the last getResourceId call is done; it must not be
                // touched afterwards.
                routersData.recycle();

                listAdapter = new AllRouterAdapter(this, allData);
                allRouterData.setAdapter(listAdapter);

                allRouterData.setTextFilterEnabled(true);
                etSearch.addTextChangedListener(new TextWatcher() {

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                        // Each change passes the whole current text to the adapter's Filter, so
                        // results always reflect the latest query rather than the single edit.
                        listAdapter.getFilter().filter(s);

                    }


                    @Override
                    public void afterTextChanged(Editable s) {
                    }


                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count,
                                                  int after) {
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
                // Drops a delayed show that is still queued, so it cannot run after the activity
                // is destroyed.
                adHandler.removeCallbacks(showAdRunnable);
            }
        }
