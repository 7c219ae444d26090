package util.order;

import java.util.Comparator;

import u8.n_2;

final class ReverseOrderComparator implements Comparator {
   public static final ReverseOrderComparator INSTANCE = new ReverseOrderComparator();

   private ReverseOrderComparator() {}

   public int compare(Comparable<Object> a, Comparable<Object> b) {
      n_2.h(a, "a");
      n_2.h(b, "b");
      return b.compareTo(a);
   }

   @Override
   public final Comparator<Comparable<Object>> reversed() {
      return (Comparator<Comparable<Object>>) (Comparator) NaturalOrderComparator.INSTANCE;
   }

	@Override
	public int compare(Object first, Object second) {
		return compare((Comparable) first, (Comparable) second);
	}
}
