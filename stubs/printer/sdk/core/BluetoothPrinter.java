// Stand-in for printer.sdk.core.BluetoothPrinter (a Bluetooth receipt printer SDK). The printer is
// a device, so this is a plain stand-in: it accepts any well-formed Bluetooth address, reports
// through the callback, and keeps every command it is sent so that a run can read what would have
// been printed.
package printer.sdk.core;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BluetoothPrinter {

    private PrinterCallback callback;
    private volatile String address;
    private final List<String> printed = Collections.synchronizedList(new ArrayList<String>());

    public void setCallback(PrinterCallback callback) {
        this.callback = callback;
    }

    /** Connects to the printer at the address; a malformed address fails. */
    public void connect(String address, Context context) {
        if (this.address != null) {
            this.address = null;
            if (callback != null) {
                callback.onDisconnected();
            }
        }
        if (!BluetoothAdapter.checkBluetoothAddress(address)) {
            if (callback != null) {
                callback.onConnectFailed();
            }
            return;
        }
        this.address = address;
        if (callback != null) {
            callback.onConnected();
        }
    }

    public boolean isConnected() {
        return address != null;
    }

    public String getAddress() {
        return address;
    }

    /** Takes the commands; returns false when no printer is connected. */
    public boolean write(List<String> commands) {
        if (!isConnected()) {
            return false;
        }
        printed.addAll(commands);
        return true;
    }

    /** Every command received since the first connect, in order. */
    public List<String> getPrinted() {
        return new ArrayList<>(printed);
    }
}
