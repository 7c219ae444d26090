/*
 * Creates view models by finding an initializer whose class equals the requested class and calling
 * its function with the given extras. a(Class) hands off to g0_2.a, and b does the lookup. If no
 * initializer matches, or the last match returns no ViewModel, b throws IllegalArgumentException.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.f0_2;
import androidx.lifecycle.g0_2;

import kotlin.jvm.internal.Intrinsics;

public final class ViewModelFactory implements f0_2.b_2 {
    private final ViewModelInitializer<?>[] initializers;

    public ViewModelFactory(ViewModelInitializer<?>... initializers) {
        Intrinsics.checkNotNullParameter(initializers, "initializers");
        // The varargs array is stored as passed and scanned on every b call.
        this.initializers = initializers;
    }

    @Override
    public ViewModel a(Class cls) {
        return g0_2.a(this, cls);
    }

    @Override
    public <T extends ViewModel> T b(Class<T> cls, Extras extras) {
        Intrinsics.checkNotNullParameter(cls, "modelClass");
        Intrinsics.checkNotNullParameter(extras, "extras");
        ViewModel result = null;
        // the last initializer registered for the class wins
        for (ViewModelInitializer<?> viewModelInitializer : this.initializers) {
            // Exact class equality: an initializer for a superclass or subclass does not match.
            if (Intrinsics.areEqual(viewModelInitializer.getClazz(), cls)) {
                // Every matching initializer is invoked, even one whose result a later match
                // overwrites.
                Object invoke = viewModelInitializer.getInitializer().invoke(extras);
                if (invoke instanceof ViewModel) {
                    result = (ViewModel) invoke;
                } else {
                    // A non-ViewModel result from a later match discards any earlier result, which
                    // leads to the exception below.
                    result = null;
                }
            }
        }
        if (result != null) {
            return (T) result;
        }
        throw new IllegalArgumentException("No initializer set for given class " + cls.getName());
    }
}
