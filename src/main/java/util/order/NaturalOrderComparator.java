package util.order;

import java.util.Comparator;

import u8.n_2;

final class NaturalOrderComparator implements Comparator {
	public static final NaturalOrderComparator INSTANCE = new NaturalOrderComparator();

	private NaturalOrderComparator() {}

	public int compare(Comparable<Object> a, Comparable<Object> b) {
		n_2.h(a, "a");
		n_2.h(b, "b");
		return a.compareTo(b);
	}

	@Override
	public final Comparator<Comparable<Object>> reversed() {
		return (Comparator<Comparable<Object>>) (Comparator) ReverseOrderComparator.INSTANCE;
	}

	@Override
	public int compare(Object first, Object second) {
		return compare((Comparable) first, (Comparable) second);
	}
}
