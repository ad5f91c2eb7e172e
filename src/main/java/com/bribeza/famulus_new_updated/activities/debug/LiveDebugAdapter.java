/*
 * Binds a list of DebugLogs entries to rows whose single text view shows one HTML-styled line per
 * entry. formatLogMessage builds the markup from the entry's time, type, header and message, and
 * onBindViewHolder renders it with Html.fromHtml. The list passed in is held by reference, so
 * changes made to it show only after the owner notifies the adapter.
 */
package com.bribeza.famulus_new_updated.activities.debug;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bribeza.famulus_new_updated.database.models.DebugLogs;
import com.bribeza.famulus_new_updated.databinding.DebugItemBinding;
import com.bribeza.famulus_new_updated.utilities.DateTimeUtils;

import java.util.List;

public class LiveDebugAdapter extends RecyclerView.Adapter<LiveDebugAdapter.ViewHolder> {
    private final List<DebugLogs> dataList;
    private final Context context;

    public LiveDebugAdapter(Context context, List<DebugLogs> dataList) {
        this.context = context;
        this.dataList = dataList;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The context must be a DebuggingActivity, since it is cast to one to get its inflater;
        // any other context throws ClassCastException here.
        LayoutInflater inflater = ((DebuggingActivity) context).getLayoutInflater();
        DebugItemBinding binding = DebugItemBinding.inflate(inflater, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        DebugLogs dataItem = dataList.get(position);
        String htmlText = formatLogMessage(dataItem);
        holder.binding.itemTextView.setText(Html.fromHtml(htmlText, Html.FROM_HTML_MODE_LEGACY));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Builds "[time] header" followed directly by the message. If the stored date-time contains
     * today's date string, it is shortened through parseUTCDateTimeToDebugTime; otherwise the full
     * stored value is shown. Types 2 and 3 give both time and header their own fixed color, and
     * any other type is only bolded. Any exception is printed and yields an empty row.
     */
    private String formatLogMessage(DebugLogs item) {
        try {
            String time = DateTimeUtils.getCurrentDate();
            if (item.getDateTime().contains(time))
                time = String.format("<b>%s</b>", DateTimeUtils.parseUTCDateTimeToDebugTime(item.getDateTime()));
            else
                time = String.format("<b>%s</b>", item.getDateTime());
            if (item.getType() == 2) time = String.format("<font color='#00495B'>%s</font>", time);
            else if (item.getType() == 3) time = String.format("<font color='#BA1A1A'>%s</font>", time);

            String header;
            if (item.getType() == 2)
                header = String.format("<font color='#00495B'><b>%s</b></font>", item.getHeader());
            else if (item.getType() == 3)
                header = String.format("<font color='#BA1A1A'><b>%s</b></font>", item.getHeader());
            else header = String.format("<b>%s</b>", item.getHeader());


            return String.format("[%s] %s%s", time, header, item.getMessage());
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return "";
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final DebugItemBinding binding;

        public ViewHolder(DebugItemBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }
    }

}
