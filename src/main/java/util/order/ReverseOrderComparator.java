/*
 * Stateless singleton comparator that inverts natural order; its reversed method returns
 * NaturalOrderComparator.
 */
package util.order;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

final class ReverseOrderComparator implements Comparator {
   public static final ReverseOrderComparator INSTANCE = new ReverseOrderComparator();

   private ReverseOrderComparator() {}

   public int compare(Comparable<Object> a, Comparable<Object> b) {
      Intrinsics.checkNotNullParameter(a, "a");
      Intrinsics.checkNotNullParameter(b, "b");
      // Swapping the operands reverses the order: comparing 1 with 2 calls 2.compareTo(1), which
      // is positive, so 2 sorts first.
      return b.compareTo(a);
   }

   @Override
   public final Comparator<Comparable<Object>> reversed() {
      return NaturalOrderComparator.INSTANCE;
   }

	/**
	 * Raw Comparator entry point; both arguments must be non-null and Comparable, or the cast or
	 * the parameter checks throw.
	 */
	@Override
	public int compare(Object first, Object second) {
		return compare((Comparable) first, (Comparable) second);
	}
}
