// Stand-in for one of the ad SDK's context callbacks: delivers the context to a listener as its j() event.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class j11 implements a61 {
    private final Context context;

    public j11(Context context) {
        this.context = context;
    }

    @Override
    public void a(Object listener) {
        ((i11) listener).j(context);
    }
}
