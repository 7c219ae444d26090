// Stand-in for one of the ad SDK's context callbacks: delivers the context to a listener as its h() event.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class h11 implements a61 {
    private final Context context;

    public h11(Context context) {
        this.context = context;
    }

    @Override
    public void a(Object listener) {
        ((i11) listener).h(context);
    }
}
