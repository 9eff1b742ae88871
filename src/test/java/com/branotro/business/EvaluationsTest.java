package com.branotro.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.branotro.business.evaluation.EvaluationListFragment;
import com.branotro.business.session.UserSession;
import com.branotro.business.ui.activity.evaluation.EvaluationActivity_;
import com.branotro.business.ui.activity.evaluation.EvaluationDetailActivity_;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/**
 * The customers' evaluations of a shop, opened as the store list opens them: the comments the
 * server lists for the shop are shown, tapping one opens its detail, and a reply typed there is
 * sent with the comment's id (a reply the server refuses shows its message and leaves the reply
 * button; an accepted one shows the reply).
 */
public class EvaluationsTest extends AppTest {

    /**
     * The shop id given to the activity comes back in the list request as orderOwner.
     */
    @Test
    public void listsCommentsAndRepliesToOne() throws Exception {
        UserSession.saveAccessToken("token-1");
        // The answer must be in place before the activity is built, because the list asks for
        // comments as soon as it is shown.
        answer("/comment/gets", 0, "", "[{\"id\":71,\"orderNo\":\"SO20261213001\",\"orderRate\":5,\"deliverRate\":4,"
                + "\"orderComment\":\"味道很好，送得也快\",\"commentLevel\":2,\"mobile\":\"13800000001\",\"canMchReply\":true},"
                + "{\"id\":72,\"orderNo\":\"SO20261213002\",\"orderRate\":3,\"deliverRate\":3,\"orderComment\":\"一般\","
                + "\"commentLevel\":1,\"mobile\":\"13800000002\",\"canMchReply\":false,\"orderReply\":\"谢谢惠顾\"}]");

        EvaluationActivity_ page = Robolectric.buildActivity(EvaluationActivity_.class,
                EvaluationActivity_.intentBuilder(RuntimeEnvironment.getApplication()).withShopId(12).get())
                .setup().get();
        // The list starts its refresh half a second after it is shown, so the clock has to pass
        // that point before the request goes out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        EvaluationListFragment fragment = null;
        // Only the first EvaluationListFragment is kept, even if the manager holds more than one.
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof EvaluationListFragment && fragment == null) {
                fragment = (EvaluationListFragment) f;
            }
        }
        RecyclerView list = fragment.refreshView.getRefreshableView();
        // The reply arrives asynchronously, so the count is polled before it is asserted.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
        String gets = sent("/comment/gets").body;
        // Besides the shop id, the request fixes the levels asked for to [1,2] and the page size
        // to 5.
        assertTrue(gets, gets.contains("\"orderOwner\":12") && gets.contains("\"orderType\":\"ShopOrder\"")
                && gets.contains("\"commentLevels\":[1,2]") && gets.contains("\"limitRows\":5"));
        // findViewByPosition returns null until the RecyclerView has laid out its rows.
        layOut(list);
        View first = list.getLayoutManager().findViewByPosition(0);
        assertEquals("SO20261213001", text(first, R.id.tv_order_num));
        assertEquals("味道很好，送得也快", text(first, R.id.tv_evaluation_content));

        // Tapping the row opens its detail, which offers the reply button.
        tap(list, 0, R.id.tv_evaluation_content);
        // The tap posts the start of the detail activity, so the looper has to run before
        // started() can see it.
        shadowOf(Looper.getMainLooper()).idle();
        EvaluationDetailActivity_ detail = open(started(), EvaluationDetailActivity_.class);
        assertEquals("SO20261213001", text(detail.getWindow().getDecorView(), R.id.order_no));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.reply_button).getVisibility());

        // The server refuses the first reply: its message shows and the reply button stays.
        answer("/comment/reply", 500, "该评论已回复", "null");
        reply(detail, "感谢您的好评，欢迎再来");
        String body = sent("/comment/reply").body;
        assertTrue(body, body.contains("\"id\":71") && body.contains("\"orderReply\":\"感谢您的好评，欢迎再来\""));
        // The refusal's message arrives asynchronously, so the toast is polled before it is
        // asserted.
        waitFor(() -> "该评论已回复".equals(toast()));
        assertEquals("该评论已回复", toast());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.reply_button).getVisibility());
        // After a refusal the reply area stays hidden and the button stays visible, so the reply
        // can be tried again.
        assertTrue(detail.findViewById(R.id.reply_layout).getVisibility() != View.VISIBLE);

        // Accepted, the reply is shown in place of the button.
        answer("/comment/reply", 0, "", "null");
        reply(detail, "谢谢支持");
        waitFor(() -> detail.findViewById(R.id.reply_layout).getVisibility() == View.VISIBLE);
        // The second request must carry the new text, not the refused one.
        assertTrue(backend.last("/comment/reply").body.contains("\"orderReply\":\"谢谢支持\""));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.reply_layout).getVisibility());
        assertEquals("谢谢支持", text(detail.getWindow().getDecorView(), R.id.reply_content));
        assertEquals(View.GONE, detail.findViewById(R.id.reply_button).getVisibility());
    }

    /** Presses 回复, types the text into the input dialog and confirms it. */
    private static void reply(EvaluationDetailActivity_ detail, String content) throws Exception {
        // Each call moves the clock on 4 seconds, so two replies in one test are never pressed
        // within 4 seconds of each other.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(4));
        detail.findViewById(R.id.reply_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The input dialog is looked up by this tag; if the tag changes, dialog is null here.
        Fragment dialog = detail.getSupportFragmentManager().findFragmentByTag("EvaluationDetailActivity_");
        View root = dialog.getView();
        ((EditText) root.findViewById(R.id.et_editor_content)).setText(content);
        root.findViewById(R.id.tv_dialog_confirm).performClick();
        // Confirming sends the request; idling lets the looper run it.
        shadowOf(Looper.getMainLooper()).idle();
    }

}
