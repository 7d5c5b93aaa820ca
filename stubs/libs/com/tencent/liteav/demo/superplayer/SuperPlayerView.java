// Stands in for SuperPlayerKit (com.tencent.liteav.demo.superplayer): a player view that keeps what it was told to play and its state; no decoding.
package com.tencent.liteav.demo.superplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SuperPlayerView extends FrameLayout {
    private OnSuperPlayerViewCallback callback;
    private String playUrl;
    private SuperPlayerDef.PlayerState state = SuperPlayerDef.PlayerState.END;
    private SuperPlayerDef.PlayerMode mode = SuperPlayerDef.PlayerMode.WINDOW;

    public interface OnSuperPlayerViewCallback {
        void onStartFullScreenPlay();

        void onStopFullScreenPlay();

        void onClickFloatCloseBtn();

        void onClickSmallReturnBtn();

        void onStartFloatWindowPlay();
    }

    public SuperPlayerView(Context context) {
        super(context);
    }

    public SuperPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayerViewCallback(OnSuperPlayerViewCallback callback) {
        this.callback = callback;
    }

    public void play(String url) {
        playUrl = url;
        state = SuperPlayerDef.PlayerState.PLAYING;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public SuperPlayerDef.PlayerState getPlayerState() {
        return state;
    }

    public SuperPlayerDef.PlayerMode getPlayerMode() {
        return mode;
    }

    public void onResume() {
        if (state == SuperPlayerDef.PlayerState.PAUSE) state = SuperPlayerDef.PlayerState.PLAYING;
    }

    public void onPause() {
        if (state == SuperPlayerDef.PlayerState.PLAYING) state = SuperPlayerDef.PlayerState.PAUSE;
    }

    /**
     * In this stub a FLOAT switch only records the mode and calls onStartFloatWindowPlay, while
     * SuperPlayerKit itself opens a floating player window.
     */
    public void switchPlayMode(SuperPlayerDef.PlayerMode playerMode) {
        SuperPlayerDef.PlayerMode old = mode;
        mode = playerMode;
        if (callback == null || old == playerMode) return;
        if (playerMode == SuperPlayerDef.PlayerMode.FULLSCREEN) callback.onStartFullScreenPlay();
        else if (old == SuperPlayerDef.PlayerMode.FULLSCREEN) callback.onStopFullScreenPlay();
        if (playerMode == SuperPlayerDef.PlayerMode.FLOAT) callback.onStartFloatWindowPlay();
    }

    /**
     * Only sets END here, while SuperPlayerKit's release also stops the player.
     */
    public void release() {
        state = SuperPlayerDef.PlayerState.END;
    }

    public void resetPlayer() {
        playUrl = null;
        state = SuperPlayerDef.PlayerState.END;
    }
}
