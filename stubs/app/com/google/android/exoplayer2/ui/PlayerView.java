// Stand-in for the media player library's player view: it shows no video, only its controller a_2.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.i_2;

public class PlayerView extends FrameLayout {

    private i_2 player;

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(new a_2(context));
    }

    public void setPlayer(i_2 player) {
        this.player = player;
    }

    public i_2 getPlayer() {
        return player;
    }
}
