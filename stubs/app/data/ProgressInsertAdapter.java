// Stand-in for WorkManager's generated WorkProgress insert adapter (not served here): inserts or replaces a progress row with bound values.
package app.data;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public class ProgressInsertAdapter extends EntityInsertionAdapter<ProgressEntry> {
    public ProgressInsertAdapter(Object owner, RoomDatabase database, int kind) {
        super(database);
    }

    @Override
    protected String createQuery() {
        return "INSERT OR REPLACE INTO `WorkProgress` (`work_spec_id`,`progress`) VALUES (?,?)";
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, ProgressEntry entry) {
        if (entry.name == null) statement.bindNull(1); else statement.bindString(1, entry.name);
        if (entry.progress == null) statement.bindNull(2); else statement.bindBlob(2, entry.progress);
    }
}
