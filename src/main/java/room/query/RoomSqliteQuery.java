/*
 * Reusable holder for an SQL string and its bound arguments, taken from and returned to a static
 * pool keyed by capacity. Callers get one from acquire and record arguments with the typed
 * setters. The a method replays them in index order onto another statement, and release puts the
 * holder back for reuse. Argument indices start at 1, matching the arrays sized capacity + 1.
 */
package room.query;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import o0.e_2;

public class RoomSqliteQuery implements e_2, o0.d_2 {
    /**
     * Maximum argument count; fixed at construction and used as the pool key.
     */
    final int capacity;

    @Override
    public void a(o0.d_2 statement) {

        // Replays arguments 1 to argCount, each by the type code its setter recorded: 1 for M, 2
        // for long, 3 for double, 4 for String, 5 for byte array. A slot whose code was never set
        // matches no case and binds nothing.
        for(int i = 1; i <= argCount; ++i) {
            int argType = bindingTypes[i];
            switch(argType) {
            case 1:
                statement.M(i);
                break;
            case 2:
                statement.n(i, longs[i]);
                break;
            case 3:
                statement.k(i, doubles[i]);
                break;
            case 4:
                statement.h(i, strings[i]);
                break;
            case 5:
                statement.o(i, blobs[i]);
            }
        }
    }

    @Override
    public String b() {
        return sql;
    }

    @Override
    public void close() {
    }

    @Override
    public void M(int index) {
        bindingTypes[index] = 1;

    }

    private RoomSqliteQuery(int capacity) {
        this.capacity = capacity;
        // Slot 0 is never used, so array indices match the 1-based argument positions.
        int limit = capacity + 1;
        bindingTypes = new int[limit];
        longs = new long[limit];
        doubles = new double[limit];
        strings = new String[limit];
        blobs = new byte[limit][];
    }

    public static RoomSqliteQuery acquire(String query, int argumentCount) {
        RoomSqliteQuery sqliteQuery;

        // reuse the smallest pooled query that has room for the arguments
        synchronized(QUERY_POOL) {
            // Takes the smallest pooled query whose capacity is at least argumentCount. For
            // example, with capacities 2, 5 and 9 pooled, a request for 4 gets the 5, which leaves
            // the pool.
            Map.Entry<Integer, RoomSqliteQuery> entry = QUERY_POOL.ceilingEntry(argumentCount);
            if(entry != null) {
                QUERY_POOL.remove(entry.getKey());
                sqliteQuery = entry.getValue();
                sqliteQuery.init(query, argumentCount);
                return sqliteQuery;
            }
        }

        // When nothing large enough is pooled, a new query is created with capacity exactly
        // argumentCount; it joins the pool only when released.
        sqliteQuery = new RoomSqliteQuery(argumentCount);
        sqliteQuery.init(query, argumentCount);
        return sqliteQuery;
    }

    /**
     * Sets the SQL and how many arguments a replays, which can be below capacity.
     */
    void init(String query, int args) {
        sql = query;
        argCount = args;
    }

    @Override
    public void h(int index, String value) {
        bindingTypes[index] = 4;
        strings[index] = value;
    }

    public void release() {
        synchronized(QUERY_POOL) {
            // The pool is keyed by capacity, so releasing a query replaces any pooled query of the
            // same capacity.
            QUERY_POOL.put(capacity, this);
            prunePool();
        }
    }

    private static void prunePool() {
        int toBeDeleted = QUERY_POOL.size();

        // Nothing is removed until the pool exceeds 15 entries. Then the largest capacities go
        // until 10 remain; for example, 16 entries lose their 6 largest.
        if(QUERY_POOL.size() <= 15) {
            return;
        }
        toBeDeleted -= 10; // drop the largest entries until 10 remain
        Iterator<Integer> descendingIterator = QUERY_POOL.descendingKeySet().iterator();
        while(toBeDeleted > 0) {
            descendingIterator.next();
            descendingIterator.remove();
            --toBeDeleted;
        }
    }

    @Override
    public void k(int index, double value) {
        bindingTypes[index] = 3;
        doubles[index] = value;
    }

    @Override
    public void n(int index, long value) {
        bindingTypes[index] = 2;
        longs[index] = value;
    }

    @Override
    public void o(int index, byte[] value) {
        bindingTypes[index] = 5;
        blobs[index] = value;

    }

    private final int[] bindingTypes;

    final long[] longs;
    final double[] doubles;
    final String[] strings;
    final byte[][] blobs;
    private volatile String sql;
    int argCount;
    /**
     * Shared by all threads; acquire and release lock on it before reading or changing it.
     */
    static final TreeMap<Integer, RoomSqliteQuery> QUERY_POOL = new TreeMap<>();
}
