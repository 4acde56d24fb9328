/*
 * A row of the history table; id is set by SQLite on insert and stays 0 in an entry the
 * constructor builds.
 */
package app.history.db;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One sent message in the history table.
 */
@Entity(tableName = "history")
public class HistoryEntry {
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String phone;
    public String message;
    public String date;

    public HistoryEntry(String phone, String message, String date) {
        this.phone = phone;
        this.message = message;
        this.date = date;
    }
}
