package com.epson.epsonio.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.ParcelUuid;

import com.epson.epsonio.DeviceInfo;
import com.epson.epsonio.EpsonIoException;
import com.epson.epsonio.Finder;
import com.epson.epsonio.bluetooth.AdapterHandler;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 *<p>BLE Device Control Class.</p>
 *<p>A function is provided that uses the Bluetooth LE API to find peripheral devices that use Bluetooth LE transport.</p>
 */
public class DevBle
{
    public static final int FALSE                = 0;
    public static final int TRUE                 = 1;

    private static ArrayList<DeviceInfo> mDeviceInfoList = new ArrayList<DeviceInfo>();

    private static BluetoothAdapter mAdapter      = null;
    private static BluetoothLeScanner mBluetoothLeScanner = null;
    private static Context mContext               = null;
    private static boolean mIsFinding             = false;

    protected static Class<?>  mClassOutputLog     = null;
    protected static Method    mOutputLogInfoMethod = null;

    /**
     * Logging is optional. If the class or method is absent, the fields stay null and every
     * outputLogInfo call silently does nothing, so class loading must never fail here.
     */
    static
    {
        try
        {
            initializeOutputLogFunctions();
        }
        catch (NoClassDefFoundError e)
        {
            // Irrespective of whether OutputLog class exists OR NOT, DO NOT throw any exception
        }
    }

    protected static void initializeOutputLogFunctions()
    {
        try
        {
            mClassOutputLog  = Class.forName("com.epson.epos2.OutputLog");

            // The target takes a long and an Object[]. Lookup failures are only printed, which
            // leaves mOutputLogInfoMethod null.
            mOutputLogInfoMethod = mClassOutputLog.getDeclaredMethod("outputLogInfo", new Class[]{Long.TYPE, Object[].class});
            mOutputLogInfoMethod.setAccessible(true);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    protected static void outputLogInfo(Object ... logObjects)
    {
        try
        {
            // Varargs packs this as {0L, logObjects}, so the whole array arrives as the single
            // Object[] parameter. The NullPointerException from an unresolved method is swallowed
            // below.
            mOutputLogInfoMethod.invoke(mClassOutputLog, 0L, logObjects);
        }
        catch (Exception e1)
        {
            // DO NOT throw any exceptions
        }
    }

    /**
     * Scan results arrive on another thread while getResult reads the list, so every access to
     * mDeviceInfoList inside the callback holds its lock.
     */
    private static ScanCallback mScanCallback = new ScanCallback()
    {
        @Override
        public void onScanResult(int callbackType, ScanResult result)
        {
            super.onScanResult(callbackType, result);
            if (result != null)
            {
                ScanRecord scanRecord = result.getScanRecord();
                if (scanRecord != null)
                {
                    BluetoothDevice device = result.getDevice();

                    String printerName = "";
                    synchronized(mDeviceInfoList)
                    {
                        // DeviceInfo's device name holds the Bluetooth address, compared
                        // case-insensitively. Each address is added once, including bonded devices
                        // that start() listed before scanning.
                        boolean isDevice = false;
                        for(DeviceInfo dev : mDeviceInfoList)
                        {
                            if (dev.getDeviceName().equalsIgnoreCase(device.getAddress()))
                            {
                                isDevice = true;
                                break;
                            }
                        }

                        if (!isDevice)
                        {
                            try
                            {
                                printerName = scanRecord.getDeviceName();
                                if (printerName == null) {
                                    printerName = "";
                                }
                            } catch (Exception e)
                            {
                                outputLogInfo(e);
                                // If the advertised name cannot be read, this result is dropped. A
                                // later advertisement from the same address can still add it.
                                return;
                            }

                            // 260 is TYPE_BLUETOOTH, the same value start() requires for deviceIO.
                            // The address goes in the device-name slot.
                            DeviceInfo deviceInfo = new DeviceInfo(
                                    260,
                                    printerName,
                                    device.getAddress(),
                                    "",
                                    "");
                            mDeviceInfoList.add(deviceInfo);
                        }
                    }
                }
            }
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results)
        {
            // Batch results are only logged, never added. With no report delay set, results arrive
            // one by one through onScanResult.
            outputLogInfo();
            super.onBatchScanResults(results);
        }

        @Override
        public void onScanFailed(int errorCode)
        {
            outputLogInfo();
            super.onScanFailed(errorCode);
        }
    };

    /**<p>Starts the search for Bluetooth LE devices.</p>
     * @param context    : Application conext
     * @param deviceIO   : TYPE_BLUETOOTH (260)<br>
     *                   Any other value is rejected.<br>
     * @param hostName   : null
     * @param host_type  :  FIND_TYPE_ALL (1)<br>
     *                   Search for all Bluetooth printers, including printers that have already been paired.<br>
     *                   FIND_TYPE_SYSTEM (0) <br>
     *                   Search only for printers that have not been paired with the device yet.<br>
     * @return int : 0 on success, otherwise an error status
     */
    public static final int start(Context context, int deviceIO, String hostName, int host_type)
    {
        // Checks run in this order, and none of them changes state: already finding returns 6, and
        // any bad argument returns 1.
        if(true == mIsFinding)
        {
            outputLogInfo();
            return 6;
        }

        if (260 != deviceIO)
        {
            outputLogInfo();
            return 1;
        }
        if (null != hostName)
        {
            outputLogInfo();
            return 1;
        }
        if ((1 != host_type) && (0 != host_type))
        {
            outputLogInfo();
            return 1;
        }
        //Check the application context.
        if(null == context)
        {
            outputLogInfo();
            return 1;
        }

        // 内部保持デバイス情報リストのクリア
        synchronized(mDeviceInfoList)
        {
            // The previous results are discarded here, even if a later step fails.
            mDeviceInfoList.clear();
        }

        //Set the application context.
        mContext = context;

        //Obtain the adapter if it is not set yet.
        if(null == mAdapter)
        {
            AdapterHandler adapterHandler = new AdapterHandler();
            // The AdapterHandler path is used only off the handler's own looper thread.
            if ((adapterHandler.getLooper().getThread().getId() != Thread.currentThread().getId()))
            {
                try
                {
                    mAdapter = adapterHandler.getAdapter(mContext);
                }
                catch (EpsonIoException e)
                {
                    //Return the status of the failure.
                    outputLogInfo(e);
                    return e.getStatus();
                }
            }
            else
            {
                // On the handler's own thread, get the adapter from BluetoothManager directly
                BluetoothManager bluetoothManager =
                        (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
                if (null == bluetoothManager)
                {
                    outputLogInfo();
                    return 255;
                }
                mAdapter = bluetoothManager.getAdapter();
            }
        }
        //No adapter available.
        if (null == mAdapter)
        {
            outputLogInfo();
            return 255;
        }

        //Verify Bluetooth is enabled.
        try
        {
            if (!mAdapter.isEnabled())
            {
                outputLogInfo("Bluetooth Setting OFF");
                // Every failure after this point clears mAdapter, so the next start() obtains a
                // fresh adapter.
                mAdapter = null;
                return 6;
            }

            if (1 == host_type)
            {
                //Add the paired LE and dual-mode devices.
                Set<BluetoothDevice> devices;
                try
                {
                    devices = mAdapter.getBondedDevices();
                }
                catch (Exception e)
                {
                    outputLogInfo(e);
                    mAdapter = null;
                    return 6;
                }
                if ((devices != null) && devices.size() > 0)
                {
                    for (BluetoothDevice device : devices)
                    {
                        try
                        {
                            int deviceType = device.getType();
                            // Classic-only bonded devices are skipped. Any device whose type or
                            // name cannot be read is logged and left out without aborting the
                            // list.
                            if( deviceType == BluetoothDevice.DEVICE_TYPE_LE || deviceType == BluetoothDevice.DEVICE_TYPE_DUAL )
                            {
                                String printerName = "";
                                printerName = device.getName();
                                if (printerName == null) {
                                    printerName = "";
                                }
                                DeviceInfo deviceInfo = new DeviceInfo(
                                        260,
                                        printerName,
                                        device.getAddress(),
                                        "",
                                        "");
                                mDeviceInfoList.add(deviceInfo);
                            }
                        }
                        catch (Exception e)
                        {
                            outputLogInfo(e);
                        }
                    }
                }
            }
        }
        catch (Exception e)
        {
            outputLogInfo(e);
            mAdapter = null;
            return 6;
        }

        try
        {
            mBluetoothLeScanner = mAdapter.getBluetoothLeScanner();
            // With no LE scanner, host_type 1 still reports success using only the bonded devices.
            // stop() then has no scan to stop.
            if(mBluetoothLeScanner == null)
            {
                // Without an LE scanner, succeed only when paired devices were requested
                if (1 == host_type)
                {
                    mIsFinding = true;
                    return 0;
                }
                else
                {
                    outputLogInfo();
                    mAdapter = null;
                    return 6;
                }
            }
            // The scan only reports devices advertising one of the listed service UUIDs.
            mBluetoothLeScanner.startScan(buildScanFilters(), buildScanSettings(), mScanCallback);
        }
        catch (Exception e)
        {
            outputLogInfo(e);
            mAdapter = null;
            return 6;
        }

        //Finding bluetooth devices has been set.
        mIsFinding = true;

        return 0;
    }

    /**<p>Stop the search Bluetooth printer / peripherals.</p>
     * @return  int  : SUCCESS (0)<br>
     *               : ERR_FAILURE (6)<br>
     *               : ERR_UNKNOWN (255)<br>
     */
    public static final int stop()
    {
        // If start () has not been called, exit with ERR_FAILURE
        if(false == mIsFinding)
        {
            outputLogInfo();
            return 6;
        }

        // Search is no longer in progress
        mIsFinding = false;

        try
        {
            if(mBluetoothLeScanner != null)
            {
                mBluetoothLeScanner.stopScan(mScanCallback);
            }
        }
        catch (Exception e)
        {
            outputLogInfo(e);
            mAdapter = null;
            return 255;
        }
        // The found list is kept until the next start() clears it.
        mAdapter = null;

        return 0;
    }

    /**<p>Used to get the results of peripheral device search with Bluetooth LE.<br></p>
     * @param host_aux[]   : The status of the call is stored in host_aux[0].<br>
     * @param filter_type  : Setting the filter type<br>
     *                      epson printers only: 1 or -2<br>
     *                      All peripheral devices: any other value
     * @return  DeviceInfo[] : Returns an array of the devices found.<br>
     *                      : null (when not found)<br>
     */
    public static final DeviceInfo[] getResult(int host_aux[], int filter_type)
    {
        // Create and return a list of found devices.
        DeviceInfo[] devlist = null;

        // A missing status slot cannot report anything, so null is returned without a status.
        if ((null == host_aux) || (host_aux.length == 0))
        {
            outputLogInfo();
            return null;
        }
        // Starts as ERR_UNKNOWN (255). It becomes 6 when not finding, 0 on success and 5 on an
        // exception.
        host_aux[0] = 255;

        if(false == mIsFinding )
        {
            host_aux[0] = 6;
            outputLogInfo();
            return null;
        }

        try
        {
            synchronized(mDeviceInfoList)
            {
                // An empty list yields null with status 0. A non-empty list whose entries are all
                // filtered out yields an empty array, not null.
                if(mDeviceInfoList.size() > 0)
                {
                    ArrayList<DeviceInfo> deviceInfoList = new ArrayList<>();
                    for(int i = 0; i < mDeviceInfoList.size(); i++) {
                        DeviceInfo deviceInfo = mDeviceInfoList.get(i);
                        if (-2 == filter_type || 1 == filter_type) {
                            if (!Finder.isEpson(deviceInfo.getPrinterName())) {
                                continue;
                            }
                        }

                        // Callers get fresh DeviceInfo copies, so they never hold objects shared
                        // with the scan list.
                        deviceInfoList.add(new DeviceInfo(deviceInfo.getDeviceType(),
                                deviceInfo.getPrinterName(),
                                deviceInfo.getDeviceName(),
                                "", "")
                        );
                    }

                    devlist = deviceInfoList.toArray(new DeviceInfo[deviceInfoList.size()]);
                }
            }
            host_aux[0] = 0;
        }
        catch (Exception e)
        {
            outputLogInfo(e);
            host_aux[0] = 5;
        }

        return devlist;
    }

    private static List<ScanFilter> buildScanFilters()
    {
        List<ScanFilter> scanFilters = new ArrayList<>();

        for (UUID serviceUuid : UuidDefinitions.epsonChipUuidList)
        {
            ScanFilter scanFilter = new ScanFilter.Builder().setServiceUuid(new ParcelUuid(serviceUuid)).build();
            scanFilters.add(scanFilter);
        }
        return scanFilters;
    }

    private static ScanSettings buildScanSettings()
    {
        ScanSettings.Builder builder = new ScanSettings.Builder();
        // No report delay is set, so the scan never batches results.
        builder.setScanMode(ScanSettings.SCAN_MODE_BALANCED);
        return builder.build();
    }

}
