/*
 * Runs the same checks on an IterableMap and an IndexedLinkedMap filled from the same keys, each
 * valued by its insertion index. Iteration keeps insertion order. A repeated put returns the old
 * value and keeps both the entry's place and its first value. Iterators taken before removals go
 * on over the entries that remain.
 */
package collections;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map.Entry;

import org.junit.Test;

public class IterableMapTest {
    /**
     * Returns both kinds of map, each with key i mapped to i.
     */
    private static List<IterableMap<String, Integer>> maps(String... keys) {
        List<IterableMap<String, Integer>> maps = Arrays.asList(new IterableMap<>(), new IndexedLinkedMap<>());
        for (IterableMap<String, Integer> map : maps) {
            for (int i = 0; i < keys.length; i++) {
                map.put(keys[i], i);
            }
        }
        return maps;
    }

    private static String rest(Iterator<Entry<String, Integer>> it) {
        StringBuilder sb = new StringBuilder();
        while (it.hasNext()) {
            sb.append(it.next().getKey());
        }
        return sb.toString();
    }

    @Test
    public void keepsInsertionOrderAndFirstValue() {
        for (IterableMap<String, Integer> map : maps("b", "a")) {
            // put returns the old 0, and the map still shows b=0 first.
            assertEquals(Integer.valueOf(0), map.put("b", 5));
            assertEquals("[b=0, a=1]", map.toString());
        }
    }

    @Test
    public void getEntryGivesTheKeysOwnEntry() {
        IndexedLinkedMap<String, Integer> map = (IndexedLinkedMap<String, Integer>) maps("a", "b").get(1);
        assertEquals("a=0", map.getEntry("a").toString());
        assertEquals("b=1", map.getEntry("b").toString());
    }

    @Test
    public void iteratorsGoOnOverRemovals() {
        for (IterableMap<String, Integer> map : maps("a", "b", "c", "d")) {
            // Each iterator is advanced once before the removals below.
            Iterator<Entry<String, Integer>> asc = map.iterator(), desc = map.descendingIterator(),
                    live = map.ascendingIterator();
            assertEquals("a", asc.next().getKey());
            assertEquals("d", desc.next().getKey());
            assertEquals("a", live.next().getKey());
            map.remove("a");
            map.remove("b");
            // asc stood on a; after a and b are removed it still continues to c and d.
            assertEquals("cd", rest(asc));
            // desc had already returned d, so only c is left below it.
            assertEquals("c", rest(desc));
            // The ascending iterator behaves like the plain one.
            assertEquals("cd", rest(live));
        }
    }
}
