// Stands in for SuperPlayerKit (com.tencent.liteav.demo.superplayer): the player's states and display modes.
package com.tencent.liteav.demo.superplayer;

public class SuperPlayerDef {
    public enum PlayerMode { WINDOW, FULLSCREEN, FLOAT }

    public enum PlayerState { PLAYING, PAUSE, END }
}
