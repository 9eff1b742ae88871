/*
 * Handles the agency screen's taps. Logout dispatches a user-driven logout through the application
 * and closes this screen, while the two store entries open the own-store screen or the store list.
 */
package com.branotro.business.ui.activity.agency;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.branotro.business.R;
import com.branotro.business.app.KpApplication;
import com.branotro.business.listener.OnLogoutListener;
import com.branotro.business.ui.activity.manage.store.MyStoreActivity_;
import com.branotro.business.ui.activity.manage.store.StoreListActivity_;

public class AgencyBaseActivity extends AppCompatActivity {
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_logout:
                KpApplication.getInstance().dispatchLogout(OnLogoutListener.LogoutType.USER_DRIVING);
                // Finishing after the dispatch removes this screen from the back stack, so the
                // user cannot return to it.
                finish();
                break;
            case R.id.tv_mine_store:
                MyStoreActivity_.intent(this)
                        .start();
                break;
            case R.id.tv_another_store:
                StoreListActivity_.newIntentBuilder(this)
                        .withType("type")
                        .start();
                break;
            default:
                break;
        }
    }
}
