// Stand-in for the SQLite support library's compiled statement.
package o0;

public interface f_2 extends d_2 {
    /** Runs the insert and returns the new row id. */
    long h0();
}
