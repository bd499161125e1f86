/*
 * Plays the take-photo sound effect and a looping background track through static state, so every
 * caller shares one SoundPool and one MediaPlayer. init has to run before any other call, because
 * it stores the Context, builds the looping player from a randomly picked entry of
 * backgroundMusicIds, and then loads the effect into the pool. playSound and playTakePhotoSound
 * check soundEnabled. startMusic, pauseMusic and setMusicEnabled drive the single background
 * player, and restartMusic releases that player and builds a fresh one.
 */
package com.alvomex.zzzjz.module.audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.alvomex.photo.R;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * 拍照背景音乐播放控制
 */

public class SoundPlayer {

    /**
     * Both flags start true and are static, so they are shared by every caller. Turning sound off
     * only blocks later playSound calls, while turning music on or off also starts or stops the
     * player straight away (stopping is a pause, so it can start again).
     */
    private static boolean musicEnabled = true;
    private static boolean soundEnabled = true;

    private static Context context;
    private static SoundPool soundPool;
    private static Map<Integer, Integer> soundIds;
    private static MediaPlayer backgroundPlayer;

    /**
     * initBackgroundMusic draws an index from 0 to length-1, so with the single entry here it
     * always picks index 0.
     */
    private static final int[] backgroundMusicIds = {
            R.raw.takepictrue,

    };

    public static void init(Context context) {
        SoundPlayer.context = context;
        initBackgroundMusic();
        initSoundPool();
    }

    private static void initSoundPool() {
        // Allows up to 10 streams at once on the music stream; the last argument is the
        // sample-rate quality.
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        soundIds = new HashMap<>();
        // Key 1 holds the handle that load returns, and playTakePhotoSound plays key 1.
        soundIds.put(1, soundPool.load(context, R.raw.takepictrue, 1));
    }

    private static void initBackgroundMusic() {
        Random random = new Random();
        int index = random.nextInt(backgroundMusicIds.length);
        backgroundPlayer = MediaPlayer.create(context, backgroundMusicIds[index]);
        backgroundPlayer.setLooping(true);
    }

    /**
     * index is a key of soundIds, not a pool handle; a key with no entry makes get return null,
     * and then nothing plays.
     */
    public static void playSound(int index) {
        if (soundEnabled) {
            Integer soundHandle = soundIds.get(index);
            if (soundHandle != null) {
                // Plays at full volume on both channels, with priority 1, no repeat (loop 0) and
                // normal rate 1.
                soundPool.play(soundHandle, 1, 1, 1, 0, 1);
            }
        }

    }

    public static void pauseMusic() {
        if (backgroundPlayer.isPlaying()) {
            backgroundPlayer.pause();
        }
    }

    public static void startMusic() {
        if (musicEnabled) backgroundPlayer.start();
    }

    /**
     * Releasing frees the old player before a new one is built; initBackgroundMusic picks a track
     * again, and startMusic plays it only while musicEnabled is true.
     */
    public static void restartMusic() {
        if (backgroundPlayer != null) {
            backgroundPlayer.release();
        }
        initBackgroundMusic();
        startMusic();
    }

    public static boolean isMusicEnabled() {
        return musicEnabled;
    }

    public static void setMusicEnabled(boolean musicEnabled) {
        SoundPlayer.musicEnabled = musicEnabled;
        if (musicEnabled) {
            backgroundPlayer.start();
        } else {
            pauseMusic();
        }
    }

    public static boolean isSoundEnabled() {
        return soundEnabled;
    }

    public static void setSoundEnabled(boolean soundEnabled) {
        SoundPlayer.soundEnabled = soundEnabled;
    }

    public static void playTakePhotoSound() {
        playSound(1);
    }

}
