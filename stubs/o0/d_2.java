// Stand-in for the SQLite support library's program: a statement whose arguments can be bound.
package o0;

public interface d_2 {
    void M(int index);

    void n(int index, long value);

    void k(int index, double value);

    void h(int index, String value);

    void o(int index, byte[] value);

    void close();
}
