// Stand-in for WorkManager's generated WorkProgress delete statements (not served here): kind 0 deletes one name's row, kind 1 all rows.
package app.data;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public class ProgressStatement extends SharedSQLiteStatement {
    private final int kind;

    public ProgressStatement(Object owner, RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        return kind == 0 ? "DELETE from WorkProgress where work_spec_id=?" : "DELETE FROM WorkProgress";
    }
}
