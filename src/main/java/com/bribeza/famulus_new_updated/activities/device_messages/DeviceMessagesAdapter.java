/*
 * Turns stored Communications records into rows of three text views: a source label, the received
 * time and a readable message. The user type is read once from Storage under key "utk" when the
 * adapter is built, and decides whether main-device rows may show the sender's device user name.
 * The two getCommunicationValue overloads map the integer communication type, one to a title
 * string and one to message text decoded from the record's data, with Gson parsing chat and
 * history payloads. set swaps in a whole new list and redraws every row.
 */
package com.bribeza.famulus_new_updated.activities.device_messages;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.bribeza.famulus_new_updated.R;
import com.bribeza.famulus_new_updated.database.Storage;
import com.bribeza.famulus_new_updated.database.models.Communications;
import com.bribeza.famulus_new_updated.databinding.DeviceMessageItemBinding;
import com.bribeza.famulus_new_updated.enumerations.DeviceUserType;
import com.bribeza.famulus_new_updated.network.main_device.ChatMessage;
import com.bribeza.famulus_new_updated.network.main_device.RequestOrderHistory;
import com.bribeza.famulus_new_updated.utilities.DateTimeUtils;

import java.util.List;

public class DeviceMessagesAdapter extends RecyclerView.Adapter<DeviceMessagesAdapter.ViewHolder> {

    private List<Communications> communications;
    private final Context context;
    private int userType = 0;

    public DeviceMessagesAdapter(Context context, List<Communications> communications) {
        this.context = context;
        this.communications = communications;
        // Defaults to the WAITER ordinal when nothing is stored; later changes to the stored value
        // are not seen by this adapter.
        userType = Storage.get("utk", DeviceUserType.WAITER.ordinal());
    }

    public void set(List<Communications> communications) {
        this.communications = communications;
        // notifyDataSetChanged rebinds all visible rows, as no diff is computed between the old
        // and new lists.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = ((DeviceMessagesActivity) context).getLayoutInflater();
        DeviceMessageItemBinding binding = DeviceMessageItemBinding.inflate(inflater, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        Communications item = communications.get(position);
        // Null entries are skipped, leaving whatever the recycled row showed before.
        if(item != null) {
            // Only a main-device user sees the sender's device user name, falling back to the type
            // title when the name is null; all other user types always see the type title.
            if (userType == DeviceUserType.MAIN_DEVICE.ordinal()) {
              if(item.getDeviceUserName() != null)  holder.binding.textViewCommunication.setText(item.getDeviceUserName());
              else holder.binding.textViewCommunication.setText(getCommunicationValue(item.getCommunicationType()));
            } else {
                holder.binding.textViewCommunication.setText(getCommunicationValue(item.getCommunicationType()));
            }


            if(item.getReceivedAt() != null) holder.binding.textViewReceived.setText(DateTimeUtils.parseUTCDateTimeToHistoryDateTime(item.getReceivedAt()));
            else holder.binding.textViewReceived.setText("");


            // Null or empty data leaves the message blank, so the data-based overload never sees
            // an empty payload.
            if(item.getData() != null && !item.getData().equalsIgnoreCase("") ) holder.binding.textViewMessage.setText(getCommunicationValue(item));
            else holder.binding.textViewMessage.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return communications.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final DeviceMessageItemBinding binding;

        public ViewHolder(DeviceMessageItemBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
            // Selected state is what lets a TextView with marquee ellipsizing scroll its text, so
            // long values can scroll when the layout sets that mode.
            this.binding.textViewCommunication.setSelected(true);
            this.binding.textViewReceived.setSelected(true);
            this.binding.textViewMessage.setSelected(true);
        }

        @Override
        public void onClick(View v) {

        }
    }

    /**
     * Maps a communication type to a title: 5, 6 and 7 share one title, and any type not listed,
     * including 0 and 1, gives an empty string.
     */
    private String getCommunicationValue(int communicationType) {
        switch (communicationType) {
            case 8:
                return context.getString(R.string.maindevice);
            case 5:
            case 6:
            case 7:
                return context.getString(R.string.discover_printer_title);
            case 4:
                return context.getString(R.string.tab_bar_history);
            case 3:
                return context.getString(R.string.message_title);
            case 2:
                return context.getString(R.string.product_title);
            default:
                return "";
        }
    }

    /**
     * Produces the message text for one record; the caller ensures getData is non-null and
     * non-empty.
     */
    private String getCommunicationValue(Communications item) {
        Gson gson = new Gson();
        switch (item.getCommunicationType()) {
            case 8:
                String actionData = item.getData();
                // Keeps the text after the first "|"; for "abc|hello" this gives "hello", and with
                // no "|" indexOf returns -1 so the whole data string is returned.
                return actionData.substring(actionData.indexOf("|") + 1);
            case 5:
            case 6:
            case 7:
                String discoverPrinterMessage = item.getData();
                return discoverPrinterMessage.substring(discoverPrinterMessage.indexOf("|") + 1);
            case 3:
                ChatMessage actionMessage = parseData(gson, item.getData(), ChatMessage.class);
                // The result reads "<message title>: <chat text>".
                if (actionMessage != null) return String.format("%s: %s", context.getString(R.string.message_title), actionMessage.getChatMessage());
                // an unparsable chat message falls through to the history handling
            case 4:
                RequestOrderHistory historyData = parseData(gson, item.getData(), RequestOrderHistory.class);
                if (historyData == null) return "";
                StringBuilder historyBuilder = new StringBuilder();

                // Only the listed minute values add a label; any other positive value adds
                // nothing, and zero or negative means all time. For minutes 15 and product names
                // "Cola" the result is "<minutes label>: <fifteen label>, <product label>: Cola".
                if (historyData.getMinutes() > 0) {
                    if (historyData.getMinutes() == 5) historyBuilder.append(String.format("%s: %s, ", context.getString(R.string.history_minutes), context.getString(R.string.history_five_min_ago)));
                    if (historyData.getMinutes() == 10)historyBuilder.append(String.format("%s: %s, ", context.getString(R.string.history_minutes), context.getString(R.string.history_ten_min_ago)));
                    if (historyData.getMinutes() == 15) historyBuilder.append(String.format("%s: %s, ", context.getString(R.string.history_minutes), context.getString(R.string.history_fifteen_min_ago)));
                    if (historyData.getMinutes() == 30) historyBuilder.append(String.format("%s: %s, ", context.getString(R.string.history_minutes), context.getString(R.string.history_thirty_min_ago)));
                    if (historyData.getMinutes() == 60) historyBuilder.append(String.format("%s: %s, ", context.getString(R.string.history_minutes), context.getString(R.string.history_one_hour_ago)));
                    if (historyData.getMinutes() == 120) historyBuilder.append(String.format("%s: %s, ", context.getString(R.string.history_minutes), context.getString(R.string.history_two_hour_ago)));
                    if (historyData.getMinutes() == 240) historyBuilder.append(String.format("%s: %s, ", context.getString(R.string.history_minutes), context.getString(R.string.history_four_hour_ago)));
                    if (historyData.getMinutes() == 360) historyBuilder.append(String.format("%s: %s, ", context.getString(R.string.history_minutes), context.getString(R.string.history_six_hour_ago)));
                    if (historyData.getMinutes() == 720) historyBuilder.append(String.format("%s: %s, ", context.getString(R.string.history_minutes), context.getString(R.string.history_twelve_hour_ago)));
                } else
                    historyBuilder.append(String.format("%s: %s, ", context.getString(R.string.history_minutes),context.getString(R.string.history_all_time)));

                // Null or empty product names show the all-products label instead.
                if (historyData.getProductNames() != null && !historyData.getProductNames().equalsIgnoreCase(""))
                    historyBuilder.append(String.format("%s: %s", context.getString(R.string.product_title), historyData.getProductNames()));
                else
                    historyBuilder.append(String.format("%s: %s", context.getString(R.string.product_title),context.getString(R.string.history_all_product)));

                return historyBuilder.toString();
            case 2:
                // Type 2 ignores the data payload and returns the record's product message field.
                return item.getProductMessage();
            default:
                return "";
        }
    }

    /**
     * Returns null when Gson rejects the JSON, letting each caller pick its own fallback instead
     * of failing the bind.
     */
    private <T> T parseData(Gson gson, String data, Class<T> type) {
        try {
            return gson.fromJson(data, type);
        } catch (JsonParseException e) {
            return null;
        }
    }



}
