/*
 * Shows the product list for the main device and reacts to service broadcasts in the same way as
 * the home screen. Products from HomeViewModel.getAllProducts feed one ProductStatusAdapter, which
 * is created on the first emission and updated through set afterwards. The adapter receives this
 * fragment, and show opens a ProductDialog for a given product. When the stored "hsk" flag is
 * true, stock is reset as the view is created and the same flag is passed to the adapter. The
 * broadcast receiver lives from onAttach to onDetach.
 */
package com.bribeza.famulus_new_updated.activities.main_device.home.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bribeza.famulus_new_updated.R;
import com.bribeza.famulus_new_updated.activities.main_device.home.HomeActivity;
import com.bribeza.famulus_new_updated.activities.main_device.home.HomeViewModel;
import com.bribeza.famulus_new_updated.activities.main_device.home.adapters.ProductStatusAdapter;
import com.bribeza.famulus_new_updated.database.Storage;
import com.bribeza.famulus_new_updated.database.models.Products;
import com.bribeza.famulus_new_updated.databinding.FragmentProductStatusBinding;
import com.bribeza.famulus_new_updated.dialogs.ProductDialog;
import com.bribeza.famulus_new_updated.services.ServiceManagement;
import com.bribeza.famulus_new_updated.utilities.BroadcastMessages;
import com.bribeza.famulus_new_updated.utilities.DefaultExceptionHandler;
import com.bribeza.famulus_new_updated.utilities.DialogUtils;

import java.util.List;

/**
 * Only the header's imageView1 is routed to onClick here.
 */
public class ProductStatusFragment extends Fragment implements View.OnClickListener  {

    private HomeViewModel mViewModel;
    private FragmentProductStatusBinding binding;
    private ProductStatusAdapter productStatusAdapter;
    private HomeActivity homeActivity;
    private ServiceManagement serviceManagement;
    private BroadcastReceiver broadcastReceiver;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must be a HomeActivity, or this cast throws before the receiver is registered.
        homeActivity = (HomeActivity) context;
        registerReceiver();
    }

    private void registerReceiver() {
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                new BroadcastMessages(requireActivity(), intent, ProductStatusFragment.this, homeActivity).handleMessage();
            }
        };

        // On Android 13 and later, registration uses the flagged overload with
        // RECEIVER_NOT_EXPORTED, so only the app itself can send to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireActivity().registerReceiver(broadcastReceiver,
                    new IntentFilter(ServiceManagement.SERVICE_INTENT),
                    Context.RECEIVER_NOT_EXPORTED);
        } else {
            requireActivity().registerReceiver(broadcastReceiver, new IntentFilter(ServiceManagement.SERVICE_INTENT));
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The null check covers the case where registration never ran.
        if (broadcastReceiver != null) {
            requireActivity().unregisterReceiver(broadcastReceiver);
        }
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

         binding = FragmentProductStatusBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }


    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // This view model is fragment-scoped, so it is separate from HomeFragment's instance.
        mViewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        // This replaces the process-wide default exception handler on each view creation.
        Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(requireActivity(), requireContext()));

        ((HomeActivity) requireActivity()).getBinding().headerLayout.textViewTitle.setText(getString(R.string.product_title));
        ((HomeActivity) requireActivity()).getBinding().headerLayout.imageView2.setVisibility(View.GONE);

        ((HomeActivity) requireActivity()).getBinding().headerLayout.imageView1.setOnClickListener(this);
        // The layout manager and animator are set once per view, while the adapter is attached
        // later by the observer.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        // Nested scrolling is disabled so the list does not take part in nested scrolling with an
        // enclosing scrolling parent.
        binding.recyclerViewProducts.setNestedScrollingEnabled(false);
        binding.recyclerViewProducts.setLayoutManager(mLayoutManager);
        binding.recyclerViewProducts.setItemAnimator(new DefaultItemAnimator());
        // Hides the setting menu that HomeFragment shows.
        homeActivity.hideSettingMenu();
        // The "hsk" flag, defaulting to false, decides the stock reset here and is also handed to
        // the adapter.
        if (Storage.get("hsk", false)) {
            mViewModel.resetStock();
        }

        initializeObservables();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume builds and starts a fresh ServiceManagement.
        serviceManagement = new ServiceManagement(requireActivity());
        serviceManagement.start();
    }

    /**
     * Opens a non-cancelable ProductDialog for the given product, then re-enables input.
     */
    public void show(Products product) {
        ProductDialog productDialog = new ProductDialog();
        productDialog.setProduct(product);
        productDialog.setCancelable(false);
        productDialog.show(getChildFragmentManager(), "ProductDialog");
        DialogUtils.enable(requireActivity());
        DialogUtils.enable(requireActivity());
    }

    private void initializeObservables() {
        mViewModel.getAllProducts().observe(getViewLifecycleOwner(), new Observer<List<Products>>() {
            @Override
            public void onChanged(List<Products> products) {
                try {
                    // The adapter field outlives the view, so after the view is recreated the new
                    // RecyclerView has no adapter and is reattached before set updates the data.
                    if (productStatusAdapter == null) {
                        productStatusAdapter = new ProductStatusAdapter(getActivity(), ProductStatusFragment.this,
                                products, Storage.get("hsk", false), homeActivity);
                        binding.recyclerViewProducts.setAdapter(productStatusAdapter);
                    } else {
                        if (binding.recyclerViewProducts.getAdapter() != productStatusAdapter) {
                            binding.recyclerViewProducts.setAdapter(productStatusAdapter);
                        }
                        productStatusAdapter.set(products);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // The view model outlives a configuration change and serves the recreated fragment.
            if (!homeActivity.isChangingConfigurations()) mViewModel.clean();
            // Observers are removed by owner before the references are cleared.
            if (mViewModel != null && mViewModel.getAllProducts().hasObservers()) {
                mViewModel.getAllProducts().removeObservers(ProductStatusFragment.this);
            }
            if (mViewModel != null && mViewModel.getAppSettings().hasObservers()) {
                mViewModel.getAppSettings().removeObservers(ProductStatusFragment.this);
            }
            productStatusAdapter = null;
            mViewModel = null;
            binding = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {

        // The sync icon asks the activity to restart services, and any exception is only printed.
        if (view.getId() == R.id.imageView1) {
            try {
                homeActivity.restartServices();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
