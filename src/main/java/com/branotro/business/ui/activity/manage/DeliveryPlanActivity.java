/*
 * Lets the user choose how a store's delivery plan is bound: either the self-delivery option or a
 * link that opens the store management screen. On first start it fills the view from the plan
 * bean's release data and builds the clickable link text. On each restart it asks the server for
 * fresh release data. showOverrun decides whether the radio group is shown and whether submit is
 * enabled. Submitting sends the plan id, store id and self-delivery flag to
 * StoreCallBack.bindTeam, and in its callback the activity sets a "refresh" preference and
 * finishes.
 */
package com.branotro.business.ui.activity.manage;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import com.branotro.business.R;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.base.UniqueActivity;
import com.branotro.business.ui.activity.manage.store.StoreManagerActivity_;
import com.branotro.business.ui.adapter.PlanShowAdapter;
import com.branotro.business.ui.bean.PlanShowBean;
import com.branotro.business.ui.bean.ReleaseBean;
import com.branotro.business.ui.model.ShopModel;
import com.branotro.business.ui.model.StoreCallBack;
import com.branotro.business.ui.view.KpRecyclerView;
import com.branotro.business.ui.view.dialog.LoadDialogControl;
import com.branotro.business.utils.PreferenceUtils;

import java.util.ArrayList;

public class DeliveryPlanActivity extends UniqueActivity
        implements RadioGroup.OnCheckedChangeListener {
    private FragmentActivity fragmentActivity = this;
    KpRecyclerView recyclerView;
    PlanShowAdapter adapter;
    AppCompatTextView overrunText;
    AppCompatRadioButton selfDeliveryRadio;
    AppCompatRadioButton linkRadio;
    RadioGroup radioGroup;
    AppCompatTextView hintText;

    /**
     * Set by the radio group and sent on submit; it starts false, so when the choice is shown
     * submit stays disabled until self-delivery is checked.
     */
    private Boolean selfDelivery = false;

    /**
     * Plan being edited; the link click, submit and loadReleaseData each return early when it is
     * null.
     */
    PlanShowBean planShow;
    AppCompatTextView submitText;

    /**
     * Gives the list an empty adapter that loadReleaseData later fills through showSingle, so this
     * has to run before the first onStart; it also routes radio changes to onCheckedChanged.
     */
    void setupAdapter() {
        adapter = new PlanShowAdapter(new ArrayList<>(), this);
        recyclerView.setAdapter(adapter);
        radioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The link choice disables submit and the self-delivery choice enables it; any other id
        // returns without touching the button or the flag.
        boolean enable = true;
        switch (checkedId) {
            case R.id.link:
                selfDelivery = false;
                enable = false;
                break;
            case R.id.deliver:
                selfDelivery = true;
                enable = true;
                break;
            default:
                return;
        }
        submitText.setEnabled(enable);
    }

    private void setupLinkText() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(getString(R.string.start_free_shipping_set));
        // Characters 18 to 22 of the string resource become the tappable link, so the string must
        // be at least 22 characters long.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // The link does nothing until a plan is available; otherwise it opens the store
                // manager for the plan's store and status, and onRestart reloads the data when the
                // user comes back.
                if (planShow == null) {
                    return;
                }
                StoreManagerActivity_.newIntentBuilder(fragmentActivity)
                        .withShopId(planShow.getStoreId())
                        .withStatus(planShow.getStatus())
                        .start();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Keeps the default link drawing but recolors the text and removes the underline.
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#ff017EFE"));
                ds.setUnderlineText(false);
            }
        }, 18, 22, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // LinkMovementMethod is what delivers taps to the ClickableSpan; the transparent highlight
        // stops the pressed link from being painted with a selection color.
        linkRadio.setHighlightColor(Color.TRANSPARENT);
        linkRadio.setMovementMethod(LinkMovementMethod.getInstance());
        linkRadio.setText(builder);
        // When the release data says the zone does not allow self-delivery, that choice is hidden;
        // with no release data it stays visible.
        ReleaseBean release = planShow.getReleaseBean();
        if (release != null) {
            if (!release.isZoneAllowDeliverBySelf()) {
                selfDeliveryRadio.setVisibility(View.GONE);
            }
        }
    }

    void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                if (planShow == null) {
                    return;
                }
                // With the radio group hidden there is no choice to make, so the plan is bound
                // without self-delivery.
                if (radioGroup.getVisibility() == View.GONE) {
                    selfDelivery = false;
                }
                // The activity closes through the callback passed to bindTeam, not directly after
                // the call.
                StoreCallBack.bindTeam(planShow.getSolId(),
                        planShow.getStoreId(), selfDelivery, () -> finishWithRefresh());
                break;
            case R.id.hint:
            case R.id.backImage:
                finish();
                break;
        }
    }

    private void finishWithRefresh() {
        PreferenceUtils.getInstance().putBoolean("refresh", true);
        finish();
    }

    /**
     * An empty or null overrun time means no choice is needed: the radio group is hidden and
     * submit is enabled. Otherwise the group is shown with the time text, and submit follows the
     * current choice, enabled only while self-delivery is checked.
     */
    private void showOverrun(ReleaseBean release) {
        String overrunTime = release.getOverrunTime();
        if (TextUtils.isEmpty(overrunTime)) {
            radioGroup.setVisibility(View.GONE);
            submitText.setEnabled(true);
        } else {
            radioGroup.setVisibility(View.VISIBLE);
            submitText.setEnabled(selfDelivery);
            overrunText.setText(overrunTime);
        }
    }

    private void requestDeliveryPlan() {
        LoadDialogControl.getInstance().showLoadDialog(this, "校验时间段，请稍后...");
        // Both callbacks dismiss the loading dialog. On success a null data body leaves the screen
        // unchanged; otherwise the fresh data goes through showOverrun only, and the list is not
        // updated.
        ShopModel.deliveryPlan(planShow.getSolId(), planShow.getStoreId(), new OnHttpCallback<ReleaseBean>() {
            @Override
            public boolean onError(BaseDataResponse<ReleaseBean> response) {
                LoadDialogControl.getInstance().dismissDialog();
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<ReleaseBean> response) {
                LoadDialogControl.getInstance().dismissDialog();
                ReleaseBean release = response.data;
                if (release == null) {
                    return;
                }
                showOverrun(release);
            }
        });
    }

    private void loadReleaseData() {
        if (planShow == null) {
            return;

        }
        ReleaseBean release = planShow.getReleaseBean();
        if (release == null) {
            return;
        }
        // The bean's own release data drives both the radio state and the single item shown in the
        // list.
        showOverrun(release);
        adapter.showSingle(release);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        requestDeliveryPlan();
    }

    private boolean firstStart = true;

    @Override
    protected void onStart() {
        // firstStart makes the local load and the link setup happen once per instance, before
        // super.onStart; later starts rely on onRestart's server request.
        if (firstStart) {
            loadReleaseData();
            setupLinkText();
            firstStart = false;
        }
        super.onStart();
    }

}
