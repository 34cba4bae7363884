/*
 * Plays stations from a served four-station list against a local MockWebServer: each test clicks
 * grid cells, rotates or pauses the activity, and waits on the main looper for the player state or
 * an error text. The stub player counts any 2xx answer as ready and anything else as an error, so
 * stream contents never matter; @After closes both servers.
 */
package com.norlator.thailandtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

import java.util.ArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stations.StationServer;

@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {

    private final MockWebServer streams = new MockWebServer();
    private StationServer stations;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private GridView grid;
    private PlayerView playerView;

    /**
     * Builds one station's JSON; url is any object whose toString gives the stream address, such
     * as an okhttp3 HttpUrl.
     */
    private static String station(Object url) {
        return "{\"name\": \"S\", \"url\": \"" + url + "\", \"icon\": \"icons/one.png\"}";
    }

    @Before
    public void startWithStreams() throws Exception {
        streams.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // A path containing 403 gets a 403 and all others get 200, so /403/live.m3u8 fails
                // while /live.m3u8 and /clip.mp4 play.
                return new MockResponse().setResponseCode(request.getPath().contains("403") ? 403 : 200);
            }
        });
        // Grid positions follow list order: 0 is HLS, 1 is MP4, 2 is the 403 path and 3 is a host
        // in the reserved .example domain; these http URLs bypass the StationServer's https proxy.
        stations = new StationServer("{\"ads\": 1, \"station\": [" + station(streams.url("/live.m3u8")) + ","
                + station(streams.url("/clip.mp4")) + "," + station(streams.url("/403/live.m3u8")) + ","
                + station("http://unreachable.example/live.m3u8") + "]}");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        grid = activity.findViewById(R.id.grid_view);
        assertTrue(Looping.until(() -> grid.getAdapter() != null));
        playerView = activity.findViewById(R.id.player);
    }

    @After
    public void stop() throws Exception {
        stations.close();
        streams.shutdown();
    }

    /**
     * Clicking a cell makes the app prepare that station; READY comes only after the stub's
     * background GET gets a 2xx and the looper is idled.
     */
    private SimpleExoPlayer playReady(int position) throws InterruptedException {
        grid.performItemClick(null, position, 0);
        SimpleExoPlayer player = playerView.getPlayer();
        assertTrue(Looping.until(() -> player.getPlaybackState() == Player.STATE_READY));
        return player;
    }

    /**
     * findViewsWithText matches substrings regardless of case, and the general message contains
     * the 403 message, so the exact text is compared too.
     */
    private boolean shows(String message) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, message, View.FIND_VIEWS_WITH_TEXT);
        return found.stream().anyMatch(view -> ((android.widget.TextView) view).getText().toString().equals(message));
    }

    /**
     * Copies the current configuration and changes only its orientation, which the controller
     * delivers to the activity.
     */
    private void rotate(int orientation) {
        Configuration configuration = new Configuration(activity.getResources().getConfiguration());
        configuration.orientation = orientation;
        controller.configurationChange(configuration);
    }

    @Test
    public void clickPlaysTheStationThroughTheSourceForItsUrl() throws Exception {
        SimpleExoPlayer player = playReady(0);

        assertTrue(player.getPlayWhenReady());
        assertEquals(View.VISIBLE, playerView.getVisibility());
        assertTrue(player.getMediaSource() instanceof com.google.android.exoplayer2.source.hls.HlsMediaSource);
        // The first recorded request is the HLS GET from position 0; Util.getUserAgent in this
        // build appends the package name.
        assertTrue(streams.takeRequest().getHeader("User-Agent").contains(activity.getPackageName()));
        assertTrue(playReady(1).getMediaSource() instanceof com.google.android.exoplayer2.source.ExtractorMediaSource);
    }

    @Test
    public void playbackErrorsShowThe403OrTheGeneralMessage() throws Exception {
        grid.performItemClick(null, 2, 0);
        // Position 2 answers 403, which shows the 403 message.
        assertTrue(Looping.until(() -> shows("ยังไม่สามารถรับชมได้ในขณะนี้")));

        grid.performItemClick(null, 3, 0);
        // Position 3 fails without any HTTP status, which shows the general message.
        assertTrue(Looping.until(() -> shows("พบปัญญา ยังไม่สามารถรับชมได้ในขณะนี้")));
    }

    @Test
    public void pauseStopsAndResumePreparesTheSameUrlAgain() throws Exception {
        SimpleExoPlayer player = playReady(0);

        controller.pause();
        // The state is idle at once, without looping, so the pause path reaches the player
        // synchronously through stop().
        assertEquals(Player.STATE_IDLE, player.getPlaybackState());
        assertFalse(player.getPlayWhenReady());

        controller.resume();
        // stop() dropped the source, so a source here means resume prepared a new one for the same
        // URL.
        assertEquals(streams.url("/live.m3u8").toString(), player.getMediaSource().uri.toString());
        assertTrue(Looping.until(() -> player.getPlaybackState() == Player.STATE_READY));
    }

    @Test
    public void fullscreenButtonEntersAndExits() {
        View button = playerView.findViewById(R.id.exo_fullscreen_button);
        ImageView icon = playerView.findViewById(R.id.exo_fullscreen_icon);
        View banner = activity.findViewById(R.id.banner_container);

        button.performClick();
        assertTrue(activity.isFullscreen);
        assertEquals(View.GONE, banner.getVisibility());
        // getCreatedFromResId tells which drawable resource the icon was set from.
        assertEquals(R.drawable.ic_exit_full, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, playerView.getLayoutParams().height);

        button.performClick();
        assertFalse(activity.isFullscreen);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(R.drawable.ic_full, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // This checks for the same object, not equal params: the layout params saved before
        // fullscreen are put back.
        assertSame(activity.windowedLayoutParams, playerView.getLayoutParams());
    }

    @Test
    public void readyAndPlayingUnlocksRotationAndLandscapeEntersFullscreen() throws Exception {
        // Before anything plays, landscape is ignored and the portrait lock stays.
        rotate(Configuration.ORIENTATION_LANDSCAPE);
        assertFalse(activity.isFullscreen);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        rotate(Configuration.ORIENTATION_PORTRAIT);

        playReady(0);
        // A ready, playing stream lifts the lock to the full sensor.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR, activity.getRequestedOrientation());
        rotate(Configuration.ORIENTATION_LANDSCAPE);
        assertTrue(activity.isFullscreen);
        rotate(Configuration.ORIENTATION_PORTRAIT);
        assertFalse(activity.isFullscreen);
    }
}
