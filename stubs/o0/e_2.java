// Stand-in for the SQLite support library's query: its SQL and the arguments it binds into a program.
package o0;

public interface e_2 {
    void a(d_2 program);

    String b();
}
