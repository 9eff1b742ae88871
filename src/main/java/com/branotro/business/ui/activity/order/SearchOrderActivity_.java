/*
 * Binds OrderFilterActivity to the activity_search_order layout, a filter form with date, address
 * and store text views, phone and order-number inputs, eleven filter checkboxes, and reset and OK
 * buttons. When setContentView fires onViewChanged, the fields are filled from the layout. Clicks
 * on the three text views and two buttons go to one shared onClick, and every checkbox change goes
 * to onFilterChecked; initData runs after that. Activity results with request code 11112 are also
 * passed to onStoreResult. The screen reads no extras, and callers launch it through
 * IntentBuilder_ from a Context.
 */
package com.branotro.business.ui.activity.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.branotro.business.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchOrderActivity_ extends OrderFilterActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();

    /**
     * Returns a builder bound to context; startForResult on that builder launches the screen.
     */
    public static IntentBuilder_ newIntentBuilder(Context context) {
        return new IntentBuilder_(context);
    }

    /**
     * Only registers the listener. This screen reads nothing from its intent, which is why it has
     * no setIntent override.
     */
    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping the notifier here makes the registration in initInjection land on
        // lifecycleHelper. The previous notifier is restored once super.onCreate returns.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(this.lifecycleHelper);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
        // Views are bound only after this call, so every view field is still null while the
        // superclass onCreate runs.
        setContentView(R.layout.activity_search_order);
    }

    @Override
    public void onViewChanged(HasViews embeddedViewFinder) {
        // Fields are assigned first so that the listener setup below and initData can use them.
        // Each field is null if its id is absent from the layout.
        this.dateText = (TextView) embeddedViewFinder.internalFindViewById(R.id.dateTxt);
        this.addressText = (TextView) embeddedViewFinder.internalFindViewById(R.id.addressTxt);
        this.storeText = (TextView) embeddedViewFinder.internalFindViewById(R.id.storeTxt);
        this.phoneEdit = (EditText) embeddedViewFinder.internalFindViewById(R.id.phoneEdit);
        this.orderNoEdit = (EditText) embeddedViewFinder.internalFindViewById(R.id.orderNoEdit);
        this.filterCheckBox1 = (CheckBox) embeddedViewFinder.internalFindViewById(R.id.filter_checkbox_1);
        this.filterCheckBox2 = (CheckBox) embeddedViewFinder.internalFindViewById(R.id.filter_checkbox_2);
        this.filterCheckBox3 = (CheckBox) embeddedViewFinder.internalFindViewById(R.id.filter_checkbox_3);
        this.filterCheckBox4 = (CheckBox) embeddedViewFinder.internalFindViewById(R.id.filter_checkbox_4);
        this.filterCheckBox5 = (CheckBox) embeddedViewFinder.internalFindViewById(R.id.filter_checkbox_5);
        this.filterCheckBox6 = (CheckBox) embeddedViewFinder.internalFindViewById(R.id.filter_checkbox_6);
        this.filterCheckBox7 = (CheckBox) embeddedViewFinder.internalFindViewById(R.id.filter_checkbox_7);
        this.filterCheckBox8 = (CheckBox) embeddedViewFinder.internalFindViewById(R.id.filter_checkbox_8);
        this.filterCheckBox9 = (CheckBox) embeddedViewFinder.internalFindViewById(R.id.filter_checkbox_9);
        this.filterCheckBox10 = (CheckBox) embeddedViewFinder.internalFindViewById(R.id.filter_checkbox_10);
        this.filterCheckBox11 = (CheckBox) embeddedViewFinder.internalFindViewById(R.id.filter_checkbox_11);
        // The three text views above and the two buttons only get click listeners here.
        View view = embeddedViewFinder.internalFindViewById(R.id.dateTxt);
        View view2 = embeddedViewFinder.internalFindViewById(R.id.addressTxt);
        View view3 = embeddedViewFinder.internalFindViewById(R.id.storeTxt);
        View view4 = embeddedViewFinder.internalFindViewById(R.id.resetBtn);
        View view5 = embeddedViewFinder.internalFindViewById(R.id.okBtn);
        // All five listeners pass the tapped view to one onClick, so that method must tell the
        // sources apart by the view it receives. A view missing from the layout simply gets no
        // listener.
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SearchOrderActivity_.this.onClick(view);
                }
            });
        }
        if (view2 != null) {
            view2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SearchOrderActivity_.this.onClick(view);
                }
            });
        }
        if (view3 != null) {
            view3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SearchOrderActivity_.this.onClick(view);
                }
            });
        }
        if (view4 != null) {
            view4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SearchOrderActivity_.this.onClick(view);
                }
            });
        }
        if (view5 != null) {
            view5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SearchOrderActivity_.this.onClick(view);
                }
            });
        }
        // Each checkbox passes itself and its new state to onFilterChecked, so one handler serves
        // all eleven. A listener fires only on later changes, not for the checked state the layout
        // already set.
        if (this.filterCheckBox1 != null) {
            this.filterCheckBox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    SearchOrderActivity_.this.onFilterChecked(buttonView, isChecked);
                }
            });
        }
        if (this.filterCheckBox2 != null) {
            this.filterCheckBox2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    SearchOrderActivity_.this.onFilterChecked(buttonView, isChecked);
                }
            });
        }
        if (this.filterCheckBox3 != null) {
            this.filterCheckBox3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    SearchOrderActivity_.this.onFilterChecked(buttonView, isChecked);
                }
            });
        }
        if (this.filterCheckBox4 != null) {
            this.filterCheckBox4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    SearchOrderActivity_.this.onFilterChecked(buttonView, isChecked);
                }
            });
        }
        if (this.filterCheckBox5 != null) {
            this.filterCheckBox5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    SearchOrderActivity_.this.onFilterChecked(buttonView, isChecked);
                }
            });
        }
        if (this.filterCheckBox6 != null) {
            this.filterCheckBox6.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    SearchOrderActivity_.this.onFilterChecked(buttonView, isChecked);
                }
            });
        }
        if (this.filterCheckBox7 != null) {
            this.filterCheckBox7.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    SearchOrderActivity_.this.onFilterChecked(buttonView, isChecked);
                }
            });
        }
        if (this.filterCheckBox8 != null) {
            this.filterCheckBox8.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    SearchOrderActivity_.this.onFilterChecked(buttonView, isChecked);
                }
            });
        }
        if (this.filterCheckBox9 != null) {
            this.filterCheckBox9.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    SearchOrderActivity_.this.onFilterChecked(buttonView, isChecked);
                }
            });
        }
        // Box 11 is wired before box 10. The order has no effect, because
        // setOnCheckedChangeListener does not call the listener when it is attached.
        if (this.filterCheckBox11 != null) {
            this.filterCheckBox11.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    SearchOrderActivity_.this.onFilterChecked(buttonView, isChecked);
                }
            });
        }
        if (this.filterCheckBox10 != null) {
            this.filterCheckBox10.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    SearchOrderActivity_.this.onFilterChecked(buttonView, isChecked);
                }
            });
        }
        // initData runs after every listener is attached, so if it changes the checked state of
        // any box, onFilterChecked runs for that change.
        initData();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies only after the view tree is in place. Calling any overload again
        // re-runs onViewChanged, which attaches fresh listeners and calls initData once more.
        this.lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first, so OrderFilterActivity still sees every result, including the one
        // routed to onStoreResult below.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // resultCode is not checked, so onStoreResult also receives cancelled results, and
            // data can be null then.
            case 11112:
                onStoreResult(data);
                return;
            // Any other request code is handled by the superclass alone.
            default:
        }
    }

    /**
     * A view of the wrong type fails with a ClassCastException where the caller assigns it, not
     * inside this method.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {
        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, SearchOrderActivity_.class);
        }

        /**
         * The only constructor leaves fragment null. An Activity context therefore gets the result
         * through ActivityCompat, while any other Context uses startActivity and gets no result.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (this.fragment != null) {
                this.fragment.startActivityForResult(this.intent, requestCode);
            } else if (this.context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) this.context, this.intent, requestCode, this.lastOptions);
            } else {
                this.context.startActivity(this.intent);
            }
            return new PostActivityStarter(this.context);
        }
    }
}
