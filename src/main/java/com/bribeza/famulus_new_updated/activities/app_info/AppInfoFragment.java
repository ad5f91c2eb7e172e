/*
 * Shows the device's event, network, printer, payment and app-version details and lets the user
 * act on them. onViewCreated fills the fixed rows, then initializeObservables binds
 * AppInfoViewModel LiveData to the views and picks row visibility from Storage flags and the
 * device user type, while startDiscovery counts printers found through the Epos2 Discovery
 * listener. onClick dispatches by view id to debugging unlock, Fiskaly registration, payment key
 * saving, the fiscal printer dialog, an orientation relaunch and a PIN-gated price list print.
 * Slow calls run on single-use executors and report back on the main thread, with a progress HUD
 * and DialogUtils.disable/enable around the work.
 */
package com.bribeza.famulus_new_updated.activities.app_info;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.epson.epos2.Epos2Exception;
import com.epson.epos2.discovery.DeviceInfo;
import com.epson.epos2.discovery.Discovery;
import com.epson.epos2.discovery.DiscoveryListener;
import com.epson.epos2.discovery.FilterOption;
import com.google.android.material.textfield.TextInputEditText;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.bribeza.famulus_new_updated.R;
import com.bribeza.famulus_new_updated.activities.login.LoginActivity;
import com.bribeza.famulus_new_updated.database.Storage;
import com.bribeza.famulus_new_updated.databinding.FragmentAppInfoBinding;
import com.bribeza.famulus_new_updated.dialogs.FiscalPrinterDialog;
import com.bribeza.famulus_new_updated.dialogs.PinDialog;
import com.bribeza.famulus_new_updated.enumerations.DeviceUserType;
import com.bribeza.famulus_new_updated.epson_printer.PrintManager;
import com.bribeza.famulus_new_updated.interfaces.CheckFiskalyDeviceCallBack;
import com.bribeza.famulus_new_updated.interfaces.PINStatusCallBack;
import com.bribeza.famulus_new_updated.interfaces.PrintedCallBack;
import com.bribeza.famulus_new_updated.interfaces.RegisterFiskalyDeviceCallBack;
import com.bribeza.famulus_new_updated.utilities.Constants;
import com.bribeza.famulus_new_updated.utilities.CurrencyPair;
import com.bribeza.famulus_new_updated.utilities.CurrencyPairAdapter;
import com.bribeza.famulus_new_updated.utilities.DateTimeUtils;
import com.bribeza.famulus_new_updated.utilities.DefaultExceptionHandler;
import com.bribeza.famulus_new_updated.utilities.DialogUtils;
import com.bribeza.famulus_new_updated.web.InternetConnection;
import com.bribeza.famulus_new_updated.web.URL;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Currency;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AppInfoFragment extends Fragment implements View.OnClickListener {
    private AppInfoViewModel mViewModel;
    private FragmentAppInfoBinding binding;
    /**
     * Rebuilt on every startDiscovery call and passed to Discovery.start; nulled in onDestroy.
     */
    private FilterOption filterOption = null;
    /**
     * Spinner backing list built by fillCurrencies: EUR at index 0, then the matched default
     * currencies sorted by code. Spinner positions index straight into it.
     */
    private ArrayList<CurrencyPair> currencyPairArrayList = new ArrayList<>();
    /**
     * ISO codes that fillCurrencies keeps from the JVM's available currencies; EUR is not here
     * because it is prepended separately.
     */
    private ArrayList<String> defaultCurrencies = new ArrayList<>();
    /**
     * Main-looper handler, so every runnable posted from worker threads or the discovery listener
     * touches views on the UI thread.
     */
    private Handler handler;
    /**
     * Printers reported by discovery since the last startDiscovery; reset to 0 there and shown as
     * the left side of "online / total".
     */
    private int onlinePrinters = 0;
    /**
     * Expected printer count read from the view model on a worker thread; stays 0 until that read
     * finishes.
     */
    private int totalPrinters = 0;
    /**
     * Last orders sum from the view model, kept so the currency spinner can reformat the total
     * without waiting for a new LiveData value.
     */
    private double sum = 0;

    /**
     * Set from the event's debugging flag or by the tap unlock in onClick; once true, further taps
     * only show an "already enabled" toast.
     */
    private boolean enableDebugging = false;
    /**
     * Taps on txtWaiter since the view was created; never reset, so the unlock needs ten taps in
     * total.
     */
    private int clicked = 0;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentAppInfoBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mViewModel = new ViewModelProvider(this).get(AppInfoViewModel.class);
        // Installs the handler process-wide, so any thread without its own uncaught-exception
        // handler, including the executors started here, reports through it.
        Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(requireActivity(), requireContext()));
        handler = new Handler(Looper.getMainLooper());
        // setSelected(true) is what lets a TextView whose ellipsize is marquee start scrolling,
        // which these calls enable for each label.
        binding.txtPrinter.setSelected(true);
        binding.txtPendingOrder.setSelected(true);
        binding.txtOrderPrinted.setSelected(true);
        binding.txtTotalAmount.setSelected(true);
        binding.txtEventStart.setSelected(true);
        binding.txtEventStartValue.setSelected(true);
        binding.txtEventEnd.setSelected(true);
        binding.txtEventEndValue.setSelected(true);
        binding.txtRescueModeTitle.setSelected(true);
        binding.txtWaiter.setSelected(true);
        binding.txtEventInfo.setSelected(true);
        binding.txtEventInfoName.setSelected(true);
        binding.txtEventUpdate.setSelected(true);
        binding.txtEventUpdateDate.setSelected(true);
        binding.txtEventName.setSelected(true);
        binding.txtPriceListName.setSelected(true);
        binding.txtPriceListNameValue.setSelected(true);
        binding.textViewDeviceIpTitle.setSelected(true);
        binding.txtPrinterCount.setSelected(true);
        binding.txtPendingOrderCount.setSelected(true);
        binding.txtOrderPrintedCount.setSelected(true);
        binding.txtTotalAmountCount.setSelected(true);
        binding.txtTestPrint.setSelected(true);
        binding.txtTestPrintValue.setSelected(true);
        binding.txtRescueMode.setSelected(true);
        binding.txtFiscalPrinter.setSelected(true);
        binding.txtPrinterIP.setSelected(true);
        // Underline marks the fiscal printer IP as tappable; the click opens FiscalPrinterDialog.
        binding.txtPrinterIP.setPaintFlags(binding.txtPrinterIP.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        binding.txtPrinterIP.setOnClickListener(this);
        binding.buttonPriceList.setOnClickListener(this);
        binding.buttonSaveSumUp.setOnClickListener(this);
        binding.buttonSaveVivaWallet.setOnClickListener(this);
        binding.imageViewOrientation.setOnClickListener(this);
        // The debugging tap counter is wired only when the stored user type (defaulting to WAITER
        // when unset) is not MAIN_DEVICE.
        if (Storage.get("utk", DeviceUserType.WAITER.ordinal()) != DeviceUserType.MAIN_DEVICE.ordinal()) {
            binding.txtWaiter.setOnClickListener(this);
        }


        // Shows printed test orders against the limit, e.g. "2 / 5" when two were printed and
        // Constants.maxTestOrders is 5.
        binding.txtTestPrintValue.setText(String.format("%s / %s", Storage.get("printed_test_order", 0), Constants.maxTestOrders));
        String wifi = InternetConnection.getWifiName(requireActivity());
        // An empty name or "-1" from getWifiName both mean no usable Wi-Fi, and the localized "not
        // connected" text is what gets stored and shown.
        if (wifi.equalsIgnoreCase("") || wifi.equalsIgnoreCase("-1"))
            wifi = getString(R.string.app_info_general_not_connected);

        Storage.save("network_name", wifi);
        binding.txtConnectedWifiValue.setText(wifi);
        boolean hasUSB = Constants.hasUsbHostFeature(requireActivity());
        binding.txtRescueMode.setText(getString(hasUSB ? R.string.maindevice_supported : R.string.maindevice_not_supported));
        defaultCurrencies.add("GBP");
        defaultCurrencies.add("USD");
        defaultCurrencies.add("DKK");
        defaultCurrencies.add("SEK");
        defaultCurrencies.add("NOK");
        defaultCurrencies.add("CHF");

        // Suffix appended to the version label to mark the server: " *" for one server host, " L"
        // for a 192.168 private-network address; the second check wins if both match.
        String server = "";

        if (URL.getServerURL().contains("vendortest.example"))
            server = " *";

        if (URL.getServerURL().contains("192.168"))
            server = " L";


        // The version number is a fixed string here, not read from the package info.
        binding.textViewVersion.setText(String.format("%s: %s%s", getString(R.string.version), "5.1.11", server));
        initializeObservables();
        // Starts discovery right away; initializeObservables may restart it once the expected
        // printer total is known.
        startDiscovery();

        // Devices locked to portrait by the portrait_only resource get no orientation toggle.
        if (getResources().getBoolean(R.bool.portrait_only)) {
            binding.imageViewOrientation.setVisibility(View.GONE);

        }
    }


    /**
     * Binds view-model data to the views and sets row visibility. Order matters: the final "ssk"
     * check runs after the user-type branch, so it decides the total-amount row for every device
     * type.
     */
    private void initializeObservables() {

        boolean showIP = Storage.get("intprik", 0) == 0;
        boolean hidePriceList = Storage.get("pwopk", false);
        // The printer counter runs only when the price list is not hidden and "intprik" is 0;
        // otherwise the connected-printers row is hidden.
        if (!hidePriceList && showIP) {
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {


                        // Read off the main thread; the posted restart below follows it, so the
                        // new discovery run shows counts against this total.
                        totalPrinters = mViewModel.getTotalPrinters();


                        handler.post(new Runnable() {
                            @Override
                            public void run() {

                                // Stopping before starting resets the count to 0 and ends the
                                // earlier run before a fresh one begins.
                                stop();
                                startDiscovery();


                            }
                        });

                        // Discovery is limited to a five-second window; onlinePrinters then keeps
                        // whatever was found in that time.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                stop();

                            }
                        }, 5000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // shutdown lets the one queued task finish and then releases the thread; each call
            // uses a new single-thread executor.
            executor.shutdown();
        } else {

            binding.llConnectedPrinters.setVisibility(View.GONE);
        }


        // Runs for each event value while the view lifecycle is active and refills every
        // event-dependent row.
        mViewModel.get().observe(getViewLifecycleOwner(),mEvent -> {
            try {

                binding.txtRescueModeTitle.setText(String.format("%s:",getString(R.string.menu_rescue_mode)));
                binding.txtWaiter.setText(mEvent.getDeviceUserName());
                binding.txtEventInfoName.setText(mEvent.getName());
                binding.txtPriceListNameValue.setText(mEvent.getPriceListName());
                // A null flag counts as false, so debugging shows "no" unless the event explicitly
                // enables it.
                enableDebugging =  mEvent.getEnableDebugging() != null && mEvent.getEnableDebugging();

                if (enableDebugging) {
                    binding.txtDebuggingValue.setText(getString(R.string.yes));
                }else{
                    binding.txtDebuggingValue.setText(getString(R.string.no));

                }

                // With a fiscal printer, the stored "fipk" IP is shown, or the setup prompt when
                // nothing or an empty string is stored; without one, both the fiscal row and the
                // device IP row are hidden.
                if(mEvent.getHasFiscalPrinter() != null && mEvent.getHasFiscalPrinter()){
                    binding.llFiscalPrinter.setVisibility(View.VISIBLE);
                    String fiscalIp = Storage.get("fipk",getString(R.string.app_info_general_info_fiscal_printer_setup));
                    binding.txtPrinterIP.setText(fiscalIp.equalsIgnoreCase("")? getString(R.string.app_info_general_info_fiscal_printer_setup): fiscalIp);
                }else{
                    binding. llFiscalPrinter.setVisibility(View.GONE);
                    binding.linearLayoutDeviceIp.setVisibility(View.GONE);
                }

                // Only Fiskaly events show the row and wire the button. The registration check
                // runs on a worker thread and needs internet; on success the button is disabled
                // and relabeled on the UI thread.
                if(mEvent.getHasFiskaly()!=null && mEvent.getHasFiskaly()){
                    binding.llFiskaly.setVisibility(View.VISIBLE);
                    binding.buttonFiskaly.setOnClickListener(this);
                    ExecutorService executor = Executors.newSingleThreadExecutor();
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            try{
                                if(InternetConnection.hasInternetAvailable(requireActivity())) {
                                    mViewModel.getFiskalyDevice(requireActivity(), new CheckFiskalyDeviceCallBack() {
                                        @Override
                                        public void onCheckFiskalyDeviceSuccess() {
                                            requireActivity().runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    binding.buttonFiskaly.setEnabled(false);
                                                    binding.buttonFiskaly.setText(getString(R.string.fiskaly_registered_device));
                                                }
                                            });

                                        }

                                        @Override
                                        public void onCheckFiskalyDeviceFailure(int statusCode, String message) {


                                        }

                                    });
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    });
                    executor.shutdown();
                }else{
                    binding.llFiskaly.setVisibility(View.GONE);
                }



                // Date and time are joined with a space before conversion, e.g. "2024-01-01" + " "
                // + "18:00" becomes "2024-01-01 18:00" in UTC, then shown in the user's time zone.
                binding.txtEventStartValue.setText(DateTimeUtils.parseUTCDateTimeToUserDateTime(mEvent.getStartDate() + " " + mEvent.getStartTime()));
                binding.txtEventEndValue.setText(DateTimeUtils.parseUTCDateTimeToUserDateTime(mEvent.getEndDate() + " " + mEvent.getEndTime()));

                // The last-update row is filled only when a login time was stored; otherwise the
                // layout's text stays.
                if (!Storage.get("login_time","").equalsIgnoreCase("")) {
                    binding.txtEventUpdateDate.setText(DateTimeUtils.parseUTCDateTimeToUserDateTime(Storage.get("login_time","")));
                }


                // For SumUp events the current affiliate key is prefilled, and the field's end
                // icon pastes the clipboard into it.
                if(mEvent.getHasSumUp() != null && mEvent.getHasSumUp()){
                    binding.linearLayoutSumUp.setVisibility(View.VISIBLE);
                    binding.editTextSumUp.setText(mEvent.getAffiliateKey());
                    binding.textInputLayoutSumUp.setEndIconOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try{
                                paste(binding.editTextSumUp);
                            }catch (Exception e){
                                e.printStackTrace();
                            }


                        }
                    });
                }



            } catch (Exception e) {
                e.printStackTrace();
            }


        });

        mViewModel.getOrdersSum().observe(getViewLifecycleOwner(), new Observer<Double>() {
            @Override
            public void onChanged(Double sum) {
                try {
                    // The Observer parameter shadows the field, hence the qualified assignment.
                    AppInfoFragment.this.sum = sum;
                    // Formats with the stored currency symbol and two decimals in the default
                    // locale, e.g. "€ 12.50", or "€ 12,50" under a German locale.
                    binding.txtTotalAmountCount.setText(String.format(Locale.getDefault(),"%s %.2f", Storage.get("currency", "€"), sum));


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        // Unlike the waiter-tap check in onViewCreated, an unset user type defaults here to
        // MAIN_DEVICE.
        int usertype = Storage.get("utk", DeviceUserType.MAIN_DEVICE.ordinal());


        // The main device hides the order, test print, currency and total rows; other devices
        // observe the order counters and get the currency picker.
        if (usertype == DeviceUserType.MAIN_DEVICE.ordinal()) {
            try {

                binding.llPendingOrder.setVisibility(View.GONE);
                binding.llPrintedOrder.setVisibility(View.GONE);
                binding.llTestPrint.setVisibility(View.GONE);
                binding.llCurrency.setVisibility(View.GONE);
                binding.llTotalAmount.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();

            }

        } else {


            mViewModel.getPendingOrders().observe(getViewLifecycleOwner(), new Observer<Integer>() {
                @Override
                public void onChanged(Integer integer) {
                    try {
                        binding.txtPendingOrderCount.setText(String.valueOf(integer));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });


            mViewModel.getTotalPrintedOrders().observe(getViewLifecycleOwner(), new Observer<Integer>() {
                @Override
                public void onChanged(Integer integer) {
                    try {
                        binding.txtOrderPrintedCount.setText(String.valueOf(integer));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // fillCurrencies must run first, because selectCurrency searches the list it builds.
            fillCurrencies();
            // Restores the saved symbol, which defaults to "€" and so to index 0; an unmatched
            // symbol leaves index 0 from fillCurrencies.
            selectCurrency(Storage.get("currency", "€"));

            binding.spinnerCurrency.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {

                    // Saves the symbol, not the code, so selectCurrency later matches by symbol.
                    // The total is reformatted from the cached sum.
                    Storage.save("currency", currencyPairArrayList.get(pos).getSymbol());
                    binding.txtTotalAmountCount.setText(String.format(Locale.getDefault(),"%s %.2f", Storage.get("currency", "€"), sum));


                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });


        }


        // A hidden price list also hides the connected-printers row, whatever the discovery branch
        // above did.
        if (hidePriceList) {

            binding.llPriceList.setVisibility(View.GONE);
            binding.llConnectedPrinters.setVisibility(View.GONE);
        }

        // Runs last so it overrides the main-device branch: with "ssk" true the total row shows on
        // every device type.
        boolean showTotalAmount = Storage.get("ssk", false);
        if (showTotalAmount)
            binding.llTotalAmount.setVisibility(View.VISIBLE);
        else
            binding.llTotalAmount.setVisibility(View.GONE);

    }

    /**
     * Copies the text of the first primary-clip item into the field. An empty clipboard makes
     * getPrimaryClip return null; that and any other failure is caught and printed, leaving the
     * field unchanged.
     */
    private void paste(TextInputEditText textInputEditText){
        try {
            ClipboardManager clipboard = (ClipboardManager)
                    requireActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = clipboard.getPrimaryClip();
            ClipData.Item item = clipData.getItemAt(0);
            String text = item.getText().toString();
            textInputEditText.setText(text);
        }catch (Exception e){
            e.printStackTrace();
        }


    }

    /**
     * Keeps only currencies whose code is in defaultCurrencies. Symbols and names come from the
     * default locale, so USD may appear as "$" or "US$". The list is sorted by code, giving CHF,
     * DKK, GBP, NOK, SEK, USD, and then EUR is inserted in front.
     */
    private void fillCurrencies() {
        try {
            for (Currency currency : Currency.getAvailableCurrencies()) {

                if (defaultCurrencies.contains(currency.getCurrencyCode()))
                    currencyPairArrayList.add(new CurrencyPair(currency.getSymbol(), currency.getDisplayName(Locale.getDefault()), currency.getCurrencyCode()));


            }

            currencyPairArrayList.sort(new Comparator<CurrencyPair>() {
                @Override
                public int compare(CurrencyPair mCurrencyPair, CurrencyPair t1) {
                    return mCurrencyPair.getCurrencyCode().compareToIgnoreCase(t1.getCurrencyCode());
                }
            });

            // EUR is prepended after sorting so it stays at index 0, the default selection.
            currencyPairArrayList.add(0, new CurrencyPair("€", "EUR", "EUR"));
            CurrencyPairAdapter adapter = new CurrencyPairAdapter(getActivity(), R.layout.spinner_item, currencyPairArrayList);
            binding.spinnerCurrency.setAdapter(adapter);
            binding.spinnerCurrency.setSelection(0, true);


        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * Selects the first entry whose symbol equals the given one, ignoring case, then stops; when
     * none match, the selection is left as it was.
     */
    private void selectCurrency(String symbol) {
        try {
            for (int i = 0; i < currencyPairArrayList.size(); i++) {


                if (currencyPairArrayList.get(i).getSymbol().equalsIgnoreCase(symbol)) {
                    binding.spinnerCurrency.setSelection(i, true);
                    break;
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Resets the online count and starts a discovery run only when Wi-Fi is on and connected; the
     * rescue-mode label is refreshed either way. Results arrive through mDiscoveryListener.
     */
    public void startDiscovery() {


        try {


            filterOption = new FilterOption();
            filterOption.setPortType(1);
            filterOption.setBroadcast("255.255.255.255");
            filterOption.setDeviceModel(0);
            filterOption.setEpsonFilter(0);
            filterOption.setDeviceType(0);
            onlinePrinters = 0;
            if (InternetConnection.checkWifiOnAndConnected(requireActivity())) {
                // The counter is reset to "0" before any result arrives, so stale counts from an
                // earlier run don't stay visible.
                binding.txtPrinterCount.setText("0");
                Discovery.start(requireActivity(), filterOption, mDiscoveryListener);
            }
            boolean hasUSB = Constants.hasUsbHostFeature(requireActivity());
            binding.txtRescueMode.setText(getString(hasUSB ? R.string.maindevice_supported : R.string.maindevice_not_supported));


        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Ends the current discovery run; an Epos2Exception from Discovery.stop is printed and
     * ignored, so callers can call stop before every start.
     */
    public void stop() {
        try {
            Discovery.stop();
        } catch (Epos2Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Discovery callbacks are posted to the main handler because they update views; each report
     * adds one to onlinePrinters.
     */
    private DiscoveryListener mDiscoveryListener = new DiscoveryListener() {
        @Override
        public void onDiscovery(final DeviceInfo deviceInfo) {

            handler.post(new Runnable() {
                @Override
                public synchronized void run() {
                    try {

                        deviceInfo.getDeviceName();
                        deviceInfo.getMacAddress();
                        deviceInfo.getIpAddress();
                        onlinePrinters++;

                        // Shows found against expected, e.g. the third report with totalPrinters 5
                        // gives "3 / 5"; before the total is read the right side is 0.
                        binding.txtPrinterCount.setText(String.format("%s / %s", onlinePrinters, totalPrinters));


                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                }
            });

        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            stop();
            mViewModel.clean();
            if (mViewModel != null) {
                if (mViewModel.get().hasObservers())
                    mViewModel.get().removeObservers(this);
            }

            if (mViewModel != null) {
                if (mViewModel.getPendingOrders().hasObservers())
                    mViewModel.getPendingOrders().removeObservers(this);
            }
            if (mViewModel != null) {
                if (mViewModel.getOrdersSum().hasObservers())
                    mViewModel.getOrdersSum().removeObservers(this);
            }
            if (mViewModel != null) {
                if (mViewModel.getTotalPrintedOrders().hasObservers())
                    mViewModel.getTotalPrintedOrders().removeObservers(this);
            }


            currencyPairArrayList.clear();
            defaultCurrencies.clear();
            currencyPairArrayList = null;
            defaultCurrencies = null;
            binding = null;
            mViewModel = null;
            filterOption = null;
            mDiscoveryListener = null;

        } catch (Exception e) {
            e.printStackTrace();

        }

        System.gc();
    }

    @Override
    public void onClick(View view) {

        // Hidden unlock: taps one to six do nothing; taps seven to nine show a countdown (10 -
        // clicked gives 3, 2, 1); the tenth tap enables debugging, tells the view model and saves
        // "endegk" as true.
        if (view.getId() == R.id.txtWaiter) {
             ++clicked;
            // When debugging is already on, the third and later taps show an "already enabled"
            // toast and nothing else.
            if(enableDebugging){
                if(clicked >= 3){
                    Toast.makeText(requireActivity(), "Debugging is already enabled.", Toast.LENGTH_SHORT).show();
                }
                return;
            }


                   if(clicked > 6){

                       if((10 - clicked) > 0){
                           Toast.makeText(requireActivity(), "Press "+ (10 - clicked)+ " more times to enable debugging.", Toast.LENGTH_SHORT).show();
                       }

                       if(clicked >= 10){
                           enableDebugging = true;
                           binding.txtDebuggingValue.setText(getString(R.string.yes));
                           mViewModel.enabledDebugging();
                           Storage.save("endegk", true);
                           Toast.makeText(requireActivity(), "Debugging has enabled successfully.", Toast.LENGTH_SHORT).show();
                       }

                   }



        }


        // Registers the device with Fiskaly under a blocking HUD. The five-second timer re-enables
        // the UI and dismisses the HUD even if no callback has arrived; success disables and
        // relabels the button, failure shows the returned message.
        if (view.getId() == R.id.buttonFiskaly) {

           DialogUtils.disable(requireActivity());
           final KProgressHUD kProgressHUD = DialogUtils.createKProgressHUD(requireActivity());
           kProgressHUD.show();
           handler.postDelayed(new Runnable() {
               @Override
               public void run() {
                   try{
                       DialogUtils.enable(requireActivity());
                       kProgressHUD.dismiss();
                   }catch (Exception e){
                       e.printStackTrace();
                   }
               }
           },5000);

            mViewModel.registerFiskalyDevice(requireActivity(), new RegisterFiskalyDeviceCallBack() {
                @Override
                public void onRegisterFiskalyDeviceSuccess() {
                    requireActivity().runOnUiThread(new Runnable(){
                        @Override
                        public void run() {
                            binding.buttonFiskaly.setText(getString(R.string.fiskaly_registered_device));
                            binding.buttonFiskaly.setEnabled(false);
                            DialogUtils.enable(requireActivity());
                            kProgressHUD.dismiss();

                        }
                    });
                }

                @Override
                public void onRegisterFiskalyDeviceFailure(int statusCode, String message) {
                    requireActivity().runOnUiThread(new Runnable(){
                        @Override
                        public void run() {
                            Toast.makeText(requireActivity(),  message, Toast.LENGTH_LONG).show();
                            DialogUtils.enable(requireActivity());
                            kProgressHUD.dismiss();
                        }
                    });
                }
            });
        }


        // The Viva Wallet client id and secret are read and trimmed on the UI thread, and the view
        // model is captured, before the worker runs. After the save call, the HUD is dismissed,
        // the UI re-enabled and the saved toast shown on the main thread.
        if (view.getId() == R.id.buttonSaveVivaWallet) {
            DialogUtils.disable(requireActivity());

            final String clientId = binding.editTextClientId.getText().toString().trim();
            final String clientSecret = binding.editTextClientSecret.getText().toString().trim();
            final AppInfoViewModel viewModel = mViewModel;
            final KProgressHUD kProgressHUD = DialogUtils.createKProgressHUD(requireActivity());

            kProgressHUD.show();
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(new Runnable() {
                @Override
                public void run() {


                    try {
                        viewModel.saveVivaWallet(clientId, clientSecret);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                kProgressHUD.dismiss();
                                DialogUtils.enable(requireActivity());
                                Toast.makeText(requireActivity(), getString(R.string.online_payment_viva_wallet_saved), Toast.LENGTH_SHORT).show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });


                }
            });
            executor.shutdown();


        }

        // Same flow as the Viva Wallet save, with the trimmed SumUp affiliate key as the single
        // value passed to saveSumUp.
        if (view.getId() == R.id.buttonSaveSumUp) {
            DialogUtils.disable(requireActivity());
            final String affiliatedKey = binding.editTextSumUp.getText().toString().trim();
            final AppInfoViewModel viewModel = mViewModel;
            final KProgressHUD kProgressHUD = DialogUtils.createKProgressHUD(requireActivity());

            kProgressHUD.show();

            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        viewModel.saveSumUp(affiliatedKey);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                kProgressHUD.dismiss();
                                DialogUtils.enable(requireActivity());
                                Toast.makeText(requireActivity(), getString(R.string.online_payment_sum_up_saved), Toast.LENGTH_SHORT).show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });


                }
            });
            executor.shutdown();


        }


        // Opens FiscalPrinterDialog as a child fragment; this text only shows when the event has a
        // fiscal printer.
        if (view.getId() == R.id.txtPrinterIP) {

            FiscalPrinterDialog fiscalPrinterDialog = new FiscalPrinterDialog();
            fiscalPrinterDialog.show(getChildFragmentManager(), "FiscalPrinterDialog");

        }


        if (view.getId() == R.id.imageViewOrientation) {

            // Saves under "porky" whether the screen is in landscape now, then restarts from
            // LoginActivity and finishes this activity so the saved value takes effect on
            // relaunch.
            boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
            Storage.save("porky", landscape);
            try {
                Intent intent = new Intent(requireActivity(), LoginActivity.class);
                startActivity(intent);
                requireActivity().finish();

            } catch (Exception e) {
                e.printStackTrace();

            }



        }

        // Printing the price list needs Wi-Fi and a correct PIN. A wrong PIN does nothing; a
        // correct one shows a HUD, disables the UI and prints on a worker thread, and the
        // print-success callback dismisses the HUD and re-enables the UI.
        if (view.getId() == R.id.buttonPriceList) {

            if (InternetConnection.checkWifiOnAndConnected(requireActivity())) {
                PinDialog mPinDialog = new PinDialog(new PINStatusCallBack() {
                    @Override
                    public void onState(boolean isPINCorrect, boolean isPINSet) {
                        if (isPINCorrect) {
                            final KProgressHUD hud = DialogUtils.createKProgressHUD(requireActivity(), KProgressHUD.Style.SPIN_INDETERMINATE, getString(R.string.please_wait), getString(R.string.app_info_printing_product));

                            hud.show();
                            DialogUtils.disable(requireActivity());

                            ExecutorService executor = Executors.newSingleThreadExecutor();
                            executor.execute(new Runnable() {
                                @Override
                                public void run() {

                                    PrintManager mPrintManager = new PrintManager(requireActivity(), requireActivity(), new PrintedCallBack() {
                                        @Override
                                        public void onSuccessPrint() {
                                            (new Handler()).post(new Runnable() {
                                                @Override
                                                public void run() {

                                                    hud.dismiss();
                                                    DialogUtils.enable(requireActivity());
                                                }
                                            });
                                        }
                                    });

                                    mPrintManager.printProductPrice();


                                }
                            });
                            executor.shutdown();


                        }
                    }
                });

                mPinDialog.show(getChildFragmentManager(), "PinDialog");

            }


        }
    }
}
