package room.query;

import java.util.concurrent.atomic.AtomicBoolean;

import androidx.room.h_2;

import o0.f_2;

/**
 * Hands out the compiled statement for the subclass's SQL, reusing one statement while it isn't
 * out; a caller that finds it out gets a fresh one.
 */
public abstract class SharedSQLiteStatement {
    private final AtomicBoolean lock = new AtomicBoolean(false);
    private final h_2 database;
    private volatile f_2 stmt;

    public SharedSQLiteStatement(h_2 database) {
        this.database = database;
    }

    protected abstract String createQuery();

    public f_2 acquire() {
        if (!lock.compareAndSet(false, true)) {
            return database.compileStatement(createQuery());
        }
        if (stmt == null) {
            stmt = database.compileStatement(createQuery());
        }
        return stmt;
    }

    public void release(f_2 statement) {
        if (statement == stmt) {
            lock.set(false);
        }
    }
}
