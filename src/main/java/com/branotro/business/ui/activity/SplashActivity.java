/*
 * Routes the app on launch: with a stored token it adds the auth header and opens the main screen
 * for users without merchant auth, or the agency screen otherwise. Without a token it opens login.
 * The splash then finishes itself, and back presses are ignored.
 */
package com.branotro.business.ui.activity;

import android.text.TextUtils;

import com.branotro.business.R;
import com.branotro.business.session.UserSession;
import com.branotro.business.ui.activity.agency.AgencyActivity_;
import com.branotro.business.ui.activity.base.UniqueActivity;
import com.branotro.business.ui.activity.user.LoginActivity_;
import com.branotro.business.utils.SignUtils;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.api.builder.ActivityIntentBuilder;

@EActivity(R.layout.activity_splash)
public class SplashActivity extends UniqueActivity {

    private void navigateOnLaunch() {
        ActivityIntentBuilder builder;
        String token = UserSession.getToken();
        if (!TextUtils.isEmpty(token)) {
            SignUtils.getInstance().addAuthHeader(token);
            if (!UserSession.getUser().isMerchantAuth()) {
                builder = MainActivity_.intentBuilder(this);
            } else {
                builder = AgencyActivity_.createIntentBuilder(this);
            }
        } else {
            builder = LoginActivity_.intentBuilder(this);
        }
        builder.start();
        finish();
    }

    public void onFinishSplash() {

    }

    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Routing runs on each resume rather than once at creation, and finish follows the start
        // so the splash leaves the back stack.
        navigateOnLaunch();
    }
}
