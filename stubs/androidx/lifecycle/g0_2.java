// Stand-in for the lifecycle library's default factory call: creates through the factory with empty extras.
package androidx.lifecycle;

import app.viewmodel.Extras;

public final class g0_2 {
    private g0_2() {}

    public static ViewModel a(f0_2.b_2 factory, Class cls) {
        return factory.b(cls, Extras.Empty.INSTANCE);
    }
}
