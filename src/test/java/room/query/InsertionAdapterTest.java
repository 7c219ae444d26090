/*
 * Inserts through an InsertionAdapter into an in-memory SQLite table, reached through h_2, which
 * compiles each SQL string on the real database. The anonymous adapter supplies the insert SQL,
 * then binds the string's length as a number at index 1 and the string itself at index 2. Both
 * indices are 1-based, as SQLite counts them.
 */
package room.query;

import static org.junit.Assert.assertEquals;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.h_2;

import o0.f_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InsertionAdapterTest {
    @Test
    public void insertsEntitiesIntoTable() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE t (id INTEGER, name TEXT)");
        InsertionAdapter<String> adapter = new InsertionAdapter<String>(new h_2(db)) {
            @Override
            protected String createQuery() {
                return "INSERT INTO t (id, name) VALUES (?, ?)";
            }

            @Override
            protected void bind(f_2 stmt, String entity) {
                stmt.n(1, entity.length());
                stmt.h(2, entity);
            }
        };
        adapter.insert("ab");
        adapter.insert("cde");
        // group_concat of id || name gives "2ab,3cde", one entry per insert.
        assertEquals("2ab,3cde",
                DatabaseUtils.stringForQuery(db, "SELECT group_concat(id || name) FROM t", null));
        db.close();
    }
}
