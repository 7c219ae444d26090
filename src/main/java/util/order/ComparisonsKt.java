/*
 * Public entry points for comparators and value comparison; each method forwards its arguments
 * unchanged to ComparisonFunctions and returns that result.
 */
package util.order;

import java.util.Comparator;

import kotlin.jvm.functions.Function1;

public final class ComparisonsKt extends ComparisonsKtBase {
   public static Comparator naturalOrder() {
      return ComparisonFunctions.naturalOrder();
   }

   public static Comparator compareBy(Function1... selectors) {
      return ComparisonFunctions.compareBy(selectors);
   }

   public static int compareValues(Comparable a, Comparable b) {
      return ComparisonFunctions.compareValues(a, b);
   }


}
