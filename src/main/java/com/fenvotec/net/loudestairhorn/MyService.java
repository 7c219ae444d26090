/*
 * Plays the selected horn after a delay for the timer screen and publishes its state through
 * Airhorn. Starting creates a MediaPlayer and posts a main-looper tick after Airhorn.timerLength
 * seconds. The tick starts the sound and then, every 50 ms, subtracts the elapsed time from a
 * 100-second budget, while the completion listener replays the sound until Airhorn.playTimes plays
 * are done and then zeroes the budget. When the budget runs out, the tick stops the player, clears
 * the shared flag and broadcasts the action that HornActivity listens for.
 */
package com.fenvotec.net.loudestairhorn;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

/**
 * Each start command from the play button flips between starting and stopping a delayed, looped
 * play of the selected horn. The state is shared through Airhorn.servicePlaying.
 */
public class MyService extends Service {
    public MediaPlayer player;
    float remainingTime;
    Handler handler;
    Runnable timerRunnable;
    public boolean isRunning = false;
    long lastTickTime = 0;
    int loopsLeft = 0;

    /**
     * Only start commands drive this service; binding throws.
     */
    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    /**
     * Stops and releases the player, also once it has finished playing. Any exception is ignored.
     */
    private void stopPlayer() {
        try {
            if(player!=null) {
                player.stop();
                player.release();
            }
        } catch(Exception e){}
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public boolean isPlaying() {return  Airhorn.servicePlaying;}

    public void setPlaying(boolean playing) { Airhorn.servicePlaying = playing; }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A restart after the task is removed keeps playback as it is.
        if(intent == null || intent.getBooleanExtra("restart", false)) {
            return START_STICKY;
        }
        if(isPlaying()) {
            Log.e("MMG", "Service stop playing ");
            stopPlayer();
            // Cancelling the pending tick keeps it from restarting the released player.
            handler.removeCallbacks(timerRunnable);
            setPlaying( false) ;
        } else {
            setPlaying( true) ;
            Log.e("MMG", "Service start1 Command");
            player = MediaPlayer.create(this, Airhorn.getSelectedHorn().soundRes);
            // With playTimes 3, completions take loopsLeft to 2 and then 1, replaying each time,
            // and the third takes it to 0 and ends the run.
            loopsLeft = Airhorn.playTimes;

            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer mp) {
                    loopsLeft--;
                    if(loopsLeft>0) {
                        player.start();
                        player.seekTo(0);
                    } else {
                        // A zero budget makes the next tick stop the player and send the
                        // broadcast.
                        remainingTime = 0;
                    }
                    Log.e("MMG", "play completion");
                }
            });
            int songLength = player.getDuration();
            songLength = Airhorn.soundLength;

            // Budget in milliseconds, matching dt below: at most 100 seconds of ticking after the
            // sound starts.
            remainingTime = 100000f;

            handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(timerRunnable = new Runnable() {
                @Override
                public void run() {

                    if (Airhorn.playNow) {
                        Airhorn.playNow = false;
                        lastTickTime = 0;//a stale tick time starts play immediately
                    }
                    float dt = (System.nanoTime() - lastTickTime) * 1E-6f;
                    // Ticks 50 ms apart subtract their gap from the budget. A gap of a second or
                    // more, as on the first tick after the delay, starts the sound instead.
                    if (dt < 1000) {
                            remainingTime -= dt;
                        if (remainingTime <= 0) {
                                stopPlayer();
                                setPlaying(false);

                                Intent broadcastIntent = new Intent("com.fenvotec.net.loudestairhorn.SOME_MESSAGE");
                                sendBroadcast(broadcastIntent);
                            }
                    } else {
                        if (!player.isPlaying())
                            player.start();
                    }

                    Airhorn.serviceTimeLeft = remainingTime;
                    lastTickTime = System.nanoTime();
                    // Once playback has stopped, here or through a stop command, the tick stops
                    // reposting.
                    if (isPlaying()) {
                        handler.postDelayed(this, 50);
                    }
                }
            }, (long) Airhorn.timerLength * 1000);
        }

        return START_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        Intent restartServiceIntent = new Intent(getApplicationContext(),
                this.getClass());
        restartServiceIntent.setPackage(getPackageName());
        // Marked as a restart, so onStartCommand doesn't flip playback.
        restartServiceIntent.putExtra("restart", true);
        startService(restartServiceIntent);
        super.onTaskRemoved(rootIntent);
    }
}
