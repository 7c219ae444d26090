// Stand-in for the lifecycle library's view model provider (only the factory type the project implements).
package androidx.lifecycle;

import app.viewmodel.Extras;

public class f0_2 {
    public interface b_2 {
        ViewModel a(Class cls);

        <T extends ViewModel> T b(Class<T> cls, Extras extras);
    }
}
