/*
 * Runs a one-screen TV player. onCreate locks portrait and builds the ExoPlayer and the fullscreen
 * button. It then fetches a JSON station list over HTTP on an OkHttp background thread, and falls
 * back to the bundled json/station.json asset when the fetch fails or the JSON does not parse.
 * Parsed stations fill a grid through StationGridAdapter, and the "ads" value picks which banner
 * goes into banner_container. Tapping a cell calls playUrl, which prepares the shared player with
 * an HLS or extractor source and records the URL so onResume can prepare it again after onPause
 * stops it. Landscape or the control button switches fullscreen, which hides the banner and later
 * restores the saved windowed layout.
 */
package com.norlator.thailandtv;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.ads.AdSettings;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity implements Player.EventListener {

    /**
     * Created once in initPlayer during onCreate and reused for every station; playUrl prepares a
     * new source on it instead of making a new player.
     */
    private SimpleExoPlayer player = null;
    /**
     * Set from the network response or from the asset file, and null until one of those succeeds;
     * grid positions index straight into it.
     */
    private ArrayList<Station> stations;
    private PlayerView playerView;
    /**
     * Last URL passed to playUrl; it stays empty until a station is tapped, which tells onResume
     * there is nothing to replay.
     */
    String currentUrl;
    OkHttpClient httpClient;
    /**
     * Overwritten by the "ads" integer from the station JSON; it keeps its earlier value when that
     * parse fails.
     */
    int adProvider = 1; // 1 - AdMob, otherwise Facebook
    private ImageView fullscreenIcon;
    private FrameLayout fullscreenButton;
    /**
     * Player layout params captured in onCreate before any fullscreen switch; exitFullscreen puts
     * them back after enterFullscreen replaced them with MATCH_PARENT.
     */
    ViewGroup.LayoutParams windowedLayoutParams;
    /**
     * Decides which way the fullscreen button toggles; only enterFullscreen and exitFullscreen
     * change it.
     */
    boolean isFullscreen;
    private com.facebook.ads.AdView facebookBannerAd;

    public static final  MediaType JSON_MEDIA_TYPE
            = MediaType.parse("application/json; charset=utf-8");

    /**
     * The grid position maps directly onto the stations list, because populateGrid builds the
     * adapter from that same list. playUrl prepares the source, then play-when-ready starts it and
     * the player view is shown.
     */
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

            Station station = stations.get(position);

            playUrl(station.getUrl());
            player.setPlayWhenReady(true);
            playerView.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Must run after playerView is found; the icon and button are looked up inside the player's
     * control view, so its layout has to provide those ids.
     */
    private void bindFullscreenButton()
    {
        PlayerControlView controller = playerView.findViewById(R.id.exo_controller);
        fullscreenIcon = controller.findViewById(R.id.exo_fullscreen_icon);
        fullscreenButton = controller.findViewById(R.id.exo_fullscreen_button);
        fullscreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFullscreen)
                {
                    enterFullscreen();
                }
                else
                {
                    exitFullscreen();
                }

            }
        });
    }

    /**
     * Builds a plain GET for url and enqueues it, so cb runs later on an OkHttp worker thread, not
     * the UI thread; the returned Call can cancel it.
     */
    Call sendRequest(String url, String content, Callback cb) {

        Request request = new Request.Builder()
                .url(url)
                .build();

        Call call = httpClient.newCall(request);
        call.enqueue(cb);
        return call;

    }

    @Override
    public void onPositionDiscontinuity(int value) {

    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    /**
     * Logs the error and shows a long Snackbar anchored on the player view; the message switches
     * to the second text when the error's string form contains "403" anywhere.
     */
    @Override
    public void onPlayerError(ExoPlaybackException error) {

        Log.e("test", "error 4043"+error.toString());
        String msg = "พบปัญญา ยังไม่สามารถรับชมได้ในขณะนี้";

        if (error.toString().contains("403")) {
            msg = "ยังไม่สามารถรับชมได้ในขณะนี้";
        }

        final Snackbar mySnackbar = Snackbar.make(findViewById(R.id.player), msg, Snackbar.LENGTH_LONG);


        mySnackbar.show();

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    /**
     * Must run on the UI thread because it creates a WebView to read its user-agent string;
     * Util.getUserAgent then uses that string as the application-name part of the ExoPlayer user
     * agent.
     */
    public void playUrl(String url)
    {
        // The Handler binds to the calling thread's looper and is passed, with a null listener, to
        // the HLS source.
        Handler handler = new Handler();
        DefaultDataSourceFactory dataSourceFactory =
                new DefaultDataSourceFactory(this.getApplicationContext(), Util.getUserAgent(getApplicationContext(), new WebView(this).getSettings().getUserAgentString()));

        MediaSource videoSource;
        Uri uri = Uri.parse(url);
        // Any URL containing "m3u8" anywhere, including the query string, takes the second source
        // type; every other URL uses ExtractorMediaSource.
        if (!url.contains("m3u8"))
        {
             videoSource = new ExtractorMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(uri);
        }
        else
        {
             // Chunkless preparation lets the HLS source prepare from the playlist alone when the
             // playlist lists enough format details.
             videoSource = new HlsMediaSource.Factory(dataSourceFactory)
                    .setAllowChunklessPreparation(true)
                    .createMediaSource(uri, handler, null);
        }


        // Prepare the player with the source.
        playerView.setPlayer(player);
        // Preparing replaces whatever source was loaded before, so tapping another station
        // switches channels on the same player.
        player.prepare(videoSource);

        currentUrl = url;

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    /**
     * Only a ready state with play-when-ready set lifts the portrait lock from onCreate, so
     * rotation becomes possible once playback has actually started.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

        switch (playbackState)
        {
            case Player.STATE_READY:
                if (playWhenReady)
                {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Expects a root object with a "station" array whose entries each carry string "name", "url"
     * and "icon". Any missing key or wrong type throws and discards the whole list; an empty array
     * yields an empty list.
     */
    ArrayList<Station> parseStations(String content) throws JSONException {

        ArrayList<Station> results = new ArrayList<Station>();
        JSONObject root = new JSONObject(content);

        JSONArray stations = root.getJSONArray("station");

        for (int i=0; i < stations.length(); ++i) {
            JSONObject station = stations.getJSONObject(i);

            Station ostation = new Station(station.getString("name"),
                                           station.getString("url"),
                                           station.getString("icon"));

            results.add(ostation);
        }
        return results;
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    /**
     * Reads the integer "ads" from the same body; a missing key throws JSONException, which the
     * caller handles like a bad station list.
     */
    int parseAdProvider(String content) throws JSONException {

        JSONObject root = new JSONObject(content);

        return root.getInt("ads");
    }

    /**
     * Must run on the UI thread after stations is set; each call replaces the grid's adapter and
     * click listener.
     */
    public void populateGrid() {

        StationGridAdapter adapter = new StationGridAdapter(this.stations, getApplicationContext());
        GridView gridView = findViewById(R.id.grid_view);

        gridView.setOnItemClickListener(this.itemClickListener);

        gridView.setAdapter(adapter);
    }

    /**
     * Example: "ads": 1 gives the AdMob banner, while 0, 2 or any other value gives the
     * com.facebook.ads banner.
     */
    public void showAds()
    {
        if (adProvider == 1)
        {
            showAdMobBanner();
        }
        else
        {
            showFacebookBanner();
        }

    }

    /**
     * Each call adds another AdView to banner_container, so it is expected to run once per station
     * load.
     */
    public void showAdMobBanner()
    {
        // Add your own keys here
        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");
        AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.SMART_BANNER);
        mAdView.setAdUnitId("YOUR_ADMOB_BANNER_UNIT_ID");
        ((LinearLayout) findViewById(R.id.banner_container)).addView(mAdView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Test devices are registered before the ad view is created and loaded.
     */
    public void showFacebookBanner()
    {
        // Add your own keys here
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH_1");
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH_2");
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH_3");

        facebookBannerAd = new com.facebook.ads.AdView(this, "YOUR_FACEBOOK_PLACEMENT_ID",
                com.facebook.ads.AdSize.BANNER_HEIGHT_50);

        ((LinearLayout) findViewById(R.id.banner_container)).addView(facebookBannerAd);
        facebookBannerAd.loadAd();
    }

    /**
     * Adaptive track selection uses the bandwidth meter to pick variant bitrates. The activity
     * registers itself as listener, so playback errors and state changes reach the overrides here.
     */
    public void initPlayer()
    {
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();

        AdaptiveTrackSelection.Factory videoTrackSelectionFactory =
                new AdaptiveTrackSelection.Factory(bandwidthMeter);

         DefaultTrackSelector trackSelector =
                new DefaultTrackSelector(videoTrackSelectionFactory);

        // Create a player instance.
        player =
                ExoPlayerFactory.newSimpleInstance(this.getApplicationContext(), trackSelector);
        player.addListener(this);


    }

    public void hideBanner()
    {
        findViewById(R.id.banner_container).setVisibility(View.GONE);
    }

    public void showBanner()
    {
        findViewById(R.id.banner_container).setVisibility(View.VISIBLE);
    }

    /**
     * Hides the banner, swaps the control icon to the exit drawable, stretches the player to
     * MATCH_PARENT inside the ConstraintLayout, hides the system bars with immersive flags and
     * unlocks rotation. The earlier params stay in windowedLayoutParams.
     */
    public void enterFullscreen()
    {
        hideBanner();

        PlayerControlView controller = playerView.findViewById(R.id.exo_controller);
        fullscreenIcon = controller.findViewById(R.id.exo_fullscreen_icon);
        fullscreenIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_exit_full));
        isFullscreen = true;
        controller.invalidate();


        ConstraintLayout layout = findViewById(R.id.main_layout);

        // Dropping fitsSystemWindows and the padding lets the player draw into the space the
        // system bars occupied.
        layout.setFitsSystemWindows(false);
        layout.setPadding(0,0,0,0);
        layout.invalidate();

        playerView.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT));

        playerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                        | View.SYSTEM_UI_FLAG_IMMERSIVE);

        playerView.setPadding(0,0,0,0);
        playerView.invalidate();

        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);

    }

    /**
     * Undoes enterFullscreen. It also runs on any non-landscape configuration change, even when
     * fullscreen was never entered, and it does not re-lock the orientation.
     */
    public void exitFullscreen()
    {
        showBanner();

        PlayerControlView controller = playerView.findViewById(R.id.exo_controller);
        fullscreenIcon = controller.findViewById(R.id.exo_fullscreen_icon);
        fullscreenIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_full));
        isFullscreen = false;
        controller.invalidate();

        playerView.setLayoutParams(windowedLayoutParams);

        // Keeps the layout flags but drops hide-navigation and fullscreen, so the system bars come
        // back.
        playerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        ConstraintLayout layout = findViewById(R.id.main_layout);

        layout.setFitsSystemWindows(true);
        layout.invalidate();


    }

    /**
     * Joins the asset's lines without line breaks, which JSON does not need, and hands the text to
     * parseStations, so the same format rules apply.
     */
    public ArrayList<Station> loadStationsFromAssets() throws IOException, JSONException {

        ArrayList<Station> results = new ArrayList<Station>();

        StringBuilder buf=new StringBuilder();
        InputStream json=getAssets().open("json/station.json");
        BufferedReader in=
                new BufferedReader(new InputStreamReader(json, "UTF-8"));
        String str;

        while ((str=in.readLine()) != null) {
            buf.append(str);
        }

        in.close();

        return parseStations(buf.toString());

    }

    @Override
    public void onSeekProcessed() {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The player is used without a null check; this relies on initPlayer having run in
        // onCreate.
        Log.e("test","play state:"+player.getPlaybackState()+":"+player.getPlayWhenReady());

       // Landscape enters fullscreen only if the state is STATE_READY and play-when-ready is set; any other
       // orientation always calls exitFullscreen, even if fullscreen was never entered.
       if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {

           if (player.getPlaybackState() == Player.STATE_READY)
           {
               if (player.getPlayWhenReady()) {
                   enterFullscreen();
               }
           }
        } else {
           exitFullscreen();
        }
    }

    /**
     * Order matters here. The layout must be set before playerView is found, windowedLayoutParams
     * must be read before any fullscreen change, and the player and button must exist before the
     * request, whose callbacks can arrive at any time afterward.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        currentUrl = "";

        setContentView(R.layout.activity_main);

        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        isFullscreen = false;

        playerView = findViewById(R.id.player);
        httpClient = new OkHttpClient();

        windowedLayoutParams = playerView.getLayoutParams();

        initPlayer();

        bindFullscreenButton();

        try {
            sendRequest("https://stations.example/appz/android/tv", "", new Callback() {
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The body is read here on the OkHttp thread; the grid and ads are then posted
                    // to the UI thread.
                    String body = response.body().string();

                    try {
                        // If parseStations succeeds but parseAdProvider throws, the catch replaces
                        // the network list with the asset list and adProvider keeps its previous
                        // value.
                        stations = parseStations(body);
                        adProvider = parseAdProvider(body);
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                populateGrid();
                                showAds();

                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.e("test", "Fail2 " + response.code());
                        // Fall back to the bundled station list
                        try {
                            // The asset is read on this worker thread; only the view updates are
                            // posted.
                            stations = loadStationsFromAssets();



                            Log.e("test", "Fail");

                            runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    populateGrid();
                                    showAds();

                                }
                            });

                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }

                }


                @Override
                public void onFailure(Call call, final IOException e) {
                    Log.e("test", e.toString());

                    try {

                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                try {
                                    // Here the asset is read on the UI thread inside the posted
                                    // runnable; any failure leaves the grid empty and no banner is
                                    // added.
                                    stations = loadStationsFromAssets();
                                    populateGrid();
                                    showAds();
                                } catch (Exception e) {

                                }




                            }
                        });

                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {

        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stopping discards the loaded media, so onResume prepares currentUrl again rather than
        // continuing.
        if (player != null) {

            player.stop();
            player.setPlayWhenReady(false);
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Prepares the last station again, but onPause cleared play-when-ready, so playback waits
        // until something sets it again, such as a station tap.
        if (currentUrl.length() > 0)
        {
            playUrl(currentUrl);
        }

    }

}
