/*
 * Builds an android.resource URI for a raw sound in the calling app's package and hands it to a
 * system chooser as an audio send.
 */
package share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class ShareHelper {

    /**
     * Shares a raw sound resource through a chooser.
     */
    public static void shareSound(Activity activity, int soundRes) {
        // The path is the numeric resource id.
        Uri uri = Uri.parse("android.resource://" + activity.getPackageName() + "/" + soundRes);
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("audio/*");
        share.putExtra(Intent.EXTRA_STREAM, uri);
        activity.startActivity(Intent.createChooser(share, null));
    }
}
