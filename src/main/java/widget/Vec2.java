/*
 * Mutable float x and y pair; TextLabel shifts one in place.
 */
package widget;

public class Vec2 {
    public float x;
    public float y;

    public Vec2(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
