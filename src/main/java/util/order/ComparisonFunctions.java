/*
 * Static helpers that build comparators. One gives the natural order. The other chains key
 * selectors in order, with null keys sorted before any non-null key.
 */
package util.order;

import java.util.Comparator;

import kotlin.jvm.functions.Function1;

final class ComparisonFunctions {
    private ComparisonFunctions() {}

    public static Comparator naturalOrder() {
        return NaturalOrderComparator.INSTANCE;
    }

    // compares by each selector in turn; the first that tells the two apart decides
    public static Comparator compareBy(final Function1... selectors) {
        // This is a raw type. Each selector's result is cast to Comparable, so a selector that
        // returns anything else throws ClassCastException when compare runs.
        return new Comparator() {
            @Override
            public int compare(Object first, Object second) {
                for (Function1 selector : selectors) {
                    int diff = compareValues((Comparable) selector.invoke(first), (Comparable) selector.invoke(second));
                    if (diff != 0) {
                        return diff;
                    }
                }
                // This is reached when there are no selectors, or when every key is equal.
                return 0;
            }
        };
    }

    // null comes first
    public static int compareValues(Comparable a, Comparable b) {
        // The same reference, including two nulls, counts as equal without calling compareTo.
        if (a == b) {
            return 0;
        }
        if (a == null) {
            return -1;
        }
        if (b == null) {
            return 1;
        }
        return a.compareTo(b);
    }
}
