/*
 * Tests SoundPlayer's static shutter SoundPool and its looping background MediaPlayer, reading
 * their private static fields through reflection. The state is static and outlives a single test,
 * so the @After method turns both switches back on. The shutter count is the number of recorded
 * SoundPool plays of R.raw.takepictrue.
 */
package com.alvomex.zzzjz.module.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.media.SoundPool;

import com.alvomex.photo.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/** The shutter sound and the background music, as AppInit set them up at app start. */
@RunWith(RobolectricTestRunner.class)
public class SoundPlayerTest {

    /**
     * Read fresh on each call, because restartMusic swaps in a new player.
     */
    private static MediaPlayer music() {
        return ReflectionHelpers.getStaticField(SoundPlayer.class, "backgroundPlayer");
    }

    private static int shutters() {
        SoundPool pool = ReflectionHelpers.getStaticField(SoundPlayer.class, "soundPool");
        return shadowOf(pool).getResourcePlaybacks(R.raw.takepictrue).size();
    }

    @After
    public void switchesBackOn() {
        SoundPlayer.setSoundEnabled(true);
        SoundPlayer.setMusicEnabled(true);
    }

    @Test
    public void theShutterSoundsAndTheMusicPlaysPausesAndRestarts() {
        SoundPlayer.playTakePhotoSound();
        assertEquals(1, shutters());

        MediaPlayer first = music();
        // Set on the first player so its start, pause and restart run under device rules.
        shadowOf(first).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        assertEquals(R.raw.takepictrue, shadowOf(first).getSourceResId());
        assertTrue(first.isLooping());
        SoundPlayer.startMusic();
        assertTrue(first.isPlaying());
        SoundPlayer.pauseMusic();
        assertFalse(first.isPlaying());
        // A second pause while paused is accepted, and the next start resumes the same player.
        SoundPlayer.pauseMusic();
        SoundPlayer.startMusic();
        assertTrue(first.isPlaying());

        // The old player is released (state END), and a new one plays and loops.
        SoundPlayer.restartMusic();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertNotSame(first, music());
        assertTrue(music().isPlaying());
        assertTrue(music().isLooping());
    }

    @Test
    public void theSwitchesStopAndStartTheMusicAndSilenceTheShutter() {
        // With sound off, playTakePhotoSound records no playback; turned back on, it records one.
        SoundPlayer.setSoundEnabled(false);
        SoundPlayer.playTakePhotoSound();
        assertEquals(0, shutters());
        SoundPlayer.setSoundEnabled(true);
        SoundPlayer.playTakePhotoSound();
        assertEquals(1, shutters());

        SoundPlayer.setMusicEnabled(true);
        MediaPlayer player = music();
        // Held to a device's rules: an invalid call (start after stop) puts the player in error.
        shadowOf(player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        assertTrue(player.isPlaying());
        // Off stops the player, and on brings the same player back to playing. This passes under
        // EMULATE, so the switch leaves the player startable.
        SoundPlayer.setMusicEnabled(false);
        assertFalse(player.isPlaying());
        SoundPlayer.setMusicEnabled(true);
        assertTrue(player.isPlaying());

        // While music is off, neither startMusic nor restartMusic leaves the current player
        // playing.
        SoundPlayer.setMusicEnabled(false);
        SoundPlayer.startMusic();
        SoundPlayer.restartMusic();
        assertFalse(music().isPlaying());
    }
}
