/*
 * Shows one product as a row with a quantity stepper and an action icon, and nests more rows for
 * the same product as child fragments inside itself. A root row loads the product's session
 * entries in the background. The first entry fills the row itself, and each later entry becomes a
 * child row with its own element code, quantity and description. Child rows show their description
 * and the names of the session options stored under their element code. Database reads run on
 * short-lived single-thread executors, and their results are posted to a main-thread handler
 * before any view is touched.
 */
package com.bribeza.famulus_new_updated.activities.product;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bribeza.famulus_new_updated.R;
import com.bribeza.famulus_new_updated.database.Storage;
import com.bribeza.famulus_new_updated.database.models.SessionOptions;
import com.bribeza.famulus_new_updated.database.models.SessionProducts;
import com.bribeza.famulus_new_updated.databinding.FragmentProductItemBinding;
import com.bribeza.famulus_new_updated.dialogs.OptionDescriptionDialogFragment;
import com.bribeza.famulus_new_updated.utilities.Constants;
import com.bribeza.famulus_new_updated.utilities.DialogUtils;
import com.skydoves.powermenu.MenuAnimation;
import com.skydoves.powermenu.OnMenuItemClickListener;
import com.skydoves.powermenu.PowerMenu;
import com.skydoves.powermenu.PowerMenuItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Handles clicks for three views of the row layout: the decrement button, the increment button and
 * the item image.
 */
public class ProductItemFragment extends Fragment implements View.OnClickListener {

    /**
     * Obtained with ViewModelProvider(this), so each row, root or child, gets its own view model
     * instance.
     */
    private ProductViewModel mViewModel;
    private FragmentProductItemBinding binding;
    private Handler handler;
    private ProductActivity productActivity;
    private PowerMenu powerMenu;
    /**
     * Product fields below come from the arguments, and for a root row they are overwritten by the
     * first session entry in updateSession.
     */
    private int categoryId = 0;
    private int productId=0;
    private int localProductId=0;
    private int quantity=0;
    private String productName = "";
    private String categoryName = "";
    private String productExtraInfo = "";
    private String description = "";
    private double productPrice = 0.0;
    /**
     * The default true applies only when there are no arguments; with a bundle, a missing "root"
     * key reads as false.
     */
    private boolean root = true;
    private final List<PowerMenuItem> powerMenuItems = new ArrayList<>();
    /**
     * Starts as a new code from Constants and is replaced only by a non-empty argument, so each
     * row keeps its own code for its session options.
     */
    private String elementCode="";


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity is not a ProductActivity.
        productActivity=(ProductActivity) context;
    }

    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        binding=FragmentProductItemBinding.inflate(inflater,container,false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mViewModel = new ViewModelProvider(this).get(ProductViewModel.class);
        elementCode = Constants.getRequestCode();

        Bundle bundle = getArguments();
        if (bundle != null) {
            localProductId=bundle.getInt("localProductId", 0);
            productId=bundle.getInt("productId", 0);
            categoryId =bundle.getInt("categoryId", 0);
            productName=bundle.getString("productName", "");
            categoryName=bundle.getString("categoryName", "");
            productExtraInfo=bundle.getString("productExtraInfo", "");
            description=bundle.getString("description", "");
            String elementCodeArgument = bundle.getString("elementCode", "");
            // An empty argument, as addChild passes for a new item, keeps the new code set above.
            if(!elementCodeArgument.equalsIgnoreCase(""))
                elementCode=elementCodeArgument;
            productPrice=bundle.getDouble("productPrice", 0);
            quantity=bundle.getInt("quantity", 0);
            root=bundle.getBoolean("root", false);

            binding.productElement.textViewProductName.setText(productName);
            binding.productElement.textViewExtraInfo.setText(productExtraInfo);
            // The price always shows two decimals in the default locale, so 3.5 becomes "3.50", or
            // "3,50" where the locale uses a decimal comma.
            binding.productElement.textViewPriceStock.setText(String.format("%s %s",
                    Storage.get("currency", "\u20ac"), // Symbol
                    String.format(Locale.getDefault(), "%.2f", productPrice))); //Basic price

            // Only child rows load here; a root row loads its description and options through
            // updateSession.
            if(!root)
                updateDescriptionAndOptions();

        }

        binding.productElement.buttonDecrement.setOnClickListener(this);
        binding.productElement.buttonIncrement.setOnClickListener(this);
        binding.productElement.imageViewItem.setOnClickListener(this);

        // Selection is what lets a TextView with marquee ellipsizing scroll its text.
        binding.productElement.textViewProductName.setSelected(true);
        binding.productElement.textViewPriceStock.setSelected(true);
        binding.productElement.textViewExtraInfo.setSelected(true);
        binding.productElement.textViewOptions.setSelected(true);
        binding.productElement.textViewDescription.setSelected(true);
        // Resets the counter to zero, then shows the passed quantity and the image layout only
        // when it is positive.
        binding.productElement.textViewQuantity.setText("0");
        binding.productElement.textViewQuantity.setTag("0");
        if(quantity>0){
            binding.productElement.textViewQuantity.setText(String.valueOf(quantity));
            binding.productElement.relativeLayoutImage.setVisibility(View.VISIBLE);
        }

        handler = new Handler(Looper.getMainLooper());

        // Child rows drop the card background, margins and padding so they sit flat inside the
        // parent row. The cast assumes the parent of linearLayoutRoot is a LinearLayout.
        if(!root){
            binding.linearLayoutRoot.setBackground(null);
            ((LinearLayout.LayoutParams)binding.linearLayoutRoot.getLayoutParams()).setMargins(0,0,0,0);
            binding.linearLayoutRoot.setPadding(0,0,0,0);
            binding.productElement.line.setVisibility(View.VISIBLE);
            binding.productElement.imageViewItem.setBackgroundResource(R.drawable.edit_item);
        }

        initializeObservables();

        // Only a root row builds the menu; powerMenu stays null in child rows, and onClick reaches
        // it only when root is true.
        if(root) {
            powerMenuItems.add(new PowerMenuItem(getString(R.string.power_menu_new_item), false));
            powerMenuItems.add(new PowerMenuItem(getString(R.string.power_menu_description), false));

            powerMenu = new PowerMenu.Builder(requireActivity())
                    .addItemList(powerMenuItems)
                    .setAnimation(MenuAnimation.SHOWUP_TOP_LEFT)
                    .setMenuRadius(10f)
                    .setMenuShadow(10f)
                    .setTextColor(ContextCompat.getColor(requireActivity(), R.color.md_theme_primary))
                    .setTextGravity(Gravity.CENTER)
                    .setTextSize(18)
                    .setAutoDismiss(true)
                    .setTextTypeface(Typeface.create("sans-serif-medium", Typeface.BOLD))
                    .setSelectedTextColor(Color.WHITE)
                    .setMenuColor(Color.WHITE)
                    .setSelectedMenuColor(ContextCompat.getColor(requireActivity(), R.color.md_theme_primaryFixed_mediumContrast))
                    .setOnMenuItemClickListener(new OnMenuItemClickListener<PowerMenuItem>() {
                        @Override
                        public void onItemClick(int position, PowerMenuItem item) {

                            final Bundle bundle=new Bundle();
                            // Items are matched by title text. The options test runs before the
                            // description test because onClick can rename item 1 to "options +
                            // description", which contains both strings; both branches send the
                            // same bundle.
                            if (item.title.toString().equalsIgnoreCase(getString(R.string.power_menu_new_item))) {
                                // Adds an empty row with quantity 0; the empty element code makes
                                // the child create its own code.
                                addChild(0,"","");
                            }else if(item.title.toString().contains(getString(R.string.power_menu_options))){
                                bundle.putInt("productId",productId);
                                bundle.putInt("quantity",quantity);
                                bundle.putString("elementCode",elementCode);
                                bundle.putString("description",description);
                                showOptionDescriptionDialog(bundle);
                            }else if(item.title.toString().contains(getString(R.string.power_menu_description))) {
                                bundle.putInt("productId",productId);
                                bundle.putInt("quantity",quantity);
                                bundle.putString("elementCode",elementCode);
                                bundle.putString("description",description);
                                showOptionDescriptionDialog(bundle);
                            }
                        }
                    })
                    .build();
        }
    }

    /**
     * Works on the fields as they are when called, so updateSession must set elementCode and
     * description before calling it.
     */
    private void updateDescriptionAndOptions(){
        if(!description.equalsIgnoreCase("")){
            binding.productElement.linearLayoutDescriptionOptions.setVisibility(View.VISIBLE);
            binding.productElement.textViewDescription.setText(description);
        }
        // Builds a new executor on each call; shutdown only stops new tasks, so the queued read
        // still runs and the thread ends afterwards.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                List<SessionOptions> sessionOptions=mViewModel.getSessionOptions(elementCode);
                // With no stored options nothing is posted, and the options text keeps its
                // previous state.
                if(sessionOptions.size()>0){
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Each name is prefixed with ", ", so names A and B give ", A, B".
                            // Then substring(1).trim() turns that into "A, B".
                            String descriptions="";
                            for(SessionOptions options:sessionOptions)
                                descriptions+=", "+options.getOptionName();

                            binding.productElement.linearLayoutDescriptionOptions.setVisibility(View.VISIBLE);
                            binding.productElement.textViewOptions.setText(descriptions.substring(1).trim());
                        }
                    });
                }
            }
        });
        executor.shutdown();
    }

    /**
     * The parameters shadow the fields of the same name. Everything else is copied from this row,
     * so the child shows the same product.
     */
    private void addChild(int quantity,String elementCode,String description){
        FragmentTransaction fragmentTransaction= getChildFragmentManager().beginTransaction();
        ProductItemFragment productItemFragment=new ProductItemFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("categoryId",categoryId);
        bundle.putInt("productId",productId);
        bundle.putString("productName",productName);
        bundle.putString("categoryName",categoryName);
        bundle.putString("productExtraInfo",productExtraInfo);
        bundle.putString("elementCode",elementCode);
        bundle.putString("description",description);
        bundle.putDouble("productPrice",productPrice);
        bundle.putBoolean("root",false);
        bundle.putInt("quantity",quantity);
        productItemFragment.setArguments(bundle);
        // The child is added into this row's own linearLayoutRoot through the child fragment
        // manager, so it is removed together with this row. Every child uses the same tag, and
        // updateSession looks up that tag.
        fragmentTransaction.add(R.id.linearLayoutRoot,productItemFragment,"linearLayoutRoot");
        fragmentTransaction.commit();
    }


    /**
     * Reads all session entries for productId off the main thread, then applies them on the main
     * thread through the handler.
     */
    private void updateSession(){
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                List<SessionProducts> sessionProducts =mViewModel.getSessionProduct(productId);

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The first entry belongs to this root row and replaces all product
                        // fields, including elementCode, so the options lookup uses the stored
                        // code.
                        if(!sessionProducts.isEmpty()) {
                            productId =sessionProducts.get(0).getProductId();
                            productName =sessionProducts.get(0).getProductName();
                            productExtraInfo=sessionProducts.get(0).getExtraInfo();
                            productPrice=sessionProducts.get(0).getProductPrice();
                            categoryId =sessionProducts.get(0).getCategoryId();
                            quantity=sessionProducts.get(0).getQuantity();
                            elementCode=sessionProducts.get(0).getElementCode();
                            description=sessionProducts.get(0).getDescription();
                            categoryName=sessionProducts.get(0).getCategoryName();
                            // A null description is turned into an empty string so the
                            // equalsIgnoreCase check in updateDescriptionAndOptions does not
                            // throw.
                            if(description==null)
                                description="";

                            binding.productElement.textViewQuantity.setText(String.valueOf(sessionProducts.get(0).getQuantity()));
                            if(sessionProducts.get(0).getQuantity()>0)
                                binding.productElement.relativeLayoutImage.setVisibility(View.VISIBLE);
                            // Called only after elementCode and description are updated, so the
                            // options are looked up under the stored code.
                            updateDescriptionAndOptions();
                        }
                        // Each further session entry of this product becomes a child item, unless
                        // children were already restored by the child fragment manager
                        if(sessionProducts.size()>1 && getChildFragmentManager().findFragmentByTag("linearLayoutRoot")==null){
                            // Starts at index 1 because index 0 already filled this row; three
                            // entries give this row plus two children.
                            for(int i=1;i<sessionProducts.size();i++){
                                addChild(sessionProducts.get(i).getQuantity(),sessionProducts.get(i).getElementCode(),sessionProducts.get(i).getDescription());
                            }
                        }

                    }
                });
            }
        });
        executor.shutdown();
    }

    /**
     * Child rows register nothing; only a root row restores the session and watches the count.
     */
    private void initializeObservables(){

        if(root) {
            updateSession();
            // Uses the productId from the arguments, because updateSession has not delivered its
            // result yet. Bound to the view lifecycle owner, so the observer is removed when the
            // view is destroyed.
            mViewModel.getSessionProductsLive(productId).observe(getViewLifecycleOwner(), new Observer<Integer>() {
                @Override
                public void onChanged(Integer count) {
                    if (count != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // A positive count switches the row to the session background, and
                                // zero returns it to the plain one.
                                if (count > 0)
                                    binding.linearLayoutRoot.setBackgroundResource(R.drawable.item_background_session);
                                else
                                    binding.linearLayoutRoot.setBackgroundResource(R.drawable.item_background);
                            }
                        });
                    }
                }
            });
        }
    }

    private void showOptionDescriptionDialog(Bundle bundle){
        OptionDescriptionDialogFragment dialogFragment=new OptionDescriptionDialogFragment();
        // The dialog receives this row's description TextView along with the bundle with the
        // product id, quantity, element code and description.
        dialogFragment.setTextViewOptionsDescription(binding.productElement.textViewDescription);
        dialogFragment.setArguments(bundle);
        // Shown through the child fragment manager, so the dialog is tied to this row.
        dialogFragment.show(getChildFragmentManager(),"optionDescriptionDialogFragment");
    }


    @Override
    public void onClick(View v) {
        // A root row opens the menu, and a child row opens the option and description dialog
        // directly.
        if (v.getId() == R.id.imageViewItem) {
            if(root) {
                ExecutorService executor = Executors.newSingleThreadExecutor();
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // Only whether the list is empty is used, so the element type does not
                        // matter.
                        List<?> productOptions = mViewModel.getProductOptions(productId);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if(!productOptions.isEmpty()) {
                                    // The rename and the 250dp width stay on the menu, so later
                                    // taps show the combined title even without another change.
                                    powerMenu.getItemList().get(1).title = String.format("%s + %s", getString(R.string.power_menu_options), getString(R.string.power_menu_description));
                                    powerMenu.setWidth((int) DialogUtils.convertDpToPixel(250f, requireActivity()));
                                }
                                powerMenu.showAsAnchorCenter(v);

                            }
                        });
                    }
                });
                executor.shutdown();
            }
            else{
                final Bundle bundle=new Bundle();
                bundle.putInt("productId",productId);
                bundle.putInt("quantity",quantity);
                bundle.putString("elementCode",elementCode);
                bundle.putString("description",description);
                showOptionDescriptionDialog(bundle);
            }

        }
        // The count never goes below zero: at 0, a tap gives -1, which is clamped back to 0.
        if (v.getId() == R.id.buttonDecrement) {
            quantity--;
            if(quantity<0)
                quantity=0;
            binding.productElement.textViewQuantity.setText(String.valueOf(quantity));
            updateQuantity();
        }
        if (v.getId() == R.id.buttonIncrement) {
            // There is no upper bound on the count.
            quantity++;
            binding.productElement.textViewQuantity.setText(String.valueOf(quantity));
            updateQuantity();
        }
    }

    private void updateQuantity(){
    }
}
