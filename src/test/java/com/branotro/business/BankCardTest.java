/*
 * Drives the wallet's bank-card screen through Robolectric against canned server replies, with one
 * test for each card state. Each test sets its replies with answer before the screen asks for
 * them, acts on real views, then checks the request body captured by sent and the toast that
 * follows. An empty card list leads to a blank form to bind. A card with status 1 loads into the
 * form and is unbound through the trade-password screen. A card with status 2 shows the refusal
 * reason and is resubmitted with its id.
 */
package com.branotro.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;


import com.branotro.business.session.UserSession;
import com.branotro.business.ui.activity.manage.wallet.BankActivity_;
import com.branotro.business.ui.activity.manage.wallet.PayPasswordActivity_;
import com.branotro.business.ui.activity.manage.wallet.WalletActivity_;
import com.branotro.business.ui.bean.UserInfo;
import com.branotro.business.ui.view.widget.OptionBar;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;


/**
 * The wallet's bank card: a new card is bound with its bank, province, city and a picture; an
 * approved card shows read-only and is unbound with the trade password; a refused one is edited.
 */
public class BankCardTest extends AppTest {

    /**
     * Wallet account reply used to load the wallet page; the bind test waits for the balance view
     * it fills.
     */
    private static final String ACCOUNT = "{\"balance\":1000,\"tradePasswordStatus\":1,\"accountId\":7,\"usableBalance\":1000}";

    @Test
    public void bindsANewCardWithBankProvinceCityAndPicture() throws Exception {
        UserSession.saveAccessToken("token-1");
        // Token and merchant info are saved before the wallet opens, the same session the cash-out
        // test sets up.
        UserSession.saveUserInfo(new Gson().fromJson("{\"merchantAuth\":true}", UserInfo.class));
        answer("/wallet/account/get", 0, "", ACCOUNT);
        // An empty card list means no card is bound yet, so the bank screen opens as a blank form
        // to create one.
        answer("/wallet/bank/account/get", 0, "", "[]");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        WalletActivity_ wallet = openWallet();
        // Waits until the balance shows, so the account reply has been handled before the card row
        // is tapped.
        waitFor(() -> text(wallet.getWindow().getDecorView(), R.id.balanceView).length() > 0);
        wallet.findViewById(R.id.bankCardView).performClick();
        // started() gives the intent the wallet launched, and the bank screen is built from that
        // intent.
        BankActivity_ bank = open(started(), BankActivity_.class);
        sent("/wallet/bank/account/get");

        // Submitting the blank form is refused at the first missing choice, the card type.
        bank.findViewById(R.id.submitButton).performClick();
        assertEquals("请先选择银行卡类型", toast());

        // The bank, province and city lists are answered before their pickers open, since each
        // picker loads its list from these replies.
        answer("/wallet/bank/gets", 0, "", "[{\"bankName\":\"工商银行\"},{\"bankName\":\"建设银行\"}]");
        answer("/getProvinceList", 0, "", "[{\"code\":\"110000\",\"name\":\"北京市\"},{\"code\":\"320000\",\"name\":\"江苏省\"}]");
        answer("/getCityListByProvinceCode", 0, "", "[{\"code\":\"320100\",\"name\":\"南京市\"},{\"code\":\"320500\",\"name\":\"苏州市\"}]");
        bank.findViewById(R.id.personalRadio).performClick();
        ((EditText) bank.findViewById(R.id.bankAccountNameEdit)).setText("王小二");
        ((EditText) bank.findViewById(R.id.bankAccountNumberEdit)).setText("6222000011112222");
        ((EditText) bank.findViewById(R.id.bankNameEdit)).setText("南京新街口支行");
        // The city picker is refused while no province has been picked yet.
        bank.findViewById(R.id.cityOption).performClick();
        assertEquals("请先选择省份", toast());
        bank.findViewById(R.id.banksOption).performClick();
        // Index 1 takes the second entry, so the bank becomes the second bank in the reply, as
        // asserted below.
        pickWheels(1, 1);
        bank.findViewById(R.id.branchOption).performClick();
        // This option picks the province: taking the second entry gives code 320000, which the
        // city request below carries.
        pickWheels(1, 1);
        bank.findViewById(R.id.cityOption).performClick();
        // The city list is fetched for the chosen province, so the request body must hold 320000.
        String cities = sent("/getCityListByProvinceCode").body;
        assertTrue(cities, cities.contains("320000"));
        // Second city in the reply, 苏州市 with code 320500, which the create body must carry.
        pickWheels(1, 1);
        assertEquals("建设银行", ((OptionBar) bank.findViewById(R.id.banksOption)).getSubText());
        assertEquals("苏州市", ((OptionBar) bank.findViewById(R.id.cityOption)).getSubText());

        // The picture: the grid's add slot opens the gallery, the system picker hands back a file.
        answer("/upload/uploadServlet", 0, "", "{\"url\":\"https://img.example/card.jpg\"}");
        RecyclerView grid = bank.findViewById(R.id.bankList);
        // Laying out the grid creates its child views; before that getChildAt(0) has nothing to
        // return.
        layOut(grid);
        // With no pictures yet, the first child is the add slot, and tapping it opens the gallery.
        grid.getChildAt(0).findViewById(R.id.container).performClick();
        answerPicker(photo());
        // The upload names the picture's use with type=merchantBank in its query string.
        assertTrue(sent("/upload/uploadServlet").query.contains("type=merchantBank"));
        // The upload finishes asynchronously, so the test waits for the grid to grow from the add
        // slot alone to the picture plus the slot.
        waitFor(() -> grid.getAdapter().getItemCount() == 2);
        assertEquals(2, grid.getAdapter().getItemCount()); // the picture and the add slot

        answer("/wallet/bank/account/create", 0, "", "null");
        bank.findViewById(R.id.submitButton).performClick();
        String body = sent("/wallet/bank/account/create").body;
        // Every form value must reach the create body: personal from the radio, provinceCode and
        // cityCode from the wheel picks, subBank from the typed branch name.
        for (String part : new String[]{"\"name\":\"王小二\"", "\"cardNo\":\"6222000011112222\"", "\"bank\":\"建设银行\"",
                "\"personal\":true", "\"provinceCode\":\"320000\"", "\"cityCode\":\"320500\"", "\"subBank\":\"南京新街口支行\""}) {
            assertTrue(body, body.contains(part));
        }
        // The screen finishes after the create reply, and only then is the success toast checked.
        waitFor(bank::isFinishing);
        assertEquals("申请绑定银行卡成功", toast());
    }

    @Test
    public void anApprovedCardIsReadOnlyAndIsUnboundWithTheTradePassword() throws Exception {
        // Status 1 marks an approved card; the screen fills its fields, including the card number
        // and the personal radio, from this reply.
        answer("/wallet/bank/account/get", 0, "", "[{\"id\":31,\"name\":\"王小二\",\"cardNo\":\"6222000011112222\","
                + "\"bank\":\"建设银行\",\"subBank\":\"新街口支行\",\"provinceCode\":\"320000\",\"provinceName\":\"江苏省\","
                + "\"cityCode\":\"320100\",\"cityName\":\"南京市\",\"status\":1,\"personal\":true}]");
        // Built directly, without the wallet, since only the card reply matters here.
        BankActivity_ bank = Robolectric.buildActivity(BankActivity_.class).setup().get();
        // Waiting on the city name waits for the card reply to be applied to the form.
        waitFor(() -> "南京市".equals(((OptionBar) bank.findViewById(R.id.cityOption)).getSubText()));
        assertEquals("6222000011112222", ((EditText) bank.findViewById(R.id.bankAccountNumberEdit)).getText().toString());
        assertTrue(((android.widget.RadioButton) bank.findViewById(R.id.personalRadio)).isChecked());

        // Unbinding goes through the trade-password screen rather than a direct request.
        bank.findViewById(R.id.clearImage).performClick();
        PayPasswordActivity_ password = open(started(), PayPasswordActivity_.class);
        answer("/wallet/bank/account/unbind", 0, "", "null");
        ((EditText) password.findViewById(R.id.passwordInput)).setText("123456");
        password.findViewById(R.id.nextText).performClick();
        // The unbind body pairs card id 31 from the reply with the typed password and the Catering
        // account type.
        String body = sent("/wallet/bank/account/unbind").body;
        assertTrue(body, body.contains("\"bankAccountId\":31") && body.contains("\"tradePassword\":\"123456\"")
                && body.contains("\"accountType\":\"Catering\""));
        waitFor(password::isFinishing);
        assertEquals("银行卡解绑成功", toast());
        // Both screens close after a successful unbind, the password screen and the bank screen
        // beneath it.
        assertTrue(bank.isFinishing());
    }

    @Test
    public void aRefusedCardShowsTheReasonAndIsSentAgainAsAnEdit() throws Exception {
        answer("/wallet/bank/account/get", 0, "", "[{\"id\":31,\"name\":\"王小二\",\"cardNo\":\"6222000011112222\","
                + "\"bank\":\"建设银行\",\"subBank\":\"新街口支行\",\"provinceCode\":\"320000\",\"provinceName\":\"江苏省\","
                + "\"cityCode\":\"320100\",\"cityName\":\"南京市\",\"status\":2,\"reason\":\"户名不符\",\"personal\":false}]");
        // Because the loaded card has an id, submitting sends an update rather than a create.
        answer("/wallet/bank/account/update", 0, "", "null");
        BankActivity_ bank = Robolectric.buildActivity(BankActivity_.class).setup().get();
        // The hint stays hidden until the refused card is applied, so its becoming visible marks
        // the form as loaded.
        waitFor(() -> bank.findViewById(R.id.hintText).getVisibility() == View.VISIBLE);
        assertEquals("审核拒绝，原因是：户名不符，\n请修改后重新提交", text(bank.getWindow().getDecorView(), R.id.hintText));
        ((EditText) bank.findViewById(R.id.bankAccountNameEdit)).setText("王二小");
        bank.findViewById(R.id.submitButton).performClick();
        // The update carries id 31, the edited name, and the personal flag and city code kept
        // unchanged from the reply.
        String body = sent("/wallet/bank/account/update").body;
        assertTrue(body, body.contains("\"id\":31") && body.contains("\"name\":\"王二小\"")
                && body.contains("\"personal\":false") && body.contains("\"cityCode\":\"320100\""));
        waitFor(bank::isFinishing);
        assertEquals("重新申请绑定银行卡成功", toast());
    }
}
