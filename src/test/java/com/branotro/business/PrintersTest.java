package com.branotro.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branotro.business.session.UserSession;
import com.branotro.business.ui.activity.WatchPhotoActivity_;
import com.branotro.business.ui.activity.manage.store.StoreListActivity_;
import com.branotro.business.ui.activity.order.AddPrintActivity_;
import com.branotro.business.ui.activity.order.PrintSettingActivity_;
import com.branotro.business.ui.bean.UserInfo;
import com.branotro.business.ui.view.refreshlistview.PullToRefreshRecyclerView;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/**
 * The shop's cloud printers, opened as the store list opens its receipt settings: the printers the
 * server lists are shown, deleting one asks first and then sends its id and reloads the list, and
 * the add screen picks brand, model and size from the server's brands and sends what was typed
 * (a copy count outside 1 to 5 is refused on the screen, an add the server refuses keeps the screen).
 * A label printer, reached by the store menu's 标签设置, is edited as a label printer.
 */
public class PrintersTest extends AppTest {

    @Test
    public void listsDeletesAndAddsPrinters() throws Exception {
        UserSession.saveAccessToken("token-1");
        // There are two receipt printers. The second, id 32, is the one deleted below.
        answer("/printer/gets", 0, "", "[{\"id\":31,\"brandLabel\":\"飞鹅\",\"model\":\"FP-58\",\"printerSn\":\"920000101\","
                + "\"printerKey\":\"k1\",\"printCount\":1,\"printSize\":\"small\",\"status\":1},"
                + "{\"id\":32,\"brandLabel\":\"易联云\",\"model\":\"K4\",\"printerSn\":\"400000202\","
                + "\"printerKey\":\"k2\",\"printCount\":2,\"printSize\":\"big\",\"status\":1}]");
        answer("/printer/delete", 0, "", "null");

        // The shop id and type given in the intent are what the list request carries, as checked
        // below.
        PrintSettingActivity_ page = Robolectric.buildActivity(PrintSettingActivity_.class,
                PrintSettingActivity_.newIntentBuilderFromContext(RuntimeEnvironment.getApplication())
                        .setType("Receipt").setShopId(12).get()).setup().get();
        RecyclerView list = ((PullToRefreshRecyclerView) page.findViewById(R.id.refreshView)).getRefreshableView();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Polling waits for the two rows, since the list fills in only after the answer arrives.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
        String gets = sent("/printer/gets").body;
        assertTrue(gets, gets.contains("\"shopId\":12") && gets.contains("\"printerType\":\"Receipt\""));
        // The list is laid out so findViewByPosition returns rows; before layout it returns null.
        layOut(list);
        View first = list.getLayoutManager().findViewByPosition(0);
        assertEquals("飞鹅 FP-58", text(first, R.id.tv_print_name));
        assertEquals("编号：920000101", text(first, R.id.tv_print_sn));
        assertEquals("打印联数：1", text(first, R.id.tv_print_count));
        assertEquals("编辑", text(first, R.id.tv_edit));

        // Deleting asks first; only 确定 sends the printer's id, and the list reloads.
        int loads = countOf("/printer/gets");
        // Row 1 is the second printer, id 32.
        tap(list, 1, R.id.iv_delete);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        assertTrue(find(confirm.getWindow().getDecorView(), page.getString(R.string.print_delete_hint)) != null);
        // Showing the dialog sends nothing; only 确定 does.
        assertNull(backend.last("/printer/delete"));
        pressInDialog("确定");
        String delete = sent("/printer/delete").body;
        assertTrue(delete, delete.contains("\"id\":32") && delete.contains("\"printerType\":\"Receipt\""));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The count was taken before the tap, so a higher count shows that the list loaded again
        // after the delete.
        waitFor(() -> countOf("/printer/gets") > loads);
        assertTrue(countOf("/printer/gets") > loads);

        // Adding: the hint under the list opens the add screen for the same shop and type.
        find(page.getWindow().getDecorView(), "添加打印机").performClick();
        AddPrintActivity_ add = open(started(), AddPrintActivity_.class);
        // The brands answer can come after the screen opens, because brands are fetched only when
        // the brand field is tapped.
        answer("/printer/getBrands", 0, "", "[{\"name\":\"feie\",\"label\":\"飞鹅\",\"models\":[\"FP-58\",\"FP-80\"]},"
                + "{\"name\":\"yilianyun\",\"label\":\"易联云\",\"models\":[\"K4\",\"K6\"]}]");
        // A fresh form asks for what submit reads from each field, and for the brand first.
        int[] fields = {R.id.et_content_add, R.id.et_remark_add, R.id.et_number_add, R.id.tv_preview, R.id.tv_save_print};
        // Each hint lines up with the field at the same index in fields.
        String[] hints = {"请输入打印机编号", "请输入打印机密钥", "请输入出纸张数", "请选择打印机型号", "请选择打印字号"};
        for (int i = 0; i < fields.length; i++) {
            assertEquals(hints[i], String.valueOf(((TextView) add.findViewById(fields[i])).getHint()));
        }
        find(add.getWindow().getDecorView(), "查看字号示例").performClick();
        assertEquals(WatchPhotoActivity_.class.getName(), started().getComponent().getClassName());
        add.findViewById(R.id.tv_preview).performClick();
        // Without a brand, both the model picker and save are refused, each with its own message.
        assertEquals("请先选择打印机品牌", toast());
        find(add.getWindow().getDecorView(), "保存").performClick();
        assertEquals("请选择打印机品牌", toast());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(4)); // past the 3-second guard on submit
        add.findViewById(R.id.tv_print_add).performClick();
        assertTrue(sent("/printer/getBrands").body.contains("\"printerType\":\"Receipt\""));
        // Picking index 1 selects the second brand, 易联云.
        pickWheels(1, 1);
        assertEquals("易联云", text(add.getWindow().getDecorView(), R.id.tv_print_add));
        add.findViewById(R.id.tv_preview).performClick();
        // Index 1 of that brand's models is K6.
        pickWheels(1, 1);
        assertEquals("K6", text(add.getWindow().getDecorView(), R.id.tv_preview));
        add.findViewById(R.id.tv_save_print).performClick();
        // Size index 0 is 普通字号, which is sent as "small".
        pickWheels(0, 0);
        assertEquals("普通字号", text(add.getWindow().getDecorView(), R.id.tv_save_print));
        ((EditText) add.findViewById(R.id.et_content_add)).setText("400000303");
        ((EditText) add.findViewById(R.id.et_remark_add)).setText("abcd1234");
        ((EditText) add.findViewById(R.id.et_number_add)).setText("6");
        add.findViewById(R.id.tv_print).performClick();
        // 6 is outside 1 to 5, so the screen refuses it and nothing reaches the server.
        assertEquals("出纸张数1到5", toast());
        assertNull(backend.last("/printer/add"));

        // The add carries what was typed and picked; the server refuses this first one, its
        // message shows and the screen stays.
        answer("/printer/add", 500, "打印机已被绑定", "null");
        ShadowSystemClock.advanceBy(Duration.ofSeconds(4)); // past the 3-second guard on submit
        ((EditText) add.findViewById(R.id.et_number_add)).setText("2");
        add.findViewById(R.id.tv_print).performClick();
        String body = sent("/printer/add").body;
        // The brand goes out by its name, yilianyun, not its label. The typed number goes as
        // printerNo and the typed key as printerKey.
        for (String part : new String[]{"\"shopId\":12", "\"printCount\":2", "\"printerNo\":\"400000303\"",
                "\"printerKey\":\"abcd1234\"", "\"brand\":\"yilianyun\"", "\"model\":\"K6\"",
                "\"printSize\":\"small\"", "\"printerType\":\"Receipt\""}) {
            assertTrue(body, body.contains(part));
        }
        waitFor(() -> "打印机已被绑定".equals(toast()));
        assertEquals("打印机已被绑定", toast());
        // A refused add keeps the screen open with what was typed still there.
        assertFalse(add.isFinishing());

        answer("/printer/add", 0, "", "null");
        ShadowSystemClock.advanceBy(Duration.ofSeconds(4));
        add.findViewById(R.id.tv_print).performClick();
        // The count of 2 covers the refused add and this accepted one.
        waitFor(() -> countOf("/printer/add") == 2 && add.isFinishing());
        assertEquals(2, countOf("/printer/add"));
        assertTrue(add.isFinishing());
        assertEquals("添加成功", toast());
        // Only the add screen closes; the printer list under it stays open.
        assertFalse(page.isFinishing());

        // Editing a receipt printer is titled as one.
        tap(list, 0, R.id.tv_edit);
        // The title reflects the printer type, so a receipt printer is edited as 修改小票打印机.
        assertTrue(find(open(started(), AddPrintActivity_.class).getWindow().getDecorView(), "修改小票打印机") != null);
    }

    @Test
    public void editsALabelPrinterFromTheStoreMenu() throws Exception {
        UserSession.saveAccessToken("token-1");
        UserSession.saveUserInfo(new Gson().fromJson("{\"perms\":[\"merchantShop\"]}", UserInfo.class));
        answer("/shop/gets", 0, "", "[{\"id\":11,\"shopName\":\"老王面馆\",\"status\":\"Open\"}]");
        answer("/printer/gets", 0, "", "[{\"id\":581,\"brandLabel\":\"飞鹅\",\"model\":\"FP-L1\",\"printerSn\":\"930000101\","
                + "\"printerKey\":\"k1\",\"printCount\":2,\"printSize\":\"big\",\"status\":1}]");
        answer("/printer/modify", 0, "", "null");
        RecyclerView stores = Robolectric.buildActivity(StoreListActivity_.class).setup().get().findViewById(R.id.rv_list);
        waitFor(() -> stores.getAdapter().getItemCount() == 1);
        PrintSettingActivity_ page = openFromMenu(stores, 3, "标签设置", PrintSettingActivity_.class);
        RecyclerView list = ((PullToRefreshRecyclerView) page.findViewById(R.id.refreshView)).getRefreshableView();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // Opening the page from 标签设置 makes the list ask for Label printers.
        assertTrue(sent("/printer/gets").body.contains("\"printerType\":\"Label\""));

        layOut(list);
        tap(list, 0, R.id.tv_edit);
        AddPrintActivity_ edit = open(started(), AddPrintActivity_.class);
        assertTrue(find(edit.getWindow().getDecorView(), "修改标签打印机") != null);
        // past the 3-second guard on submit, which keeps the other test's last tap (the clock restarts, the guard does not)
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
        // Saving an unchanged form still sends the printer's id, 581, together with the Label
        // type.
        edit.findViewById(R.id.tv_print).performClick();
        String modify = sent("/printer/modify").body;
        assertTrue(modify, modify.contains("\"id\":581") && modify.contains("\"printerType\":\"Label\""));
    }
}
