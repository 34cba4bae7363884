// Stand-in for the media player library's player view: it shows no video, only its controller PlayerControlView.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.SimpleExoPlayer;

public class PlayerView extends FrameLayout {

    private SimpleExoPlayer player;

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Always adds the controller, ignoring attributes such as use_controller that ExoPlayer's
        // view reads.
        addView(new PlayerControlView(context));
    }

    public void setPlayer(SimpleExoPlayer player) {
        // Only stores the player; ExoPlayer's view also attaches its video surface and passes the
        // player to its controller.
        this.player = player;
    }

    public SimpleExoPlayer getPlayer() {
        return player;
    }
}
