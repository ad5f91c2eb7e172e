/*
 * Holds typed references to the views of the fragment_app_info layout, so callers can reach them
 * without repeated id lookups. Either inflate overload inflates that layout and passes the new
 * root to bind. bind looks up each child by id in a fixed order and stops at the first required
 * one that is absent. Otherwise it hands every view to the private constructor. The root must be a
 * NestedScrollView, and it is stored twice: as rootView behind getRoot and as the public
 * scrollView field. All fields are final, so a binding keeps the views found at bind time and is
 * never refilled.
 */
package com.bribeza.famulus_new_updated.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.bribeza.famulus_new_updated.R;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private.
 * Once an instance exists, every view field except linearLayoutVersion holds a non-null view.
 * Callers can read those fields without null checks.
 */
public final class FragmentAppInfoBinding implements ViewBinding {
  /**
   * Top of the bound tree, returned by getRoot. bind casts its argument to NestedScrollView, so a
   * root of another class fails there with ClassCastException, provided every earlier required
   * child was found first.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton buttonFiskaly;

  @NonNull
  public final MaterialButton buttonPriceList;

  @NonNull
  public final MaterialButton buttonSaveSumUp;

  @NonNull
  public final MaterialButton buttonSaveVivaWallet;

  @NonNull
  public final TextInputEditText editTextClientId;

  @NonNull
  public final TextInputEditText editTextClientSecret;

  @NonNull
  public final TextInputEditText editTextSumUp;

  @NonNull
  public final AppCompatImageView imageViewOrientation;

  @NonNull
  public final LinearLayoutCompat linearLayoutDeviceIp;

  @NonNull
  public final LinearLayout linearLayoutEventInfo;

  @NonNull
  public final LinearLayout linearLayoutPriceList;

  @NonNull
  public final LinearLayout linearLayoutSumUp;

  /**
   * The only field that may hold null. bind looks this view up but never breaks out when it is
   * absent, so code that reads it must check for null whenever the bound tree has no view with
   * this id.
   */
  @Nullable
  public final LinearLayout linearLayoutVersion;

  @NonNull
  public final LinearLayout linearLayoutVivaWallet;

  @NonNull
  public final LinearLayout llConnectedPrinters;

  @NonNull
  public final LinearLayout llConnectedWifiName;

  @NonNull
  public final LinearLayout llCurrency;

  @NonNull
  public final LinearLayout llEnableDebugging;

  @NonNull
  public final LinearLayout llEventEnd;

  @NonNull
  public final LinearLayout llEventInfoUpdated;

  @NonNull
  public final LinearLayout llEventStart;

  @NonNull
  public final LinearLayout llFiscalPrinter;

  @NonNull
  public final LinearLayout llFiskaly;

  @NonNull
  public final LinearLayout llPendingOrder;

  @NonNull
  public final LinearLayout llPriceList;

  @NonNull
  public final LinearLayout llPrintedOrder;

  @NonNull
  public final LinearLayout llRescueMode;

  @NonNull
  public final LinearLayout llTestPrint;

  @NonNull
  public final LinearLayout llTotalAmount;

  /**
   * Declared as plain View, so bind accepts whatever class carries this id. Callers get only View
   * methods unless they cast, and such a cast is not checked by bind.
   */
  @NonNull
  public final View relativeLayout;

  /**
   * Same object as rootView. bind assigns the cast root here rather than searching for it, so
   * scrollView == getRoot() holds for every instance.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatSpinner spinnerCurrency;

  @NonNull
  public final TextInputLayout textInputLayoutClientId;

  @NonNull
  public final TextInputLayout textInputLayoutClientSecret;

  @NonNull
  public final TextInputLayout textInputLayoutSumUp;

  @NonNull
  public final MaterialTextView textViewDeviceIp;

  @NonNull
  public final MaterialTextView textViewDeviceIpTitle;

  @NonNull
  public final MaterialTextView textViewVersion;

  @NonNull
  public final MaterialTextView txtConnectedWifi;

  @NonNull
  public final MaterialTextView txtConnectedWifiValue;

  @NonNull
  public final MaterialTextView txtCurrencyTitle;

  @NonNull
  public final MaterialTextView txtDebugging;

  @NonNull
  public final MaterialTextView txtDebuggingValue;

  @NonNull
  public final MaterialTextView txtEventEnd;

  @NonNull
  public final MaterialTextView txtEventEndValue;

  @NonNull
  public final MaterialTextView txtEventInfo;

  @NonNull
  public final MaterialTextView txtEventInfoName;

  @NonNull
  public final MaterialTextView txtEventName;

  @NonNull
  public final MaterialTextView txtEventStart;

  @NonNull
  public final MaterialTextView txtEventStartValue;

  @NonNull
  public final MaterialTextView txtEventUpdate;

  @NonNull
  public final MaterialTextView txtEventUpdateDate;

  @NonNull
  public final MaterialTextView txtFiscalPrinter;

  @NonNull
  public final MaterialTextView txtFoskaly;

  @NonNull
  public final MaterialTextView txtGeneralInfo;

  @NonNull
  public final MaterialTextView txtOrderPrinted;

  @NonNull
  public final MaterialTextView txtOrderPrintedCount;

  @NonNull
  public final MaterialTextView txtPendingOrder;

  @NonNull
  public final MaterialTextView txtPendingOrderCount;

  @NonNull
  public final MaterialTextView txtPriceList;

  @NonNull
  public final MaterialTextView txtPriceListName;

  @NonNull
  public final MaterialTextView txtPriceListNameValue;

  @NonNull
  public final MaterialTextView txtPrinter;

  @NonNull
  public final MaterialTextView txtPrinterCount;

  @NonNull
  public final MaterialTextView txtPrinterIP;

  @NonNull
  public final MaterialTextView txtRescueMode;

  @NonNull
  public final MaterialTextView txtRescueModeTitle;

  @NonNull
  public final MaterialTextView txtSumUp;

  @NonNull
  public final MaterialTextView txtTestPrint;

  @NonNull
  public final MaterialTextView txtTestPrintValue;

  @NonNull
  public final MaterialTextView txtTotalAmount;

  @NonNull
  public final MaterialTextView txtTotalAmountCount;

  @NonNull
  public final MaterialTextView txtVivaWallet;

  @NonNull
  public final MaterialTextView txtWaiter;

  /**
   * Private, so bind is the only caller. It takes one argument per field in declaration order.
   * rootView and scrollView receive the same object, and only linearLayoutVersion may arrive as
   * null.
   */
  private FragmentAppInfoBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton buttonFiskaly, @NonNull MaterialButton buttonPriceList,
      @NonNull MaterialButton buttonSaveSumUp, @NonNull MaterialButton buttonSaveVivaWallet,
      @NonNull TextInputEditText editTextClientId, @NonNull TextInputEditText editTextClientSecret,
      @NonNull TextInputEditText editTextSumUp, @NonNull AppCompatImageView imageViewOrientation,
      @NonNull LinearLayoutCompat linearLayoutDeviceIp, @NonNull LinearLayout linearLayoutEventInfo,
      @NonNull LinearLayout linearLayoutPriceList, @NonNull LinearLayout linearLayoutSumUp,
      @Nullable LinearLayout linearLayoutVersion, @NonNull LinearLayout linearLayoutVivaWallet,
      @NonNull LinearLayout llConnectedPrinters, @NonNull LinearLayout llConnectedWifiName,
      @NonNull LinearLayout llCurrency, @NonNull LinearLayout llEnableDebugging,
      @NonNull LinearLayout llEventEnd, @NonNull LinearLayout llEventInfoUpdated,
      @NonNull LinearLayout llEventStart, @NonNull LinearLayout llFiscalPrinter,
      @NonNull LinearLayout llFiskaly, @NonNull LinearLayout llPendingOrder,
      @NonNull LinearLayout llPriceList, @NonNull LinearLayout llPrintedOrder,
      @NonNull LinearLayout llRescueMode, @NonNull LinearLayout llTestPrint,
      @NonNull LinearLayout llTotalAmount, @NonNull View relativeLayout,
      @NonNull NestedScrollView scrollView, @NonNull AppCompatSpinner spinnerCurrency,
      @NonNull TextInputLayout textInputLayoutClientId,
      @NonNull TextInputLayout textInputLayoutClientSecret,
      @NonNull TextInputLayout textInputLayoutSumUp, @NonNull MaterialTextView textViewDeviceIp,
      @NonNull MaterialTextView textViewDeviceIpTitle, @NonNull MaterialTextView textViewVersion,
      @NonNull MaterialTextView txtConnectedWifi, @NonNull MaterialTextView txtConnectedWifiValue,
      @NonNull MaterialTextView txtCurrencyTitle, @NonNull MaterialTextView txtDebugging,
      @NonNull MaterialTextView txtDebuggingValue, @NonNull MaterialTextView txtEventEnd,
      @NonNull MaterialTextView txtEventEndValue, @NonNull MaterialTextView txtEventInfo,
      @NonNull MaterialTextView txtEventInfoName, @NonNull MaterialTextView txtEventName,
      @NonNull MaterialTextView txtEventStart, @NonNull MaterialTextView txtEventStartValue,
      @NonNull MaterialTextView txtEventUpdate, @NonNull MaterialTextView txtEventUpdateDate,
      @NonNull MaterialTextView txtFiscalPrinter, @NonNull MaterialTextView txtFoskaly,
      @NonNull MaterialTextView txtGeneralInfo, @NonNull MaterialTextView txtOrderPrinted,
      @NonNull MaterialTextView txtOrderPrintedCount, @NonNull MaterialTextView txtPendingOrder,
      @NonNull MaterialTextView txtPendingOrderCount, @NonNull MaterialTextView txtPriceList,
      @NonNull MaterialTextView txtPriceListName, @NonNull MaterialTextView txtPriceListNameValue,
      @NonNull MaterialTextView txtPrinter, @NonNull MaterialTextView txtPrinterCount,
      @NonNull MaterialTextView txtPrinterIP, @NonNull MaterialTextView txtRescueMode,
      @NonNull MaterialTextView txtRescueModeTitle, @NonNull MaterialTextView txtSumUp,
      @NonNull MaterialTextView txtTestPrint, @NonNull MaterialTextView txtTestPrintValue,
      @NonNull MaterialTextView txtTotalAmount, @NonNull MaterialTextView txtTotalAmountCount,
      @NonNull MaterialTextView txtVivaWallet, @NonNull MaterialTextView txtWaiter) {
    // Plain field copies with no checks of their own. The non-null guarantees on the fields come
    // entirely from the lookups in bind that run before this constructor is reached.
    this.rootView = rootView;
    this.buttonFiskaly = buttonFiskaly;
    this.buttonPriceList = buttonPriceList;
    this.buttonSaveSumUp = buttonSaveSumUp;
    this.buttonSaveVivaWallet = buttonSaveVivaWallet;
    this.editTextClientId = editTextClientId;
    this.editTextClientSecret = editTextClientSecret;
    this.editTextSumUp = editTextSumUp;
    this.imageViewOrientation = imageViewOrientation;
    this.linearLayoutDeviceIp = linearLayoutDeviceIp;
    this.linearLayoutEventInfo = linearLayoutEventInfo;
    this.linearLayoutPriceList = linearLayoutPriceList;
    this.linearLayoutSumUp = linearLayoutSumUp;
    // The one assignment that may store null, matching the @Nullable parameter and the optional
    // lookup in bind.
    this.linearLayoutVersion = linearLayoutVersion;
    this.linearLayoutVivaWallet = linearLayoutVivaWallet;
    this.llConnectedPrinters = llConnectedPrinters;
    this.llConnectedWifiName = llConnectedWifiName;
    this.llCurrency = llCurrency;
    this.llEnableDebugging = llEnableDebugging;
    this.llEventEnd = llEventEnd;
    this.llEventInfoUpdated = llEventInfoUpdated;
    this.llEventStart = llEventStart;
    this.llFiscalPrinter = llFiscalPrinter;
    this.llFiskaly = llFiskaly;
    this.llPendingOrder = llPendingOrder;
    this.llPriceList = llPriceList;
    this.llPrintedOrder = llPrintedOrder;
    this.llRescueMode = llRescueMode;
    this.llTestPrint = llTestPrint;
    this.llTotalAmount = llTotalAmount;
    this.relativeLayout = relativeLayout;
    // Receives the same reference as rootView a few lines above, because bind passes the cast root
    // in both positions.
    this.scrollView = scrollView;
    this.spinnerCurrency = spinnerCurrency;
    this.textInputLayoutClientId = textInputLayoutClientId;
    this.textInputLayoutClientSecret = textInputLayoutClientSecret;
    this.textInputLayoutSumUp = textInputLayoutSumUp;
    this.textViewDeviceIp = textViewDeviceIp;
    this.textViewDeviceIpTitle = textViewDeviceIpTitle;
    this.textViewVersion = textViewVersion;
    this.txtConnectedWifi = txtConnectedWifi;
    this.txtConnectedWifiValue = txtConnectedWifiValue;
    this.txtCurrencyTitle = txtCurrencyTitle;
    this.txtDebugging = txtDebugging;
    this.txtDebuggingValue = txtDebuggingValue;
    this.txtEventEnd = txtEventEnd;
    this.txtEventEndValue = txtEventEndValue;
    this.txtEventInfo = txtEventInfo;
    this.txtEventInfoName = txtEventInfoName;
    this.txtEventName = txtEventName;
    this.txtEventStart = txtEventStart;
    this.txtEventStartValue = txtEventStartValue;
    this.txtEventUpdate = txtEventUpdate;
    this.txtEventUpdateDate = txtEventUpdateDate;
    this.txtFiscalPrinter = txtFiscalPrinter;
    this.txtFoskaly = txtFoskaly;
    this.txtGeneralInfo = txtGeneralInfo;
    this.txtOrderPrinted = txtOrderPrinted;
    this.txtOrderPrintedCount = txtOrderPrintedCount;
    this.txtPendingOrder = txtPendingOrder;
    this.txtPendingOrderCount = txtPendingOrderCount;
    this.txtPriceList = txtPriceList;
    this.txtPriceListName = txtPriceListName;
    this.txtPriceListNameValue = txtPriceListNameValue;
    this.txtPrinter = txtPrinter;
    this.txtPrinterCount = txtPrinterCount;
    this.txtPrinterIP = txtPrinterIP;
    this.txtRescueMode = txtRescueMode;
    this.txtRescueModeTitle = txtRescueModeTitle;
    this.txtSumUp = txtSumUp;
    this.txtTestPrint = txtTestPrint;
    this.txtTestPrintValue = txtTestPrintValue;
    this.txtTotalAmount = txtTotalAmount;
    this.txtTotalAmountCount = txtTotalAmountCount;
    this.txtVivaWallet = txtVivaWallet;
    this.txtWaiter = txtWaiter;
  }

  /**
   * Covariant override of ViewBinding.getRoot that returns NestedScrollView rather than View, so
   * callers need no cast. It is the same object as scrollView.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // No lookup or copy happens here. Repeated calls return the same instance for the life of the
    // binding.
    return rootView;
  }

  /**
   * Convenience overload with no parent. The new root gets no layout params from a parent and is
   * left unattached, so the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static FragmentAppInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing false is required here because the parent is null. Passing true would reach
    // parent.addView on a null reference.
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since parent.addView is then called on it. With
   * false, parent may be null and serves only to supply layout params during inflation.
   */
  @NonNull
  public static FragmentAppInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when the caller asked to attach.
    // LayoutInflater.inflate returns the parent rather than the new root when it attaches, and
    // bind needs the root. Passing parent still lets the inflater build layout params for the root
    // that suit the parent's class.
    View root = inflater.inflate(R.layout.fragment_app_info, parent, false);
    if (attachToParent) {
      // Attaching after inflation gives the same tree as inflating with attachment, while root
      // stays the value handed to bind.
      parent.addView(root);
    }
    // bind may throw NullPointerException if the layout lacks a required id. When attachToParent
    // was true, root is already in parent by then and stays there after the exception.
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere from the same layout. Every required id must occur
   * below rootView, and rootView itself must be a NestedScrollView. Each lookup stores its id in
   * id before searching, so when a break fires, id names the view that was not found.
   */
  @NonNull
  public static FragmentAppInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Labeled block used as a forward jump. Any break skips the constructor call and continues at
    // the error code after the block. Reaching the return inside means every required view was
    // found.
    missingId: {
      // Checks run in declaration order and stop at the first miss. With both buttonPriceList and
      // txtWaiter absent, the error names buttonPriceList, and no lookup after the miss is
      // performed.
      id = R.id.buttonFiskaly;
      // findChildViewById searches the descendants of rootView, not rootView itself. Its generic
      // result is cast to the declared type at this assignment, so a view of another class under
      // this id fails with ClassCastException instead of the missing-view message.
      MaterialButton buttonFiskaly = ViewBindings.findChildViewById(rootView, id);
      if (buttonFiskaly == null) {
        break missingId;
      }

      id = R.id.buttonPriceList;
      MaterialButton buttonPriceList = ViewBindings.findChildViewById(rootView, id);
      if (buttonPriceList == null) {
        break missingId;
      }

      id = R.id.buttonSaveSumUp;
      MaterialButton buttonSaveSumUp = ViewBindings.findChildViewById(rootView, id);
      if (buttonSaveSumUp == null) {
        break missingId;
      }

      id = R.id.buttonSaveVivaWallet;
      MaterialButton buttonSaveVivaWallet = ViewBindings.findChildViewById(rootView, id);
      if (buttonSaveVivaWallet == null) {
        break missingId;
      }

      id = R.id.editTextClientId;
      TextInputEditText editTextClientId = ViewBindings.findChildViewById(rootView, id);
      if (editTextClientId == null) {
        break missingId;
      }

      id = R.id.editTextClientSecret;
      TextInputEditText editTextClientSecret = ViewBindings.findChildViewById(rootView, id);
      if (editTextClientSecret == null) {
        break missingId;
      }

      id = R.id.editTextSumUp;
      TextInputEditText editTextSumUp = ViewBindings.findChildViewById(rootView, id);
      if (editTextSumUp == null) {
        break missingId;
      }

      id = R.id.imageViewOrientation;
      AppCompatImageView imageViewOrientation = ViewBindings.findChildViewById(rootView, id);
      if (imageViewOrientation == null) {
        break missingId;
      }

      id = R.id.linearLayoutDeviceIp;
      // Declared as LinearLayoutCompat, unlike the other containers, which are LinearLayout. The
      // two classes are unrelated, so the layout must use the compat class for this id or the
      // assignment fails with ClassCastException.
      LinearLayoutCompat linearLayoutDeviceIp = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutDeviceIp == null) {
        break missingId;
      }

      id = R.id.linearLayoutEventInfo;
      LinearLayout linearLayoutEventInfo = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutEventInfo == null) {
        break missingId;
      }

      id = R.id.linearLayoutPriceList;
      LinearLayout linearLayoutPriceList = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutPriceList == null) {
        break missingId;
      }

      id = R.id.linearLayoutSumUp;
      LinearLayout linearLayoutSumUp = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutSumUp == null) {
        break missingId;
      }

      // Optional lookup. id is not updated and no break follows, so a missing view here leaves
      // linearLayoutVersion null and never produces the error. A later miss still reports its own
      // id, because id is set again before each of those lookups.
      LinearLayout linearLayoutVersion = ViewBindings.findChildViewById(rootView, R.id.linearLayoutVersion);

      id = R.id.linearLayoutVivaWallet;
      LinearLayout linearLayoutVivaWallet = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutVivaWallet == null) {
        break missingId;
      }

      id = R.id.llConnectedPrinters;
      LinearLayout llConnectedPrinters = ViewBindings.findChildViewById(rootView, id);
      if (llConnectedPrinters == null) {
        break missingId;
      }

      id = R.id.llConnectedWifiName;
      LinearLayout llConnectedWifiName = ViewBindings.findChildViewById(rootView, id);
      if (llConnectedWifiName == null) {
        break missingId;
      }

      id = R.id.llCurrency;
      LinearLayout llCurrency = ViewBindings.findChildViewById(rootView, id);
      if (llCurrency == null) {
        break missingId;
      }

      id = R.id.llEnableDebugging;
      LinearLayout llEnableDebugging = ViewBindings.findChildViewById(rootView, id);
      if (llEnableDebugging == null) {
        break missingId;
      }

      id = R.id.llEventEnd;
      LinearLayout llEventEnd = ViewBindings.findChildViewById(rootView, id);
      if (llEventEnd == null) {
        break missingId;
      }

      id = R.id.llEventInfoUpdated;
      LinearLayout llEventInfoUpdated = ViewBindings.findChildViewById(rootView, id);
      if (llEventInfoUpdated == null) {
        break missingId;
      }

      id = R.id.llEventStart;
      LinearLayout llEventStart = ViewBindings.findChildViewById(rootView, id);
      if (llEventStart == null) {
        break missingId;
      }

      id = R.id.llFiscalPrinter;
      LinearLayout llFiscalPrinter = ViewBindings.findChildViewById(rootView, id);
      if (llFiscalPrinter == null) {
        break missingId;
      }

      id = R.id.llFiskaly;
      LinearLayout llFiskaly = ViewBindings.findChildViewById(rootView, id);
      if (llFiskaly == null) {
        break missingId;
      }

      id = R.id.llPendingOrder;
      LinearLayout llPendingOrder = ViewBindings.findChildViewById(rootView, id);
      if (llPendingOrder == null) {
        break missingId;
      }

      id = R.id.llPriceList;
      LinearLayout llPriceList = ViewBindings.findChildViewById(rootView, id);
      if (llPriceList == null) {
        break missingId;
      }

      id = R.id.llPrintedOrder;
      LinearLayout llPrintedOrder = ViewBindings.findChildViewById(rootView, id);
      if (llPrintedOrder == null) {
        break missingId;
      }

      id = R.id.llRescueMode;
      LinearLayout llRescueMode = ViewBindings.findChildViewById(rootView, id);
      if (llRescueMode == null) {
        break missingId;
      }

      id = R.id.llTestPrint;
      LinearLayout llTestPrint = ViewBindings.findChildViewById(rootView, id);
      if (llTestPrint == null) {
        break missingId;
      }

      id = R.id.llTotalAmount;
      LinearLayout llTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (llTotalAmount == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      // Typed as View, so only the presence of the id is checked; any class found under it passes.
      View relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      // The root is not searched by id but cast directly, which also makes scrollView identical to
      // rootView. A root that is not a NestedScrollView throws ClassCastException here, but only
      // after every earlier required view was found.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.spinnerCurrency;
      AppCompatSpinner spinnerCurrency = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCurrency == null) {
        break missingId;
      }

      id = R.id.textInputLayoutClientId;
      TextInputLayout textInputLayoutClientId = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutClientId == null) {
        break missingId;
      }

      id = R.id.textInputLayoutClientSecret;
      TextInputLayout textInputLayoutClientSecret = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutClientSecret == null) {
        break missingId;
      }

      id = R.id.textInputLayoutSumUp;
      TextInputLayout textInputLayoutSumUp = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutSumUp == null) {
        break missingId;
      }

      id = R.id.textViewDeviceIp;
      MaterialTextView textViewDeviceIp = ViewBindings.findChildViewById(rootView, id);
      if (textViewDeviceIp == null) {
        break missingId;
      }

      id = R.id.textViewDeviceIpTitle;
      MaterialTextView textViewDeviceIpTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewDeviceIpTitle == null) {
        break missingId;
      }

      id = R.id.textViewVersion;
      MaterialTextView textViewVersion = ViewBindings.findChildViewById(rootView, id);
      if (textViewVersion == null) {
        break missingId;
      }

      id = R.id.txtConnectedWifi;
      MaterialTextView txtConnectedWifi = ViewBindings.findChildViewById(rootView, id);
      if (txtConnectedWifi == null) {
        break missingId;
      }

      id = R.id.txtConnectedWifiValue;
      MaterialTextView txtConnectedWifiValue = ViewBindings.findChildViewById(rootView, id);
      if (txtConnectedWifiValue == null) {
        break missingId;
      }

      id = R.id.txtCurrencyTitle;
      MaterialTextView txtCurrencyTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrencyTitle == null) {
        break missingId;
      }

      id = R.id.txtDebugging;
      MaterialTextView txtDebugging = ViewBindings.findChildViewById(rootView, id);
      if (txtDebugging == null) {
        break missingId;
      }

      id = R.id.txtDebuggingValue;
      MaterialTextView txtDebuggingValue = ViewBindings.findChildViewById(rootView, id);
      if (txtDebuggingValue == null) {
        break missingId;
      }

      id = R.id.txtEventEnd;
      MaterialTextView txtEventEnd = ViewBindings.findChildViewById(rootView, id);
      if (txtEventEnd == null) {
        break missingId;
      }

      id = R.id.txtEventEndValue;
      MaterialTextView txtEventEndValue = ViewBindings.findChildViewById(rootView, id);
      if (txtEventEndValue == null) {
        break missingId;
      }

      id = R.id.txtEventInfo;
      MaterialTextView txtEventInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtEventInfo == null) {
        break missingId;
      }

      id = R.id.txtEventInfoName;
      MaterialTextView txtEventInfoName = ViewBindings.findChildViewById(rootView, id);
      if (txtEventInfoName == null) {
        break missingId;
      }

      id = R.id.txtEventName;
      MaterialTextView txtEventName = ViewBindings.findChildViewById(rootView, id);
      if (txtEventName == null) {
        break missingId;
      }

      id = R.id.txtEventStart;
      MaterialTextView txtEventStart = ViewBindings.findChildViewById(rootView, id);
      if (txtEventStart == null) {
        break missingId;
      }

      id = R.id.txtEventStartValue;
      MaterialTextView txtEventStartValue = ViewBindings.findChildViewById(rootView, id);
      if (txtEventStartValue == null) {
        break missingId;
      }

      id = R.id.txtEventUpdate;
      MaterialTextView txtEventUpdate = ViewBindings.findChildViewById(rootView, id);
      if (txtEventUpdate == null) {
        break missingId;
      }

      id = R.id.txtEventUpdateDate;
      MaterialTextView txtEventUpdateDate = ViewBindings.findChildViewById(rootView, id);
      if (txtEventUpdateDate == null) {
        break missingId;
      }

      id = R.id.txtFiscalPrinter;
      MaterialTextView txtFiscalPrinter = ViewBindings.findChildViewById(rootView, id);
      if (txtFiscalPrinter == null) {
        break missingId;
      }

      id = R.id.txtFoskaly;
      MaterialTextView txtFoskaly = ViewBindings.findChildViewById(rootView, id);
      if (txtFoskaly == null) {
        break missingId;
      }

      id = R.id.txtGeneralInfo;
      MaterialTextView txtGeneralInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtGeneralInfo == null) {
        break missingId;
      }

      id = R.id.txtOrderPrinted;
      MaterialTextView txtOrderPrinted = ViewBindings.findChildViewById(rootView, id);
      if (txtOrderPrinted == null) {
        break missingId;
      }

      id = R.id.txtOrderPrintedCount;
      MaterialTextView txtOrderPrintedCount = ViewBindings.findChildViewById(rootView, id);
      if (txtOrderPrintedCount == null) {
        break missingId;
      }

      id = R.id.txtPendingOrder;
      MaterialTextView txtPendingOrder = ViewBindings.findChildViewById(rootView, id);
      if (txtPendingOrder == null) {
        break missingId;
      }

      id = R.id.txtPendingOrderCount;
      MaterialTextView txtPendingOrderCount = ViewBindings.findChildViewById(rootView, id);
      if (txtPendingOrderCount == null) {
        break missingId;
      }

      id = R.id.txtPriceList;
      MaterialTextView txtPriceList = ViewBindings.findChildViewById(rootView, id);
      if (txtPriceList == null) {
        break missingId;
      }

      id = R.id.txtPriceListName;
      MaterialTextView txtPriceListName = ViewBindings.findChildViewById(rootView, id);
      if (txtPriceListName == null) {
        break missingId;
      }

      id = R.id.txtPriceListNameValue;
      MaterialTextView txtPriceListNameValue = ViewBindings.findChildViewById(rootView, id);
      if (txtPriceListNameValue == null) {
        break missingId;
      }

      id = R.id.txtPrinter;
      MaterialTextView txtPrinter = ViewBindings.findChildViewById(rootView, id);
      if (txtPrinter == null) {
        break missingId;
      }

      id = R.id.txtPrinterCount;
      MaterialTextView txtPrinterCount = ViewBindings.findChildViewById(rootView, id);
      if (txtPrinterCount == null) {
        break missingId;
      }

      id = R.id.txtPrinterIP;
      MaterialTextView txtPrinterIP = ViewBindings.findChildViewById(rootView, id);
      if (txtPrinterIP == null) {
        break missingId;
      }

      id = R.id.txtRescueMode;
      MaterialTextView txtRescueMode = ViewBindings.findChildViewById(rootView, id);
      if (txtRescueMode == null) {
        break missingId;
      }

      id = R.id.txtRescueModeTitle;
      MaterialTextView txtRescueModeTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtRescueModeTitle == null) {
        break missingId;
      }

      id = R.id.txtSumUp;
      MaterialTextView txtSumUp = ViewBindings.findChildViewById(rootView, id);
      if (txtSumUp == null) {
        break missingId;
      }

      id = R.id.txtTestPrint;
      MaterialTextView txtTestPrint = ViewBindings.findChildViewById(rootView, id);
      if (txtTestPrint == null) {
        break missingId;
      }

      id = R.id.txtTestPrintValue;
      MaterialTextView txtTestPrintValue = ViewBindings.findChildViewById(rootView, id);
      if (txtTestPrintValue == null) {
        break missingId;
      }

      id = R.id.txtTotalAmount;
      MaterialTextView txtTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalAmount == null) {
        break missingId;
      }

      id = R.id.txtTotalAmountCount;
      MaterialTextView txtTotalAmountCount = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalAmountCount == null) {
        break missingId;
      }

      id = R.id.txtVivaWallet;
      MaterialTextView txtVivaWallet = ViewBindings.findChildViewById(rootView, id);
      if (txtVivaWallet == null) {
        break missingId;
      }

      // Last required lookup. If this view is found, id still holds its value but is never read
      // again, because the method returns from inside the block.
      id = R.id.txtWaiter;
      MaterialTextView txtWaiter = ViewBindings.findChildViewById(rootView, id);
      if (txtWaiter == null) {
        break missingId;
      }

      // Casts rootView again for the root field, and scrollView holds the same reference, so the
      // constructor receives one object in two positions. The argument order must match the
      // parameter order exactly. Many neighbouring parameters share a type, so a swap would still
      // compile but bind the wrong view to a field.
      return new FragmentAppInfoBinding((NestedScrollView) rootView, buttonFiskaly, buttonPriceList,
          buttonSaveSumUp, buttonSaveVivaWallet, editTextClientId, editTextClientSecret,
          editTextSumUp, imageViewOrientation, linearLayoutDeviceIp, linearLayoutEventInfo,
          linearLayoutPriceList, linearLayoutSumUp, linearLayoutVersion, linearLayoutVivaWallet,
          llConnectedPrinters, llConnectedWifiName, llCurrency, llEnableDebugging, llEventEnd,
          llEventInfoUpdated, llEventStart, llFiscalPrinter, llFiskaly, llPendingOrder, llPriceList,
          llPrintedOrder, llRescueMode, llTestPrint, llTotalAmount, relativeLayout, scrollView,
          spinnerCurrency, textInputLayoutClientId, textInputLayoutClientSecret,
          textInputLayoutSumUp, textViewDeviceIp, textViewDeviceIpTitle, textViewVersion,
          txtConnectedWifi, txtConnectedWifiValue, txtCurrencyTitle, txtDebugging,
          txtDebuggingValue, txtEventEnd, txtEventEndValue, txtEventInfo, txtEventInfoName,
          txtEventName, txtEventStart, txtEventStartValue, txtEventUpdate, txtEventUpdateDate,
          txtFiscalPrinter, txtFoskaly, txtGeneralInfo, txtOrderPrinted, txtOrderPrintedCount,
          txtPendingOrder, txtPendingOrderCount, txtPriceList, txtPriceListName,
          txtPriceListNameValue, txtPrinter, txtPrinterCount, txtPrinterIP, txtRescueMode,
          txtRescueModeTitle, txtSumUp, txtTestPrint, txtTestPrintValue, txtTotalAmount,
          txtTotalAmountCount, txtVivaWallet, txtWaiter);
    }
    // Reached only through a break. getResourceName turns the integer id into its full resource
    // name of the form package:type/entry, so the message names the view rather than giving a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException to signal that the bound tree lacks a required view. Both
    // inflate overloads pass it to their callers unchanged, and no partial binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
