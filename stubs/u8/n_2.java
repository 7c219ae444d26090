// Stand-in for the Kotlin runtime's parameter null check (only what the project calls).
package u8;

public final class n_2 {
    private n_2() {}

    public static void h(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter " + name + " must not be null");
        }
    }
}
