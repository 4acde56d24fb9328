package app.history.actions;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.calvadex.sendmessage.Fragments.HistoryFragment;
import com.calvadex.sendmessage.RoomDb.MyDatabase;

import app.history.db.HistoryDaoImpl;

import f.t.g_2;
import f.v.a.f.e;

public final class ClearHistoryListener implements View.OnClickListener {
    public final HistoryFragment fragment;
    public final Dialog dialog;


    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Fragment owner = fragment;
        int i = HistoryFragment.flag;

        // The database work runs on the thread that delivers the click.
        HistoryDaoImpl dao = (HistoryDaoImpl) MyDatabase.getInstance(owner.g0()).historyDao();
        // Run the clear statement inside a transaction
        e statement = dao.clearStatement.a();
        dao.database.b();
        try {
            statement.g.executeUpdateDelete();
            ((f.v.a.f.a) ((f.v.a.f.b) dao.database.c_3).a()).f.setTransactionSuccessful();
        } catch (Throwable t) {
            // On failure the statement is released and the error rethrown. The dialog stays open
            // and no toast is shown.
            dao.database.e();
            dao.clearStatement.d(statement);
            throw t;
        }
        dao.database.e();
        g_2 clear = dao.clearStatement;
        if (statement == clear.c) {
            clear.a.set(false);
        }
        // This is reached only after the delete succeeded.
        this.dialog.dismiss();
        Toast.makeText(fragment.g0(), "History clear", Toast.LENGTH_SHORT).show();
        // Leaves the screen once history is cleared.
        fragment.f0().onBackPressed();
    }

    public ClearHistoryListener(HistoryFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }
}
