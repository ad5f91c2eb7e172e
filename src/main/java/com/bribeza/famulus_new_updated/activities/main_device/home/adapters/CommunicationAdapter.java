/*
 * Shows a list of CommandItem records as rows with the user name, a category label chosen by
 * communication type, created and received times converted by DateTimeUtils, a sent or not-sent
 * icon, and a summary taken from the item's JSON data. set() swaps in a new list and redraws every
 * row. Rows are inflated with the inflater of the context cast to HomeActivity, so the adapter
 * only works inside that activity.
 */
package com.bribeza.famulus_new_updated.activities.main_device.home.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.bribeza.famulus_new_updated.R;
import com.bribeza.famulus_new_updated.activities.main_device.home.HomeActivity;
import com.bribeza.famulus_new_updated.database.Storage;
import com.bribeza.famulus_new_updated.databinding.CommunicationItemBinding;
import com.bribeza.famulus_new_updated.network.main_device.ChatMessage;
import com.bribeza.famulus_new_updated.network.main_device.RequestOrderHistory;
import com.bribeza.famulus_new_updated.utilities.DateTimeUtils;

import java.util.List;

public class CommunicationAdapter extends RecyclerView.Adapter<CommunicationAdapter.ViewHolder> {

    private final Context context;
    /**
     * The list is held by reference and replaced by set(); getItemCount needs it to be non-null.
     */
    private List<CommandItem> communications;

    public CommunicationAdapter(Context context, List<CommandItem> communications) {
        this.context = context;
        this.communications = communications;
    }

    public void set(List<CommandItem> communications) {
        this.communications = communications;
        // notifyDataSetChanged rebinds all rows, because the old and new lists are not compared.
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CommunicationAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CommunicationAdapter.ViewHolder(CommunicationItemBinding.inflate(((HomeActivity) context).getLayoutInflater(), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CommunicationAdapter.ViewHolder holder, int position) {
        // A null entry binds nothing, so a recycled holder keeps the texts of the row it showed
        // before.
        CommandItem item = communications.get(position);
        if (item != null) {
            holder.binding.textViewUser.setText(item.getDeviceUserName());
            holder.binding.textViewCommunication.setText(this.getCommunicationValue(item.getCommunicationType()));
            holder.binding.textViewCreated.setText(String.format("%s %s", context.getString(R.string.created), DateTimeUtils.parseUTCDateTimeToMainDeviceDateTime(item.getCreatedAt())));
            // A missing or empty receipt time writes an empty text, so a recycled row never shows
            // another item's time.
            if (item.getReceivedAt() != null && !item.getReceivedAt().equalsIgnoreCase("")) {
                holder.binding.textViewReceived.setText(String.format("%s %s", context.getString(R.string.received), DateTimeUtils.parseUTCDateTimeToMainDeviceDateTime(item.getReceivedAt())));
            } else holder.binding.textViewReceived.setText("");
            // The summary is built only when the data is non-empty, even for type 2, whose summary
            // does not come from the data.
            if (item.getData() != null && !item.getData().equalsIgnoreCase("")) {
                holder.binding.textViewMessage.setText(this.getCommunicationValue(item));
            } else holder.binding.textViewMessage.setText("");
            if (item.isSent()) {
                holder.binding.imageViewStatus.setBackgroundResource(R.drawable.sent);
            } else {
                holder.binding.imageViewStatus.setBackgroundResource(R.drawable.not_sent);
            }
        }
    }

    @Override
    public int getItemCount() {
        return communications.size();
    }

    /**
     * setSelected(true) is what lets a TextView set to marquee in its layout scroll long text.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final CommunicationItemBinding binding;

        public ViewHolder(@NonNull CommunicationItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.binding.textViewCommunication.setSelected(true);
            this.binding.textViewUser.setSelected(true);
            this.binding.textViewCreated.setSelected(true);
            this.binding.textViewReceived.setSelected(true);
            this.binding.textViewMessage.setSelected(true);
        }

        @Override
        public void onClick(View view) {
        }
    }

    /**
     * Types 0, 1 and 2 map to the product label, 3 maps to the message label, and every other
     * value, including 4 and negatives, maps to the history label.
     */
    private String getCommunicationValue(int value) {
        switch (value) {
            case 0:
            case 1:
            case 2:
                return context.getString(R.string.product_title);
            case 3:
                return context.getString(R.string.message_title);
            default:
                return context.getString(R.string.tab_bar_history);
        }
    }

    /**
     * Type 2 returns the product message as stored, type 3 reads a chat message from the JSON
     * data, type 4 reads a history request, and any other type returns an empty string.
     */
    private String getCommunicationValue(CommandItem item) {
        Gson gson = new Gson();
        Storage.get("hsk", false);
        switch (item.getCommunicationType()) {
            case 2:
                return item.getProductMessage();
            case 3:
                // Malformed JSON makes Gson throw JsonSyntaxException, which is not caught here
                // and so propagates out of onBindViewHolder.
                ChatMessage chatMessage = gson.fromJson(item.getData(), ChatMessage.class);
                if (chatMessage != null) {
                    return String.format("%s: %s", context.getString(R.string.message_title), chatMessage.getChatMessage());
                }
                // falls through to the history format when no chat message could be read
            case 4:
                // When a type 3 item falls through, the same JSON data is read again as a history
                // request.
                RequestOrderHistory requestOrderHistory = gson.fromJson(item.getData(), RequestOrderHistory.class);
                if (requestOrderHistory == null) return "";
                StringBuilder stringBuilder = new StringBuilder();
                // Only the listed minute values add a time part. For example, 60 with product
                // names "Cola" gives "<minutes label>: <one hour ago>, <product label>: Cola",
                // while 45 adds no time part and yields only the product part.
                if (requestOrderHistory.getMinutes() > 0) {
                    if (requestOrderHistory.getMinutes() == 5)
                        stringBuilder.append(String.format("%s: %s, ", context.getString(R.string.history_minutes), context.getString(R.string.history_five_min_ago)));
                    if (requestOrderHistory.getMinutes() == 10)
                        stringBuilder.append(String.format("%s: %s, ", context.getString(R.string.history_minutes), context.getString(R.string.history_ten_min_ago)));
                    if (requestOrderHistory.getMinutes() == 15)
                        stringBuilder.append(String.format("%s: %s, ", context.getString(R.string.history_minutes), context.getString(R.string.history_fifteen_min_ago)));
                    if (requestOrderHistory.getMinutes() == 30)
                        stringBuilder.append(String.format("%s: %s, ", context.getString(R.string.history_minutes), context.getString(R.string.history_thirty_min_ago)));
                    if (requestOrderHistory.getMinutes() == 60)
                        stringBuilder.append(String.format("%s: %s, ", context.getString(R.string.history_minutes), context.getString(R.string.history_one_hour_ago)));
                    if (requestOrderHistory.getMinutes() == 120)
                        stringBuilder.append(String.format("%s: %s, ", context.getString(R.string.history_minutes), context.getString(R.string.history_two_hour_ago)));
                    if (requestOrderHistory.getMinutes() == 240)
                        stringBuilder.append(String.format("%s: %s, ", context.getString(R.string.history_minutes), context.getString(R.string.history_four_hour_ago)));
                    if (requestOrderHistory.getMinutes() == 360)
                        stringBuilder.append(String.format("%s: %s, ", context.getString(R.string.history_minutes), context.getString(R.string.history_six_hour_ago)));
                    if (requestOrderHistory.getMinutes() == 720)
                        stringBuilder.append(String.format("%s: %s, ", context.getString(R.string.history_minutes), context.getString(R.string.history_twelve_hour_ago)));
                } else {
                    // Zero or negative minutes mean no time limit and show the all-time text.
                    stringBuilder.append(String.format("%s: %s, ", context.getString(R.string.history_minutes), context.getString(R.string.history_all_time)));
                }
                // A null or empty product name list is shown as the all-products text.
                if (requestOrderHistory.getProductNames() != null && !requestOrderHistory.getProductNames().equalsIgnoreCase(""))
                    stringBuilder.append(String.format("%s: %s", context.getString(R.string.product_title), requestOrderHistory.getProductNames()));
                else
                    stringBuilder.append(String.format("%s: %s", context.getString(R.string.product_title), context.getString(R.string.history_all_product)));
                return stringBuilder.toString();
        }
        return "";
    }
}
