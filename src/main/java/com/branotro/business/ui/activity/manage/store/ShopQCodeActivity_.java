/*
 * Prepares ClockInQrActivity by loading the shop id from the intent and wiring its views once the
 * layout is set. onCreate stores the "shopId" extra, lets the base class create, then inflates
 * activity_qr_code, which fires the notifier. The callback binds the QR image, the two layouts and
 * the refresh button, routes clicks on the record layout and the refresh button to the inherited
 * onClick, and finally calls refreshQrCode. IntentBuilder_.shopId writes the extra under the key
 * loadExtras_ reads.
 */
package com.branotro.business.ui.activity.manage.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.branotro.business.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShopQCodeActivity_
    extends ClockInQrActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_= new OnViewChangedNotifier();

    public static ShopQCodeActivity_ .IntentBuilder_ intent(android.content.Context context) {
        return new ShopQCodeActivity_ .IntentBuilder_(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This activity's notifier is current while init_ registers the listener and
        // super.onCreate runs; then the previous one is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Placed before super.onCreate so shopId is already set when the base class creates.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Each setContentView variant fires the notifier, so any later call rebinds the views,
        // attaches fresh listeners and calls refreshQrCode again.
        setContentView(R.layout.activity_qr_code);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras_();
    }

    private void loadExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("shopId")) {
                // The extra must be an Integer or null; a value of another type stored under
                // "shopId" makes this cast throw ClassCastException, and a null extra leaves
                // shopId null.
                shopId = ((Integer) extras_.getSerializable("shopId"));
            }
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads shopId from a replacement intent without refreshing the QR code.
        loadExtras_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // internalFindViewById returns null for an id missing from the layout; the null checks
        // below then skip that listener.
        qrCodeImage = ((ImageView) hasViews.internalFindViewById(R.id.qr_code_image));
        visitRecordLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.visit_record_layout));
        countdownLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.countdown_layout));
        refreshButton = ((ImageView) hasViews.internalFindViewById(R.id.refresh_button));
        if (visitRecordLayout!= null) {
            visitRecordLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Forwards the tapped view, here the visit record layout, to the activity's
                    // onClick.
                    ShopQCodeActivity_.this.onClick(view);
                }

            }
            );
        }
        if (refreshButton!= null) {
            refreshButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShopQCodeActivity_.this.onClick(view);
                }

            }
            );
        }
        // Runs last, after every view field is bound and both listeners are attached.
        refreshQrCode();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ShopQCodeActivity_ .IntentBuilder_>
    {

        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, ShopQCodeActivity_ .class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // From an Activity context the result for requestCode reaches that activity; a
            // non-Activity context only starts the screen and gets no result.
            if (fragment_!= null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        public ShopQCodeActivity_ .IntentBuilder_ shopId(Integer shopId) {
            // Stored under "shopId", the same key loadExtras_ checks; for example, shopId(12)
            // gives the new activity shopId 12.
            return super.extra("shopId", shopId);
        }

    }

}
