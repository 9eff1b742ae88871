/*
 * Sets up the payment-password screen from its launch arguments: onCreate loads the type, title,
 * hint, money, cardId and accountId extras into inherited fields before the base onCreate, then
 * inflates activity_pay_password. The resulting view change binds the title bar, hint label and
 * password input, then calls onViewsBound. The builder writes the same six keys with the same
 * value types that loadIntentExtras reads them with, so changing a type on one side needs the
 * matching change on the other.
 */
package com.branotro.business.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branotro.business.R;
import com.branotro.business.ui.view.PasswordEditText;
import com.branotro.business.ui.view.widget.TitleBar;

public final class PayPasswordActivity_
    extends BasePayPasswordActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    /**
     * Receives each setContentView call and forwards it to onViewChanged, since this activity
     * registers itself on it during init_.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();

    public static PayPasswordActivity_.IntentBuilder_ intentBuilder(Context context) {
        return new PayPasswordActivity_.IntentBuilder_(context);
    }

    /**
     * Runs while onCreate has made onViewChangedNotifier_ current, and before the base onCreate,
     * so the base class can already use the loaded fields.
     */
    private void init_(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadIntentExtras();
    }

    /**
     * Numeric keys use typed getters, which return 0 (0.0f for money) when the stored value has
     * another type, so a mismatched extra reads as zero rather than failing.
     */
    private void loadIntentExtras() {
        android.os.Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("type")) {
                this.type = extras_.getInt("type");
            }
            if (extras_.containsKey("title")) {
                this.title = extras_.getString("title");
            }
            if (extras_.containsKey("hint")) {
                this.hint = extras_.getString("hint");
            }
            if (extras_.containsKey("money")) {
                // Example: withMoney(12.5f) stores a float and getFloat returns 12.5f; a value
                // stored as a double under the same key would read back as 0.0f.
                this.money = extras_.getFloat("money");
            }
            if (extras_.containsKey("cardId")) {
                this.cardId = extras_.getInt("cardId");
            }
            if (extras_.containsKey("accountId")) {
                this.accountId = extras_.getInt("accountId");
            }
        }
    }

    @Override
    public <T extends View > T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier_ = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // The overridden setContentView notifies onViewChangedNotifier_, so the three view fields
        // are bound right after inflation.
        setContentView(R.layout.activity_pay_password);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(((org.androidannotations.api.view.HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(((org.androidannotations.api.view.HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(((org.androidannotations.api.view.HasViews) this));
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        // Each lookup yields null if its id is absent from the layout; no listeners are attached
        // on this screen.
        this.titleBar = ((TitleBar) hasViews.internalFindViewById(R.id.title_bar));
        this.hintView = ((TextView) hasViews.internalFindViewById(R.id.tv_hint));
        this.passwordEdit = ((PasswordEditText) hasViews.internalFindViewById(R.id.edt_pwd));
        // Runs after the three fields are set, so the base-class hook can use them.
        onViewsBound();
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // New extras replace only the keys the new intent carries; absent keys keep their earlier
        // values.
        loadIntentExtras();
    }

    public static class IntentBuilder_
        extends org.androidannotations.api.builder.ActivityIntentBuilder<PayPasswordActivity_.IntentBuilder_>
    {

        private androidx.fragment.app.Fragment fragmentSupport_;
        private android.app.Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, PayPasswordActivity_.class);
        }

        /**
         * Each with-method puts one primitive or String extra; calling one twice keeps only the
         * last value, because extras are keyed by name.
         */
        public PayPasswordActivity_.IntentBuilder_ withAccountId(int accountId) {
            return super.extra("accountId", accountId);
        }

        public PayPasswordActivity_.IntentBuilder_ withCardId(int cardId) {
            return super.extra("cardId", cardId);
        }

        public PayPasswordActivity_.IntentBuilder_ withHint(String hint) {
            return super.extra("hint", hint);
        }

        public PayPasswordActivity_.IntentBuilder_ withMoney(float money) {
            return super.extra("money", money);
        }

        public PayPasswordActivity_.IntentBuilder_ withTitle(String title) {
            return super.extra("title", title);
        }

        public PayPasswordActivity_.IntentBuilder_ withType(int type) {
            return super.extra("type", type);
        }

        /**
         * Tries the support fragment, then the platform fragment, then an Activity context; the
         * final branch starts without a result.
         */
        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // requestCode is not used here, since a non-Activity context cannot
                        // receive a result.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new org.androidannotations.api.builder.PostActivityStarter(context);
        }

    }

}
