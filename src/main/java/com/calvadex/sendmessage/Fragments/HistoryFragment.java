/*
 * Builds the history screen: a vertical list whose adapter gets every stored row once, when the
 * view is made, and a clear button. That button opens a confirmation dialog, and the dialog's
 * confirm button goes to ClearHistoryListener together with this fragment and the dialog.
 */
package com.calvadex.sendmessage.Fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.history.actions.ClearHistoryListener;
import app.history.ui.HistoryAdapter;

import com.calvadex.sendmessage.R;
import com.calvadex.sendmessage.RoomDb.MyDatabase;

/**
 * Lists the sent messages and clears them after the user confirms.
 */
public final class HistoryFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_history, container, false);
        RecyclerView list = root.findViewById(R.id.rv_history_id);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The query runs on the main thread, which MyDatabase's allowMainThreadQueries permits,
        // and hands the adapter the rows as they are at that moment.
        list.setAdapter(new HistoryAdapter(MyDatabase.getInstance(requireContext()).historyDao().getAll()));
        root.findViewById(R.id.btn_clear_history_id).setOnClickListener(v -> {
            Dialog dialog = new Dialog(requireContext());
            dialog.setContentView(R.layout.dialog_clear_history);
            dialog.findViewById(R.id.btn_confirm_clear_id).setOnClickListener(new ClearHistoryListener(this, dialog));
            dialog.show();
        });
        return root;
    }
}
