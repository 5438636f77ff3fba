/*
 * Reads the Wi-Fi DHCP lease from WifiManager once, in onCreate, and writes it as seven labelled
 * lines into one TextView, while the back arrow hands off to onBackPressed. Nothing refreshes
 * afterwards, so a lease change shows only when the screen is opened again.
 */
package zennotec.wifiroutersetting.Activity;

import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import zennotec.wifiroutersetting.R;

/**
 * Shows the addresses that the router's DHCP server gave this device.
 */
public class IpConfig extends AppCompatActivity {

    ImageView iv_back;
    TextView tv_ip_config;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ip_config);
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tv_ip_config = findViewById(R.id.tv_ip_config);

        DhcpInfo dhcp = ((WifiManager) getSystemService(WIFI_SERVICE)).getDhcpInfo();
        tv_ip_config.setText("IP address: " + Formatter.formatIpAddress(dhcp.ipAddress)
                + "\nGateway: " + Formatter.formatIpAddress(dhcp.gateway)
                + "\nNetmask: " + Formatter.formatIpAddress(dhcp.netmask)
                + "\nDNS 1: " + Formatter.formatIpAddress(dhcp.dns1)
                + "\nDNS 2: " + Formatter.formatIpAddress(dhcp.dns2)
                + "\nDHCP server: " + Formatter.formatIpAddress(dhcp.serverAddress)
                + "\nLease duration: " + dhcp.leaseDuration + " s");
    }
}
