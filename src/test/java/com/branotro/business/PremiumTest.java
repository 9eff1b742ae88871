package com.branotro.business;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.branotro.business.fragment.StoreManagementFragment;
import com.branotro.business.session.UserSession;
import com.branotro.business.ui.activity.MainActivity_;
import com.branotro.business.ui.activity.premium.PremiumHelpWebActivity_;
import com.branotro.business.ui.bean.UserInfo;
import com.branotro.business.utils.PreferenceUtils;
import com.google.gson.Gson;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.Calendar;

/**
 * The premium features as a user reaches them: a saved session, the main screen with store 12 of
 * business district 3 (whose premium switches the server turns on), then the 高级版 tab.
 */
public abstract class PremiumTest extends AppTest {

    /**
     * The controller is kept so tests can pause and resume the main screen and reach its
     * fragments.
     */
    protected ActivityController<MainActivity_> main;

    /** Starts the main screen and shows the 高级版 tab; the store detail the tab loads is given. */
    protected View premiumTab(String storeDetail) throws Exception {
        // The preferences outlive a test in this JVM: each test starts with its own application's.
        Field preferences = PreferenceUtils.class.getDeclaredField("instance");
        preferences.setAccessible(true);
        preferences.set(null, null);
        // The session has to be saved before the main screen is built, since it is read while that
        // screen starts.
        UserSession.saveAccessToken("token-1");
        UserSession.saveUserInfo(new Gson().fromJson("{\"merchantAuth\":false,"
                + "\"roles\":[\"cateringAdmin\"],\"perms\":[\"merchantShop\"]}", UserInfo.class));
        // Store 12 has no food-safety fields. Store 13 has the zone switch on and its own switch
        // off, so only its row offers food safety.
        answer("/shop/gets", 0, "", "[{\"id\":12,\"shopName\":\"一号店\",\"status\":\"Open\",\"bizZoneId\":3,"
                + "\"bizZoneName\":\"大学城\"},{\"id\":13,\"shopName\":\"二号店\",\"status\":\"Open\",\"bizZoneId\":3,"
                + "\"zoneFoodSafetyInsuranceSwitch\":true,\"foodSafetyInsuranceSwitch\":false}]");
        answer("/zone/profile/attr/get", 0, "", "{\"mchAppPremiumSwitch\":true,\"mchAppPremiumNavName\":\"高级版\","
                + "\"shopVipSwitch\":true,\"shopNewUserDiscountSwitch\":true,\"flashSaleSwitch\":true,"
                + "\"groupBuyActivitySwitch\":true,\"groupBuyActivityScale\":\"SMALL\",\"collectPointSwitch\":true}");
        answer("/shop/get", 0, "", storeDetail);
        // All answers are in place before setup, because the main screen sends its first requests
        // while it is created.
        main = Robolectric.buildActivity(MainActivity_.class).setup();
        // Draining every intent that start-up opened means a test's started() only returns what
        // its own taps open.
        while (started() != null) {
            // what the main screen opened by itself
        }
        waitFor(() -> main.get().getBadgeVisible());
        // Index 2 is the third tab, the one the zone names 高级版.
        tab(main.get(), 2);
        // The tab is found by its fragment type rather than by its place in the fragment list.
        return main.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof StoreManagementFragment).findFirst().get().getView();
    }

    /** Taps the tab's entry, which opens the feature's guide page, and presses its button. */
    protected static Intent throughGuide(View tab, int entry, String code) {
        tab.findViewById(entry).performClick();
        PremiumHelpWebActivity_ guide = open(started(), PremiumHelpWebActivity_.class);
        // The code shows which feature this guide is for, and it is checked before the button is
        // pressed.
        assertEquals(code, guide.getIntent().getStringExtra("code"));
        guide.findViewById(R.id.action).performClick();
        // This is whatever the button started next, or null when it started nothing.
        return started();
    }

    /** The wheel positions of a date picker for the day so many days from today. */
    protected static int[] daysFromToday(int days) {
        Calendar day = Calendar.getInstance();
        // Adding days rolls over month and year ends: 3 days from the 30th lands in the next
        // month.
        day.add(Calendar.DAY_OF_MONTH, days);
        // The year wheel starts at 2020, Calendar months already count from 0, and day wheels
        // count from the 1st. So the 15th of a month is position 14.
        return new int[]{day.get(Calendar.YEAR) - 2020, day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH) - 1};
    }
}
