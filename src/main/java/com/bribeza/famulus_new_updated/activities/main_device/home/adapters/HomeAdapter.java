/*
 * Binds DeviceUsers records to rows showing the name, last sync time, order count, order sum in
 * euros and a chat icon. When a user has a chat request code, the icon's tag holds it, and tapping
 * the icon calls HomeActivity.add(code, 0), which switches to the messages tab with that code. The
 * sync text turns to the error color when there is no sync time, when the time cannot be parsed,
 * or when DateTimeUtils.isBefore is true for it against Constants.minutesNotConnected.
 */
package com.bribeza.famulus_new_updated.activities.main_device.home.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bribeza.famulus_new_updated.R;
import com.bribeza.famulus_new_updated.activities.main_device.home.HomeActivity;
import com.bribeza.famulus_new_updated.database.models.DeviceUsers;
import com.bribeza.famulus_new_updated.databinding.DeviceUserItemBinding;
import com.bribeza.famulus_new_updated.utilities.Constants;
import com.bribeza.famulus_new_updated.utilities.DateTimeUtils;

import java.text.ParseException;
import java.util.List;
import java.util.Locale;

public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.ViewHolder> {
    private final Context context;
    /**
     * The list is held by reference and is final, so the caller must change this same list and
     * notify the adapter.
     */
    private final List<DeviceUsers> deviceUsers;
    private final HomeActivity homeActivity;

    public HomeAdapter(Context context, List<DeviceUsers> deviceUsers, HomeActivity homeActivity) {
        this.context = context;
        this.deviceUsers = deviceUsers;
        this.homeActivity = homeActivity;
    }

    @NonNull
    @Override
    public HomeAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflation goes through the context cast to HomeActivity, so the context passed in must
        // be that activity.
        return new ViewHolder(DeviceUserItemBinding.inflate(((HomeActivity) context).getLayoutInflater(), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull HomeAdapter.ViewHolder holder, int position) {
        DeviceUsers deviceUser = deviceUsers.get(position);
        holder.binding.textViewUsername.setText(deviceUser.getName());
        if (deviceUser.getLastSyncedAt() != null) {
            holder.binding.textViewSyncAt.setText(context.getString(R.string.connected_user_sync_at, DateTimeUtils.parseUTCDateTimeToMainDeviceDateTime(deviceUser.getLastSyncedAt())));
        } else {
            holder.binding.textViewSyncAt.setText(context.getString(R.string.connected_user_sync_at, context.getString(R.string.not_available)));
        }
        if (deviceUser.getOrders() != null) {
            // A null order count is shown as "0" rather than left blank.
            holder.binding.textViewOrders.setText(context.getString(R.string.connected_user_orders, String.valueOf(deviceUser.getOrders())));
        } else {
            holder.binding.textViewOrders.setText(context.getString(R.string.connected_user_orders, "0"));
        }
        if (deviceUser.getSumOrders() != null) {
            // Two decimals in the device locale, so 12.5 shows as "€ 12.50" or "€ 12,50" depending
            // on the locale's decimal separator.
            holder.binding.textViewSum.setText(context.getString(R.string.connected_user_sum, "\u20AC " + String.format(Locale.getDefault(), "%.2f", deviceUser.getSumOrders())));
        } else {
            holder.binding.textViewSum.setText(context.getString(R.string.connected_user_sum, "\u20AC " + String.format(Locale.getDefault(), "%.2f", 0.0)));
        }
        // The icon is shown whenever a request code exists. A null receipt time selects
        // message_sent, and a set one selects message_unsent. The tag carries the code in both
        // cases.
        if (deviceUser.getChatRequestCode() != null) {
            holder.binding.imageviewChat.setVisibility(View.VISIBLE);
            if (deviceUser.getChatReceivedAt() == null) {
                holder.binding.imageviewChat.setBackground(ContextCompat.getDrawable(context, R.drawable.message_sent));
                holder.binding.imageviewChat.setTag(deviceUser.getChatRequestCode());
            } else {
                holder.binding.imageviewChat.setBackground(ContextCompat.getDrawable(context, R.drawable.message_unsent));
                holder.binding.imageviewChat.setTag(deviceUser.getChatRequestCode());
            }
        } else {
            // Clearing the tag on rows without a chat keeps a recycled icon from sending another
            // user's request code.
            holder.binding.imageviewChat.setBackground(null);
            holder.binding.imageviewChat.setVisibility(View.GONE);
            holder.binding.imageviewChat.setTag(null);
        }
        if (deviceUser.getLastSyncedAt() != null) {
            try {
                // The color is reset in every branch, so recycled rows never keep a stale color.
                if (DateTimeUtils.isBefore(DateTimeUtils.getCurrentDateTimeCalendar(deviceUser.getLastSyncedAt()), Constants.minutesNotConnected)) {
                    holder.binding.textViewSyncAt.setTextColor(ContextCompat.getColor(context, R.color.md_theme_error));
                } else {
                    holder.binding.textViewSyncAt.setTextColor(ContextCompat.getColor(context, R.color.md_theme_scrim));
                }
            } catch (ParseException e) {
                // On a parse failure the row is colored as an error, and the exception is then
                // rethrown as RuntimeException out of the bind.
                holder.binding.textViewSyncAt.setTextColor(ContextCompat.getColor(context, R.color.md_theme_error));
                throw new RuntimeException(e);
            }
        } else {
            holder.binding.textViewSyncAt.setTextColor(ContextCompat.getColor(context, R.color.md_theme_error));
        }
    }

    @Override
    public int getItemCount() {
        return deviceUsers.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final DeviceUserItemBinding binding;

        ViewHolder(@NonNull DeviceUserItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.binding.textViewUsername.setSelected(true);
            this.binding.textViewOrders.setSelected(true);
            this.binding.textViewSum.setSelected(true);
            this.binding.textViewSyncAt.setSelected(true);
            // Only the chat icon gets this holder as its click listener; taps elsewhere on the row
            // reach no handler here.
            binding.imageviewChat.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The tag is null when the user has no chat request code, so such taps are ignored.
            if (view.getId() == R.id.imageviewChat && view.getTag() != null) {
                // Passing 0 as the product id means the messages tab receives only the request
                // code.
                HomeAdapter.this.homeActivity.add(view.getTag().toString(), 0);
            }
        }
    }
}
