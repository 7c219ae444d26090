// Stand-in for the ad SDK's listener of the three context events that l11 sends.
package com.google.android.gms.internal.ads;

import android.content.Context;

public interface i11 {
    void j(Context context);

    void k(Context context);

    void h(Context context);
}
