// Stand-in for printer.sdk.core.PrinterCallback (a Bluetooth receipt printer SDK): the printer's
// connection events.
package printer.sdk.core;

public interface PrinterCallback {

    void onConnected();

    void onConnectFailed();

    void onDisconnected();
}
