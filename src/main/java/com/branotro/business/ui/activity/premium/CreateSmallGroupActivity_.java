/*
 * Screen for creating a group-buy activity that connects the CreateGroupActivity form to the
 * AndroidAnnotations view API. IntentBuilder_ packs shopId and bizZoneId into the launch intent,
 * and onCreate reads them back before the parent's onCreate runs. Setting the layout then makes
 * the notifier call onViewChanged, which binds every view field, sends all clicks to onClick and
 * all radio check changes to onGroupTypeChanged, and ends with initData. Results returning under
 * request code 11112 go to handleGoodsIntent.
 */
package com.branotro.business.ui.activity.premium;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.fragment.app.Fragment;

import com.branotro.business.R;
import com.branotro.business.ui.view.InterceptRadioGroup;
import com.branotro.business.ui.view.KpRecyclerView;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CreateSmallGroupActivity_ extends CreateGroupActivity implements HasViews, OnViewChangedListener {
    /**
     * Holds this instance's view listeners. Every setContentView overload fires it, so view
     * binding only happens after a layout is set.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    /**
     * Launch entry point. For example, intent(ctx).setShopId(5).setBizZoneId(9).start() carries
     * both ids, and loadExtras later copies them into shopId and bizZoneId.
     */
    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    /**
     * savedInstanceState is not read here. The static registration only reaches viewNotifier
     * because onCreate makes it the current notifier before calling this.
     */
    private void initBundle(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    private void loadExtras() {
        // If a key is missing, or there are no extras at all, the field keeps its previous value
        // rather than being cleared.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("shopId")) {
                // setShopId stored the value as a Serializable Integer, so it is read back the
                // same way; a non-Integer value under this key would throw ClassCastException.
                shopId = (Integer) extras_.getSerializable("shopId");
            }
            if (extras_.containsKey("bizZoneId")) {
                bizZoneId = (Integer) extras_.getSerializable("bizZoneId");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 11112 is handled here, and resultCode is not checked first.
        // handleGoodsIntent therefore receives data for every result, including a null intent when
        // the launched screen returned none.
        switch (requestCode) {
            case 11112:
                handleGoodsIntent(data);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making viewNotifier current lets initBundle's static registration attach this activity
        // to its own notifier. The previous notifier is put back afterwards, so the current
        // notifier is left as it was found.
        OnViewChangedNotifier previousViewNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        // Extras are loaded before super.onCreate, so shopId and bizZoneId are already set when
        // the parent's onCreate runs.
        initBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewNotifier);
        // Setting the layout last fires onViewChanged, which binds the views and calls initData;
        // without this call no view field would be assigned.
        setContentView(R.layout.activity_create_group_buy);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the layout is in place lets onViewChanged find the new views. Calling
        // any setContentView again reruns all binding and initData.
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    /**
     * Each of the three overloads notifies, so binding follows whichever form of layout is set.
     */
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Reloading keeps shopId and bizZoneId in step with a replaced intent, but the views are
        // not rebound and initData is not rerun.
        loadExtras();
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        // internalFindViewById returns null for an id absent from the current layout, so fields
        // can end up null. A cast throws ClassCastException if a layout id points at a different
        // widget type.
        stockInput = (EditText) viewFinder.internalFindViewById(R.id.et_group_buy_stock);
        goodsImage = (ImageView) viewFinder.internalFindViewById(R.id.iv_create_group_buy_goods);
        goodsName = (TextView) viewFinder.internalFindViewById(R.id.tv_goods_name);
        startDateText = (TextView) viewFinder.internalFindViewById(R.id.et_group_buy_start_time);
        endDateText = (TextView) viewFinder.internalFindViewById(R.id.et_group_buy_end_time);
        emptyHint = (TextView) viewFinder.internalFindViewById(R.id.tv_add_goods_hint);
        goodsLayout = (LinearLayout) viewFinder.internalFindViewById(R.id.ll_without_goods);
        typeGroupAlt = (InterceptRadioGroup) viewFinder.internalFindViewById(R.id.rg_people_alt);
        typeGroup = (InterceptRadioGroup) viewFinder.internalFindViewById(R.id.rg_people);
        limitGroup = (InterceptRadioGroup) viewFinder.internalFindViewById(R.id.rg_limit);
        typeOneRadio = (AppCompatRadioButton) viewFinder.internalFindViewById(R.id.rb_first_group_buy);
        typeTwoRadio = (AppCompatRadioButton) viewFinder.internalFindViewById(R.id.rb_new_customer);
        typeThreeRadio = (AppCompatRadioButton) viewFinder.internalFindViewById(R.id.rb_old_customer);
        peopleTwoRadio = (AppCompatRadioButton) viewFinder.internalFindViewById(R.id.rb_people_three);
        peopleThreeRadio = (AppCompatRadioButton) viewFinder.internalFindViewById(R.id.rb_people_alt);
        limitOneRadio = (AppCompatRadioButton) viewFinder.internalFindViewById(R.id.rb_limit1);
        limitTwoRadio = (AppCompatRadioButton) viewFinder.internalFindViewById(R.id.rb_limit2);
        scaleOneRadio = (AppCompatRadioButton) viewFinder.internalFindViewById(R.id.rb_scale_no_limit);
        scaleTwoRadio = (AppCompatRadioButton) viewFinder.internalFindViewById(R.id.rb_scale_limit);
        typeHintText = (TextView) viewFinder.internalFindViewById(R.id.tv_create_group_buy_type_hint);
        peopleLayout = (LinearLayout) viewFinder.internalFindViewById(R.id.ll_people);
        goodsList = (KpRecyclerView) viewFinder.internalFindViewById(R.id.rv_create_group_buy_goods);
        // The save button and the two date containers need click handling but no field, so they
        // are kept only as locals.
        View view;
        view = viewFinder.internalFindViewById(R.id.tv_create_group_buy_save);
        View view2;
        view2 = viewFinder.internalFindViewById(R.id.rl_start_date_container);
        View view3;
        view3 = viewFinder.internalFindViewById(R.id.rl_end_date_container);
        // Each null check means a view missing from the layout simply gets no listener instead of
        // failing.
        if (view != null) {
            // Every click target forwards the tapped view to the single onClick handler, which
            // must tell the targets apart by the view it receives.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CreateSmallGroupActivity_.this.onClick(view);
                }
            });
        }
        // The start date text is clickable as well as its container view2, so a tap on either one
        // reaches onClick.
        if (startDateText != null) {
            startDateText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CreateSmallGroupActivity_.this.onClick(view);
                }
            });
        }
        if (endDateText != null) {
            endDateText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CreateSmallGroupActivity_.this.onClick(view);
                }
            });
        }
        if (emptyHint != null) {
            emptyHint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CreateSmallGroupActivity_.this.onClick(view);
                }
            });
        }
        if (view2 != null) {
            view2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CreateSmallGroupActivity_.this.onClick(view);
                }
            });
        }
        if (view3 != null) {
            view3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CreateSmallGroupActivity_.this.onClick(view);
                }
            });
        }
        // All nine radio buttons forward to onGroupTypeChanged with the button and its new state,
        // so that method receives unchecks (b false) as well as checks.
        if (typeOneRadio != null) {
            typeOneRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    CreateSmallGroupActivity_.this.onGroupTypeChanged(compoundButton, b);
                }
            });
        }
        if (typeTwoRadio != null) {
            typeTwoRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    CreateSmallGroupActivity_.this.onGroupTypeChanged(compoundButton, b);
                }
            });
        }
        if (typeThreeRadio != null) {
            typeThreeRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    CreateSmallGroupActivity_.this.onGroupTypeChanged(compoundButton, b);
                }
            });
        }
        if (peopleTwoRadio != null) {
            peopleTwoRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    CreateSmallGroupActivity_.this.onGroupTypeChanged(compoundButton, b);
                }
            });
        }
        if (peopleThreeRadio != null) {
            peopleThreeRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    CreateSmallGroupActivity_.this.onGroupTypeChanged(compoundButton, b);
                }
            });
        }
        if (limitOneRadio != null) {
            limitOneRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    CreateSmallGroupActivity_.this.onGroupTypeChanged(compoundButton, b);
                }
            });
        }
        if (scaleOneRadio != null) {
            scaleOneRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    CreateSmallGroupActivity_.this.onGroupTypeChanged(compoundButton, b);
                }
            });
        }
        if (scaleTwoRadio != null) {
            scaleTwoRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    CreateSmallGroupActivity_.this.onGroupTypeChanged(compoundButton, b);
                }
            });
        }
        if (limitTwoRadio != null) {
            limitTwoRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    CreateSmallGroupActivity_.this.onGroupTypeChanged(compoundButton, b);
                }
            });
        }
        // initData runs only after every field is bound and every listener is set, so any
        // setChecked it performs already reaches onGroupTypeChanged.
        initData();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Delegates to the activity's findViewById; the generic return type lets each binding site
        // choose its own cast.
        return findViewById(id);
    }

    /**
     * Builds the launch intent for this screen, storing extras under the same keys that loadExtras
     * reads.
     */
    public static class IntentBuilder_ extends org.androidannotations.api.builder.ActivityIntentBuilder<IntentBuilder_> {
        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, CreateSmallGroupActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A non-null fragment gets the result. Otherwise an Activity context starts for result
            // with lastOptions, and any other context starts a plain activity, so requestCode is
            // dropped and no result returns.
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    androidx.core.app.ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        public IntentBuilder_ setBizZoneId(Integer bizZoneId) {
            // The Integer is stored as a Serializable extra, which is why loadExtras reads it back
            // with getSerializable.
            return super.extra("bizZoneId", bizZoneId);
        }

        public IntentBuilder_ setShopId(Integer shopId) {
            return super.extra("shopId", shopId);
        }
    }
}
