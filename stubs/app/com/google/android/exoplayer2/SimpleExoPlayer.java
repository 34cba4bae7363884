// Stand-in for the media player library's player. It decodes and draws nothing: preparing a source opens
// its URI with an HTTP GET off the main thread; a 2xx answer makes the player READY, anything else is an error.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.MediaSource;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Player.EventListener> listeners = new CopyOnWriteArrayList<>();
    private int state = Player.STATE_IDLE;
    private boolean playWhenReady;
    private MediaSource source;

    /**
     * Takes no renderers or track selector, unlike ExoPlayer's player.
     */
    SimpleExoPlayer() {
    }

    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        // Notifies listeners on every call, even when nothing changed; ExoPlayer reports only an
        // actual change.
        setState(state);
    }

    public int getPlaybackState() {
        return state;
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    /** Stops: back to idle, the source dropped. */
    public void stop() {
        source = null;
        setState(Player.STATE_IDLE);
    }

    /**
     * ExoPlayer's SimpleExoPlayer has no such getter; tests use it to see which source was
     * prepared.
     */
    public MediaSource getMediaSource() {
        return source;
    }

    public void prepare(final MediaSource source) {
        this.source = source;
        setState(Player.STATE_BUFFERING);
        new Thread(new Runnable() {
            @Override
            public void run() {
                ExoPlaybackException error = null;
                try {
                    // Only the status code is checked; ExoPlayer loads and parses the media, so
                    // any 2xx body reaches READY here, whether it is a valid stream or not.
                    HttpURLConnection connection = (HttpURLConnection) new URL(source.uri.toString()).openConnection();
                    connection.setRequestProperty("User-Agent", source.dataSourceFactory.userAgent);
                    int code = connection.getResponseCode();
                    connection.disconnect();
                    if (code / 100 != 2) {
                        error = new ExoPlaybackException(new IOException("Response code: " + code));
                    }
                } catch (IOException e) {
                    error = new ExoPlaybackException(e);
                }
                final ExoPlaybackException result = error;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A source that was stopped or replaced meanwhile reports nothing.
                        if (SimpleExoPlayer.this.source != source) {
                            return;
                        }
                        if (result == null) {
                            setState(Player.STATE_READY);
                            return;
                        }
                        setState(Player.STATE_IDLE);
                        for (Player.EventListener listener : listeners) {
                            listener.onPlayerError(result);
                        }
                    }
                });
            }
        }).start();
    }

    private void setState(int state) {
        this.state = state;
        for (Player.EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, state);
        }
    }
}
