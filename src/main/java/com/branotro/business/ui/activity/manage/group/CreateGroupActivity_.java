/*
 * Sets up the group-creation screen. It copies a shop id and a business-zone id from the launching
 * intent into inherited fields, then inflates activity_create_group. It binds thirteen view fields
 * and sends nine click targets to the inherited onClick. onCreate makes injector the current
 * notifier so that init_ registers this activity with it. After that, every setContentView call
 * fires onViewChanged, which looks up the views, attaches the listeners and finally calls
 * initData. IntentBuilder_ launches the screen and writes both extras under the same keys that
 * load_ reads back.
 */
package com.branotro.business.ui.activity.manage.group;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import com.branotro.business.R;

public final class CreateGroupActivity_
    extends CreateGroupActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance. It holds this activity as its listener once init_ has
     * registered it, and each setContentView override fires it.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    /**
     * Must run while injector is the current notifier, or the registration lands on whichever
     * notifier was active before. savedInstanceState is not read here; the field values come only
     * from the intent extras.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        load_(getIntent().getExtras());
    }

    /**
     * Copies intent extras into the inherited fields. A null bundle skips everything, and a
     * missing key leaves that field's current value untouched. Values are cast to Integer, so an
     * extra stored as another type throws ClassCastException. For example, an intent built with
     * setShopId(42) alone yields shopId 42, and bizZoneId keeps whatever value it had.
     */
    private void load_(Bundle extras_) {
        if (extras_ == null) {
            return ;
        }
        if (extras_.containsKey("shopId")) {
            shopId = ((Integer)extras_.getSerializable("shopId"));
        }
        if (extras_.containsKey("bizZoneId")) {
            bizZoneId = ((Integer)extras_.getSerializable("bizZoneId"));
        }
    }

    /**
     * Returns a builder tied to context; callers chain setShopId and setBizZoneId on it and then
     * start the activity.
     */
    public static CreateGroupActivity_.IntentBuilder_ newIntentBuilder(Context context) {
        return new CreateGroupActivity_.IntentBuilder_(context);
    }

    /**
     * super runs first, so the base class sees every result. Afterwards only request code 11112 is
     * passed on to handleGoodResult, together with the raw data intent, which is null when the
     * started screen set no result data. Any other code is handled by super alone.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case  11112: {
                handleGoodResult(data);
                break;
            }
        }
    }

    /**
     * Order matters here. injector is swapped in before init_ so that the static registration
     * attaches this activity to its own notifier. The previous notifier is restored after
     * super.onCreate. setContentView comes last, and its override triggers onViewChanged, so views
     * are bound and initData runs only after load_ has filled the fields and the base onCreate has
     * finished.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        setContentView(R.layout.activity_create_group);
    }

    /**
     * Looks up each view in the current content layout. An id absent from that layout yields null,
     * which is why every listener assignment is guarded.
     */
    @Override
    public void onViewChanged(HasViews _viewFinder) {
        stockEdit = _viewFinder.internalFindViewById(R.id.stock_edit);
        goodsLogo = _viewFinder.internalFindViewById(R.id.goods_logo);
        goodsNameView = _viewFinder.internalFindViewById(R.id.goods_name_view);
        startDateView = _viewFinder.internalFindViewById(R.id.start_date_view);
        endDateView = _viewFinder.internalFindViewById(R.id.end_date_view);
        groupDateBar = _viewFinder.internalFindViewById(R.id.group_date_bar);
        maxPersonBar = _viewFinder.internalFindViewById(R.id.max_person_bar);
        minPersonBar = _viewFinder.internalFindViewById(R.id.min_person_bar);
        goodsPlaceholder = _viewFinder.internalFindViewById(R.id.goods_placeholder);
        goodsInfoLayout = _viewFinder.internalFindViewById(R.id.goods_info_layout);
        shipTimeTip = _viewFinder.internalFindViewById(R.id.ship_time_tip);
        goodsRecycler = _viewFinder.internalFindViewById(R.id.goods_recycler);
        timeSlotRecycler = _viewFinder.internalFindViewById(R.id.time_slot_recycler);
        // These three views serve only as click targets, so they stay local instead of being kept
        // in fields.
        View view_layout_add = _viewFinder.internalFindViewById(R.id.layout_add);
        View view_layout_agree = _viewFinder.internalFindViewById(R.id.layout_agree);
        View view_bt_pay = _viewFinder.internalFindViewById(R.id.bt_pay);
        // All nine listeners forward the clicked view to the same inherited onClick, which has to
        // tell them apart by the view it receives.
        if (view_layout_add!= null) {
            view_layout_add.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CreateGroupActivity_.this.onClick(view);
                }

            }
            );
        }
        if (startDateView!= null) {
            startDateView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CreateGroupActivity_.this.onClick(view);
                }

            }
            );
        }
        if (endDateView!= null) {
            endDateView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CreateGroupActivity_.this.onClick(view);
                }

            }
            );
        }
        if (goodsPlaceholder!= null) {
            goodsPlaceholder.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CreateGroupActivity_.this.onClick(view);
                }

            }
            );
        }
        if (view_layout_agree!= null) {
            view_layout_agree.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CreateGroupActivity_.this.onClick(view);
                }

            }
            );
        }
        if (groupDateBar!= null) {
            groupDateBar.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CreateGroupActivity_.this.onClick(view);
                }

            }
            );
        }
        if (maxPersonBar!= null) {
            maxPersonBar.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CreateGroupActivity_.this.onClick(view);
                }

            }
            );
        }
        if (minPersonBar!= null) {
            minPersonBar.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CreateGroupActivity_.this.onClick(view);
                }

            }
            );
        }
        if (view_bt_pay!= null) {
            view_bt_pay.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CreateGroupActivity_.this.onClick(view);
                }

            }
            );
        }
        // Runs last, after every field is bound and every listener is attached. Because this
        // method runs on each setContentView call, initData runs again whenever the content view
        // is replaced.
        initData();
    }

    /**
     * Each of the three setContentView overloads notifies the injector after the new content is
     * set, so the view lookups always see the current layout.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyViewChanged(this);
    }

    /**
     * Replacing the intent re-reads its extras. shopId and bizZoneId follow the new intent, while
     * any key absent from it keeps its old value.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        load_(getIntent().getExtras());
    }

    /**
     * Serves the lookups in onViewChanged. T is inferred from the assignment target, so a view of
     * the wrong type fails with ClassCastException at that assignment.
     */
    @Override
    public<T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<CreateGroupActivity_.IntentBuilder_>
    {

        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, CreateGroupActivity_.class);
        }

        /**
         * Picks one of three launch paths. If fragment_ is set, the fragment starts the activity.
         * Otherwise an Activity context goes through ActivityCompat with the builder's last
         * options. Any other context gets a plain startActivity, which drops requestCode, so no
         * result comes back.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment_ != null) {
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

        /**
         * Written under the "bizZoneId" key, which load_ reads back into bizZoneId.
         */
        public CreateGroupActivity_.IntentBuilder_ setBizZoneId(Integer bizZoneId) {
            super.extra("bizZoneId", bizZoneId);
            return this;
        }

        /**
         * Written under the "shopId" key, which load_ reads back into shopId.
         */
        public CreateGroupActivity_.IntentBuilder_ setShopId(Integer shopId) {
            super.extra("shopId", shopId);
            return this;
        }

    }

}
