/*
 * Main menu whose buttons open the other screens, while a once-per-second poll shows how many
 * bytes the device received and sent in the last interval. Before most launches, onClick sets the
 * static fb flag, which the launched screens read and clear to decide on their Facebook
 * interstitial. It then tries to show a preloaded AdMob interstitial, which reloads itself on
 * close. onCreate must create the ad before loading it and bind the views before posting the first
 * poll. Polling starts only when TrafficStats reports supported counters, and it stops in
 * onDestroy.
 */
package zennotec.wifiroutersetting.Activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import zennotec.wifiroutersetting.R;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class HomeActivity extends AppCompatActivity implements View.OnClickListener {
    ImageView openAdminWeb, openWifiInfo, openIpConfig, openWifiList, openAppSettings,help,back,iv_wifi_list;
    /**
     * Created once in onCreate; loadAdmobAd dereferences it, so it must be assigned before the
     * first load.
     */
    private InterstitialAd mInterstitialAdMob;
    WifiManager wifi;
    LinearLayout layout_speed_box;
    LinearLayout layout_speed;
    TextView tv_down_speed;
    TextView tv_up_speed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mInterstitialAdMob = createAdmobFullAd();
        loadAdmobAd();
        bindview();
        // The field is shadowed by local NetworkInfo variables inside onClick; those branches read
        // only the locals.
        wifi = (WifiManager) getSystemService(WIFI_SERVICE);
        // Baselines for the first poll; TrafficStats.UNSUPPORTED marks counters the device cannot
        // report.
        mStartRX = TrafficStats.getTotalRxBytes();
        mStartTX = TrafficStats.getTotalTxBytes();
        // If either counter is unsupported, only the dialog appears and mRunnable is never posted,
        // so the speed texts keep their layout values.
        if (mStartRX == TrafficStats.UNSUPPORTED || mStartTX == TrafficStats.UNSUPPORTED) {
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setTitle("Uh Oh!");
            alert.setMessage("Your device does not support traffic stat monitoring.");
            alert.show();
        } else {
            mHandler.postDelayed(mRunnable, 1000);
        }
    }

    /**
     * Must run after setContentView, since findViewById searches the inflated layout; every
     * clickable view here routes to onClick.
     */
    private void bindview () {
        help = findViewById(R.id.help);
        help.setOnClickListener(this);
        openAdminWeb = findViewById(R.id.openAdminWeb);
        openAdminWeb.setOnClickListener(this);
        openWifiInfo = findViewById(R.id.openWifiInfo);
        openWifiInfo.setOnClickListener(this);
        openIpConfig = findViewById(R.id.openIpConfig);
        openIpConfig.setOnClickListener(this);
        openWifiList = findViewById(R.id.openWifiList);
        openWifiList.setOnClickListener(this);
        openAppSettings = findViewById(R.id.openAppSettings);
        openAppSettings.setOnClickListener(this);
        layout_speed_box = findViewById(R.id.layout_speed_box);
        layout_speed = findViewById(R.id.layout_speed);
        tv_down_speed = findViewById(R.id.tv_down_speed);
        tv_up_speed = findViewById(R.id.tv_up_speed);
        iv_wifi_list = findViewById(R.id.iv_wifi_list);
        iv_wifi_list.setOnClickListener(this);
        back = findViewById(R.id.back);
        back.setOnClickListener(this);
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onClick(View view) {
        // fb is set true before each screen that runs the Facebook flow. The back and wifi-picker
        // cases leave it unchanged and try no AdMob ad.
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.help:
                fb = true;
                startActivity(new Intent(this,HelpActivity.class));
                // The AdMob show is tried right after the launch request; when no ad has finished
                // loading, the call does nothing.
                showAdmobInterstitial();
                break;
            case R.id.iv_wifi_list:
                startActivity(new Intent(WifiManager.ACTION_PICK_WIFI_NETWORK));
                break;

            case R.id.openAdminWeb:
                ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
                NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                // Only a connected Wi-Fi network opens RouterSetup and sets fb. Otherwise a toast
                // appears, and the AdMob show is still tried in both branches.
                if (wifi.isConnected()) {
                    fb = true;
                    startActivity(new Intent(this, RouterSetup.class));
                    showAdmobInterstitial();
                } else {
                    Toast.makeText(this, "Please connect to the wifi first.", Toast.LENGTH_LONG).show();
                    showAdmobInterstitial();
                }
                break;
            case R.id.openWifiInfo:
                ConnectivityManager connectivityManager2 = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
                NetworkInfo wifi2 = connectivityManager2.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

                // Unlike the admin case, the disconnected branch here shows only the toast and
                // tries no ad.
                if (wifi2.isConnected()) {
                    fb = true;
                    startActivity(new Intent(this, MyWifiInfo.class));
                    showAdmobInterstitial();
                } else {
                    Toast.makeText(this, "Please connect to the wifi first.", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.openIpConfig:
                fb = true;
                startActivity(new Intent(this, IpConfig.class));
                showAdmobInterstitial();
                break;
            case R.id.openWifiList:
                fb = true;
                startActivity(new Intent(this, AllRouterActivity.class));
                showAdmobInterstitial();
                break;
            case R.id.openAppSettings:
                fb = true;
                startActivity(new Intent(this, AppSettings.class));
                showAdmobInterstitial();
                break;

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacks(mRunnable);
    }

    //AdMob Interstitial Function
    private InterstitialAd createAdmobFullAd () {
        InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.AdMob_InterstitialAd));
        interstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdClosed () {
                // Reloading on close keeps an ad ready for the next click; without it, isLoaded
                // would stay false after the first show.
                loadAdmobAd();
            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLoaded() {

            }
        });
        return interstitialAd;
    }

    private void loadAdmobAd () {
        mInterstitialAdMob.loadAd(new AdRequest.Builder().build());
    }

    private void showAdmobInterstitial () {
        // Skips when no load has completed, including right after a close while the reload is
        // still in flight.
        if (mInterstitialAdMob != null && mInterstitialAdMob.isLoaded()) {
            mInterstitialAdMob.show();
        }
    }

    public Handler mHandler = new Handler();
    /**
     * Each run reports the bytes moved since the previous run, about one second earlier. Units
     * scale by integer division by 1024, and the last setText wins. Example: 5,000,000 bytes
     * becomes 4882 KBs, then 4 MBs, which is what is shown.
     */
    public final Runnable mRunnable = new Runnable() {
        public void run() {
            long rxBytes = TrafficStats.getTotalRxBytes();
            long diff = rxBytes - mStartRX;
            tv_down_speed.setText(diff + " bytes");
            if (diff >= 1024) {
                diff = diff / 1024;
                tv_down_speed.setText(diff + " KBs");
                if (diff >= 1024) {
                    diff = diff / 1024;
                    tv_down_speed.setText(diff + " MBs");
                    if (diff >= 1024) {
                        diff = diff / 1024;
                        tv_down_speed.setText(diff + " GBs");
                    }
                }
            }
            // Moving the baseline forward makes the next difference cover only the following
            // interval instead of a running total.
            mStartRX = rxBytes;

            long upBytes = TrafficStats.getTotalTxBytes();
            long diff1 = upBytes - mStartTX;
            // Same scaling as the download path, applied to the transmitted-bytes difference.
            tv_up_speed.setText(diff1 + " bytes");
            if (diff1 >= 1024) {
                diff1 = diff1 / 1024;
                tv_up_speed.setText(diff1 + " KBs");
                if (diff1 >= 1024) {
                    diff1 = diff1 / 1024;
                    tv_up_speed.setText(diff1 + " MBs");
                    if (diff1 >= 1024) {
                        diff1 = diff1 / 1024;
                        tv_up_speed.setText(diff1 + " GBs");
                    }
                }
            }
            mStartTX = upBytes;

            // Reschedules itself, so polling continues from the first post in onCreate until
            // onDestroy removes it.
            mHandler.postDelayed(mRunnable, 1000);
        }
    };

    /**
     * Previous-poll totals, written first in onCreate and then by each run of mRunnable.
     */
    public long mStartRX = 0;
    public long mStartTX = 0;

    /**
     * Static, so the launched activities can read and clear it through HomeActivity.fb; it
     * outlives any single instance of this screen.
     */
    public static boolean fb = false;
    public static boolean secondfb = false;

}
