/*
 * Binds a list of Products into RecyclerView rows that show the name, the price, a received count
 * against the number of device users, an optional sold/total stock line, and an enabled or blocked
 * background. The list is held by reference and is replaced through set, which redraws every row.
 * When stock is enabled, binding also sets a product's used quantity to zero once a new day has
 * started and the time is 04:00 or later, measured against a date read from Storage. Taps go back
 * out: the image opens the product in the owning fragment, and the status text passes the product
 * id, kept as the view's tag, to the HomeActivity.
 */
package com.bribeza.famulus_new_updated.activities.main_device.home.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bribeza.famulus_new_updated.R;
import com.bribeza.famulus_new_updated.activities.App;
import com.bribeza.famulus_new_updated.activities.main_device.home.HomeActivity;
import com.bribeza.famulus_new_updated.activities.main_device.home.fragments.ProductStatusFragment;
import com.bribeza.famulus_new_updated.database.Storage;
import com.bribeza.famulus_new_updated.database.models.Products;
import com.bribeza.famulus_new_updated.databinding.ProductStatusItemBinding;
import com.bribeza.famulus_new_updated.utilities.DateTimeUtils;
import com.bribeza.famulus_new_updated.utilities.DialogUtils;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

public class ProductStatusAdapter extends RecyclerView.Adapter<ProductStatusAdapter.ViewHolder> {
    private final Context context;
    private final HomeActivity homeActivity;
    private List<Products> products;
    private final ProductStatusFragment productStatusFragment;
    private boolean enableStock = false;

    /**
     * The context must be a HomeActivity, because row inflation casts it to one.
     */
    public ProductStatusAdapter(Context context, ProductStatusFragment productStatusFragment, List<Products> productList, boolean enableStock, HomeActivity homeActivity){
        this.context = context;
        products = productList;
        this.productStatusFragment = productStatusFragment;
        this.enableStock = enableStock;
        this.homeActivity = homeActivity;
    }

    /**
     * Swaps in a new list reference and redraws every row, with no per-item diff.
     */
    public void set(List<Products> products){
        this.products = products;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ProductStatusAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ProductStatusItemBinding.inflate(((HomeActivity)context).getLayoutInflater(), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ProductStatusAdapter.ViewHolder holder, int position) {
        Products product = products.get(position);
        if(product != null){
            // Any exception during binding is only logged, so the row can stay partly updated.
            try {
                holder.binding.textViewProductName.setText(String.format("%s %s", product.getName(), product.getExtraInfo()));
                // The price uses two decimals in the device locale, so 3.5 shows as 3.50 or 3,50.
                holder.binding.textViewPrice.setText(String.format("%s € %s", context.getString(R.string.maindevice_product_detail_price), String.format(Locale.getDefault(), "%.2f", product.getPrice())));

                if(product.getReceivedProducts() != null){
                    // Shows the received count over the number of device users, such as 3 / 8. The
                    // product id goes into the tag so a tap can identify the product.
                    holder.binding.textViewStatus.setText(String.format("%s %s / %s", context.getString(R.string.received), product.getReceivedProducts(), App.deviceUsers.size()));
                    holder.binding.textViewStatus.setTag(product.getId());
                }else{
                    // Text and tag are cleared because holders are recycled. A null tag makes a
                    // tap on the status do nothing.
                    holder.binding.textViewStatus.setText("");
                    holder.binding.textViewStatus.setTag(null);
                }

                if(enableStock){
                    try{
                        // Once the stored date lies before today and it is 04:00 or later, reset the used quantity.
                        String suk = Storage.get("suk", "");
                        // An empty stored value falls back to today, which makes both days equal
                        // and skips the reset.
                        Date storedDate = DateTimeUtils.getCurrentDateCalendar(suk.equalsIgnoreCase("") ? DateTimeUtils.getCurrentDate() : suk);

                        Calendar posDate = new GregorianCalendar();
                        posDate.setTime(storedDate);
                        posDate.set(Calendar.HOUR_OF_DAY, 0);
                        posDate.set(Calendar.MINUTE, 0);
                        posDate.set(Calendar.SECOND, 0);
                        posDate.set(Calendar.MILLISECOND, 0);

                        Calendar currentDate = new GregorianCalendar();
                        currentDate.setTime(new Date());
                        currentDate.set(Calendar.HOUR_OF_DAY, 0);
                        currentDate.set(Calendar.MINUTE, 0);
                        currentDate.set(Calendar.SECOND, 0);
                        currentDate.set(Calendar.MILLISECOND, 0);

                        // Both calendars were cut to midnight, so only the day is compared.
                        // Example: stored yesterday, now 03:30 gives no reset, while 04:10 sets
                        // the used quantity to 0.
                        if(currentDate.compareTo(posDate) > 0){
                            Calendar calendar = new GregorianCalendar();
                            calendar.setTime(new Date());
                            if(calendar.get(Calendar.HOUR_OF_DAY) >= 4){
                                product.setUsedQuantity(0);
                            }
                        }
                    }catch (Exception ex){
                        // A parse failure only skips the reset, and the stock line below is still
                        // drawn.
                        ex.printStackTrace();
                    }

                    // A total of zero or less hides the line with INVISIBLE, which keeps its space
                    // in the layout.
                    if(product.getTotalQuantity() > 0){
                        holder.binding.textViewStock.setVisibility(View.VISIBLE);
                        holder.binding.textViewStock.setText(String.format("%s %s / %s", context.getString(R.string.maindevice_sold), product.getUsedQuantity(), product.getTotalQuantity()));
                    }else{
                        holder.binding.textViewStock.setVisibility(View.INVISIBLE);
                    }
                }else{
                    holder.binding.textViewStock.setVisibility(View.INVISIBLE);
                }

                // A null enabled flag is treated as blocked.
                if(product.getEnabled() != null && product.getEnabled()){
                    holder.binding.relativeLayoutElement.setBackgroundResource(R.drawable.item_background);
                    // Padding is set again after each background change, because setting a
                    // background drawable can replace the view's padding with the drawable's own.
                    holder.binding.relativeLayoutElement.setPadding(16, 16,16, 16);

                }else{
                    holder.binding.relativeLayoutElement.setBackgroundResource(R.drawable.item_background_blocked);
                    holder.binding.relativeLayoutElement.setPadding(16, 16,16, 16);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getItemCount() {
        // The product list must not be null, because its size is read directly.
        return products.size();
    }

    /**
     * Returns true when receivedAt lies at most five whole minutes in the past. The difference is
     * cut down to whole minutes, so 5 min 59 s still passes, and a future time gives a negative
     * value that also passes. A parse failure is rethrown unchecked.
     */
    private boolean isAllowed(String receivedAt){
        boolean allow = false;

        // Minutes elapsed since receivedAt.
        long diff = 0;
        try {
            Date pickDate = DateTimeUtils.getCurrentDateTimeCalendar(receivedAt);
            Calendar currentDate = new GregorianCalendar();
            GregorianCalendar calendar = new GregorianCalendar();
            calendar.setTime(pickDate);
            diff = ((currentDate.getTime().getTime() - calendar.getTime().getTime()) / 1000) / 60;
        }catch (ParseException e){
            throw new RuntimeException(e);
        }

        allow = diff <= 5;

        return  allow;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private final ProductStatusItemBinding binding;

        ViewHolder(ProductStatusItemBinding binding){
            super(binding.getRoot());

            this.binding = binding;

            // Selecting the text views lets long text scroll if the layout uses marquee
            // ellipsizing.
            binding.textViewProductName.setSelected(true);
            binding.textViewStatus.setSelected(true);
            binding.textViewStock.setSelected(true);
            binding.textViewPrice.setSelected(true);

            binding.imageView.setOnClickListener(this);
            binding.textViewStatus.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if(v.getId() == R.id.imageView){
                int position = getBindingAdapterPosition();
                // Ignores the tap when the row is no longer bound to an adapter position, for
                // example during a removal.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // Called before the fragment is asked to show the tapped product.
                DialogUtils.disable(context);
                productStatusFragment.show(products.get(position));
            }

            if(v.getId() == R.id.textViewStatus){
                if(v.getTag() != null){
                    // The tag was set from the product id during binding, so it parses back to an
                    // int.
                    int productId = Integer.parseInt(v.getTag().toString());
                    homeActivity.add("", productId);
                }
            }
        }
    }
}
