/*
 * Runs the horn screen. Holding the horn image loops the selected horn's sound through a
 * MediaPlayer while a shrink animation and a background colour flash play and coins fly to the
 * counter, and a volume bar maps 0-100 onto the music stream. A Handler on the main looper reposts
 * a frame step about every 15 ms that measures elapsed time, earns coins, drives the animation
 * state and counts down the shown timer. The timer controls store a length and a repeat count in
 * Airhorn, and the timer play button starts MyService, which toggles delayed playback and
 * broadcasts when it ends; the receiver, registered between onResume and onPause, then resets the
 * button.
 */
package com.fenvotec.net.loudestairhorn;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.yandex.mobile.ads.banner.BannerAdView;

import app.main.AppEventReceiver;
import app.main.NoiseMakerApp;
import widget.PrefsStore;
import ads.BannerAds;
import ads.AdManager;
import share.ShareHelper;

import java.util.ArrayList;
import java.util.List;

public class HornActivity extends AppCompatActivity {
    AppEventReceiver receiver = null;
    /**
     * Keeps onResume and onPause from registering or unregistering the receiver twice.
     */
    Boolean receiverRegistered = false;
    private ImageView hornImage;
    private MediaPlayer player;
    private ImageView coinView, imageView;
    private Handler handler;
    private Runnable updateRunnable;
    private ConstraintLayout backgroundLayout;
    /**
     * The colour animation runs from flashColor back to baseColor on each 500 ms cycle.
     */
    private int baseColor;
    private int flashColor;
    private SeekBar seekBar;

    private Button timerOnButton, timerOnButton2, timerPlayButton, favoriteButton, backButton;

    private TextView moneyTextView, timerTextView;
    ObjectAnimator rotationAnimator;
    Animation scaleAnimation;
    ValueAnimator colorAnimator;

    private volatile boolean isTouching = false;

    /**
     * Frame steps add to coinAccumulator at this rate, and setHornAnimating spends each whole coin
     * on one flying coin.
     */
    private float coinsPerSecond = 2f;
    private float coinAccumulator = 0f;
    /**
     * Seconds left in which holding the horn still earns coins; each press that starts the sound
     * resets it to 10.
     */
    private float hornTimer = 0f;
    private volatile boolean timerRunning = false;
    private volatile boolean animating = false;

    /**
     * System.nanoTime of the previous frame step. It is 0 until the first step, which makes that
     * step's dt too large to count.
     */
    long lastFrameTime = 0;
    float rotationAngle = 0f;
    private volatile boolean hasStarted = false;
    /**
     * Height of the timer button from the layout. It is reused as the button's size and as the
     * height of the expanded timer row.
     */
    private int timerButtonHeight;

    private void updateMoneyText() {
        if (moneyTextView != null) {
            moneyTextView.setText(" " + Airhorn.getMoney());
        }
    }

    private void updateFavoriteIcon(Boolean favorite) {
        if (favorite) {
            favoriteButton.setBackgroundResource(R.drawable.heart_framed);
        } else {
            favoriteButton.setBackgroundResource(R.drawable.favorite);
        }
    }

    /**
     * Wires the favourite, back, timer toggle and timer play buttons. It must run after
     * setContentView because every lookup uses findViewById.
     */
    private void setupButtons() {

        favoriteButton = findViewById(R.id.buttonFavorite);
        Boolean favorite = Airhorn.getSelectedHorn().isFavorite();
        updateFavoriteIcon(favorite);
        favoriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the selected horn's current flag, inverts it and writes it back, so the
                // icon and the stored flag change together.
                Boolean favorite = !Airhorn.getSelectedHorn().isFavorite();
                updateFavoriteIcon(favorite);
                Airhorn.getSelectedHorn().setFavorite(favorite);
            }
        });


        backButton = findViewById(R.id.back_button);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        timerOnButton = findViewById(R.id.button_timer_on);
        timerOnButton2 = findViewById(R.id.button_timer_on2);
        // Read before any toggle resizes the button, so it holds the height from the layout.
        timerButtonHeight = timerOnButton.getLayoutParams().height;

        LinearLayout timerLayout = findViewById(R.id.timer_layout);
        LinearLayout.LayoutParams timerLayoutParams = (LinearLayout.LayoutParams) timerLayout.getLayoutParams();
        // The timer row starts collapsed until a toggle button opens it.
        timerLayoutParams.height = 0;
        timerLayout.setLayoutParams(timerLayoutParams);

        timerOnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timerRunning = !timerRunning;//switch the flag

                Log.e("mmg", "changeTimerState");
                // Turning the timer on hides this button by giving it zero height and opens the
                // timer row. Turning it off restores the button and closes the row.
                if (timerRunning) {
                    timerOnButton.setLayoutParams(new LinearLayout.LayoutParams(timerButtonHeight, 0));
                    timerLayoutParams.height = timerButtonHeight;
                } else {
                    timerOnButton.setLayoutParams(new LinearLayout.LayoutParams(timerButtonHeight, timerButtonHeight));
                    timerLayoutParams.height = 0;
                }

                timerLayout.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, timerButtonHeight
                ));
            }

        });

        // Same toggle as timerOnButton from a second button; both flip the one timerRunning flag,
        // so they stay in step.
        timerOnButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timerRunning = !timerRunning;//switch the flag

                Log.e("mmg", "changeTimerState");
                if (timerRunning) {
                    timerOnButton.setLayoutParams(new LinearLayout.LayoutParams(timerButtonHeight, 0));
                    timerLayoutParams.height = timerButtonHeight;
                } else {
                    timerOnButton.setLayoutParams(new LinearLayout.LayoutParams(timerButtonHeight, timerButtonHeight));
                    timerLayoutParams.height = 0;
                }

                timerLayout.setLayoutParams(timerLayoutParams);
            }

        });

        timerPlayButton = findViewById(R.id.button_timer_play);
        timerPlayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each start command toggles the service between scheduling and cancelling
                // playback.
                Intent serviceIntent = new Intent(getApplicationContext(), MyService.class);
                startService(serviceIntent);
                // The on-screen countdown restarts from the chosen length, and the frame step
                // decrements Airhorn.timerLeft while the service plays.
                Airhorn.timerLeft = Airhorn.timerLength;
                // startService reaches MyService.onStartCommand only after this handler returns,
                // so Airhorn.servicePlaying still holds the state from before the toggle. True
                // while the service is stopping gives the play icon; false while it is starting
                // gives the stop icon.
                updateTimerPlayButton(Airhorn.servicePlaying);
            }
        });
    }

    /**
     * Repeat counts offered by the loops spinner, index for index with its entries.
     */
    private int[] loopCounts = {1, 2, 3, 4, 5, 6, 8, 10};

    /**
     * Called on every frame step and on touch and lifecycle events. The coin part runs on each
     * call whatever the argument; the animation part acts only when the requested state differs
     * from animating.
     */
    private void setHornAnimating(boolean animate) {
        // At most one coin leaves per call, so a backlog of whole coins drains one per frame step.
        if (coinAccumulator >= 1) {
            coinAccumulator--;//Fly coins to top-left corner
            final ImageView animatedCoin = new ImageView(this);
            int coinSize = coinView.getMeasuredWidth();
            LinearLayout.LayoutParams coinParams = new LinearLayout.LayoutParams(coinSize,
                    coinSize);
            animatedCoin.setBackgroundResource(R.drawable.coin1);
            animatedCoin.setRotation(NoiseMakerApp.randomInRange(0, 360));
            animatedCoin.setLayoutParams(coinParams);

            // The start point is random inside the background layout, at least 200 px from its
            // left and top and a coin's width from its right and bottom.
            int startX = NoiseMakerApp.randomInRange(200, backgroundLayout.getMeasuredWidth() - coinSize);
            int startY = NoiseMakerApp.randomInRange(200, backgroundLayout.getMeasuredHeight() - coinSize);
            backgroundLayout.addView(animatedCoin);
            Animation animation = new TranslateAnimation(
                    startX, coinSize * 1.5f,
                    startY, coinSize / 3.5f);

            // The duration in milliseconds comes from NoiseMakerApp.distance between the start
            // point and (0,0), so coins that start farther away fly longer.
            animation.setDuration(NoiseMakerApp.distance(
                    startX, startY, 0, 0));
            animatedCoin.startAnimation(animation);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // A coin is counted only when its flight ends; that is when the stored money
                    // and the label change.
                    backgroundLayout.removeView(animatedCoin);
                    Airhorn.addMoney(1);
                    updateMoneyText();
                }
            });
        }

        if (animating == animate) return;//already have this state
        animating = animate;

        if (animate) {
            Log.e("mmg", "StartAnimation");
            hornImage.clearAnimation();
            rotationAnimator = ObjectAnimator.ofFloat(hornImage, "rotation", 0, 20f, 0f, -20f,
                    0f);

            // Shrinks the horn to 90% around the parent's centre on each 200 ms cycle, repeating
            // up to 20000 times while the horn is held.
            scaleAnimation = new ScaleAnimation(
                    1f, 0.9f, // fromX, toX
                    1f, 0.9f, // fromY, toY
                    Animation.RELATIVE_TO_PARENT, 0.5f, // pivotX
                    Animation.RELATIVE_TO_PARENT, 0.5f // pivotY
            );

            scaleAnimation.setRepeatCount(20000); // 0 = one time only; -1 = infinite
            scaleAnimation.setDuration(200);
            hornImage.startAnimation(scaleAnimation);

            // Each 500 ms cycle fades the background from flashColor to baseColor, which shows as
            // one flash per cycle.
            colorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), flashColor,
                    baseColor);
            colorAnimator.setDuration(500);
            colorAnimator.setRepeatCount(20000);
            colorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    backgroundLayout.setBackgroundColor((int) animation.getAnimatedValue());
                }

            });

            colorAnimator.start();
        } else {
            // This branch runs only after an earlier call with true, so colorAnimator and
            // scaleAnimation are already set. Setting their repeat counts to 0 lets the looping
            // animations end instead of running out their 20000 repeats.
            hornImage.animate().cancel();
            hornImage.clearAnimation();
            colorAnimator.setRepeatCount(0);
            scaleAnimation.setRepeatCount(0);
            Log.e("mmg", "ClearAnimations");
        }
    }

    /**
     * Sets Airhorn.timerLength and playTimes to the first entries before the spinners exist, so
     * the service has values even if no item is ever chosen.
     */
    private void setupSpinners() {
        List<String> timerOptions = new ArrayList<>();
        Airhorn.timerLength = timerSeconds[0];
        Airhorn.playTimes = loopCounts[0];

        for (int i = 0; i < timerSeconds.length; i++) {
            String option;
            int seconds = timerSeconds[i];
            // Lengths up to 60 are shown in seconds and longer ones in whole minutes: 60 gives "60
            // seconds" and 120 gives "2 minutes".
            if (seconds <= 60) {
                option = String.format("%d seconds", seconds);
            } else {
                option = String.format("%d minutes", seconds / 60);
            }

            timerOptions.add(option);
        }

        ArrayAdapter<String> timerAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item,
                timerOptions);
        Spinner timerSpinner = findViewById(R.id.spinner_timer);
        timerSpinner.setAdapter(timerAdapter);
        timerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            Log.e("mmg","chosed time length " + timerSeconds[position]);
                // position indexes timerSeconds because the adapter was filled from that array in
                // the same order.
                Airhorn.timerLength = timerSeconds[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //Set up spinner for play times
        List<String> loopOptions = new ArrayList<>();
        for (int i = 0; i < loopCounts.length; i++) {
            loopOptions.add(String.format("%d x", loopCounts[i]));
        }

        Spinner loopsSpinner = findViewById(R.id.spinner_loops);
        ArrayAdapter<String> loopsAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item,
                loopOptions);
        loopsSpinner.setAdapter(loopsAdapter);

        loopsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Log.e("mmg","play times " + loopCounts[position]);
                Airhorn.playTimes = loopCounts[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Timer lengths in seconds for the timer spinner; the first entry is the default.
     */
    private int[] timerSeconds = {5, 10, 15, 30, 45, 60, 120, 240, 300, 600, 900, 1800};

    /**
     * Height of the countdown text from the layout, used to show the text again after
     * updateTimerPlayButton collapses it.
     */
    int timerTextHeight;

    /**
     * true shows the play icon and collapses the countdown text to zero height; false shows the
     * stop icon and restores the text to timerTextHeight. Every caller passes true when the
     * service is not running.
     */
    private void updateTimerPlayButton(boolean isTimerPlaying) {
        if (isTimerPlaying) {
            timerPlayButton.setBackgroundResource(R.drawable.play);
            timerTextView.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 0
            ));
        } else {

            timerTextView.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, timerTextHeight
            ));


            timerPlayButton.setBackgroundResource(R.drawable.stop);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flashColor = 0xfffdfdfd;
        // Created here but registered only in onResume, for the action that MyService broadcasts
        // when its countdown runs out.
        receiver = new AppEventReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.e("mmg","stoppedPlaying");
                // Sent by MyService when its countdown runs out, so the button returns to the
                // stopped look: the play icon.
                updateTimerPlayButton(true);
            }
        };
        setContentView(R.layout.activity_play);
        player = MediaPlayer.create(this, Airhorn.getSelectedHorn().soundRes);
        player.setLooping(true); // Set looping
        int heightInPixels = getResources().getDisplayMetrics().heightPixels;

        AudioManager audioManager =
                (AudioManager) (getApplicationContext().getSystemService(AUDIO_SERVICE));
        float currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        float maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        // Current music volume as a percentage of the maximum: 5 of 15 gives about 33.3, which
        // becomes seek bar progress 33.
        float soundVolume = currentVolume * 1.0f / maxVolume * 100;
        Log.e("mmg", "SoundVolume " + soundVolume);

        PrefsStore.setContext(HornActivity.this);
        NoiseMakerApp.init(HornActivity.this);

        //Show banner
        BannerAdView yaBannerView = findViewById(R.id.ya_banner_view2);
        BannerAds.load(yaBannerView);
        AdManager.attach(this);

        setupButtons();
        setupSpinners();

        seekBar = findViewById(R.id.seekBar2);
        // Set before the change listener is attached, so this first value is not written back to
        // the volume.
        seekBar.setProgress((int) soundVolume);
        moneyTextView = findViewById(R.id.textMoney);
        updateMoneyText();

        timerTextView = findViewById(R.id.timerTextView);
        timerTextHeight = timerTextView.getLayoutParams().height;

        findViewById(R.id.shareButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int soundId = Airhorn.getSelectedHorn().soundRes;
                ShareHelper.shareSound(HornActivity.this, soundId);
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // updated continuously as the user slides the thumb
                int newVolume = (int) (progress * 1f * maxVolume / 100f);

                // Maps 0-100 back onto the stream's range and truncates: progress 33 with a
                // maximum of 15 gives 4.95, which is set as 4. Flag 0 shows no system volume UI.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newVolume, 0);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // called when the user first touches the SeekBar
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // called after the user finishes moving the SeekBar
            }
        });

        coinView = findViewById(R.id.coinView1);
        imageView = findViewById(R.id.imageView);
        hornImage = findViewById(R.id.hornImage);
        hornImage.setImageResource(Airhorn.getSelectedHorn().imageRes);

        hornImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();

                switch (action) {

                    case MotionEvent.ACTION_DOWN:
                        // Only the first down of a hold starts the sound, resets the coin window
                        // to 10 seconds and starts the animations. seekTo(0) then rewinds on every
                        // down.
                        if (!player.isPlaying()) {
                            player.start();
                            hornTimer = 10;
                            setHornAnimating(true);
                        }
                        player.seekTo(0);
                        break;
                    // Lift and cancel both pause the sound and stop the animations, so an
                    // interrupted gesture doesn't leave the horn sounding.
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (player.isPlaying()) {
                            player.pause();
                            setHornAnimating(false);
                        }
                        break;
                }

                // Consuming the down event is what makes this view receive the matching up or
                // cancel.
                return true; // Return true to indicate the touch has been consumed
            }
        });

        backgroundLayout = findViewById(R.id.imageBackgroundLayout);
        ColorDrawable viewColor = (ColorDrawable) backgroundLayout.getBackground();
        baseColor = viewColor.getColor();
        // The resource colours replace the value read from the background drawable and are the two
        // ends of the flash animation.
        baseColor = getResources().getColor(R.color.background);
        flashColor = getResources().getColor(R.color.background2);

        handler = new Handler(Looper.getMainLooper());
        // The first step runs after 50 ms. After that, each step reposts itself 15 ms later until
        // onDestroy removes it.
        handler.postDelayed(updateRunnable = new Runnable() {
            @Override
            public void run() {
                hornImage.getLayoutParams();

                final long now = System.nanoTime();
                float dt = (now - lastFrameTime) * 1E-6f;// elapsed milliseconds

                //Timer
                if (lastFrameTime > 0) {
                    // The first step has no previous time, so its dt is skipped. The countdown
                    // runs only while the service is playing and time is left, and dt is converted
                    // to seconds.
                    if (Airhorn.servicePlaying && Airhorn.timerLeft > 0) {
                        float newTimerVal = Airhorn.timerLeft - dt / 1000f;
                        Airhorn.timerLeft = newTimerVal;
                        // Splits seconds into minutes, seconds and hundredths: 125.5 gives minutes
                        // 2, seconds 5 and 50, shown as 02:05:50.
                        int minutes = (int) (newTimerVal % 3600) / 60;
                        int seconds = (int) Math.max(0, newTimerVal % 60);
                        int milliseconds = Math.max(0, (int) ((newTimerVal % 1) * 100));
                        String time = String.format("%02d:%02d:%02d", minutes, seconds,
                                milliseconds);

                        timerTextView.setText(time);
                    }
                }

                // A gap of 100 ms or more, as on the first step or after a stall, counts as no
                // play: it stops the animations instead of adding a large jump.
                if (dt < 100 && player.isPlaying()) {
                    // dt is in milliseconds, so this subtracts the elapsed seconds.
                    hornTimer -= 0.001f * dt;

                    if (hornTimer > 0) {
                        // With coinsPerSecond at 2, this adds two coins per second of play.
                        coinAccumulator += 0.001f * dt * coinsPerSecond;
                    }

                    rotationAngle += dt * 3 / 16f;
                    // Asking for true on every step also lets setHornAnimating release the coins
                    // earned so far.
                    setHornAnimating(true);
                } else {
                    setHornAnimating(false);
                }

                // Taken after the work, so the next dt covers the wait between steps.
                lastFrameTime = System.nanoTime();
                handler.postDelayed(this, 15);
            }
        }, 50);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the step first keeps it from touching the player after the player is released
        // below.
        handler.removeCallbacks(updateRunnable);
        if (player.isPlaying()) {
            player.stop();
            setHornAnimating(false);
        }

        AdManager.detach();
        player.release();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Pauses a held horn so it stops sounding while the screen is hidden.
        if (player.isPlaying()) {
            player.pause();
            setHornAnimating(false);
        }

        // The receiver exists only while the screen is in front. A broadcast sent while it is
        // hidden is caught up by onResume reading Airhorn.servicePlaying.
        if (receiverRegistered) {
            unregisterReceiver(receiver);
            receiverRegistered = false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the button from the shared flag, since the service may have started or stopped
        // while the screen was hidden.
        updateTimerPlayButton(!Airhorn.servicePlaying);

        if (!receiverRegistered) {
            IntentFilter intentFilter = new IntentFilter("com.fenvotec.net.loudestairhorn.SOME_MESSAGE");
            registerReceiver(receiver, intentFilter);
            receiverRegistered = true;
        }
    }
}
