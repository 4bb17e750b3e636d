// Stand-in for Room's shrunk RoomSQLiteQuery (not served so): a query's SQL.
package androidx.room;

public class u_2 {
    public final String sql;

    public u_2(String sql) {
        this.sql = sql;
    }
}
