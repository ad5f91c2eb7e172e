/*
 * Shows a history of communications (product status, chat and history entries) and lets the user
 * filter it by device user, command type and time window. When the view is created, it fills each
 * of three dropdowns from a list of display names, and keeps a parallel list of id/name pairs for
 * each. It works out a default date range from stored event times and attaches a LiveData observer
 * that fills the list, narrowed by the optional requestCode or productId arguments. The search
 * button maps the chosen names back to ids and runs a one-off query on a worker thread, posting
 * the result to the main thread. A broadcast receiver lives from attach to detach, and the service
 * is started on each resume.
 */
package com.bribeza.famulus_new_updated.activities.main_device.home.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.bribeza.famulus_new_updated.R;
import com.bribeza.famulus_new_updated.activities.App;
import com.bribeza.famulus_new_updated.activities.main_device.home.HomeActivity;
import com.bribeza.famulus_new_updated.activities.main_device.home.HomeViewModel;
import com.bribeza.famulus_new_updated.activities.main_device.home.adapters.CommandItem;
import com.bribeza.famulus_new_updated.activities.main_device.home.adapters.CommunicationAdapter;
import com.bribeza.famulus_new_updated.database.Storage;
import com.bribeza.famulus_new_updated.database.models.DeviceUsers;
import com.bribeza.famulus_new_updated.databinding.FragmentCommandsBinding;
import com.bribeza.famulus_new_updated.enumerations.CommunicationType;
import com.bribeza.famulus_new_updated.network.main_device.ProductStatus;
import com.bribeza.famulus_new_updated.services.ServiceManagement;
import com.bribeza.famulus_new_updated.utilities.BroadcastMessages;
import com.bribeza.famulus_new_updated.utilities.DateTimeUtils;
import com.bribeza.famulus_new_updated.utilities.DefaultExceptionHandler;
import com.bribeza.famulus_new_updated.utilities.DialogUtils;
import com.bribeza.famulus_new_updated.utilities.KeyValuePair;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CommandsFragment extends Fragment implements View.OnClickListener {

    /**
     * Created in registerReceiver during onAttach; onDetach unregisters it only when it is
     * non-null.
     */
    private BroadcastReceiver broadcastReceiver;
    private HomeActivity homeActivity;

    /**
     * Display names for the three dropdowns; the item click listeners index into these by
     * position, so their order must match the adapters built from them.
     */
    private ArrayList<String> arrayListUsers = new ArrayList<>();
    private ArrayList<String> arrayListCommands = new ArrayList<>();
    private ArrayList<String> arrayListTime = new ArrayList<>();

    /**
     * Id/name pairs looked up by name on search; id 0 is the "All" entry, and the lookup methods
     * read a 0 result as "no filter".
     */
    private ArrayList<KeyValuePair> spinnerListItemUsers = new ArrayList<>();
    private ArrayList<KeyValuePair> spinnerListItemTime = new ArrayList<>();
    private ArrayList<KeyValuePair> spinnerListItemCommands = new ArrayList<>();

    private KProgressHUD kProgressHUD;

    /**
     * List handed to the adapter; both the observer and the search task may replace this reference
     * with a list returned by the view model.
     */
    private List<CommandItem> communications = new ArrayList<>();
    /**
     * Filters passed to the view model; they start with every user and every type, and each search
     * rebuilds them.
     */
    private List<Integer> deviceUserIds = new ArrayList<>();
    private List<Integer> communicationTypes = new ArrayList<>();

    private CommunicationAdapter communicationAdapter;
    private Gson gson;

    private Handler handler;
    private HomeViewModel mViewModel;

    /**
     * The default range is computed once in onViewCreated; from and to are set by getTime on each
     * search.
     */
    private String defaultFrom = "";
    private String defaultTo = "";
    private String from = "";
    private String to = "";

    /**
     * Names picked in the dropdowns; an empty value matches no pair, so a search without a pick
     * falls back to all users, all types or all time.
     */
    private String selectedUser = "";
    private String selectedCommand = "";
    private String selectedTime = "";

    /**
     * Read from the fragment arguments; a non-empty code or a positive id narrows what the
     * observer shows.
     */
    private String requestCode = "";

    private int productId = 0;

    private ServiceManagement serviceManagement;



    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must be a HomeActivity, otherwise this cast throws ClassCastException.
        homeActivity = (HomeActivity) context;
        // Registered in onAttach and not in the view callbacks, so service messages arrive for as
        // long as the fragment is attached.
        registerReceiver();
    }



    private void registerReceiver() {
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Each broadcast is handed to BroadcastMessages along with this fragment and the
                // host, which do the actual handling.
                new BroadcastMessages(requireActivity(), intent, CommandsFragment.this, homeActivity).handleMessage();
            }
        };

        // From API 33 the flag overload exists, and RECEIVER_NOT_EXPORTED keeps broadcasts from
        // other apps out; older versions use the plain overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireActivity().registerReceiver(broadcastReceiver, new IntentFilter(ServiceManagement.SERVICE_INTENT), Context.RECEIVER_NOT_EXPORTED);
        } else {
            requireActivity().registerReceiver(broadcastReceiver, new IntentFilter(ServiceManagement.SERVICE_INTENT));
        }
    }



    @Override
    public void onDetach() {
        super.onDetach();

        if (broadcastReceiver != null) {
            // Must unregister on the same activity it was registered with; otherwise the receiver
            // leaks past the fragment.
            requireActivity().unregisterReceiver(broadcastReceiver);
        }
    }




    private FragmentCommandsBinding binding;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        binding = FragmentCommandsBinding.inflate(inflater, container, false);
        /*Return the layout view*/
        return binding.getRoot();
    }



    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Scoped to this fragment, so this HomeViewModel instance is separate from any instance
        // the activity holds.
        mViewModel = new ViewModelProvider(this).get(HomeViewModel.class);

        // Replaces the process-wide default handler each time this view is created.
        Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(requireActivity(), requireContext()));

        handler = new Handler(Looper.getMainLooper());
        gson = new Gson();

        Bundle args = getArguments();

        // Without arguments the defaults stay "" and 0, which means the observer shows the full
        // list.
        if (args != null) {
            requestCode = args.getString("requestCode", "");
            productId = args.getInt("productId", 0);
        }

        // The header belongs to the host layout; onClick only handles buttonSearch and imageView1,
        // so clicks on imageView3 and imageView4 do nothing here.
        try {
            ((HomeActivity) requireActivity()).getBinding().headerLayout.imageView2.setVisibility(View.GONE);

            ((HomeActivity) requireActivity()).getBinding().headerLayout.imageView3.setOnClickListener(CommandsFragment.this);
            ((HomeActivity) requireActivity()).getBinding().headerLayout.imageView4.setOnClickListener(CommandsFragment.this);
            ((HomeActivity) requireActivity()).getBinding().headerLayout.imageView1.setOnClickListener(CommandsFragment.this);

            binding.buttonSearch.setOnClickListener(this);

            ((HomeActivity) requireActivity()).getBinding().headerLayout.textViewTitle.setText(getString(R.string.popup_show_command_history));

            homeActivity.hideSettingMenu();

            // The pair id is the number of minutes back from now; 0 means all time, which getTime
            // maps to the default range.
            spinnerListItemTime.clear();
            spinnerListItemTime.add(new KeyValuePair(0, getString(R.string.history_all_time)));
            spinnerListItemTime.add(new KeyValuePair(5, getString(R.string.history_five_min_ago)));
            spinnerListItemTime.add(new KeyValuePair(10, getString(R.string.history_ten_min_ago)));
            spinnerListItemTime.add(new KeyValuePair(15, getString(R.string.history_fifteen_min_ago)));
            spinnerListItemTime.add(new KeyValuePair(30, getString(R.string.history_thirty_min_ago)));


            // Users are added to both lists in the same loop and order, so position i in the
            // dropdown lines up with the display name that is looked up again on search.
            arrayListUsers.clear();
            arrayListUsers.add(getString(R.string.maindevice_all));

            spinnerListItemUsers.clear();
            spinnerListItemUsers.add(new KeyValuePair(0, getString(R.string.maindevice_all)));

            for (DeviceUsers deviceUsers: App.deviceUsers) {
                spinnerListItemUsers.add(new KeyValuePair(deviceUsers.getUserId(), deviceUsers.getName()));
                arrayListUsers.add(deviceUsers.getName());
            }


            spinnerListItemCommands.clear();
            spinnerListItemCommands.add(new KeyValuePair(0, getString(R.string.maindevice_all)));
            // Command ids are CommunicationType ordinals, the same values getAllCommunicationTypes
            // uses.
            spinnerListItemCommands.add(new KeyValuePair(CommunicationType.ProductStatus.ordinal(), getString(R.string.product_title)));
            spinnerListItemCommands.add(new KeyValuePair(CommunicationType.Chat.ordinal(), getString(R.string.message_title)));
            spinnerListItemCommands.add(new KeyValuePair(CommunicationType.History.ordinal(), getString(R.string.tab_bar_history)));

            arrayListCommands.clear();
            arrayListCommands.add(getString(R.string.maindevice_all));
            arrayListCommands.add(getString(R.string.product_title));
            arrayListCommands.add(getString(R.string.message_title));
            arrayListCommands.add(getString(R.string.tab_bar_history));

            arrayListTime.clear();
            arrayListTime.add(getString(R.string.history_all_time));
            arrayListTime.add(getString(R.string.history_five_min_ago));
            arrayListTime.add(getString(R.string.history_ten_min_ago));
            arrayListTime.add(getString(R.string.history_fifteen_min_ago));
            arrayListTime.add(getString(R.string.history_thirty_min_ago));


            // Derived from the stored event start string through DateTimeUtils; if that call
            // throws, the catch below skips the rest of the setup, including the observer.
            Date currentDateTime = DateTimeUtils.getCurrentDateTimeCalendar(Storage.get("event_start_date_time", ""));
            // Despite the names, calendarCurrent ends up holding the stored start day and
            // calendarEvent holds today; both are truncated to midnight so only the days are
            // compared.
            Calendar calendarCurrent = new GregorianCalendar();
            Calendar calendarEvent = new GregorianCalendar();

            calendarCurrent.setTime(currentDateTime);
            calendarCurrent.set(Calendar.HOUR_OF_DAY, 0);
            calendarCurrent.set(Calendar.MINUTE, 0);
            calendarCurrent.set(Calendar.SECOND, 0);
            calendarCurrent.set(Calendar.MILLISECOND, 0);


            calendarEvent.set(Calendar.HOUR_OF_DAY, 0);
            calendarEvent.set(Calendar.MINUTE, 0);
            calendarEvent.set(Calendar.SECOND, 0);
            calendarEvent.set(Calendar.MILLISECOND, 0);

            // Compare the stored event start day with today, both at midnight
            if (calendarCurrent.compareTo(calendarEvent) > 0) {
                // For example, a stored start of tomorrow 10:00 compares greater than today, so
                // the range starts today at 04:00:00; a start of yesterday keeps the stored
                // string.
                defaultFrom = DateTimeUtils.getCurrentDate() + " 04:00:00";
            } else {
                defaultFrom = Storage.get("event_start_date_time", "");
            }

            defaultTo = Storage.get("event_end_date_time", "");

            // Shown before the observer is attached; the observer's main-thread post dismisses it.
            kProgressHUD = DialogUtils.createKProgressHUD(requireActivity());
            kProgressHUD.show();

            // Each fill sets the first entry, "All", as the visible text.
            fillDeviceUsers();

            fillCommandTypes();

            fillTime();

            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            binding.recyclerViewCommands.setLayoutManager(layoutManager);
            binding.recyclerViewCommands.setItemAnimator(new DefaultItemAnimator());
            // The adapter starts with the current communications list; later results are pushed to
            // it through set().
            communicationAdapter = new CommunicationAdapter(getActivity(), communications);
            binding.recyclerViewCommands.setAdapter(communicationAdapter);

            // These run before initializeObservables so the first live query covers every user and
            // every type.
            getAllUserIds();

            getAllCommunicationTypes();

            initializeObservables();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }




    @Override
    public void onResume() {
        super.onResume();

        // A new ServiceManagement is created and started on every resume.
        serviceManagement = new ServiceManagement(requireActivity());
        serviceManagement.start();
    }





    /**
     * Resets the user filter to every known user id; getDeviceUserId also uses it as the fallback
     * for "All".
     */
    private void getAllUserIds() {
        try {
            deviceUserIds.clear();

            for (DeviceUsers deviceUsers: App.deviceUsers) {
                deviceUserIds.add(deviceUsers.getUserId());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }



    /**
     * Resets the type filter to all three types; getCommandType falls back to it.
     */
    private void getAllCommunicationTypes() {
        try {
            communicationTypes.clear();

            communicationTypes.add(CommunicationType.ProductStatus.ordinal());
            communicationTypes.add(CommunicationType.Chat.ordinal());
            communicationTypes.add(CommunicationType.History.ordinal());

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }




    private void initializeObservables() {
        // The live query uses the default range, the filter lists as they are now, and a limit of
        // 50; searches do not change it and use getCommunication instead.
        mViewModel.getCommunicationLive(deviceUserIds, communicationTypes, defaultFrom, defaultTo, 50).observe(getViewLifecycleOwner(), new Observer<List<CommandItem>>() {
            @Override
            public void onChanged(List<CommandItem> data) {
                try {
                    communications.clear();

                    // Narrowing applies when a request code was passed or a product id is
                    // positive; otherwise the whole emitted list is shown.
                    if (!requestCode.equalsIgnoreCase("") || productId > 0) {

                        for (CommandItem item: data) {

                            // The first item whose request code matches ends the scan, and only
                            // the items collected so far stay in the list.
                            if (item.getRequestCode().equalsIgnoreCase(requestCode)) {
                                communications.add(item);
                                break;
                            }

                            if (productId > 0) {

                                if (item.getCommunicationType() == CommunicationType.ProductStatus.ordinal()) {

                                    // The item's JSON data is parsed as ProductStatus, and the
                                    // item is kept only if its product id equals the argument.
                                    if (gson.fromJson(item.getData(), ProductStatus.class).getProductId() == productId) {
                                        communications.add(item);
                                    }

                                }

                                // The scan stops once the matches number as many as the device
                                // users; for example, with 3 users at most 3 items are kept, and
                                // with no users it stops after the first item.
                                if (communications.size() == App.deviceUsers.size()) {
                                    break;
                                }

                            }
                        }

                    } else {
                        communications = data;
                    }

                    // Posted to the main looper; the isAdded check returns early once the fragment
                    // is detached, where requireActivity would throw.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!isAdded()) {
                                return;
                            }
                            communicationAdapter.set(communications);
                            // Closes the progress HUD and re-enables the UI that a search
                            // disabled.
                            kProgressHUD.dismiss();
                            DialogUtils.enable(requireActivity());
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });




        // Only the picked name is stored here; the filter lists are rebuilt from it on the next
        // search.
        binding.autoCompleteLayoutUsers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    selectedUser = arrayListUsers.get(i);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });


        binding.autoCompleteLayoutCommands.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    selectedCommand = arrayListCommands.get(i);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });


        binding.autoCompleteLayoutTime.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    selectedTime = arrayListTime.get(i);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }




    private void fillDeviceUsers() {
        try {
            // The adapter wraps arrayListUsers directly, so the dropdown positions match that
            // list's indexes.
            ArrayAdapter adapter = new ArrayAdapter(requireActivity(), R.layout.autolayout_item, arrayListUsers);
            binding.autoCompleteLayoutUsers.setAdapter(adapter);
            // Passing false to setText shows "All" without running the dropdown's filter, so every
            // option stays listed.
            binding.autoCompleteLayoutUsers.setText(arrayListUsers.get(0), false);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }




    private void fillTime() {
        try {
            ArrayAdapter adapter = new ArrayAdapter(requireActivity(), R.layout.autolayout_item, arrayListTime);
            binding.autoCompleteLayoutTime.setAdapter(adapter);
            binding.autoCompleteLayoutTime.setText(arrayListTime.get(0), false);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }





    private void fillCommandTypes() {
        try {
            ArrayAdapter adapter = new ArrayAdapter(requireActivity(), R.layout.autolayout_item, arrayListCommands);
            binding.autoCompleteLayoutCommands.setAdapter(adapter);
            binding.autoCompleteLayoutCommands.setText(arrayListCommands.get(0), false);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }




    /**
     * Maps a user name to its id, ignoring case, and the first match wins; for example, "All"
     * gives id 0 and resets the filter to every user, while a user whose id is 7 leaves the filter
     * as [7].
     */
    private void getDeviceUserId(String name) {
        try {

            deviceUserIds.clear();

            int userId = 0;

            for (KeyValuePair item: spinnerListItemUsers) {
                if (item.getName().equalsIgnoreCase(name)) {
                    userId = item.getId();
                    break;
                }
            }

            // No match also gives 0, so an empty or unknown name means all users.
            if (userId == 0) {
                getAllUserIds();
                return;
            }

            deviceUserIds.add(userId);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }





    /**
     * Works like getDeviceUserId for command types: a match on a type name puts its ordinal alone
     * in the filter, and "All" or no match restores all three types.
     */
    private void getCommandType(String name) {
        try {

            communicationTypes.clear();

            int id = 0;

            for (KeyValuePair item: spinnerListItemCommands) {
                if (item.getName().equalsIgnoreCase(name)) {
                    id = item.getId();
                    break;
                }
            }

            if (id == 0) {
                getAllCommunicationTypes();
                return;
            }

            communicationTypes.add(id);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }




    /**
     * Turns a time option into a from/to pair; for example, at 10:30:00 the fifteen-minute option
     * gives id 15, so from is 10:15:00 and to is now, both formatted by DateTimeUtils.
     */
    private void getTime(String name) {
        try {

            int minutes = 0;

            for (KeyValuePair item: spinnerListItemTime) {
                if (item.getName().equalsIgnoreCase(name)) {
                    minutes = item.getId();
                    break;
                }
            }

            // "All time" or an unmatched name uses the event range computed in onViewCreated.
            if (minutes == 0) {
                from = defaultFrom;
                to = defaultTo;
                return;
            }

            Date now  = new Date();
            Calendar calendar = new GregorianCalendar();
            calendar.setTime(now);
            calendar.add(Calendar.MINUTE, (minutes * -1));

            from = DateTimeUtils.getCurrentDateTime(calendar.getTime());
            to = DateTimeUtils.getCurrentDateTime();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }





    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.buttonSearch) {
            try {

                // The three filters must be rebuilt before the query below reads deviceUserIds,
                // communicationTypes, from and to.
                getDeviceUserId(selectedUser);
                getCommandType(selectedCommand);
                getTime(selectedTime);

                kProgressHUD.show();
                // Disabled here and re-enabled in the posted runnable once the result is shown.
                DialogUtils.disable(requireActivity());


                // A new single-thread executor per search; shutdown still lets the submitted task
                // run, and the thread then ends.
                ExecutorService executor = Executors.newSingleThreadExecutor();
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Runs off the main thread; the field is replaced here and read in the
                            // runnable posted below.
                            communications = mViewModel.getCommunication(deviceUserIds, communicationTypes, from, to);

                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (!isAdded()) {
                                        return;
                                    }
                                    communicationAdapter.set(communications);
                                    kProgressHUD.dismiss();
                                    DialogUtils.enable(requireActivity());
                                }
                            });

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
                executor.shutdown();

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        if (view.getId() == R.id.imageView1) {
            try {
                // The refresh header icon asks the host to restart its services.
                homeActivity.restartServices();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }



    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            // The view model releases its own resources before this fragment drops its references.
            mViewModel.clean();

            arrayListUsers.clear();
            arrayListCommands.clear();
            arrayListTime.clear();

            spinnerListItemCommands.clear();
            spinnerListItemTime.clear();
            spinnerListItemUsers.clear();

            communications.clear();
            deviceUserIds.clear();
            communicationTypes.clear();

            arrayListUsers = null;
            arrayListCommands = null;
            arrayListTime = null;


            spinnerListItemCommands = null;
            spinnerListItemTime = null;
            spinnerListItemUsers = null;

            communicationTypes = null;
            communications = null;
            deviceUserIds = null;

            // Removes any app-settings observers registered with this fragment as the owner.
            if (mViewModel != null && mViewModel.getAppSettings().hasObservers()) {
                mViewModel.getAppSettings().removeObservers(this);
            }

            defaultFrom = null;
            defaultTo = null;
            from = null;
            to = null;

            selectedUser = null;
            selectedCommand = null;
            selectedTime = null;

            requestCode = null;

            kProgressHUD = null;

            communicationAdapter = null;
            handler = null;

            mViewModel = null;
            binding = null;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


}
