/*
 * Robolectric tests of the horn screen, reached by tapping the free horn on the main grid. They
 * cover holding the horn image to play it and earn coins, a favourite heart that persists, the
 * seek bar setting the music volume, sharing the sound, and the back button. They also cover the
 * timer panel, which starts MyService to play the horn a chosen number of times after a countdown.
 * Every media source reports a length of 600 ms, so the service's timing is predictable. run()
 * moves both real time and main looper time forward together, for code that reads the clock as
 * well as posting delays.
 */
package com.fenvotec.net.loudestairhorn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HornScreenTest {
    /**
     * The length in ms that every fake media source reports; the timer test waits in multiples of
     * it.
     */
    private static final int SOUND_MS = 600;

    @Before
    public void knowTheSounds() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(SOUND_MS, 0));
        // servicePlaying is static and outlives each test, so it is reset before every test.
        Airhorn.servicePlaying = false;
    }

    // the main screen, then a tap on the free horn
    private ActivityController<HornActivity> openFreeHorn() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = main.findViewById(R.id.gridView);
        // Position 0 is the free horn, so the grid opens HornActivity directly.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        return Robolectric.buildActivity(HornActivity.class, shadowOf(main).getNextStartedActivity()).setup();
    }

    private static void run(long millis) throws InterruptedException {
        // Each step sleeps and idles the looper for 15 ms, so 1500 ms is 100 steps.
        for (long t = 0; t < millis; t += 15) {
            Thread.sleep(15);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(15));
        }
    }

    private static int background(View view) {
        // Returns the resource id the view's background was created from, so icons can be compared
        // by id.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    private static MediaPlayer player(HornActivity horn) throws Exception {
        // Reads HornActivity's private player field by reflection, so renaming that field breaks
        // these tests.
        Field field = HornActivity.class.getDeclaredField("player");
        field.setAccessible(true);
        return (MediaPlayer) field.get(horn);
    }

    private static void touch(View view, int action) {
        // Sends the given action at (10, 10), with zero times.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, 10, 0));
    }

    @Test
    public void holdingTheHornPlaysItAndLandingCoinsAreCounted() throws Exception {
        HornActivity horn = openFreeHorn().get();
        // Robolectric's player floods the looper when a started, looping sound seeks: the host
        // leaves seeks pending
        shadowOf(player(horn)).setSeekDelay(-1);
        View hornImage = horn.findViewById(R.id.hornImage);
        touch(hornImage, MotionEvent.ACTION_DOWN);
        // Pressing starts playback and an animation on the image.
        assertTrue(player(horn).isPlaying());
        assertNotEquals(null, hornImage.getAnimation());
        run(1500);
        touch(hornImage, MotionEvent.ACTION_UP);
        // Releasing stops both playback and the animation.
        assertFalse(player(horn).isPlaying());
        assertEquals(null, hornImage.getAnimation());
        // Coins are counted when they land, so the looper runs five more seconds before the
        // balance is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        int coins = Airhorn.getMoney();
        assertTrue(coins >= 1);
        // The label shows the balance after a leading space.
        assertEquals(" " + coins, ((TextView) horn.findViewById(R.id.textMoney)).getText().toString());
    }

    @Test
    public void heartIsKeptAndSeekBarSetsTheVolume() {
        HornActivity horn = openFreeHorn().get();
        horn.findViewById(R.id.buttonFavorite).performClick();
        // One click marks the horn as a favourite, shown by the framed heart.
        assertEquals(R.drawable.heart_framed, background(horn.findViewById(R.id.buttonFavorite)));
        horn.finish();
        HornActivity again = openFreeHorn().get();
        // A fresh screen for the same horn still shows the framed heart, so the mark was stored.
        assertEquals(R.drawable.heart_framed, background(again.findViewById(R.id.buttonFavorite)));

        AudioManager audio = (AudioManager) again.getSystemService(Context.AUDIO_SERVICE);
        ((SeekBar) again.findViewById(R.id.seekBar2)).setProgress(50);
        // Progress 50 gives half the maximum with integer division; a maximum of 15 would give 7.
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 2, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void shareOffersTheSoundAndBackCloses() {
        HornActivity horn = openFreeHorn().get();
        horn.findViewById(R.id.shareButton).performClick();
        Intent chooser = shadowOf(horn).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual send intent.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("audio/*", send.getType());
        // The stream is the first horn's raw resource in this package.
        assertEquals(Uri.parse("android.resource://" + horn.getPackageName() + "/" + R.raw.horn1),
                send.getParcelableExtra(Intent.EXTRA_STREAM));

        horn.findViewById(R.id.back_button).performClick();
        assertTrue(horn.isFinishing());
    }

    @Test
    public void timerPlaysTheHornTimesAfterTheDelayThenStops() throws Exception {
        HornActivity horn = openFreeHorn().get();
        View panel = horn.findViewById(R.id.timer_layout);
        horn.findViewById(R.id.button_timer_on).performClick();
        // Idling lets the panel finish opening before its height is measured.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(panel.getHeight() > 0);
        horn.findViewById(R.id.button_timer_on2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The second button closes the panel back to zero height.
        assertEquals(0, panel.getHeight());

        ((Spinner) horn.findViewById(R.id.spinner_loops)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        Button play = horn.findViewById(R.id.button_timer_play);
        play.performClick();
        // While the timer runs, the button shows the stop icon.
        assertEquals(R.drawable.stop, background(play));
        Intent start = shadowOf(horn).getNextStartedService();
        // The service does not start on its own here; it is built from the intent the activity
        // sent and given a start command.
        ServiceController<MyService> service = Robolectric.buildService(MyService.class, start).create().startCommand(0, 1);
        TextView countdown = horn.findViewById(R.id.timerTextView);
        run(300);
        // Shortly after starting, the countdown text begins 00:04:, and the horn plays after five
        // seconds.
        assertTrue(countdown.getText().toString().startsWith("00:04:"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The first play starts once the delay is over.
        assertTrue(service.get().player.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SOUND_MS));
        // After one sound length, the second play is running.
        assertTrue(service.get().player.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SOUND_MS));
        run(100);
        // After the second play plus a little more, the player is released, the service flag is
        // off and the button shows play again.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(service.get().player).getState());
        assertFalse(Airhorn.servicePlaying);
        assertEquals(R.drawable.play, background(play));

        // a second tap stops it early
        play.performClick();
        // Each new command delivers the intent the activity just sent, with a rising start id.
        service.withIntent(shadowOf(horn).getNextStartedService()).startCommand(0, 2);
        assertTrue(Airhorn.servicePlaying);
        play.performClick();
        assertEquals(R.drawable.play, background(play));
        // The second tap's intent stops the service early, so servicePlaying goes false.
        service.withIntent(shadowOf(horn).getNextStartedService()).startCommand(0, 3);
        assertFalse(Airhorn.servicePlaying);

        // play-now set during the delay starts the horn, and removing the task keeps it playing
        play.performClick();
        service.withIntent(shadowOf(horn).getNextStartedService()).startCommand(0, 4);
        // The flag is set before the five-second delay has run out.
        Airhorn.playNow = true;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(service.get().player.isPlaying());
        service.get().onTaskRemoved(null);
        // Removing the task makes the service start a service intent; feeding that back as command
        // 5 leaves the player playing.
        service.withIntent(shadowOf(service.get()).getNextStartedService()).startCommand(0, 5);
        assertTrue(service.get().player.isPlaying());
    }
}
