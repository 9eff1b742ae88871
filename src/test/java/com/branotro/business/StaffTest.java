/*
 * Exercises staff management for store 12: listing members with roles, enabling and disabling
 * them, and adding one. The list and update calls run against canned answers, and the add screen's
 * role dialog is found by tag through the dialog helper. A later step depends on the request
 * counts left by earlier ones, so the steps must stay in this order.
 */
package com.branotro.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.branotro.business.session.UserSession;
import com.branotro.business.ui.activity.manage.member.AddMemberActivity_;
import com.branotro.business.ui.activity.manage.member.MemberListActivity_;
import com.branotro.business.ui.bean.UserInfo;
import com.branotro.business.ui.view.refreshlistview.PullToRefreshRecyclerView;
import com.branotro.business.ui.view.widget.TitleRightBar;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/**
 * The staff of a store, opened from the store list with its id: the members with a role are
 * listed, an inactive one is enabled at a tap and an active one disabled after the confirm
 * dialog; adding one loads the roles, sends what was typed and shows the server's refusal.
 */
public class StaffTest extends AppTest {

    @Test
    public void listsEnablesDisablesAndAddsMembers() throws Exception {
        UserSession.saveAccessToken("token-1");
        UserSession.saveUserInfo(new Gson().fromJson("{\"userId\":1}", UserInfo.class));
        // Member 7 has an empty roles list and is expected to drop out of the list.
        answer("/user/getList", 0, "", "["
                + "{\"id\":5,\"userName\":\"zhangsan\",\"name\":\"张三\",\"status\":true,"
                + "\"roles\":[{\"roleCode\":\"clerk\",\"roleName\":\"店员\"}]},"
                + "{\"id\":6,\"userName\":\"lisi\",\"name\":\"李四\",\"status\":false,"
                + "\"roles\":[{\"roleCode\":\"clerk\",\"roleName\":\"店员\"},{\"roleCode\":\"rider\",\"roleName\":\"配送员\"}]},"
                + "{\"id\":7,\"userName\":\"norole\",\"status\":true,\"roles\":[]}]");
        answer("/user/updateStatus", 0, "", "null");

        // The shop id passed here is sent as orgId in the list query.
        Intent intent = MemberListActivity_.newIntentBuilder(RuntimeEnvironment.getApplication())
                .shopId(12).shopName("一号店").get();
        MemberListActivity_ page = Robolectric.buildActivity(MemberListActivity_.class, intent).setup().get();
        RecyclerView list = ((PullToRefreshRecyclerView) page.findViewById(R.id.refresh_view)).getRefreshableView();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // the refresh starts after 500 ms
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount()); // the member without a role is left out
        String query = sent("/user/getList").body;
        assertTrue(query, query.contains("\"orgId\":12") && query.contains("\"queryUserType\":\"orgUser\""));
        View second = row(list, 1);
        // The user name is followed by every role name, joined with a full-width comma inside
        // full-width parentheses.
        assertEquals("lisi（店员，配送员）", text(second, R.id.displayUserName_tv));
        // The employee line pairs 配送员, the second of lisi's two roles, with the real name.
        assertEquals("配送员：李四", text(second, R.id.employeeName_tv));
        // The button shows the action opposite to the member's status: lisi is inactive, so the
        // enable label.
        assertEquals("启用", text(second, R.id.userEnable_btn));
        assertEquals("禁用", text(row(list, 0), R.id.userEnable_btn));

        // An inactive member is enabled at once.
        tapIn(list, row(list, 1).findViewById(R.id.userEnable_btn));
        // Enabling sends the member's id with status true and needs no confirmation.
        String enable = sent("/user/updateStatus").body;
        assertTrue(enable, enable.contains("\"id\":6") && enable.contains("\"status\":true"));
        waitFor(() -> "更新成员状态成功".equals(toast()));
        assertEquals("更新成员状态成功", toast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // then the list reloads
        // Two list requests: the first load and the reload after the update.
        waitFor(() -> countOf("/user/getList") == 2);
        assertEquals(2, countOf("/user/getList"));

        // An active one only after the delete dialog is confirmed.
        tapIn(list, row(list, 0).findViewById(R.id.userEnable_btn));
        // Disabling opens a confirm dialog first; the update count must still be 1 until it is
        // confirmed.
        waitFor(() -> dialog(page) != null && dialog(page).getView() != null);
        assertEquals(1, countOf("/user/updateStatus"));
        dialog(page).getView().findViewById(R.id.tv_dialog_confirm).performClick();
        waitFor(() -> countOf("/user/updateStatus") == 2);
        // backend.last is used because sent would return the earlier enable request's order.
        String disable = backend.last("/user/updateStatus").body;
        assertTrue(disable, disable.contains("\"id\":5") && disable.contains("\"status\":false"));

        // Adding a member: the store's roles load, the form goes to /user/create.
        answer("/user/role/managed", 0, "", "[{\"roleCode\":\"clerk\",\"roleName\":\"店员\"},"
                + "{\"roleCode\":\"rider\",\"roleName\":\"配送员\"}]");
        // Code 1001 with a message stands for a refusal of the create request.
        answer("/user/create", 1001, "用户名已存在", "null");
        page.findViewById(R.id.btn_add).performClick();
        AddMemberActivity_ add = open(started(), AddMemberActivity_.class);
        String roles = sent("/user/role/managed").body;
        assertTrue(roles, roles.contains("\"queryUserType\":\"orgUser\""));
        ((EditText) add.findViewById(R.id.et_username)).setText("wangwu");
        ((EditText) add.findViewById(R.id.et_real_name)).setText("王五");
        ((EditText) add.findViewById(R.id.et_phone)).setText("13800000003");
        // The role picker opens once the roles have arrived.
        waitFor(() -> {
            // The role item is clicked on each poll until the dialog exists, since the roles
            // request answers asynchronously.
            if (dialog(add) == null) {
                add.findViewById(R.id.item_role).performClick();
            }
            return dialog(add) != null && dialog(add).getView() != null;
        });
        // Confirming without changing the pick selects clerk, which the create body must carry.
        dialog(add).getView().findViewById(R.id.tv_dialog_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TitleRightBar title = add.findViewById(R.id.title);
        // The right title of the bar submits the form.
        title.getRightTitleView().performClick();
        String create = sent("/user/create").body;
        assertTrue(create, create.contains("\"userName\":\"wangwu\"") && create.contains("\"name\":\"王五\"")
                && create.contains("\"mobile\":\"13800000003\"") && create.contains("\"orgId\":12")
                && create.contains("\"roleCode\":\"clerk\""));
        waitFor(() -> "用户名已存在".equals(toast()));
        assertEquals("用户名已存在", toast());
        // A refusal keeps the add screen open with the server's message shown.
        assertTrue(!add.isFinishing());

        // Accepted the second time: the screen closes.
        answer("/user/create", 0, "", "null");
        ShadowSystemClock.advanceBy(Duration.ofSeconds(4)); // past the 3-second guard
        title.getRightTitleView().performClick();
        waitFor(add::isFinishing);
        assertTrue(add.isFinishing());
        // The success toast appears only after the screen has started finishing.
        assertEquals("创建用户成功", toast());
    }

    /**
     * Dialog fragments are tagged with the activity's simple class name, for example
     * MemberListActivity_, so that tag finds the open dialog.
     */
    private static Fragment dialog(FragmentActivity page) {
        return page.getSupportFragmentManager().findFragmentByTag(page.getClass().getSimpleName());
    }

    /**
     * The list is laid out first, because findViewByPosition returns null for rows not yet laid
     * out.
     */
    private static View row(RecyclerView list, int position) {
        layOut(list);
        return list.getLayoutManager().findViewByPosition(position);
    }

}
