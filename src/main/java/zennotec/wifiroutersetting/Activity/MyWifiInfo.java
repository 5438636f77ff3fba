/*
 * Takes one snapshot of WifiManager's connection info in onCreate and prints six of its fields,
 * one per line, into a single TextView, while the back arrow calls onBackPressed. Values are not
 * refreshed while the screen stays open.
 */
package zennotec.wifiroutersetting.Activity;

import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import zennotec.wifiroutersetting.R;

/**
 * Shows the current Wi-Fi connection.
 */
public class MyWifiInfo extends AppCompatActivity {

    ImageView iv_back;
    TextView tv_wifi_info;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wifi_info);
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tv_wifi_info = findViewById(R.id.tv_wifi_info);

        WifiInfo info = ((WifiManager) getSystemService(WIFI_SERVICE)).getConnectionInfo();
        // Only the IP address needs converting, since getIpAddress returns an int with the first
        // octet in its low byte. Link speed and RSSI are ints with their units appended, and the
        // other fields print as the strings WifiInfo returns.
        tv_wifi_info.setText("SSID: " + info.getSSID()
                + "\nBSSID: " + info.getBSSID()
                + "\nIP address: " + Formatter.formatIpAddress(info.getIpAddress())
                + "\nMAC address: " + info.getMacAddress()
                + "\nLink speed: " + info.getLinkSpeed() + " Mbps"
                + "\nSignal (RSSI): " + info.getRssi() + " dBm");
    }
}
