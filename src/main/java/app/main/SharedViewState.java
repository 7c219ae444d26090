/*
 * Holds a static enabled flag and count/maxCount counters that every user in the process shares;
 * the view adds no drawing or behavior of its own.
 */
package app.main;

import android.content.Context;
import android.view.View;

public class SharedViewState extends View {
    public static boolean enabled;

    public static int count;

    public static int maxCount;

    public SharedViewState(Context context) {
        super(context);
    }

}
