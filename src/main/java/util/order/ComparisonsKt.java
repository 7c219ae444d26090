package util.order;

import java.util.Comparator;

import util.order.c_2;
import util.order.e_2;

import kotlin.jvm.functions.Function1;

public final class ComparisonsKt extends e_2 {
   public static Comparator naturalOrder() {
      return c_2.f();
   }

   public static Comparator compareBy(Function1... selectors) {
      return c_2.b(selectors);
   }

   public static int compareValues(Comparable a, Comparable b) {
      return c_2.d(a, b);
   }


}
