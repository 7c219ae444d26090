// Stand-in for Room's database: compiles statements on a real SQLite database.
package androidx.room;

import android.database.sqlite.SQLiteDatabase;

import o0.FrameworkStatement;
import o0.f_2;

public class h_2 {
    private final SQLiteDatabase database;

    public h_2(SQLiteDatabase database) {
        this.database = database;
    }

    public f_2 compileStatement(String sql) {
        return new FrameworkStatement(database.compileStatement(sql));
    }
}
