/*
 * Static helpers shared across the app. init stores the application context and opens a private
 * preferences file, and getPrefInt and putPrefInt go through that file. init or initPrefs must run
 * before either preference method, because both use the static prefs field.
 */
package app.main;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Random;

// stores shared prefs and variables
public class NoiseMakerApp extends Application {

    static SharedPreferences prefs;

    public static Context appContext;

    public static void logError(String msg) {
        Log.e("APP", msg);
    }

    public static void init(Context context){

        appContext = context;

        initPrefs(context);
    }

    public static int distance(int x1, int y1, int x2, int y2){
        // The distance is truncated, not rounded: (0,0) to (1,1) gives 1.414, which returns 1.
        return (int) Math.sqrt(Math.pow(x1-x2, 2)+Math.pow(y1-y2, 2));
    }

    public static int getPrefInt(String key, int defaultValue){
        return prefs.getInt(key, defaultValue);
    }

    public static void initPrefs(Context context){
        String PREFS_NAME = "com.avpps.noisemaker.prefs";
        prefs = context.getSharedPreferences(
                PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void putPrefInt(String key, int value){
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        // apply writes to disk asynchronously, but getPrefInt sees the new value at once.
        editor.apply();
    }

    public static int randomInRange(int min, int max) {
        Random rd = new Random();
        // Both ends are inclusive: min 2 and max 5 give range 4, so nextInt returns 0..3 and the
        // result is 2..5. If max is below min, range is 0 or less and nextInt throws
        // IllegalArgumentException.
        int range = max - min + 1;
        return (rd.nextInt(range) + min);
    }
}
