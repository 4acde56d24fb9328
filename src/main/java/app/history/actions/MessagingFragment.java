/*
 * Provides the messaging screen and stores sent numbers and messages in history. onCreateView
 * inflates the layout once and binds the country picker, phone field, message checkbox, message
 * field and send button into fields. It then attaches two click listeners of one class, told apart
 * by the indexes 0 and 1. The inflated root is cached and returned on later view creations, and
 * onDestroyView detaches it so it can be re-added. saveHistory stores the current phone and
 * message fields with a timestamp string through the history DAO.
 */
package app.history.actions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.calvadex.sendmessage.R;
import com.calvadex.sendmessage.RoomDb.MyDatabase;
import com.rilixtech.widget.countrycodepicker.CountryCodePicker;

import app.history.db.HistoryDaoImpl;
import app.history.db.HistoryEntry;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

public final class MessagingFragment extends Fragment {

    public final String logTag = "Messaging";
    public EditText phoneInput;
    public CountryCodePicker countryPicker;
    public EditText messageInput;
    public CheckBox messageCheckBox;
    public Button sendButton;
    /**
     * Cached root view; it is null until the first onCreateView, and that null is what triggers
     * inflating and binding the child views.
     */
    public View rootView;
    public String phone = "";
    public String message = "";
    public Bundle bundle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle state) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // Only the first call inflates; later calls skip binding and reuse the same views, so
        // their text and state carry over.
        if(this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_messaging, parent, false);
            if(this.rootView == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            View pickerView = this.rootView.findViewById(R.id.ccp);
            // Each lookup is null-checked before the cast, so a missing view fails here with a
            // message naming the lookup.
            Intrinsics.checkExpressionValueIsNotNull(pickerView, "rootView!!.findViewById(R.id.ccp)");
            this.countryPicker = (CountryCodePicker) pickerView;
            View phoneView = this.rootView.findViewById(R.id.phone_number_id);
            Intrinsics.checkExpressionValueIsNotNull(phoneView, "rootView!!.findViewById(R.id.phone_number_id)");
            this.phoneInput = (EditText) phoneView;
            View checkBoxView = this.rootView.findViewById(R.id.checkbox_for_message_id);
            Intrinsics.checkExpressionValueIsNotNull(checkBoxView, "rootView!!.findViewById(\u2026.checkbox_for_message_id)");
            this.messageCheckBox = (CheckBox) checkBoxView;
            View messageView = this.rootView.findViewById(R.id.textView3);
            Intrinsics.checkExpressionValueIsNotNull(messageView, "rootView!!.findViewById(R.id.textView3)");
            this.messageInput = (EditText) messageView;
            View sendView = this.rootView.findViewById(R.id.btn_send_id);
            Intrinsics.checkExpressionValueIsNotNull(sendView, "rootView!!.findViewById(R.id.btn_send_id)");
            this.sendButton = (Button) sendView;
            View containerView = this.rootView.findViewById(R.id.add_container_id);
            Intrinsics.checkExpressionValueIsNotNull(containerView, "rootView!!.findViewById(R.id.add_container_id)");
            // The bundle is created only with the first inflation and is reused afterwards.
            this.bundle = new Bundle();
        }
        // Each guard throws an uninitialized-property error naming the field if that field is
        // still null.
        if(this.bundle == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bundle");
            throw null;
        }
        // Runs on every onCreateView, rewriting the same key in the one cached bundle.
        this.bundle.putString("on_create", "apOpen");
        if(this.messageCheckBox == null) {
            Intrinsics.throwUninitializedPropertyAccessException("checkBox");
            throw null;
        }
        // Listeners are set again on every call; a view keeps only one click listener, so reusing
        // the cached views does not stack them.
        this.messageCheckBox.setOnClickListener(new MessagingClickListener(0, this));
        if(this.sendButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnSend");
            throw null;
        }
        this.sendButton.setOnClickListener(new MessagingClickListener(1, this));
        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        // getView is checked first because requireView throws when there is no view.
        if(this.getView() != null) {
            View view = this.requireView();
            Intrinsics.checkExpressionValueIsNotNull(view, "requireView()");
            ViewGroup viewGroup = (ViewGroup) view.getParent();
            if(viewGroup != null) {
                // Clearing the parent's children detaches the cached root, which must have no
                // parent before the next onCreateView hands it to a new container.
                viewGroup.removeAllViews();
            }
        }
        super.onDestroyView();
    }

    public final void saveHistory() {
        MyDatabase database = MyDatabase.getInstance(requireContext());
        // Date.toString formats the current time in the default time zone, and the entry keeps
        // that text.
        String date = new Date().toString();
        Intrinsics.checkExpressionValueIsNotNull(date, "Date().toString()");
        HistoryEntry entry = new HistoryEntry(phone, message, date);
        HistoryDaoImpl dao = database.historyDao();
        // Insert the entry inside a transaction
        dao.database.beginTransaction();
        try {
            dao.insertionAdapter.insert(entry);
            dao.database.setTransactionSuccessful();
        } finally {
            dao.database.endTransaction();
        }
    }

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
    }
}
