package app.history.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvadex.sendmessage.R;

import app.history.db.HistoryEntry;

import j.r.b.g_2;

import java.util.List;

public final class HistoryAdapter extends RecyclerView.Adapter {

    /**
     * Holds the three text views so that binding does not look them up again.
     */
    public static final class HistoryViewHolder extends RecyclerView.ViewHolder {
        public final TextView phoneText;
        public final TextView messageText;
        public final TextView dateText;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            g_2.f(itemView, "itemView");
            // Fetch the views from the xml layout
            phoneText = (TextView) itemView.findViewById(R.id.tv_phone_id);
            messageText = (TextView) itemView.findViewById(R.id.tv_message_id);
            dateText = (TextView) itemView.findViewById(R.id.tv_date_id);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        g_2.f(parent, "parent");
        // Inflate the item with the xml layout
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.each_history_layout, parent, false);
        g_2.b(inflate, "view");
        return new HistoryViewHolder(inflate);
    }

    public final List<HistoryEntry> entries;

    public HistoryAdapter(List<? extends HistoryEntry> entity) {
        g_2.f(entity, "entity");
        // The list is stored as given, so later changes to it show up on the next bind.
        entries = (List<HistoryEntry>) entity;
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder0, int position) {
        HistoryViewHolder holder = (HistoryViewHolder) holder0;
        g_2.f(holder, "holder");
        HistoryEntry item = entries.get(holder.getAdapterPosition());
        TextView phone = holder.phoneText;
        g_2.b(phone, "holder.tvNumber");
        phone.setText(item.phone);
        String message = item.message;
        g_2.b(message, "list.message");
        // An empty message hides its view instead of showing blank text.
        if(message.length() == 0) {
            TextView messageView = holder.messageText;
            g_2.b(messageView, "holder.tvMessage");
            messageView.setVisibility(View.GONE);
        } else {
            TextView messageView = holder.messageText;
            g_2.b(messageView, "holder.tvMessage");
            messageView.setText(item.message);
            messageView.setVisibility(View.VISIBLE);
        }

        TextView date = holder.dateText;
        g_2.b(date, "holder.tvDate");
        date.setText(item.date.toString());
    }
}
