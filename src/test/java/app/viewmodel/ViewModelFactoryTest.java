/*
 * Tests for ViewModelFactory and MutableExtras. When two initializers are registered for one
 * class, the later one is used and gets the extras. An unregistered class is rejected with its
 * name in the message. A MutableExtras built from another gets its own map.
 */
package app.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.ViewModel;

import org.junit.Test;

public class ViewModelFactoryTest {
    /**
     * An anonymous subclass gives a key with its own identity; the map matches keys by reference.
     */
    static final Extras.Key<String> NAME = new Extras.Key<String>() {};

    static class Vm extends ViewModel {
        final String name;

        Vm(String name) {
            this.name = name;
        }
    }

    static class Other extends ViewModel {
    }

    private final ViewModelFactory factory = new ViewModelFactory(
            new ViewModelInitializer<>(Vm.class, e -> new Vm("first")),
            new ViewModelInitializer<>(Vm.class, e -> new Vm((String) e.getMap().get(NAME))));

    @Test
    public void buildsLastRegisteredViewModelFromExtras() {
        MutableExtras extras = new MutableExtras();
        extras.put(NAME, "x");
        // Only the second initializer reads NAME, so getting x shows it wins over the one
        // returning first.
        assertEquals("x", factory.b(Vm.class, extras).name);
        // Without extras, the later initializer finds no NAME entry and the name is null.
        assertNull(((Vm) factory.a(Vm.class)).name);
    }

    @Test
    public void unregisteredClassThrows() {
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                () -> factory.b(Other.class, Extras.Empty.INSTANCE));
        // The message must name the class that has no initializer.
        assertTrue(e.getMessage().contains(Other.class.getName()));
    }

    @Test
    public void mutableExtrasCopiesAndReplaces() {
        MutableExtras first = new MutableExtras();
        first.put(NAME, "a");
        MutableExtras copy = new MutableExtras(first);
        copy.put(NAME, "b");
        // Changing the copy leaves the source at a.
        assertEquals("a", first.getMap().get(NAME));
        assertEquals("b", copy.getMap().get(NAME));
    }
}
