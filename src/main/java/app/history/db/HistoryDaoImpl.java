/*
 * Gives Room the history table's statements: a prepared insert that binds an entry's phone,
 * message and date, a shared delete of every row, and an abstract list query whose body Room
 * writes.
 */
package app.history.db;

import androidx.room.Dao;
import androidx.room.EntityInsertionAdapter;
import androidx.room.Query;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

/**
 * The history table's statements: the insert and clear that the callers run in their own
 * transactions, and the list query that Room implements.
 */
@Dao
public abstract class HistoryDaoImpl {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<HistoryEntry> insertionAdapter;
    public final SharedSQLiteStatement clearStatement;

    public HistoryDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<HistoryEntry>(database) {
            @Override
            public String createQuery() {
                return "INSERT INTO history (phone, message, date) VALUES (?, ?, ?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, HistoryEntry entry) {
                // Indexes 1 to 3 follow the column order named in the INSERT; id is left out so
                // SQLite assigns it.
                statement.bindString(1, entry.phone);
                statement.bindString(2, entry.message);
                statement.bindString(3, entry.date);
            }
        };
        this.clearStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // There is no WHERE clause, so each run removes every row at once.
                return "DELETE FROM history";
            }
        };
    }

    @Query("SELECT * FROM history")
    public abstract List<HistoryEntry> getAll();
}
