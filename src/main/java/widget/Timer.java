/*
 * Holds a start time that the constructor sets to zero.
 */
package widget;

public class Timer {

    private long startTime;

    public Timer() {
        startTime = 0;
    }

}
