/*
 * Both static helpers have empty bodies and leave the given drawer unchanged.
 */
package indicator.draw;

public final class DrawerUtils {
   public static void updateSecond(Drawer drawer, float position) {
   }

   public static void updateFirst(Drawer drawer, float offset) {
   }
}
