// Stand-in for one of the ad SDK's context callbacks: delivers the context to a listener as its k() event.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class k11 implements a61 {
    private final Context context;

    public k11(Context context) {
        this.context = context;
    }

    @Override
    public void a(Object listener) {
        ((i11) listener).k(context);
    }
}
