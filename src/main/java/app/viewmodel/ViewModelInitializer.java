/*
 * Pairs a ViewModel class with the function that builds it from Extras; ViewModelFactory matches
 * clazz exactly and calls this function.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ViewModelInitializer<T extends ViewModel> {
    private final Class<T> clazz;
    private final Function1<Extras, T> initializer;

    public ViewModelInitializer(Class<T> clazz, Function1<? super Extras, ? extends T> initializer) {
        // Both arguments are null-checked here, so neither getter can return null.
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        this.clazz = clazz;
        // The cast narrows the wildcards, since a function that accepts any supertype of Extras
        // and returns a subtype of T can serve as Function1<Extras, T>.
        this.initializer = (Function1<Extras, T>) initializer;
    }

    public final Class<T> getClazz() {
        return this.clazz;
    }

    public final Function1<Extras, T> getInitializer() {
        return this.initializer;
    }
}
