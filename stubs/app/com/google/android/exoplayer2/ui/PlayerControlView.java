// Stand-in for the media player library's controller view: it holds the app's layout exo_player_control_view.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

public class PlayerControlView extends FrameLayout {

    public PlayerControlView(Context context) {
        super(context);
        setId(R.id.exo_controller);
        // Inflates the app's layout but binds no playback buttons to a player, unlike ExoPlayer's
        // controller view.
        LayoutInflater.from(context).inflate(R.layout.exo_player_control_view, this);
    }
}
