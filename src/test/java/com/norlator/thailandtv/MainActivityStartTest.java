/*
 * Starts MainActivity with no station server running and checks its first state: the app class, a
 * portrait lock, a created player, a bound fullscreen button, and the grid and banner it fills on
 * its own.
 */
package com.norlator.thailandtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityStartTest {

    @Test
    public void startsInPortraitWithPlayerAndBoundFullscreenButton() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertTrue(activity.getApplication() instanceof ThailandTVApp);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        // The player field is private, so it is read by reflection.
        java.lang.reflect.Field player = MainActivity.class.getDeclaredField("player");
        player.setAccessible(true);
        assertNotNull(player.get(activity));
        // The button sits in the controller layout that the stub PlayerControlView inflates inside
        // the player view.
        assertTrue(activity.findViewById(R.id.player).findViewById(R.id.exo_fullscreen_button).hasOnClickListeners());
    }

    @Test
    public void withoutStationServerTheBundledListFillsTheGrid() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.grid_view);

        assertTrue(Looping.until(() -> grid.getAdapter() != null));
        // Four is the count the app shows when it gets no served list, as StationListTest also
        // expects.
        assertEquals(4, grid.getAdapter().getCount());
        assertTrue(((LinearLayout) activity.findViewById(R.id.banner_container)).getChildAt(0) instanceof AdView);
    }
}
