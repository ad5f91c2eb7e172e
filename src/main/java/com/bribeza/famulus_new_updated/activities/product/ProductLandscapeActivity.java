/*
 * Landscape ordering screen that shows a category pane, a product pane and an order pane side by
 * side under a top bar of actions. onCreate either creates the panes or, after recreation, looks
 * up the ones the FragmentManager restored. It then reads stored settings ("vm", "pwopk", "epsk",
 * "printing_option", "utk") to decide which panes show and what the top-bar buttons do. Category
 * selections arrive through onCategoryOpened, which puts a fresh ProductFragment into the product
 * pane, and a ready popup menu arrives through onCategoryPopupMenuReady, which rebuilds it as
 * top-bar controls. Top-bar clicks are forwarded to orderFragment, so that reference must be set
 * before the user can tap.
 */
package com.bribeza.famulus_new_updated.activities.product;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.textview.MaterialTextView;
import com.bribeza.famulus_new_updated.R;
import com.bribeza.famulus_new_updated.activities.category.CategoryFragment;
import com.bribeza.famulus_new_updated.activities.category.CategoryPopupMenuReadyListener;
import com.bribeza.famulus_new_updated.activities.category.CategorySelectionHost;
import com.bribeza.famulus_new_updated.activities.category.CategoryViewModel;
import com.bribeza.famulus_new_updated.activities.order.OrderFragment;
import com.bribeza.famulus_new_updated.activities.order.OrderSessionChangedListener;
import com.bribeza.famulus_new_updated.activities.table.TableActivity;
import com.bribeza.famulus_new_updated.database.Storage;
import com.bribeza.famulus_new_updated.database.models.Categories;
import com.bribeza.famulus_new_updated.database.models.SessionCategories;
import com.bribeza.famulus_new_updated.databinding.ActivityProductLandscapeBinding;
import com.bribeza.famulus_new_updated.enumerations.DeviceUserType;
import com.bribeza.famulus_new_updated.enumerations.PrintingOption;
import com.bribeza.famulus_new_updated.enumerations.ViewMode;
import com.bribeza.famulus_new_updated.epson_printer.PrintManager;
import com.bribeza.famulus_new_updated.popup_menu.IconPowerMenuItem;
import com.bribeza.famulus_new_updated.popup_menu.PopupMenu;
import com.bribeza.famulus_new_updated.utilities.Constants;
import com.bribeza.famulus_new_updated.utilities.DefaultExceptionHandler;
import com.bribeza.famulus_new_updated.utilities.DialogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Other panes drive this screen through the three implemented interfaces, which supply
 * onCategoryOpened, onCategoryPopupMenuReady and onOrderSessionChanged.
 */
public class ProductLandscapeActivity extends AppCompatActivity
        implements CategorySelectionHost,
        CategoryPopupMenuReadyListener, OrderSessionChangedListener {

    private ActivityProductLandscapeBinding binding;
    /**
     * Set by showCategoryPane and showOrderPane on a fresh start, or found by container id after
     * recreation; the top-bar click handlers dereference orderFragment directly.
     */
    private CategoryFragment categoryFragment;
    private OrderFragment orderFragment;
    private CategoryViewModel categoryViewModel;
    private Handler handler;
    /**
     * Debounce flag for the pending-prints icon: it stays true for 3000 ms after a print run
     * starts, and clicks during that time are ignored.
     */
    private boolean pendingPrintsClicked = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // This call can throw IllegalStateException; the error is only logged and setup
            // continues in the current orientation.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } catch (IllegalStateException e) {
            Log.e("OrientationCrash", "Failed to set orientation", e);
        }
        binding = ActivityProductLandscapeBinding.inflate(getLayoutInflater());
        LinearLayout rootView = binding.getRoot();
        setContentView(rootView);
        // The handler is process-wide, so it covers every thread, not just this screen, and it is
        // installed again each time the activity is created.
        Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(this, this));
        if (getSupportActionBar() != null) getSupportActionBar().hide();
        DialogUtils.addStatusBarOverlay(this, rootView,
                ContextCompat.getColor(this, R.color.md_theme_primary));
        categoryViewModel = new ViewModelProvider(this).get(CategoryViewModel.class);
        handler = new Handler(Looper.getMainLooper());
        // A static reference to the live screen; onDestroy clears it only while it still points at
        // this instance.
        Constants.lastOpenedActivity = this;

        Storage.saveLastOpenedActivity(this, this.getClass().getCanonicalName());
        // On a fresh start the panes are created here. After recreation the FragmentManager
        // restores them itself, so only the references are looked up again and, in product
        // mode, the category pane and divider hidden again.
        if (savedInstanceState == null) {
            showCategoryPane();
            showOrderPane();
            // The view mode is stored as an ordinal under "vm" and defaults to category mode.
            // Product mode hides the category pane and fills the product pane at once, while
            // category mode fills it later from a background lookup.
            int vm = Storage.get("vm", ViewMode.Category.ordinal());
            if (vm == ViewMode.Product.ordinal()) {
                binding.categoryContainer.setVisibility(View.GONE);
                // The divider binding can be null when the inflated layout has no such view, so
                // every access to it is guarded.
                if (binding.line1 != null) binding.line1.setVisibility(View.GONE);
                // commitNow runs the replacement synchronously, so the product pane is filled
                // before onCreate returns.
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.productContainer, new ProductModeFragment())
                        .commitNow();
            } else {
                selectInitialCategory();
            }
        } else {
            categoryFragment = (CategoryFragment)
                    getSupportFragmentManager()
                            .findFragmentById(R.id.categoryContainer);
            orderFragment = (OrderFragment)
                    getSupportFragmentManager()
                            .findFragmentById(R.id.orderContainer);
            if (Storage.get("vm", ViewMode.Category.ordinal()) == ViewMode.Product.ordinal()) {
                binding.categoryContainer.setVisibility(View.GONE);
                if (binding.line1 != null) binding.line1.setVisibility(View.GONE);
            }
        }
        // The username label follows the LiveData for as long as this screen's lifecycle is
        // active.
        categoryViewModel.getDeviceUserName().observe(this,
                name -> binding.topBar.textViewTopBarUsername.setText(name));
        setupPrintOrPayButton();
        setupPendingPrintsBadge();
        setupDeleteAllButton();
        // Back is handled only for the waiter user type ("utk", which defaults to waiter): it
        // opens TableActivity and finishes this screen. For any other type cls stays null, and
        // because the enabled callback consumes the press, back does nothing.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                try {
                    Class<?> cls = null;
                    int userType = Storage.get("utk", DeviceUserType.WAITER.ordinal());
                    if (userType == DeviceUserType.WAITER.ordinal())
                        cls = TableActivity.class;
                    if (cls != null) {
                        Intent intent = new Intent(ProductLandscapeActivity.this, cls);
                        startActivity(intent);
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Posting waits until the top bar has been laid out, so fullScroll knows the content width
        // and can reach the right end.
        binding.topBar.topBarScrollView.post(() ->
                binding.topBar.topBarScrollView.fullScroll(View.FOCUS_RIGHT));
    }

    private void setupDeleteAllButton() {
        binding.topBar.linearLayoutTopBarDeleteAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderFragment.triggerDeleteAll();
            }
        });
    }

    @Override
    public void onOrderSessionChanged(boolean hasProducts) {
        // The delete-all action is offered only while the order session holds products.
        binding.topBar.linearLayoutTopBarDeleteAll
                .setVisibility(hasProducts ? View.VISIBLE : View.GONE);
    }

    /**
     * In category mode the first category is selected again. Otherwise a new ProductModeFragment
     * replaces the product pane. Both allow state loss, as the deletion ends in the background and
     * the screen may have been stopped by then.
     */
    public void resetProductPaneAfterSessionDeleted() {
        int vm = Storage.get("vm", ViewMode.Category.ordinal());
        if (vm == ViewMode.Category.ordinal()) {
            // categoryFragment can be null if the lookup after recreation found nothing, and in
            // that case no category is selected.
            if (categoryFragment != null) categoryFragment.selectFirstCategory();
        } else {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id. productContainer, new ProductModeFragment())
                    .commitNowAllowingStateLoss();
        }
    }

    private void setupPrintOrPayButton() {
        // Both flags are read once, at creation. "pwopk" turns the print action into a pay action
        // with the cash icon, and "epsk" then picks the full-payment label over the save label.
        // Changing either flag takes effect only when the screen is created again.
        boolean showPayButton = Storage.get("pwopk", false);
        boolean fullPayment = Storage.get("epsk", false);
        if (showPayButton) {
            binding.topBar.imageViewTopBarPrintIcon
                    .setBackgroundResource(R.drawable.cash);
            binding.topBar.textViewTopBarPrintLabel
                    .setText(getString(fullPayment
                            ? R.string.footer_full_payment : R.string.footer_save));
            binding.topBar.linearLayoutTopBarPrint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    orderFragment.triggerPay();
                }
            });
        } else {
            binding.topBar.linearLayoutTopBarPrint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    orderFragment.triggerPrint();
                }
            });
        }
    }

    private void setupPendingPrintsBadge() {
        // The badge shows the number of entries in the list. A null or empty list clears the badge
        // and hides the icon.
        categoryViewModel.getUnPrintedOrdersCount().observe(this, new Observer<List<Integer>>() {
            @Override
            public void onChanged(List<Integer> unPrintedOrders) {
                try {
                    if (unPrintedOrders != null && !unPrintedOrders.isEmpty()) {
                        binding.topBar.imageViewTopBarPendingPrints.setBadgeValue(unPrintedOrders.size());
                        binding.topBar.imageViewTopBarPendingPrints.setVisibility(View.VISIBLE);
                    } else {
                        binding.topBar.imageViewTopBarPendingPrints.clearBadge();
                        binding.topBar.imageViewTopBarPendingPrints.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        binding.topBar.imageViewTopBarPendingPrints.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every path through this handler ends with enable, so the screen is never left
                // disabled.
                DialogUtils.disable(ProductLandscapeActivity.this);
                // For example, a click at 0 ms starts printing, a click at 1000 ms is ignored, and
                // a click at 3100 ms prints again, once the main-thread runnable has reset the
                // flag.
                if (!pendingPrintsClicked) {
                    pendingPrintsClicked = true;
                    DialogUtils.enable(ProductLandscapeActivity.this);
                    Toast.makeText(ProductLandscapeActivity.this,
                            getString(R.string.notification_printing), Toast.LENGTH_SHORT).show();
                    new PrintManager(ProductLandscapeActivity.this).startPrinting();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            pendingPrintsClicked = false;
                        }
                    }, 3000);
                }
                DialogUtils.enable(ProductLandscapeActivity.this);
            }
        });
    }

    private void showCategoryPane() {
        // commitNow attaches the fragment before the reference is used by the view-mode branch and
        // by later callbacks.
        categoryFragment = new CategoryFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.categoryContainer, categoryFragment)
                .commitNow();
    }

    private void selectInitialCategory() {
        // Each call makes its own single-thread executor so the database reads stay off the main
        // thread. shutdown lets the task already queued finish and then releases the thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    int categoryId;
                    String categoryName;

                    // Categories from the current session take priority; the full category list is
                    // used only when the session has none.
                    List<SessionCategories> sessionCategories = categoryViewModel.getSessionCategories();
                    if (!sessionCategories.isEmpty()) {
                        categoryId = sessionCategories.get(0).getCategoryId();
                        categoryName = sessionCategories.get(0).getCategoryName();
                    } else {
                        List<Categories> categories = categoryViewModel.getCategories();
                        // With no categories at all, nothing is opened and the product pane keeps
                        // what it had.
                        if (categories.isEmpty()) return;
                        categoryId = categories.get(0).getId();
                        categoryName = categories.get(0).getName();
                    }
                    // Fragment transactions must run on the main thread, so the chosen category is
                    // passed back through runOnUiThread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onCategoryOpened(categoryId, categoryName);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        executor.shutdown();
    }

    private void showOrderPane() {
        // Created synchronously for the same reason as the category pane, since the top-bar
        // handlers rely on orderFragment.
        orderFragment = new OrderFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.orderContainer, orderFragment)
                .commitNow();
    }

    @Override
    public void onCategoryOpened(int categoryId, String categoryName) {
        // Each selection builds a new fragment, whose arguments carry the category under the keys
        // "categoryId" and "categoryName".
        ProductFragment fragment = new ProductFragment();
        Bundle args = new Bundle();
        args.putInt("categoryId", categoryId);
        args.putString("categoryName", categoryName);
        fragment.setArguments(args);
        // Allowing state loss, as the first category can arrive from the background after the
        // screen was left: a stopped screen takes the pane without saving it, and a destroyed one
        // drops the transaction.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.productContainer, fragment)
                .commitNowAllowingStateLoss();
    }

    @Override
    public void onCategoryPopupMenuReady(PopupMenu popupMenu) {
        // Clearing first keeps repeated calls from stacking duplicate buttons in the icon bar.
        binding.topBar.iconBarContainer.removeAllViews();
        List<IconPowerMenuItem> hiddenItems = new ArrayList<>();
        for (IconPowerMenuItem item : popupMenu.getMenuItems()) {
            // Items that do not show their own icon are gathered behind a single overflow button.
            // If every item shows its icon, no overflow button is added.
            if (!item.isShowIcon()) hiddenItems.add(item);
        }
        if (!hiddenItems.isEmpty()) {
            View menuBtn = LayoutInflater.from(this)
                    .inflate(R.layout.landscape_top_bar_item,
                            binding.topBar.iconBarContainer, false);
            ((AppCompatImageView) menuBtn.findViewById(R.id.imageViewTopBarIcon))
                    .setImageDrawable(ContextCompat
                            .getDrawable(this, R. drawable. dots));
            ((MaterialTextView) menuBtn.findViewById(R.id.textViewTopBarLabel))
                    .setText(getString(R.string.landscape_top_bar_menu_label));
            final List<IconPowerMenuItem> snapshot = hiddenItems;
            menuBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTopBarMenu(v, popupMenu, snapshot);
                }
            });
            binding.topBar.iconBarContainer.addView(menuBtn);
        }
        // Both spinners share one builder. The printing spinner uses the stored "printing_option",
        // which defaults to CATEGORY, and the view spinner uses "vm".
        setupModeSpinner(binding.topBar.spinnerPrintingMode,
                popupMenu,
                getString(R.string.submenu_printing_mode_normal),
                getString(R.string.submenu_printing_mode_one_ticket),
                Storage.get("printing_option", PrintingOption.CATEGORY.ordinal()));
        setupModeSpinner(binding.topBar.spinnerViewMode,
                popupMenu,
                getString(R.string.menu_category_mode),
                getString(R.string.menu_product_mode),
                Storage.get("vm", ViewMode.Category.ordinal()));
    }

    private void showTopBarMenu(View anchor, PopupMenu popupMenu, List<IconPowerMenuItem> items) {
        // Each hidden item is added with its list index as both id and order, and its title is
        // sized to the small-font dimension in pixels, because the span's dip flag is false.
        android.widget.PopupMenu pm = new android.widget.PopupMenu(this, anchor);
        for (int i = 0; i < items.size(); i++) {
            String itemTitle = items.get(i).getTitle();
            CharSequence styledTitle = new SpannableString(itemTitle);
            int size = (int) getResources().getDimension(R.dimen.default_small_font_size);
            ((SpannableString) styledTitle).setSpan(
                    new AbsoluteSizeSpan(size, false), 0,
                    itemTitle.length(), 0);
            pm.getMenu().add(0, i, i, styledTitle);
        }
        pm.setOnMenuItemClickListener(new android.widget.PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The click is mapped back by title text, so the title shown here must match the
                // text popupMenu.performClick expects.
                popupMenu.performClick(item.getTitle().toString());
                return true;
            }
        });
        pm.show();
    }

    private void setupModeSpinner(Spinner spinner,
                                  PopupMenu popupMenu,
                                  String title0,
                                  String title1,
                                  int selectedIndex) {
        // The spinner's role is worked out from its first title: only one that matches the
        // category-mode string, ignoring case, makes it the view-mode spinner.
        final boolean isViewMode = title0.equalsIgnoreCase(getString(R.string.menu_category_mode));
        spinner.setVisibility(View.VISIBLE);
        // The anonymous adapter styles the closed view and every dropdown row alike, with the
        // onTertiary colour and the small font size in pixels.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                this, android. R.layout. simple_spinner_item, new String[]{title0, title1}) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return tintSpinnerText(super. getView(position, convertView, parent));
            }
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                return tintSpinnerText(super. getDropDownView(position, convertView, parent));
            }
            private View tintSpinnerText(View view) {
                if (view instanceof TextView) {
                    TextView tv = (TextView) view;
                    tv.setTextColor(ContextCompat.getColor(
                            ProductLandscapeActivity.this, R.color.md_theme_onTertiary));
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            getResources().getDimension(R.dimen.default_small_font_size));
                }
                return view;
            }
        };
        adapter.setDropDownViewResource(android. R.layout. simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        // Both spinners compare the stored value with ViewMode.Category's ordinal: a match selects
        // position 0, and any other value selects position 1. Passing false skips the selection
        // animation.
        spinner.setSelection(selectedIndex == ViewMode.Category.ordinal() ? 0 : 1, false);
        spinner.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(android.widget.AdapterView<?> parent, View view, int pos, long id) {
                // The view-mode spinner switches panes itself, while the printing spinner forwards
                // the chosen title to the popup menu's action.
                if (isViewMode)
                    switchViewMode(pos == 0);
                else
                    popupMenu.performClick(pos == 0 ? title0 : title1);
            }
            @Override
            public void onNothingSelected(android.widget.AdapterView<?> parent) {}
        });
    }

    private void switchViewMode(boolean isCategoryMode) {
        int vm = isCategoryMode ? ViewMode.Category.ordinal() : ViewMode.Product.ordinal();
        // The early return makes repeated selection callbacks for the current mode harmless. For
        // example, when "vm" already holds the product ordinal, choosing product again neither
        // saves nor rebuilds.
        if (Storage.get("vm", ViewMode.Category.ordinal()) == vm) return;
        Storage.save("vm", vm);
        // Switching to category mode shows the pane and divider and picks the first category in
        // the background. Switching to product mode hides them and fills the product pane
        // synchronously.
        if (isCategoryMode) {
            binding.categoryContainer.setVisibility(View.VISIBLE);
            if (binding.line1 != null) binding.line1.setVisibility(View.VISIBLE);
            selectInitialCategory();
        } else {
            binding.categoryContainer.setVisibility(View.GONE);
            if (binding.line1 != null) binding.line1.setVisibility(View.GONE);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.productContainer, new ProductModeFragment())
                    .commitNow();
        }
        // Force RecyclerView to relayout after categoryContainer width changes
        binding.categoryContainer.post(new Runnable() {
            @Override
            public void run() {
                if (orderFragment != null)
                    orderFragment.forceRecyclerViewRelayout();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static reference is cleared only when it still points at this instance, so a newer
        // screen that has already registered keeps its reference.
        if (Constants.lastOpenedActivity == this) {
            Constants.lastOpenedActivity = null;
        }
        try {
            // After this, any late callback that touches binding, orderFragment or
            // categoryViewModel finds null. The delayed debounce reset touches only the boolean
            // flag.
            binding = null;
            categoryFragment = null;
            orderFragment = null;
            categoryViewModel = null;
            handler = null;
            System.gc();
        } catch (Exception e) {
            e. printStackTrace();
        }
    }
}
