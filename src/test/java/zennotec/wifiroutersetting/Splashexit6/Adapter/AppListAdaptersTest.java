/*
 * Checks three promoted-app list adapters by building every row on a ListView hosted by
 * HomeActivity. The names helper runs the shared row checks for the logo drawable, background and
 * label animation, and returns the name views. The test then compares only texts and, for
 * AppList_Adapter, text colours.
 */
package zennotec.wifiroutersetting.Splashexit6.Adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import zennotec.wifiroutersetting.Activity.HomeActivity;
import zennotec.wifiroutersetting.R;
import zennotec.wifiroutersetting.Splashexit6.Model.SplashModel;

@RunWith(RobolectricTestRunner.class)
public class AppListAdaptersTest {

    /** Puts the adapter on a ListView of a screen and returns the name view of each row in turn. */
    private static TextView[] names(ListView list, BaseAdapter adapter) {
        list.setAdapter(adapter);
        TextView[] names = new TextView[adapter.getCount()];
        View[] rows = new View[names.length];
        for (int i = 0; i < names.length; i++) {
            // All rows are created first, so the single idle below serves every row's image
            // request.
            rows[i] = adapter.getView(i, null, list);
        }
        // Glide starts its requests once the fragment that it adds to the screen has started.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < names.length; i++) {
            View row = rows[i];
            assertNotNull(((ImageView) row.findViewById(R.id.imgLogo_bc)).getDrawable());
            assertNotNull(row.getBackground());
            assertNotNull(row.findViewById(R.id.txt_iin).getAnimation());
            names[i] = row.findViewById(R.id.txtname);
        }
        return names;
    }

    @Test
    public void eachAdapterShowsItsAppsInRowsThatCycleTheirColours() {
        HomeActivity screen = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The ListView is never attached to a window and serves only as the parent for the
        // adapters' getView calls.
        ListView list = new ListView(screen);
        ArrayList<SplashModel> apps = new ArrayList<>();
        for (int i = 1; i <= 7; i++) {
            apps.add(new SplashModel("App " + i, "http://localhost/icon" + i + ".png"));
        }

        // Seven apps meet six colours: the expected text colour runs from app_1 to app_6 and then
        // starts over, so row index 6 uses app_1 again.
        int[] colours = {R.color.app_1, R.color.app_2, R.color.app_3, R.color.app_4, R.color.app_5, R.color.app_6, R.color.app_1};
        TextView[] names = names(list, new AppList_Adapter(screen, apps));
        for (int i = 0; i < names.length; i++) {
            assertEquals("App " + (i + 1), names[i].getText().toString());
            assertEquals(screen.getColor(colours[i]), names[i].getCurrentTextColor());
        }

        // Reading index 6 needs the start adapter's getCount to cover all seven apps in the list.
        assertEquals("App 7", names(list, new AppList_start_Adapter(screen, apps))[6].getText().toString());

        // The splash adapter takes three parallel lists in the same app order, so "Beta" at index
        // 1 pairs with the second link and the second icon.
        ArrayList<String> links = new ArrayList<>(Arrays.asList("http://localhost/a", "http://localhost/b"));
        ArrayList<String> icons = new ArrayList<>(Arrays.asList("http://localhost/a.png", "http://localhost/b.png"));
        ArrayList<String> appNames = new ArrayList<>(Arrays.asList("Alpha", "Beta"));
        assertEquals("Beta", names(list, new AppList_Adapter_splash(screen, links, icons, appNames))[1].getText().toString());
    }
}
