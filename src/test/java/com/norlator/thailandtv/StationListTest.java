/*
 * Serves a station list through StationServer and checks how the app reads it: the ads value picks
 * the banner network, and a body without ads leads to the bundled four-station list.
 */
package com.norlator.thailandtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stations.StationServer;

@RunWith(RobolectricTestRunner.class)
public class StationListTest {

    /**
     * The JSON is left unclosed, so each test appends its own ads field and closing brace.
     */
    static final String TWO_STATIONS = "{\"station\": ["
            + "{\"name\": \"A\", \"url\": \"http://a.example/a.m3u8\", \"icon\": \"icons/one.png\"},"
            + "{\"name\": \"B\", \"url\": \"http://b.example/b.mp4\", \"icon\": \"icons/two.png\"}]";

    private GridView grid;
    private View banner;

    private void startWith(String body) throws Exception {
        // The server closes once the grid is filled, so it answers only this start-up's request.
        try (StationServer server = new StationServer(body)) {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            grid = activity.findViewById(R.id.grid_view);
            assertTrue(Looping.until(() -> grid.getAdapter() != null));
            // The banner is the first child of the banner container.
            banner = ((LinearLayout) activity.findViewById(R.id.banner_container)).getChildAt(0);
        }
    }

    @Test
    public void servedListFillsTheGridAndAds1ShowsAdMob() throws Exception {
        startWith(TWO_STATIONS + ", \"ads\": 1}");

        assertEquals(2, grid.getAdapter().getCount());
        assertTrue(banner instanceof com.google.android.gms.ads.AdView);
    }

    @Test
    public void otherAdsValueShowsFacebook() throws Exception {
        startWith(TWO_STATIONS + ", \"ads\": 2}");

        assertEquals(2, grid.getAdapter().getCount());
        assertTrue(banner instanceof com.facebook.ads.AdView);
    }

    @Test
    public void bodyWithoutAdsFallsBackToTheBundledList() throws Exception {
        // The stations are valid, yet a missing ads field alone makes the app drop the served
        // list.
        startWith(TWO_STATIONS + "}");

        assertEquals(4, grid.getAdapter().getCount());
        assertTrue(banner instanceof com.google.android.gms.ads.AdView);
    }
}
