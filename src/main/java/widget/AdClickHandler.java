/*
 * Opens a store page by starting a view intent on a market details URI built from the given id.
 */
package widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class AdClickHandler {

    /**
     * Opens the promoted app's store page.
     */
    public static void openLink(String link, Context context) {
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + link));
        // If no installed app handles market URIs, this throws ActivityNotFoundException.
        context.startActivity(marketIntent);
    }
}
