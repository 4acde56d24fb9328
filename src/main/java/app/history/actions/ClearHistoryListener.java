/*
 * Handles a click by running the history DAO's prepared clear statement inside a database
 * transaction. After that it dismisses the dialog, shows a short toast and triggers the activity's
 * back navigation. These UI steps run only if the update and the transaction end complete without
 * throwing.
 */
package app.history.actions;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.calvadex.sendmessage.Fragments.HistoryFragment;
import com.calvadex.sendmessage.RoomDb.MyDatabase;

import app.history.db.HistoryDaoImpl;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class ClearHistoryListener implements View.OnClickListener {
    public final HistoryFragment fragment;
    public final Dialog dialog;


    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        HistoryDaoImpl dao = MyDatabase.getInstance(fragment.requireContext()).historyDao();
        // Run the clear statement inside a transaction
        SupportSQLiteStatement statement = dao.clearStatement.acquire();
        dao.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            dao.database.setTransactionSuccessful();
        } catch (Throwable t) {
            dao.database.endTransaction();
            dao.clearStatement.release(statement);
            throw t;
        }
        // Ending after setTransactionSuccessful commits the update, and releasing hands the
        // statement back for reuse.
        dao.database.endTransaction();
        dao.clearStatement.release(statement);
        this.dialog.dismiss();
        Toast.makeText(fragment.requireContext(), "History clear", Toast.LENGTH_SHORT).show();
        fragment.requireActivity().onBackPressed();
    }

    public ClearHistoryListener(HistoryFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }
}
