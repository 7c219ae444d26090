package app.viewmodel;

import androidx.lifecycle.ViewModel;

import functions.UnaryFunction;

import runtime.Checks;

/**
 * Pairs one view model class with the function that builds it from Extras.
 */
public final class ViewModelInitializer<T extends ViewModel> {
    private final Class<T> clazz;
    private final UnaryFunction<Extras, T> initializer;

    public ViewModelInitializer(Class<T> clazz, UnaryFunction<? super Extras, ? extends T> initializer) {
        Checks.requireNotNull(clazz, "clazz");
        Checks.requireNotNull(initializer, "initializer");
        this.clazz = clazz;
        // Unchecked cast: the function only consumes Extras and yields some T, so narrowing the
        // wildcards holds.
        this.initializer = (UnaryFunction<Extras, T>) initializer;
    }

    public final Class<T> getClazz() {
        return this.clazz;
    }

    public final UnaryFunction<Extras, T> getInitializer() {
        return this.initializer;
    }
}
