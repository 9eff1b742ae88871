/*
 * Runs the Bluetooth printer page under Robolectric with one shadow-paired device and follows it
 * from the paired list to a printed test page. The page's private printer field is read by
 * reflection, so the test can wait on that printer's connection and read back what was sent to it.
 */
package com.branotro.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.branotro.business.ui.activity.order.BluetoothPrintActivity_;
import com.branotro.business.ui.activity.order.PrinterSearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Collections;

import printer.sdk.core.BluetoothPrinter;

/**
 * Printing on a Bluetooth printer, opened as the "mine" page opens it: the paired printer is
 * listed, printing before a printer is connected is refused, and tapping the printer connects to
 * its address on a worker thread, after which the test page reaches the printer.
 */
public class BluetoothPrintTest extends AppTest {

    @Test
    public void connectsToPairedPrinterAndPrintsTestPage() throws Exception {
        // Robolectric's shadow adapter supplies the bonded device set, so the page's paired list
        // is built from this one device.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = adapter.getRemoteDevice("00:11:22:AA:BB:CC");
        shadowOf(device).setName("小票机");
        shadowOf(adapter).setBondedDevices(Collections.singleton(device));

        // Started with the page's own intent builder, the same way the mine page starts it.
        BluetoothPrintActivity_ page = Robolectric.buildActivity(BluetoothPrintActivity_.class,
                new BluetoothPrintActivity_.IntentBuilder_(RuntimeEnvironment.getApplication()).get())
                .setup().get();
        ListView paired = page.findViewById(R.id.lv_has_pair);
        // Exactly one paired device is listed, and its entry shows the device name set above.
        assertEquals(1, paired.getAdapter().getCount());
        assertTrue(String.valueOf(paired.getAdapter().getItem(0)),
                String.valueOf(paired.getAdapter().getItem(0)).contains("小票机"));

        // Printing before any connection only brings the disconnected toast.
        page.findViewById(R.id.tv_search).performClick();
        assertEquals("打印机连接已经断开", toast());

        // Taken before the tap, so the same printer object can be watched while it connects.
        BluetoothPrinter printer = printerOf(page);
        // The ListView has no row views until it is measured and laid out; 480 by 800 pixels
        // leaves room for the single row.
        paired.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        paired.layout(0, 0, 480, 800);
        TextView row = (TextView) paired.getChildAt(0);
        paired.performItemClick(row, 0, paired.getAdapter().getItemId(0));
        // The connection is made on a worker thread, so the test polls until the printer reports
        // connected.
        waitFor(printer::isConnected);
        assertEquals("00:11:22:AA:BB:CC", printer.getAddress());

        // The test-page button is found by its label.
        find(page.getWindow().getDecorView(), "打印测试页").performClick();
        // Printed chunks are joined with newlines, so one contains check can cover text spread
        // over several writes.
        String printed = String.join("\n", printer.getPrinted());
        assertTrue(printed, printed.contains("爽提001\r\n测试店铺") && printed.contains("92203231100001")
                && printed.contains("20231225"));
    }

    /**
     * Reads the private printer field declared on PrinterSearchActivity, the class the page
     * extends; setAccessible is needed because the field is private.
     */
    private static BluetoothPrinter printerOf(PrinterSearchActivity page) throws Exception {
        Field field = PrinterSearchActivity.class.getDeclaredField("printer");
        field.setAccessible(true);
        return (BluetoothPrinter) field.get(page);
    }
}
