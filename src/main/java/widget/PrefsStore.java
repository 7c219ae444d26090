/*
 * Reads and writes ints in the app's default SharedPreferences; setContext must run first, as the
 * first access builds prefs from appContext and caches it.
 */
package widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefsStore {
    private static SharedPreferences prefs;
    public static Context appContext;

    public static int getInt(String key) {
        try {
            // A missing key, or a NullPointerException during the lookup, yields 0.
            return getPrefs().getInt(key, 0);

        } catch (NullPointerException npe) {
            return 0;
        }
    }

    private static SharedPreferences getPrefs() {
        if (prefs == null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
        }
        return prefs;
    }

    public static void setContext(Context context) {
        appContext = context;
    }

    public static void putInt(String key, int value) {
        try {
            SharedPreferences.Editor editor = getPrefs().edit();
            editor.putInt(key, value);
            // commit writes synchronously; a NullPointerException is swallowed and nothing is
            // stored.
            editor.commit();
        } catch (NullPointerException ex) {

        }
    }
}
