/*
 * Displays a list of history entries in a RecyclerView. onCreateViewHolder inflates one item
 * layout per holder, and the holder keeps that item's phone, message and date TextViews.
 * onBindViewHolder then copies one entry's fields into them. The constructor keeps the given list
 * by reference through a cast, not a copy, so later changes to that list appear when rows are
 * rebound.
 */
package app.history.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvadex.sendmessage.R;

import app.history.db.HistoryEntry;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class HistoryAdapter extends RecyclerView.Adapter {

    /**
     * Looks up the three TextViews once per item view, so binding does not repeat findViewById.
     */
    public static final class HistoryViewHolder extends RecyclerView.ViewHolder {
        public final TextView phoneText;
        public final TextView messageText;
        public final TextView dateText;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkParameterIsNotNull(itemView, "itemView");
            // Fetch the views from the xml layout
            phoneText = itemView.findViewById(R.id.tv_phone_id);
            messageText = itemView.findViewById(R.id.tv_message_id);
            dateText = itemView.findViewById(R.id.tv_date_id);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        // Inflate the item with the xml layout
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.each_history_layout, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "view");
        return new HistoryViewHolder(view);
    }

    public final List<HistoryEntry> entries;

    public HistoryAdapter(List<? extends HistoryEntry> entity) {
        Intrinsics.checkParameterIsNotNull(entity, "entity");
        entries = (List<HistoryEntry>) entity;
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder0, int position) {
        HistoryViewHolder holder = (HistoryViewHolder) holder0;
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        // Indexes by the holder's current adapter position rather than by the position argument.
        HistoryEntry item = entries.get(holder.getAdapterPosition());
        TextView phone = holder.phoneText;
        Intrinsics.checkExpressionValueIsNotNull(phone, "holder.tvNumber");
        phone.setText(item.phone);
        String message = item.message;
        Intrinsics.checkExpressionValueIsNotNull(message, "list.message");
        // An empty message hides its view. Otherwise the text is set and VISIBLE is restored
        // explicitly, because a recycled holder may still be GONE from an earlier empty entry.
        if(message.length() == 0) {
            TextView messageView = holder.messageText;
            Intrinsics.checkExpressionValueIsNotNull(messageView, "holder.tvMessage");
            messageView.setVisibility(View.GONE);
        } else {
            TextView messageView = holder.messageText;
            Intrinsics.checkExpressionValueIsNotNull(messageView, "holder.tvMessage");
            messageView.setText(item.message);
            messageView.setVisibility(View.VISIBLE);
        }

        TextView date = holder.dateText;
        Intrinsics.checkExpressionValueIsNotNull(date, "holder.tvDate");
        // The stored date text is shown as is.
        date.setText(item.date.toString());
    }
}
