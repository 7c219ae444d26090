/*
 * Stateless singleton comparator that orders Comparable values by their own compareTo. Its
 * reversed method hands out ReverseOrderComparator, and that class's reversed leads back here.
 */
package util.order;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

final class NaturalOrderComparator implements Comparator {
	public static final NaturalOrderComparator INSTANCE = new NaturalOrderComparator();

	private NaturalOrderComparator() {}

	/**
	 * Null arguments fail the Kotlin parameter checks with an exception before compareTo is
	 * reached.
	 */
	public int compare(Comparable<Object> a, Comparable<Object> b) {
		Intrinsics.checkNotNullParameter(a, "a");
		Intrinsics.checkNotNullParameter(b, "b");
		return a.compareTo(b);
	}

	@Override
	public final Comparator<Comparable<Object>> reversed() {
		return ReverseOrderComparator.INSTANCE;
	}

	/**
	 * Entry point used through Comparator; an argument that is not Comparable throws
	 * ClassCastException at the cast.
	 */
	@Override
	public int compare(Object first, Object second) {
		return compare((Comparable) first, (Comparable) second);
	}
}
