/*
 * Lists paired and newly discovered Bluetooth devices, connects to a tapped one and can print a
 * test page on it. initViews wires the printer to the commander, registers this activity as the
 * printer's callback, fills the paired list and registers one receiver for both discovery events.
 * Searching starts discovery, the receiver fills the found list and restores the button when
 * discovery ends, and a tap on either list cancels discovery and hands the address to a
 * ConnectTask on the executor. Only the printer callbacks set the connected flag, and
 * printTestPage checks it before printing.
 */
package com.branotro.business.ui.activity.order;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import printer.sdk.core.BluetoothPrinter;
import printer.sdk.core.PrinterCallback;
import printer.sdk.core.PrinterCommander;

import com.branotro.business.R;
import com.branotro.business.ui.activity.base.UniqueActivity;
import com.branotro.business.ui.view.dialog.LoadDialogControl;
import com.branotro.business.ui.view.dialog.UseDialogControl;
import com.branotro.business.ui.view.dialog.listener.OnBtnClick;
import com.branotro.business.ui.view.widget.TitleRightImgBar;
import com.branotro.business.utils.ToastUtils;

import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PrinterSearchActivity extends UniqueActivity implements PrinterCallback {

    TitleRightImgBar titleBar;

    ListView pairedList;

    ListView foundList;

    Button searchButton;


    private ArrayAdapter<String> pairedAdapter;

    private ArrayAdapter<String> foundAdapter;

    private BluetoothAdapter bluetoothAdapter;

    /**
     * Runs ConnectTask so that connect is not called on the main thread.
     */
    private ExecutorService executor = Executors.newScheduledThreadPool(30);

    /**
     * Placeholder row text; a tapped row equal to it is ignored.
     */
    String noDeviceHint;

    private PrinterCommander printerCommand = new PrinterCommander();

    private BluetoothPrinter printer = new BluetoothPrinter();

    /**
     * Written by onConnected and onDisconnected and read by printTestPage.
     */
    private boolean connected;

    void initViews() {
        // The commander sends through this printer, and the printer reports connection changes
        // back to this activity.
        printerCommand.setPrinter(printer);
        printer.setCallback(this);
        noDeviceHint = getResources().getString(R.string.label_none_found);


        pairedAdapter = new ArrayAdapter<>(this, R.layout.item_bluetooth_device);
        foundAdapter = new ArrayAdapter<>(this, R.layout.item_bluetooth_device);

        pairedList.setAdapter(pairedAdapter);
        pairedList.setOnItemClickListener(itemClickListener);

        foundList.setAdapter(foundAdapter);
        foundList.setOnItemClickListener(itemClickListener);

        // One receiver is registered for both actions; onDestroy unregisters it once.
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        registerReceiver(discoveryReceiver, filter);
        filter = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        registerReceiver(discoveryReceiver, filter);


        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();

        // Bonded devices go to the paired list; with none, the placeholder row is shown instead.
        if (pairedDevices.size() > 0) {
            for (BluetoothDevice device : pairedDevices) {
                pairedAdapter.add(getString(R.string.ui_title_print_device, device.getName(), device.getAddress()));
            }
        } else {
            pairedAdapter.add(noDeviceHint);
        }

        // The found list starts with the placeholder, which startDiscovery clears.
        foundAdapter.add(noDeviceHint);

        titleBar.setOnTitleRightClickListener(new TitleRightImgBar.OnTitleRightClickListener() {
            @Override
            public void onRight(View v) {
                UseDialogControl.getInstance().showPrintExplainDialog(PrinterSearchActivity.this, new OnBtnClick() {
                    @Override
                    public void onBtnClick() {

                    }
                });
            }
        });
    }

    void onSearchClick() {
        searchButton.setText("搜索中...");
        searchButton.setEnabled(false);
        startDiscovery();
    }

    void printTestPage() {
        if (!connected) {
            ToastUtils.showToast("打印机连接已经断开");
            return;
        }

        // Both the callback flag and the printer's own state must report a connection; when only
        // the flag does, nothing is printed and no toast is shown.
        if (!printerCommand.getPrinter().isConnected()) {
            return;
        }

        int left = 0;
        int right = 1;
        printerCommand.lineFeed();
        printerCommand.setFontStyle(1);

        // sample text in several styles, then a QR code and a barcode
        printerCommand.printText("爽提001\r\n测试店铺\r\n\r\n",
                0, 0, 0, 0, 0);
        printerCommand.printText("爽提001\r\n测试店铺\r\n\r\n",
                0, 0, 1, 0, 8);
        printerCommand.printText("爽提001\r\n测试店铺\r\n\r\n",
                0, 1, 0, 0, 0);
        printerCommand.printText("爽提001\r\n测试店铺\r\n\r\n",
                0, 1, 1, 0, 0);

        printerCommand.printText("【 】- / * # X ￥ \r\n\r\n",
                left, 0, 0, 0, 0);


        printerCommand.printQrCode("92203231100001", 4, left, 3);
        printerCommand.lineFeed();

        printerCommand.printBarcode("20231225",
                0, 72, 3, 60, 0, 2);
        printerCommand.lineFeed();
        printerCommand.feedPaper(right, 5);
        printerCommand.send();
    }

    private void startDiscovery() {
        // This dialog stays up until the receiver dismisses it on ACTION_DISCOVERY_FINISHED.
        LoadDialogControl.getInstance().showLoadDialog(PrinterSearchActivity.this, "搜索中，请稍后...",
                true);

        // A running discovery is cancelled first so the found list is cleared and then filled by a
        // single fresh run.
        if (bluetoothAdapter.isDiscovering()) {
            bluetoothAdapter.cancelDiscovery();
        }
        foundAdapter.clear();
        bluetoothAdapter.startDiscovery();
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> av, View v, int position,
                                long id) {
            bluetoothAdapter.cancelDiscovery();

            TextView vv = ((TextView) v);
            String info = vv.getText().toString();
            if (!TextUtils.isEmpty(info)
                    && !info.equals(noDeviceHint)) {
                // Row text comes from ui_title_print_device; the address is taken as the 17
                // characters that end one before the last character, the length of an address such
                // as 00:11:22:33:44:55, so a 40-character row gives indices 22 to 38.
                String address = info.substring(info.length() - 18, info
                        .length() - 1);
                // The connection attempt runs on the executor, and its outcome arrives through the
                // PrinterCallback methods, not through this call.
                executor.submit(new ConnectTask(printer, address,
                        PrinterSearchActivity.this));
            }
        }
    };

    private final BroadcastReceiver discoveryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

                // Only named devices that are not bonded are added, because bonded ones already
                // appear in the paired list.
                String nameStr = device.getName();
                // It is not the bound device
                if (!TextUtils.isEmpty(nameStr)
                        && device.getBondState() != BluetoothDevice.BOND_BONDED) {

                    foundAdapter.add(getString(R.string.ui_title_print_device, nameStr, device.getAddress()));
                }

            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                LoadDialogControl.getInstance().dismissDialog();
                searchButton.setEnabled(true);
                searchButton.setText("重新搜索蓝牙打印机");

                // startDiscovery cleared the list, so if it is still empty when discovery ends the
                // placeholder goes back in and the tap handler keeps ignoring it.
                if (foundAdapter.getCount() == 0) {
                    foundAdapter
                            .add(noDeviceHint);
                }
            }
        }
    };

    @Override
    public void onConnectFailed() {

    }

    @Override
    public void onConnected() {
        connected = true;
    }

    @Override
    public void onDisconnected() {
        connected = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Discovery is cancelled so it does not keep running after the activity is gone, and the
        // receiver registered in initViews is removed.
        if (bluetoothAdapter != null) {
            bluetoothAdapter.cancelDiscovery();
        }
        this.unregisterReceiver(discoveryReceiver);
    }

    /**
     * Calls connect with the stored address and context and returns nothing; the printer reports
     * the connection state through its callback.
     */
    public class ConnectTask implements Runnable {
        BluetoothPrinter printer = null;
        String address = null;
        Context context = null;

        public ConnectTask(BluetoothPrinter printer, String address,
                           Context context) {
            this.printer = printer;
            this.address = address;
            this.context = context;
        }

        @Override
        public void run() {
            printer.connect(address, context);

        }
    }
}
