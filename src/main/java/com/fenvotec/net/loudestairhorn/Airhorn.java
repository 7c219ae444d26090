package com.fenvotec.net.loudestairhorn;

import app.main.NoiseMakerApp;

/**
 * The horns, the selected one, the coins, and the timer state shared by HornActivity and
 * MyService. Coins, favourites and bought horns are kept in NoiseMakerApp's prefs.
 */
public class Airhorn {

    public static class Horn {
        public final int imageRes;
        public final int soundRes;
        public final int price;
        private final int index;

        Horn(int index, int imageRes, int soundRes, int price) {
            this.index = index;
            this.imageRes = imageRes;
            this.soundRes = soundRes;
            this.price = price;
        }

        public Boolean isFavorite() {
            return NoiseMakerApp.getPrefInt("favorite" + index, 0) == 1;
        }

        public void setFavorite(Boolean favorite) {
            NoiseMakerApp.putPrefInt("favorite" + index, favorite ? 1 : 0);
        }

        // a free horn, or one bought in BuyActivity
        public boolean isAvailable() {
            return price == 0 || NoiseMakerApp.getPrefInt("bought" + index, 0) == 1;
        }

        public void buy() {
            NoiseMakerApp.putPrefInt("bought" + index, 1);
        }
    }

    private static final Horn[] horns = {
            new Horn(0, R.drawable.b1, R.raw.horn1, 0),
            new Horn(1, R.drawable.b2, R.raw.horn2, 100),
            new Horn(2, R.drawable.b3, R.raw.horn3, 200),
            new Horn(3, R.drawable.b4, R.raw.horn4, 300),
            new Horn(4, R.drawable.b5, R.raw.horn5, 400),
            new Horn(5, R.drawable.b6, R.raw.horn6, 500),
    };

    // stands for the promo tile after the horns: free, so it shows without the lock
    private static final Horn promo = new Horn(-1, 0, 0, 0);

    public static final int hornCount = horns.length;

    private static int selected = 0;

    public static int timerLength;
    public static float timerLeft;
    public static int playTimes;
    public static boolean servicePlaying;
    public static float serviceTimeLeft;
    public static int soundLength;
    public static boolean playNow;

    public static Horn getHorn(int index) {
        return index < hornCount ? horns[index] : promo;
    }

    public static void selectHorn(int index) {
        if (index < hornCount) {
            selected = index;
        }
    }

    public static Horn getSelectedHorn() {
        return horns[selected];
    }

    public static int getMoney() {
        return NoiseMakerApp.getPrefInt("money", 0);
    }

    public static void addMoney(int amount) {
        NoiseMakerApp.putPrefInt("money", getMoney() + amount);
    }
}
