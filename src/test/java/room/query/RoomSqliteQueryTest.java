/*
 * Plain JUnit tests of RoomSqliteQuery's bindings and its static pool. The pool is shared by all
 * tests, so the two tests that count on it clear it first.
 */
package room.query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class RoomSqliteQueryTest {
    @Test
    public void copiesBindingsInOrder() {
        List<String> calls = new ArrayList<>();
        o0.d_2 program = new o0.d_2() {
            public void M(int i) { calls.add(i + ":null"); }
            public void n(int i, long v) { calls.add(i + ":" + v); }
            public void k(int i, double v) { calls.add(i + ":" + v); }
            public void h(int i, String v) { calls.add(i + ":" + v); }
            public void o(int i, byte[] v) { calls.add(i + ":" + Arrays.toString(v)); }
            public void close() {}
        };
        RoomSqliteQuery query = RoomSqliteQuery.acquire("SELECT ?,?,?,?,?", 5);
        // Bindings are set from index 5 down to 1, yet a() replays them from 1 up, so the order
        // follows the index and not the order of the calls.
        query.o(5, new byte[] {7});
        query.h(4, "s");
        query.k(3, 1.5);
        query.n(2, 42L);
        query.M(1);
        query.a(program);
        assertEquals(Arrays.asList("1:null", "2:42", "3:1.5", "4:s", "5:[7]"), calls);
    }

    @Test
    public void reusesReleasedQueryWithinCapacity() {
        RoomSqliteQuery.QUERY_POOL.clear();
        RoomSqliteQuery query = RoomSqliteQuery.acquire("a", 3);
        query.release();
        // The released query was sized for 3. Asking for 4 needs a new query, while asking for 2
        // reuses the released one and gives it the new SQL.
        assertNotSame(query, RoomSqliteQuery.acquire("b", 4));
        assertSame(query, RoomSqliteQuery.acquire("c", 2));
        assertEquals("c", query.b());
    }

    @Test
    public void prunesPoolToTenPastFifteen() {
        RoomSqliteQuery.QUERY_POOL.clear();
        for (int i = 1; i <= 15; i++) {
            RoomSqliteQuery.acquire("q", i).release();
        }
        assertEquals(15, RoomSqliteQuery.QUERY_POOL.size());
        // Releasing capacities 1 to 15 fills 15 keys. The 16th release passes 15, and the pool is
        // cut to 10 entries whose largest key is 10, so exactly capacities 1 to 10 remain.
        RoomSqliteQuery.acquire("q", 16).release();
        assertEquals(10, RoomSqliteQuery.QUERY_POOL.size());
        assertEquals(10, (int) RoomSqliteQuery.QUERY_POOL.lastKey());
    }
}
