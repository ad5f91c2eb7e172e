/*
 * Runs the login screen. It takes credentials typed into the form, restored from storage or read
 * from a scanned QR code, and checks that neither is empty. The two temporary user names get a
 * local demo session, and any other name is authenticated through LoginViewModel. The fragment is
 * the callback for every stage, so a server login runs onLoginSuccess, fetchData (getEvent),
 * onGetDataSuccess, updateLogin and then onUpdateLoginSuccess, which saves settings and picks the
 * next activity. The fields username, password, tempSessionToken and userType are shared across
 * these asynchronous steps and must be filled in that order.
 */
package com.bribeza.famulus_new_updated.activities.login;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.journeyapps.barcodescanner.ScanContract;
import com.journeyapps.barcodescanner.ScanOptions;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.bribeza.famulus_new_updated.R;
import com.bribeza.famulus_new_updated.activities.category.CategoryActivity;
import com.bribeza.famulus_new_updated.activities.main_device.home.HomeActivity;
import com.bribeza.famulus_new_updated.activities.main_device_settings.MainDeviceSettingsActivity;
import com.bribeza.famulus_new_updated.activities.product.ProductLandscapeActivity;
import com.bribeza.famulus_new_updated.activities.table.TableActivity;
import com.bribeza.famulus_new_updated.database.Storage;
import com.bribeza.famulus_new_updated.databinding.FragmentLoginBinding;
import com.bribeza.famulus_new_updated.enumerations.DeviceUserType;
import com.bribeza.famulus_new_updated.enumerations.PrintingOption;
import com.bribeza.famulus_new_updated.enumerations.ViewMode;
import com.bribeza.famulus_new_updated.utilities.Constants;
import com.bribeza.famulus_new_updated.utilities.DateTimeUtils;
import com.bribeza.famulus_new_updated.utilities.DefaultExceptionHandler;
import com.bribeza.famulus_new_updated.utilities.DialogUtils;
import com.bribeza.famulus_new_updated.utilities.PermissionManager;
import com.bribeza.famulus_new_updated.web.InternetConnection;
import com.bribeza.famulus_new_updated.web.URL;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Implements the three callback interfaces itself, so the view model reports each login stage back
 * to this instance, which then starts the next stage.
 */
public class LoginFragment extends Fragment implements View.OnClickListener, LoginCallBack, GetDataCallBack, UpdateLoginCallBack {
    private LoginViewModel mViewModel;
    private FragmentLoginBinding binding;
    private LoginActivity loginActivity;
    /**
     * isValid and onLoginSuccess fill these, and the later callbacks read them. onDestroy sets
     * them to null.
     */
    private String username = "", password = "", tempSessionToken = "";
    /**
     * Stays 0 until onGetDataSuccess sets it. The demo path in login() stores whatever value it
     * holds at that moment.
     */
    private int userType = 0;
    /**
     * Replaced by login() and fetchData, and dismissed by each success or failure path before the
     * UI is re-enabled.
     */
    private KProgressHUD kProgressHUD;
    /**
     * Bound to the main looper so work finished on a background thread can move UI changes and
     * navigation back onto the UI thread.
     */
    private Handler handler;
    private PermissionManager permissionManager;
    private ActivityResultLauncher<ScanOptions> scanQrResultLauncher;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must be a LoginActivity. Any other host makes this cast throw
        // ClassCastException.
        loginActivity = (LoginActivity) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root itself. The
        // binding is kept because later callbacks read the form and the switch.
        binding = FragmentLoginBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // If any setup step throws, the rest of the block is skipped and the exception is only
        // printed.
        try {
            mViewModel = new ViewModelProvider(this).get(LoginViewModel.class);

            // Setting the exception handler that will catch all uncaught exceptions.
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(requireActivity(), requireContext()));

            // Creates a default HUD so the later dismiss calls have an instance. login() and
            // fetchData replace it with a labelled one.
            kProgressHUD = DialogUtils.createKProgressHUD(requireActivity());
            handler = new Handler(Looper.getMainLooper());
            binding.buttonLogin.setOnClickListener(this);
            binding.buttonLoginQRCode.setOnClickListener(this);
            binding.imageViewOrientation.setOnClickListener(this);
            // Registers the scan launcher here, while the fragment is not yet started, because the
            // AndroidX result API requires registration before the STARTED state.
            initializeObservables();

            // Marker for the server in use: test server or local network.
            String info = URL.getServerURL().contains("staging.example") ? " *" : "";
            // This check runs second, so it wins when a URL matches both tests. For example, a
            // server URL containing 192.168 shows " L".
            info = URL.getServerURL().contains("192.168") ? " L" : info;
            binding.textViewVersion.setText(String.format("%s: %s%s", getString(R.string.version), "5.1.11", info));
            binding.txtMarker.setText(String.format("%s %s © %s", getString(R.string.app_name), 2024, "Example Vendor"));

            // index1 + 15 covers exactly the 15 characters of the host name searched for, so the
            // link and its colour apply only to that text.
            int index1 = getString(R.string.text_view_info).indexOf("www.app.example");
            SpannableString spannableString = new SpannableString(getString(R.string.text_view_info));
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    String url = "https://www.app.example";
                    openBrowser(url);
                }
            };

            spannableString.setSpan(clickableSpan, index1, index1 + 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(requireActivity(), R.color.md_theme_primary_mediumContrast)), index1, index1 + 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.textViewInfo.setText(spannableString, TextView.BufferType.SPANNABLE);
            // A ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
            binding.textViewInfo.setMovementMethod(LinkMovementMethod.getInstance());

            // Prefills the form from the keys that onUpdateLoginSuccess writes when the save
            // switch is on. Both default to an empty string.
            binding.editTextUsername.setText(Storage.get("unk", ""));
            binding.editTextPassword.setText(Storage.get("pwk", ""));

            binding.editTextPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Only the Done action starts a login. Returning true for every action marks
                    // all of them as handled.
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        login();
                    }
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Created outside the try block, so it exists even when the setup above fails.
        // onLoginSuccess gives it the token and flags.
        permissionManager = new PermissionManager(requireActivity(), this);

        // Hides the orientation toggle on builds where the portrait_only resource is true.
        if (getResources().getBoolean(R.bool.portrait_only))
            binding.imageViewOrientation.setVisibility(View.GONE);
    }

    private void initializeObservables() {
        scanQrResultLauncher =
                registerForActivityResult(new ScanContract(), result -> {
                    // Null contents mean the scan was cancelled, not that an empty code was read.
                    if (result.getContents() == null) {
                        Toast.makeText(requireActivity(), "Cancelled", Toast.LENGTH_LONG).show();
                    } else {
                        try {
                            String encryptedCredentials = result.getContents();
                            // Takes the text after the first "?". For "x?u=ab&p=cd", cred is
                            // "u=ab&p=cd", the user name is "ab" (the first two characters are
                            // skipped) and the password is "cd" (three characters after "&" are
                            // skipped). If there is no "&", substring throws and the catch shows
                            // "Invalid QR code".
                            String cred = encryptedCredentials.substring(encryptedCredentials.indexOf("?") + 1);
                            String qrUsername = cred.substring(2, cred.indexOf("&"));
                            String qrPassword = cred.substring(cred.indexOf("&") + 3);
                            // Writes the values into the form first because login() reads the
                            // credentials back from the fields through isValid.
                            setScannedData(qrUsername, qrPassword);
                            login();
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(requireActivity(), "Invalid QR code", Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    /**
     * As a side effect, copies the form into the username and password fields. The user name is
     * trimmed and the password is not, so a password made only of spaces still passes.
     */
    private boolean isValid() {
        username = binding.editTextUsername.getText().toString().trim();
        password = binding.editTextPassword.getText().toString();

        if (username.equalsIgnoreCase("")) {
            return false;
        }
        if (password.equalsIgnoreCase("")) {
            return false;
        }
        return true;
    }

    /**
     * Public so the scan result, and any other caller, can fill both fields before login() runs.
     */
    public void setScannedData(String qrUsername, String qrPassword) {
        binding.editTextUsername.setText(qrUsername);
        binding.editTextPassword.setText(qrPassword);
    }

    private void login() {
        try {
            // Input is disabled first. The invalid, offline and failure branches, and the demo
            // completion, call enable again.
            DialogUtils.disable(requireActivity());

            if (isValid()) {
                // The two temporary user names skip the network entirely and get locally generated
                // data.
                if (username.equalsIgnoreCase(getString(R.string.temporary_user_waiter)) || username.equalsIgnoreCase(getString(R.string.temporary_user_cash_register))) {
                    // The database clean-up and writes run on a single background thread.
                    // shutdown() lets the queued task finish and then ends the thread.
                    ExecutorService executorService = Executors.newSingleThreadExecutor();
                    executorService.execute(new Runnable() {
                        @Override
                        public void run() {
                            Constants.cleanDatabase(true); // Cleaning data before fetching a fake event in local.

                            // Fake event inserted in the local database.
                            mViewModel.createDemoEvent(username, password);

                            Storage.save("has_main_device", false);

                            Storage.save("imduk", false);

                            // The temporary token is kept in tempSessionToken so this session has
                            // a token in the same field the server path uses.
                            String tempToken = getString(R.string.temporary_token);
                            tempSessionToken = tempToken;

                            mViewModel.saveLogin(username, password, tempToken); // Inserting login credentials in local db.

                            Storage.save("printing_option", PrintingOption.CATEGORY.ordinal()); // Setting default printing option to CATEGORY.
                            Storage.save("vm", ViewMode.Category.ordinal()); // Setting default view mode as category.
                            Storage.save("currency", "\u20ac"); // Keeping currency in local.
                            Storage.save("utk", userType); // Keeping user type in local db.
                            Storage.save("login_time", DateTimeUtils.getCurrentDateTime()); // Saving login time
                            Storage.save("suk", DateTimeUtils.getCurrentDate());

                            // Navigation and dialog changes must run on the main thread, so the
                            // background task posts them through the handler.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtils.enable(requireActivity());

                                    if (kProgressHUD != null)
                                        kProgressHUD.dismiss();

                                    Intent intent = new Intent(requireActivity(), TableActivity.class);
                                    startActivity(intent);
                                    requireActivity().finish();
                                }
                            });
                        }
                    });
                    executorService.shutdown();
                    // Stops here so the demo login does not fall through into network
                    // authentication.
                    return;
                }

                if (InternetConnection.hasInternetAvailable(requireActivity())) {
                    kProgressHUD = DialogUtils.createKProgressHUD(requireActivity(), KProgressHUD.Style.SPIN_INDETERMINATE, getString(R.string.please_wait), getString(R.string.login_auth));
                    kProgressHUD.show();

                    // Passes this fragment as the LoginCallBack. The result arrives in
                    // onLoginSuccess or onLoginFailure.
                    mViewModel.login(username, password, this); // Login authentication.
                } else {
                    DialogUtils.enable(requireActivity());
                    DialogUtils.show(getActivity(), getString(R.string.login_title), getString(R.string.no_internet));
                }
            } else {
                DialogUtils.enable(requireActivity());
                DialogUtils.show(getActivity(), getString(R.string.login_title), getString(R.string.login_err_empty_user_pass));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initiateScan() {
        ScanOptions scanOptions = new ScanOptions();
        // Limits decoding to QR codes. The result goes to the launcher registered in
        // initializeObservables.
        scanOptions.setDesiredBarcodeFormats("QR_CODE");
        scanOptions.setBeepEnabled(true);
        scanOptions.setOrientationLocked(true);
        scanQrResultLauncher.launch(scanOptions);
    }

    @Override
    public void onClick(View view) {
        // The ids are checked one after another. Only one can match a given view.
        if (view.getId() == R.id.buttonLogin) {
            login();
        }

        if (view.getId() == R.id.buttonLoginQRCode) {
            initiateScan();
        }

        if (view.getId() == R.id.imageViewOrientation) {
            // Toggles the orientation. In landscape, "porky" is saved as true and portrait is
            // requested. onUpdateLoginSuccess later reads true as a request for the portrait
            // layout.
            boolean toSave = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE; // true for landscape.
            Storage.save("porky", toSave);

            if (toSave) // Switching in portrait mode.
                requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            else // Switching in landscape mode.
                requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Lets the view model release its work before the references below are set to null.
            // Any callback that arrives after this finds these fields null.
            mViewModel.clean();
            kProgressHUD = null;
            mViewModel = null;
            binding = null;
            handler = null;
            username = null;
            password = null;
            tempSessionToken = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoginSuccess(String finalResult) {
        try {
            // finalResult: flag char ('h' when a main device is present), user type, '|' and the session token.

            char password_given = finalResult.charAt(0);
            int usertype = Integer.parseInt(finalResult.substring(1, finalResult.indexOf("|")));

            // Keeping the main device property for further use.
            Storage.save("has_main_device", password_given == 'h'); // if h then true would be given, otherwise false.

            // Saving whether the user type is 3.
            Storage.save("imduk", usertype == 3);

            tempSessionToken = finalResult.substring(finalResult.indexOf("|") + 1);

            // With flag 'n', the data fetch starts at once. For the temporary user names it calls
            // onGetDataSuccess(0) directly, which skips getEvent and sets userType to 0.
            if (password_given == 'n') {
                if (username.equalsIgnoreCase(getString(R.string.temporary_user_waiter)) || username.equalsIgnoreCase(getString(R.string.temporary_user_cash_register))) {
                    onGetDataSuccess(0);
                } else {
                    // Fetching all data from the server once authentication succeeded.
                    fetchData(tempSessionToken);
                }
            } else {
                // Any other flag goes through the permission check first. The permission manager
                // gets the token and the two saved flags.
                permissionManager.setValues(tempSessionToken, Storage.get("has_main_device", false), Storage.get("imduk", false));
                if (permissionManager.isPermissionsGranted()) {
                    fetchData(tempSessionToken);
                } else {
                    // The UI is re-enabled and the HUD dismissed before the permission request so
                    // the request is not hidden behind the progress dialog.
                    DialogUtils.enable(requireActivity());
                    if (kProgressHUD != null) kProgressHUD.dismiss();
                    permissionManager.requestPermission();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void fetchData(String sessionKey) {
        // Dismisses any HUD still showing so only one is on screen after the replacement below.
        if (kProgressHUD != null) kProgressHUD.dismiss();
        kProgressHUD = DialogUtils.createKProgressHUD(requireActivity(), KProgressHUD.Style.SPIN_INDETERMINATE, getString(R.string.please_wait), getString(R.string.login_fetch_data));
        kProgressHUD.show();

        // This local handler shadows the field. After a 1000 ms delay, getEvent runs with this
        // fragment as the GetDataCallBack.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mViewModel.getEvent(sessionKey, LoginFragment.this);
            }
        }, 1000);
    }

    @Override
    public void onLoginFailure(int errCode, String msg) {
        try {
            DialogUtils.enable(requireActivity());
            if (kProgressHUD != null) kProgressHUD.dismiss();
            DialogUtils.show(getActivity(), getString(R.string.login_title), msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetDataSuccess(int usertype) {
        // Keeps the user type for onUpdateLoginSuccess, which uses it to choose the next screen.
        // updateLogin then runs 1000 ms later with the session token.
        userType = usertype;
        try {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mViewModel.updateLogin(tempSessionToken, LoginFragment.this);
                }
            }, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetDataFailure(int errCode, String msg) {
        try {
            // Posts to the main looper so the dialog and HUD calls run on the UI thread whichever
            // thread reports the failure.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    DialogUtils.enable(requireActivity());
                    if (kProgressHUD != null) kProgressHUD.dismiss();
                    DialogUtils.show(getActivity(), getString(R.string.login_title), msg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpdateLoginSuccess() {
        try {
            // With the save switch off, empty strings are stored for the user name and password,
            // but the session token is still saved.
            mViewModel.saveLogin(binding.switchSaveCredentials.isChecked() ? username : "",
                    binding.switchSaveCredentials.isChecked() ? password : "", tempSessionToken); // Inserting login credentials in local db.

            Storage.save("printing_option", PrintingOption.CATEGORY.ordinal()); // Setting default printing option to CATEGORY.
            Storage.save("vm", ViewMode.Category.ordinal()); // Setting default view mode as category.
            Storage.save("currency", "\u20ac"); // Keeping currency in local.
            Storage.save("utk", userType); // Keeping user type in local db.
            Storage.save("login_time", DateTimeUtils.getCurrentDateTime()); // Saving login time
            Storage.save("suk", DateTimeUtils.getCurrentDate());

            // Keeps the prefill keys in step with the switch, so the form comes back empty next
            // time when it is off.
            if (binding.switchSaveCredentials.isChecked()) {
                Storage.save("unk", username);
                Storage.save("pwk", password);
            } else {
                Storage.remove("unk");
                Storage.remove("pwk");
            }

            DialogUtils.enable(requireActivity());
            if (kProgressHUD != null) kProgressHUD.dismiss();

            // Routing order: the main device type goes to Home, then has_main_device goes to
            // device settings, then cashiers go to a layout chosen by "porky", and everyone else
            // goes to tables. For a cashier with has_main_device false and "porky" true,
            // CategoryActivity opens.
            if (userType == DeviceUserType.MAIN_DEVICE.ordinal()) { // Main device login opens HomeActivity.
                Intent intent = new Intent(requireActivity(), HomeActivity.class);
                startActivity(intent);
            } else {
                if (Storage.get("has_main_device", false)) { // Getting into main device settings screen.
                    Intent intent = new Intent(requireActivity(), MainDeviceSettingsActivity.class);
                    startActivity(intent);
                } else {
                    // This if has no braces. Because the inner if/else is complete, the else below
                    // belongs to this cashier check, not to the "porky" test.
                    if (userType == DeviceUserType.CASHIER.ordinal()) // Cash register login.
                        if (!Storage.get("porky", false)) { // Landscape layout.
                            Intent intent = new Intent(requireActivity(), ProductLandscapeActivity.class);
                            startActivity(intent);
                        } else { // Portrait layout.
                            Intent intent = new Intent(requireActivity(), CategoryActivity.class);
                            startActivity(intent);
                        }
                    else {
                        Intent intent = new Intent(requireActivity(), TableActivity.class);
                        startActivity(intent);
                    }
                }
            }

            // Finishing the host removes the login screen from the back stack once the next
            // activity has started.
            requireActivity().finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpdateLoginFailure(int errCode, String msg) {
        try {
            DialogUtils.enable(requireActivity());
            if (kProgressHUD != null) kProgressHUD.dismiss();
            DialogUtils.show(getActivity(), getString(R.string.login_title), msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void openBrowser(String url) {
        // ACTION_VIEW with the parsed URI lets the system choose which installed app opens the
        // link.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }
}
