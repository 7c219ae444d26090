// Stand-in for the SQLite support library's statement over android.database.sqlite.SQLiteStatement.
package o0;

import android.database.sqlite.SQLiteStatement;

public final class FrameworkStatement implements f_2 {
    private final SQLiteStatement statement;

    public FrameworkStatement(SQLiteStatement statement) {
        this.statement = statement;
    }

    @Override
    public void M(int index) {
        statement.bindNull(index);
    }

    @Override
    public void n(int index, long value) {
        statement.bindLong(index, value);
    }

    @Override
    public void k(int index, double value) {
        statement.bindDouble(index, value);
    }

    @Override
    public void h(int index, String value) {
        statement.bindString(index, value);
    }

    @Override
    public void o(int index, byte[] value) {
        statement.bindBlob(index, value);
    }

    @Override
    public void close() {
        statement.close();
    }

    @Override
    public long h0() {
        return statement.executeInsert();
    }
}
