/*
 * Registers as a broadcast receiver whose onReceive body is empty, so no intent it receives leads
 * to any action.
 */
package app.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AppEventReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

    }
}
