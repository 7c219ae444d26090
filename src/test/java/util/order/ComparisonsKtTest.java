/*
 * Plain JUnit tests of the Kotlin-style comparison helpers in ComparisonsKt, called from Java.
 */
package util.order;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.junit.Test;

import kotlin.jvm.functions.Function1;

public class ComparisonsKtTest {
    @Test
    public void sortsByNaturalAndReversedOrder() {
        List<Integer> list = new ArrayList<>(Arrays.asList(2, 3, 1));
        // A raw Comparator lets it sort the Integer list without generic casts. Reversing it twice
        // gives the natural order back.
        Comparator natural = ComparisonsKt.naturalOrder();
        list.sort(natural);
        assertEquals(Arrays.asList(1, 2, 3), list);
        list.sort(natural.reversed());
        assertEquals(Arrays.asList(3, 2, 1), list);
        list.sort(natural.reversed().reversed());
        assertEquals(Arrays.asList(1, 2, 3), list);
    }

    @Test
    public void compareByBreaksTieWithNextSelector() {
        Function1<String, Integer> length = String::length;
        Function1<String, String> self = s -> s;
        List<String> list = new ArrayList<>(Arrays.asList("bb", "c", "ab"));
        // Length decides first, so "c" (length 1) leads. "ab" and "bb" tie at 2, and the second
        // selector, the string itself, puts "ab" first.
        list.sort(ComparisonsKt.compareBy(length, self));
        assertEquals(Arrays.asList("c", "ab", "bb"), list);
    }

    @Test
    public void compareValuesPutsNullFirst() {
        // Exactly -1 and 1 are expected, not just their signs.
        assertEquals(-1, ComparisonsKt.compareValues(null, "a"));
        assertEquals(1, ComparisonsKt.compareValues("a", null));
    }
}
