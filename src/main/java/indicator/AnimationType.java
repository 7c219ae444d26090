/*
 * The ways a page indicator can animate between its items.
 */
package indicator;

public enum AnimationType {
    SCALE, WORM, SLIDER
}
