/*
 * Shows product rows on an order screen and turns taps on them into quantity changes and dialogs.
 * Each row is bound from a ProductsItem whose quantity, root flag and enabled state pick one of
 * three looks: blocked, in session or plain. Click handlers change the item in place and restyle
 * the row directly instead of rebinding. They then ask the owning fragment, a ProductFragment or a
 * ProductModeFragment, to save and to refresh its category total. The same item is kept as the tag
 * of four row views, which is how the click handler and the delayed new-item check find it.
 */
package com.bribeza.famulus_new_updated.activities.product;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bribeza.famulus_new_updated.R;
import com.bribeza.famulus_new_updated.database.Storage;
import com.bribeza.famulus_new_updated.databinding.ProductItemBinding;
import com.bribeza.famulus_new_updated.dialogs.QuantityDialog;
import com.bribeza.famulus_new_updated.enumerations.DeviceUserType;
import com.bribeza.famulus_new_updated.utilities.DialogUtils;

import java.util.List;
import java.util.Locale;

public class ProductsAdapter extends RecyclerView.Adapter<ProductsAdapter.ViewHolder> {

  private final Context context;

  private final Fragment fragment;

  /**
   * Read from Storage once in the constructor; a later change to sync_status is seen only by a new
   * adapter.
   */
  private final boolean isSync;

  /**
   * Replaced as a whole by set(); it must not be null, since getItemCount reads its size.
   */
  private List<ProductsItem> productsItems;

  /**
   * Main-thread handler, so the delayed restyle of a new item runs on the UI thread.
   */
  private final Handler handler;

  private int userType = 0;

  public ProductsAdapter(Context context, Fragment fragment, List<ProductsItem> productsItems) {
    this.context = context;
    this.productsItems = productsItems;
    this.fragment = fragment;
    handler = new Handler(Looper.getMainLooper());
    // Falls back to the ordinal of WAITER when no user type is stored.
    userType = Storage.get("utk", DeviceUserType.WAITER.ordinal());
    isSync = Storage.get("sync_status", false);
  }

  /**
   * Redraws every row with no diffing of old and new contents.
   */
  public void set(List<ProductsItem> productsItems) {
    this.productsItems = productsItems;
    notifyDataSetChanged();
  }

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new ViewHolder(ProductItemBinding.inflate(LayoutInflater.from(context), parent, false));
  }

  @Override
  public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
    ProductsItem productItem = productsItems.get(position);
    if (productItem != null) {

      holder.binding.textViewProductName.setText(productItem.getProductName());

      // Both branches are needed because holders are reused: the underline bit is set or cleared
      // on the current flags, and other paint flags stay intact.
      if (productItem.isHasOptions()) {
        // make text underlined
        holder.binding.textViewProductName.setPaintFlags(holder.binding.textViewProductName.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
      } else {
        // remove underlined
        holder.binding.textViewProductName.setPaintFlags((holder.binding.textViewProductName.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG));
      }

      holder.binding.textViewExtraInfo.setText(productItem.getProductExtraInfo());
      // set product price and quantity
      holder.binding.textViewPriceStock.setText(
          String.format(
              "%s %s",
              context.getString(R.string.maindevice_product_detail_price),
              String.format(
                  "%s %s",
                  Storage.get("currency", "€"),
                  String.format(Locale.getDefault(), "%.2f", productItem.getProductPrice()))));
      // Quantity is shown as stored. The price text above joins the price label, the stored
      // currency (default €) and the price to two decimals in the default locale, so 2.5 shows as
      // € 2.50 or € 2,50.
      holder.binding.textViewQuantity.setText(String.valueOf(productItem.getQuantity()));

      String optionDescription;

      // Both strings must be non-null. Options "Ice" with description "no sugar" give "Ice + no
      // sugar"; a description alone is shown by itself; otherwise the option names are used, and
      // these may be empty.
      if (!productItem.getDescription().equalsIgnoreCase("")
          && !productItem.getOptionNames().equalsIgnoreCase("")) {
        optionDescription =
            String.format("%s + %s", productItem.getOptionNames(), productItem.getDescription());
      } else if (!productItem.getDescription().equalsIgnoreCase("")
          && productItem.getOptionNames().equalsIgnoreCase("")) {
        optionDescription = productItem.getDescription();
      } else {
        optionDescription = productItem.getOptionNames();
      }

      // An empty text hides the line so the row shrinks, and the text is also cleared for reused
      // holders.
      if (optionDescription.equalsIgnoreCase("")) {
        holder.binding.textViewOptionsDescription.setVisibility(View.GONE);
        holder.binding.textViewOptionsDescription.setText("");
      } else {
        holder.binding.textViewOptionsDescription.setVisibility(View.VISIBLE);
        holder.binding.textViewOptionsDescription.setText(optionDescription);
      }

      // The click handler reads the item back from these tags, and the new-item check compares the
      // image tag to tell whether the row has since been rebound to another item.
      holder.binding.buttonDecrement.setTag(productItem);
      holder.binding.buttonIncrement.setTag(productItem);
      holder.binding.imageViewItem.setTag(productItem);
      holder.binding.textViewQuantity.setTag(productItem);

      // The blocked look applies only when sync is on and the item is disabled. The row then shows
      // 0 without changing the item's quantity, and all three controls are disabled.
      if (isSync
          && !productItem.isEnabled()) {
        holder.binding.relativeLayoutElement.setBackgroundResource(
            R.drawable.item_background_blocked);
        // Padding, in pixels, is set again after every background change, because setting a
        // background drawable can replace the view's padding.
        holder.binding.relativeLayoutElement.setPadding(16, 16, 16, 16);
        holder.binding.imageViewItem.setVisibility(View.GONE);
        holder.binding.textViewQuantity.setText("0");
        holder.binding.textViewQuantity.setEnabled(false);
        holder.binding.buttonIncrement.setEnabled(false);
        holder.binding.buttonDecrement.setEnabled(false);
      } else {
        // Enabled again on purpose, since a reused holder may have shown a blocked item before.
        holder.binding.buttonIncrement.setEnabled(true);
        holder.binding.buttonDecrement.setEnabled(true);
        holder.binding.textViewQuantity.setEnabled(true);

        if (productItem.getQuantity() > 0) {
          holder.binding.relativeLayoutElement.setBackgroundResource(
              R.drawable.item_background_session);
          holder.binding.relativeLayoutElement.setPadding(16, 16, 16, 16);
          holder.binding.imageViewItem.setVisibility(View.VISIBLE);

          // Root items get the new-item icon and others the edit icon; the increment handler and
          // setCounter make the same choice.
          if (productItem.isRoot()) {
            holder.binding.imageViewItem.setBackgroundResource(R.drawable.new_item);
          } else {
            holder.binding.imageViewItem.setBackgroundResource(R.drawable.edit_item);
          }

        } else {
          holder.binding.relativeLayoutElement.setBackgroundResource(R.drawable.item_background);
          holder.binding.relativeLayoutElement.setPadding(16, 16, 16, 16);
          holder.binding.imageViewItem.setVisibility(View.GONE);
        }
      }

      // A new item flashes light blue, fading to white over 500 ms. After 500 ms the plain
      // background is restored and the icon is hidden, if the row still shows this item and it
      // has no quantity yet; otherwise the row keeps the look its click or bind gave it.
      if (productItem.isNewItem()) {
        ColorDrawable start = new ColorDrawable(Color.parseColor("#88D1EC"));
        ColorDrawable end = new ColorDrawable(Color.WHITE);

        //arrays of colours to fade between for TransitionDrawable (start colour, end colour)
        ColorDrawable[] color = {start, end};

        //create a TransitionDrawable with the colour arrays
        TransitionDrawable transDrawable = new TransitionDrawable(color);
        holder.binding.relativeLayoutElement.setBackground(transDrawable);

        //start the transition
        transDrawable.startTransition((int) 500);

        // Cleared at once so a later bind of this item does not flash again.
        productItem.setNewItem(false);
        handler.postDelayed(
            new Runnable() {
              @Override
              public void run() {
                if (holder.binding.imageViewItem.getTag() == productItem && productItem.getQuantity() < 1) {
                  holder.binding.relativeLayoutElement.setBackgroundResource(R.drawable.item_background);
                  holder.binding.relativeLayoutElement.setPadding(16, 16, 16, 16);
                  holder.binding.imageViewItem.setVisibility(View.GONE);
                }
              }
            },
            (long) 500);
      }
    }
  }

  @Override
  public int getItemCount() {
    return productsItems.size();
  }

  /**
   * One listener serves all four clickable views; onClick tells them apart by view id, and each id
   * matches at most one branch.
   */
  class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private final ProductItemBinding binding;

    ViewHolder(ProductItemBinding binding) {
      super(binding.getRoot());
      this.binding = binding;

      // Selected state lets these text views scroll as a marquee when their layout uses that
      // ellipsis mode.
      binding.textViewProductName.setSelected(true);
      binding.textViewExtraInfo.setSelected(true);
      binding.textViewPriceStock.setSelected(true);
      binding.textViewOptionsDescription.setSelected(true);

      binding.textViewQuantity.setOnClickListener(this);
      binding.imageViewItem.setOnClickListener(this);
      binding.buttonIncrement.setOnClickListener(this);
      binding.buttonDecrement.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

      // The dialog gets this row's binding, the item and this adapter; setCounter below takes the
      // same binding and item.
      if (view.getId() == R.id.textViewQuantity) {
        ProductsItem productsItem = (ProductsItem) view.getTag();
        QuantityDialog quantityDialog = new QuantityDialog(binding, productsItem, ProductsAdapter.this);
        quantityDialog.show(fragment.getChildFragmentManager(), "QuantityDialog");
      }

      if (view.getId() == R.id.imageViewItem) {
        ProductsItem productsItem = (ProductsItem) view.getTag();
        if (productsItem.isRoot()) {
          // Root items open a menu tied to the adapter position. NO_POSITION means the holder is
          // no longer bound to a position, so the tap is ignored.
          int position = getBindingAdapterPosition();
          if (position == RecyclerView.NO_POSITION) {
            return;
          }
          if (fragment instanceof ProductFragment) {
            ((ProductFragment) fragment).createPowerMenu(view, productsItem, position, binding.textViewOptionsDescription);
          }
          if (fragment instanceof ProductModeFragment) {
            ((ProductModeFragment) fragment).createPowerMenu(view, productsItem, position, binding.textViewOptionsDescription);
          }
        } else {
          // Non-root items open the option and description dialog; the bundle carries both product
          // ids, the quantity, the elementCode and the description under these keys.
          Bundle optionDescriptionBundle = new Bundle();
          optionDescriptionBundle.putInt("productId", productsItem.getProductId());
          optionDescriptionBundle.putInt("localProductId", productsItem.getLocalProductId());
          optionDescriptionBundle.putInt("quantity", productsItem.getQuantity());
          optionDescriptionBundle.putString("elementCode", productsItem.getElementCode());
          optionDescriptionBundle.putString("description", productsItem.getDescription());

          if (fragment instanceof ProductFragment) {
            ((ProductFragment) fragment).showOptionDescriptionDialog(productsItem, optionDescriptionBundle, binding.textViewOptionsDescription);
          }
          if (fragment instanceof ProductModeFragment) {
            ((ProductModeFragment) fragment).showOptionDescriptionDialog(productsItem, optionDescriptionBundle, binding.textViewOptionsDescription);
          }
        }
      }

      if (view.getId() == R.id.buttonIncrement) {
        DialogUtils.disable(context);
        ProductsItem productItem = (ProductsItem) view.getTag();
        // Capped at 9999: 9998 becomes 9999, while a tap at 9999 leaves it unchanged but still
        // restyles and saves.
        if (productItem.getQuantity() + 1 <= 9999) {
          productItem.setQuantity(productItem.getQuantity() + 1);
        }

        binding.textViewQuantity.setText(String.valueOf(productItem.getQuantity()));
        // The row is restyled here directly rather than rebound, so the list is not redrawn.
        if (productItem.getQuantity() > 0) {
          binding.relativeLayoutElement.setBackgroundResource(R.drawable.item_background_session);
          binding.relativeLayoutElement.setPadding(16, 16, 16, 16);
          binding.imageViewItem.setVisibility(View.VISIBLE);

          if (productItem.isRoot()) {
            binding.imageViewItem.setBackgroundResource(R.drawable.new_item);
          } else {
            binding.imageViewItem.setBackgroundResource(R.drawable.edit_item);
          }
        }

        // ProductFragment saves its whole session and ProductModeFragment just this item; for
        // both, the category total is updated after the save.
        if (fragment instanceof ProductFragment) {
          ((ProductFragment) fragment).saveSession();
        }

        if (fragment instanceof ProductFragment) {
          ((ProductFragment) fragment).updateCategoryAmount();
        }

        if (fragment instanceof ProductModeFragment) {
          ((ProductModeFragment) fragment).saveProductSession(productItem);
        }

        if (fragment instanceof ProductModeFragment) {
          ((ProductModeFragment) fragment).updateCategoryAmount();
        }
      }

      if (view.getId() == R.id.buttonDecrement) {
        DialogUtils.disable(context);
        ProductsItem productItem = (ProductsItem) view.getTag();

        // Floors at 0: 3 becomes 2, 0 stays 0, and the save below still runs.
        if (productItem.getQuantity() - 1 < 0) {
          productItem.setQuantity(0);
        } else {
          productItem.setQuantity(productItem.getQuantity() - 1);
        }

        binding.textViewQuantity.setText(String.valueOf(productItem.getQuantity()));
        // Only the plain look is set here; a quantity still above 0 keeps the session look the row
        // already has.
        if (productItem.getQuantity() < 1) {
          binding.relativeLayoutElement.setBackgroundResource(R.drawable.item_background);
          binding.relativeLayoutElement.setPadding(16, 16, 16, 16);
          binding.imageViewItem.setVisibility(View.GONE);
        }

        if (fragment instanceof ProductFragment) {
          ((ProductFragment) fragment).saveSession();
        }

        if (fragment instanceof ProductFragment) {
          ((ProductFragment) fragment).updateCategoryAmount();
        }

        if (fragment instanceof ProductModeFragment) {
          ((ProductModeFragment) fragment).saveProductSession(productItem);
        }

        if (fragment instanceof ProductModeFragment) {
          ((ProductModeFragment) fragment).updateCategoryAmount();
        }
      }
    }
  }

  /**
   * Applies a whole new quantity to a row, then restyles and saves it the way the increment and
   * decrement handlers do; counter is stored as given.
   */
  public void setCounter(ProductItemBinding binding, ProductsItem productItem, int counter) {

    DialogUtils.disable(context);
    productItem.setQuantity(counter);

    binding.textViewQuantity.setText(String.valueOf(counter));

    if (productItem.getQuantity() > 0) {
      binding.relativeLayoutElement.setBackgroundResource(R.drawable.item_background_session);
      binding.relativeLayoutElement.setPadding(16, 16, 16, 16);
      binding.imageViewItem.setVisibility(View.VISIBLE);

      if (productItem.isRoot()) {
        binding.imageViewItem.setBackgroundResource(R.drawable.new_item);
      } else {
        binding.imageViewItem.setBackgroundResource(R.drawable.edit_item);
      }

    } else {
      binding.relativeLayoutElement.setBackgroundResource(R.drawable.item_background);
      binding.relativeLayoutElement.setPadding(16, 16, 16, 16);
      binding.imageViewItem.setVisibility(View.GONE);
    }

    // Same save-then-total order as the click handlers, chosen by fragment type.
    if (fragment instanceof ProductFragment) {
      ((ProductFragment) fragment).saveSession();
    }

    if (fragment instanceof ProductFragment) {
      ((ProductFragment) fragment).updateCategoryAmount();
    }

    if (fragment instanceof ProductModeFragment) {
      ((ProductModeFragment) fragment).saveProductSession(productItem);
    }

    if (fragment instanceof ProductModeFragment) {
      ((ProductModeFragment) fragment).updateCategoryAmount();
    }
  }
}
