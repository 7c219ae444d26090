// Stand-in for the Kotlin runtime's float clamps (only what the project calls).
package z8;

public final class d_2 {
    private d_2() {}

    /** The value, or min when the value is below it. */
    public static float b(float value, float min) {
        return value < min ? min : value;
    }

    /** The value, or max when the value is above it. */
    public static float e(float value, float max) {
        return value > max ? max : value;
    }
}
