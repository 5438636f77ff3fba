/*
 * Drives the home screen and the screens it opens under Robolectric. Several tests click a Home
 * button, check which screen the resulting intent names, and build that screen from the same
 * intent through open. Shadow state the screens depend on is set before the screen under test is
 * built: Wi-Fi connectivity, DhcpInfo, WifiInfo, traffic counters and the RouterSetupPref
 * preferences. Polling and ad display are advanced by moving the main looper's clock.
 */
package zennotec.wifiroutersetting.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.net.InetAddress;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowTrafficStats;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import zennotec.wifiroutersetting.R;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * setup takes the activity through create, start and resume to a visible window, so its
     * buttons can be clicked and checked as shown.
     */
    private static HomeActivity home() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /**
     * Registers a connected Wi-Fi NetworkInfo. The routerPageAndWifiInfoNeedWifi test shows that
     * without it, Home opens neither the router page nor the Wi-Fi info screen.
     */
    private static void wifiConnected() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    private static WifiManager wifiManager() {
        return (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
    }

    /** Clicks a Home button and starts the screen from the intent that Home sent, as Android would. */
    private static <T extends Activity> T open(HomeActivity home, int button, Class<T> screen) {
        home.findViewById(button).performClick();
        // getNextStartedActivity takes the intent off the shadow's queue, so each click is read
        // once. Building the screen from that intent keeps whatever extras Home put on it.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void clickBackAndCheckClosed(Activity screen, int back) {
        screen.findViewById(back).performClick();
        assertTrue(screen.isFinishing());
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void tick() {
        // Runs every main-looper message due within the next second. The traffic tests treat one
        // call as one polling step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void homeShowsEachButtonWithItsWordAndBackClosesIt() {
        HomeActivity home = home();
        int[] buttons = {R.id.openAdminWeb, R.id.openWifiInfo, R.id.openIpConfig, R.id.openWifiList,
                R.id.openAppSettings, R.id.help, R.id.iv_wifi_list, R.id.back};
        String[] words = {"Router page", "Wi-Fi info", "IP config", "Routers", "Settings", "Help", "Wi-Fi list", "Back"};
        // The two arrays are parallel: buttons[i] must be visible, and the next view in its parent
        // must be the TextView reading words[i], e.g. openIpConfig followed by "IP config".
        for (int i = 0; i < buttons.length; i++) {
            View button = home.findViewById(buttons[i]);
            assertTrue(button.isShown());
            ViewGroup row = (ViewGroup) button.getParent();
            assertEquals(words[i], ((TextView) row.getChildAt(row.indexOfChild(button) + 1)).getText().toString());
        }
        clickBackAndCheckClosed(home, R.id.back);
    }

    @Test
    public void trafficMonitorShowsTheBytesMovedSinceTheLastTick() {
        // Counters set before setup give Home starting totals of 1000 received and 500 sent bytes,
        // and later readings are differences from these.
        ShadowTrafficStats.setTotalRxBytes(1000);
        ShadowTrafficStats.setTotalTxBytes(500);
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        ShadowTrafficStats.setTotalRxBytes(1000 + 3500000);
        ShadowTrafficStats.setTotalTxBytes(500 + 2048);
        // One tick later, 3500000 received bytes are expected as "3 MBs" and 2048 sent bytes as "2
        // KBs", shown in whole units without fractions.
        tick();
        assertEquals("3 MBs", text(home, R.id.tv_down_speed));
        assertEquals("2 KBs", text(home, R.id.tv_up_speed));
        // Only the sent total moves now, so received must read "0 bytes". This shows each tick
        // measures from the previous totals, not from the start.
        ShadowTrafficStats.setTotalTxBytes(500 + 2048 + 100);
        tick();
        assertEquals("0 bytes", text(home, R.id.tv_down_speed));
        assertEquals("100 bytes", text(home, R.id.tv_up_speed));
        // Leaving Home stops the polling.
        controller.destroy();
        // mHandler and mRunnable are read directly from HomeActivity, so renaming them or hiding
        // them from this package breaks the test.
        assertFalse(home.mHandler.hasCallbacks(home.mRunnable));
    }

    @Test
    public void unsupportedCountersShowTheDialogAndNeverPoll() {
        // No counters are set here, and the test expects Home to report them as unsupported with
        // the "Uh Oh!" dialog during setup.
        HomeActivity home = home();
        assertEquals("Uh Oh!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // A counter set after setup, followed by a tick, must leave the reading at "0 bytes",
        // which shows no polling was scheduled.
        ShadowTrafficStats.setTotalRxBytes(5000);
        tick();
        assertEquals("0 bytes", text(home, R.id.tv_down_speed));
    }

    @Test
    public void helpShowsItsTextAndTheFacebookAdOnceThenBackClosesIt() {
        HelpActivity help = open(home(), R.id.help, HelpActivity.class);
        // The help text is found by position, as the second child of the back button's
        // grandparent, so reordering that layout breaks this lookup.
        TextView helpText = (TextView) ((ViewGroup) help.findViewById(R.id.back).getParent().getParent()).getChildAt(1);
        assertEquals(help.getString(R.string.help_text), helpText.getText().toString());
        assertTrue(HomeActivity.fb);
        // Three seconds of main-looper time must cover Help's show. The interstitial's show calls
        // the displayed and dismissed callbacks back to back, so this single idle runs the whole
        // ad.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Shown and dismissed: the flag is spent, no later resume schedules a show, and a new ad is loading.
        assertFalse(HomeActivity.fb);
        // Both fields are read by reflection, by name, so renaming either one in HelpActivity
        // breaks the test.
        assertTrue(ReflectionHelpers.<Boolean>getField(help, "adDismissed"));
        assertTrue(ReflectionHelpers.<com.facebook.ads.InterstitialAd>getField(help, "interstitialAdFB").isAdLoaded());
        clickBackAndCheckClosed(help, R.id.back);
    }

    @Test
    public void wifiListButtonOpensTheSystemPicker() {
        HomeActivity home = home();
        home.findViewById(R.id.iv_wifi_list).performClick();
        assertEquals(WifiManager.ACTION_PICK_WIFI_NETWORK, shadowOf(home).getNextStartedActivity().getAction());
    }

    @Test
    public void routerPageAndWifiInfoNeedWifi() {
        HomeActivity home = home();
        // Resetting ShadowToast makes each iteration check the toast from its own click, and a
        // null next activity shows that nothing was started.
        for (int button : new int[] {R.id.openAdminWeb, R.id.openWifiInfo}) {
            ShadowToast.reset();
            home.findViewById(button).performClick();
            assertEquals("Please connect to the wifi first.", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(home).getNextStartedActivity());
        }
    }

    @Test
    public void routerSetupLoadsTheGatewayAndSignsInWithTheSavedCredentials() {
        wifiConnected();
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.gateway = 0x0100007F; // 127.0.0.1, stored low byte first as Android does
        shadowOf(wifiManager()).setDhcpInfo(dhcp);
        // commit writes synchronously, so the credentials are in place before the auth callback
        // below reads them.
        RuntimeEnvironment.getApplication().getSharedPreferences("RouterSetupPref", Context.MODE_PRIVATE).edit()
                .putString("usernamekey", "admin").putString("passkey", "secret").commit();

        RouterSetup setup = open(home(), R.id.openAdminWeb, RouterSetup.class);
        WebView webView = setup.findViewById(R.id.webView);
        assertEquals("http://127.0.0.1", shadowOf(webView).getLastLoadedUrl());
        final String[] answer = new String[2];
        // The WebViewClient that RouterSetup installed is called directly with a handler that
        // records what proceed receives, so no real HTTP challenge takes place.
        shadowOf(webView).getWebViewClient().onReceivedHttpAuthRequest(webView, new HttpAuthHandler() {
            @Override
            public void proceed(String username, String password) {
                answer[0] = username;
                answer[1] = password;
            }
        }, "127.0.0.1", "router");
        assertEquals("admin", answer[0]);
        assertEquals("secret", answer[1]);
        clickBackAndCheckClosed(setup, R.id.iv_back);
    }

    @Test
    public void myWifiInfoShowsTheConnection() {
        wifiConnected();
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("HomeNet");
        shadowOf(info).setBSSID("00:11:22:33:44:55");
        shadowOf(info).setMacAddress("66:77:88:99:aa:bb");
        shadowOf(info).setLinkSpeed(72);
        shadowOf(info).setRssi(-55);
        shadowOf(info).setInetAddress(InetAddress.getLoopbackAddress());
        shadowOf(wifiManager()).setConnectionInfo(info);

        MyWifiInfo screen = open(home(), R.id.openWifiInfo, MyWifiInfo.class);
        String shown = text(screen, R.id.tv_wifi_info);
        // Each expected piece is matched with contains. The SSID is matched by its name alone, so
        // characters that getSSID adds around it do not matter. The full text serves as the
        // failure message.
        for (String line : new String[] {"HomeNet", "BSSID: 00:11:22:33:44:55", "MAC address: 66:77:88:99:aa:bb",
                "Link speed: 72 Mbps", "Signal (RSSI): -55 dBm", "IP address: 127.0.0.1"}) {
            assertTrue(shown, shown.contains(line));
        }
        clickBackAndCheckClosed(screen, R.id.iv_back);
    }

    @Test
    public void ipConfigShowsTheDhcpInfoDotted() {
        // There is no wifiConnected call here, because the test expects Home to open IP config
        // without a Wi-Fi check.
        DhcpInfo dhcp = new DhcpInfo();
        // The first octet sits in the lowest byte. 0x0A00007F holds the bytes 7F, 00, 00, 0A from
        // low to high, which gives 127.0.0.10.
        dhcp.ipAddress = 0x0A00007F;
        dhcp.gateway = 0x0100007F;
        dhcp.netmask = 0x00FFFFFF;
        dhcp.dns1 = 0x0200007F;
        dhcp.dns2 = 0x0300007F;
        dhcp.serverAddress = 0x0100007F;
        dhcp.leaseDuration = 3600;
        shadowOf(wifiManager()).setDhcpInfo(dhcp);

        IpConfig screen = open(home(), R.id.openIpConfig, IpConfig.class);
        assertEquals("IP address: 127.0.0.10\nGateway: 127.0.0.1\nNetmask: 255.255.255.0\nDNS 1: 127.0.0.2"
                + "\nDNS 2: 127.0.0.3\nDHCP server: 127.0.0.1\nLease duration: 3600 s", text(screen, R.id.tv_ip_config));
        clickBackAndCheckClosed(screen, R.id.iv_back);
    }

    @Test
    public void routerListShowsEveryRouterAndKeepsBrandsStartingWithTheSearchText() {
        AllRouterActivity screen = open(home(), R.id.openWifiList, AllRouterActivity.class);
        ListView list = screen.findViewById(R.id.allRouterData);
        EditText search = screen.findViewById(R.id.etSearch);
        // The expected total comes from the routersData resource itself, so adding routers there
        // needs no change here.
        int all = screen.getResources().obtainTypedArray(R.array.routersData).length();
        assertEquals(all, list.getAdapter().getCount());

        // "n" starts only Netgear; Linksys and D-Link hold it later.
        search.setText("n");
        // Filter results are delivered through the main looper, so it is idled before the count is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        int[] columns = {R.id.txt1, R.id.txt2, R.id.txt3, R.id.txt4};
        String[] router = {"Netgear", "R7000", "admin", "password"};
        for (int i = 0; i < columns.length; i++) {
            assertEquals(router[i], ((TextView) row.findViewById(columns[i])).getText().toString());
        }

        search.setText("");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(all, list.getAdapter().getCount());
        clickBackAndCheckClosed(screen, R.id.iv_back);
    }

    @Test
    public void appSettingsSavesTheRouterCredentials() {
        AppSettings screen = open(home(), R.id.openAppSettings, AppSettings.class);
        ((EditText) screen.findViewById(R.id.etUsername)).setText("root");
        ((EditText) screen.findViewById(R.id.etPassword)).setText("pa55");
        screen.findViewById(R.id.btnChangePass).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Password Changed."));
        // This is the same preference file and the same keys that RouterSetup reads in its auth
        // callback, which is what links this screen to the router sign-in.
        SharedPreferences prefs = screen.getSharedPreferences("RouterSetupPref", Context.MODE_PRIVATE);
        assertEquals("root", prefs.getString("usernamekey", null));
        assertEquals("pa55", prefs.getString("passkey", null));
        clickBackAndCheckClosed(screen, R.id.iv_back);
    }
}
