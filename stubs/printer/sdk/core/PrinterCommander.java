// Stand-in for printer.sdk.core.PrinterCommander (a Bluetooth receipt printer SDK): collects the
// commands of one print job as readable lines and sends them to its BluetoothPrinter.
package printer.sdk.core;

import java.util.ArrayList;
import java.util.List;

public class PrinterCommander {

    private BluetoothPrinter printer;
    private final List<String> pending = new ArrayList<>();

    public void setPrinter(BluetoothPrinter printer) {
        this.printer = printer;
    }

    public BluetoothPrinter getPrinter() {
        return printer;
    }

    public void lineFeed() {
        pending.add("LF");
    }

    public void setFontStyle(int style) {
        pending.add("FONT " + style);
    }

    public void printText(String text, int align, int doubleWidth, int doubleHeight, int underline, int spacing) {
        pending.add("TEXT align=" + align + " w=" + doubleWidth + " h=" + doubleHeight
                + " underline=" + underline + " spacing=" + spacing + " " + text);
    }

    public void printQrCode(String data, int size, int align, int errorLevel) {
        pending.add("QR size=" + size + " align=" + align + " level=" + errorLevel + " " + data);
    }

    public void printBarcode(String data, int align, int type, int width, int height, int hriFont, int hriPosition) {
        pending.add("BARCODE align=" + align + " type=" + type + " width=" + width + " height=" + height
                + " hriFont=" + hriFont + " hri=" + hriPosition + " " + data);
    }

    public void feedPaper(int unit, int amount) {
        pending.add("FEED unit=" + unit + " " + amount);
    }

    /** Sends the collected commands; they are kept for a retry when no printer took them. */
    public boolean send() {
        if (printer == null || !printer.write(pending)) {
            return false;
        }
        pending.clear();
        return true;
    }
}
