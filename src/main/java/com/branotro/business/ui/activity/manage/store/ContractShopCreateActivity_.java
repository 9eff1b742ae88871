package com.branotro.business.ui.activity.manage.store;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.branotro.business.ui.view.ClearEditText;
import com.branotro.business.ui.view.widget.TitleRightBar;

import f.a.a.b.a_2;
import f.a.a.b.b_2;
import f.a.a.b.c_2;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class ContractShopCreateActivity_
    extends StoreNameActivity
    implements a_2, b_2
{

    private final c_2 activityHelper = new c_2();

    /**
     * No extras are read, so the base onCreate sees no injected fields.
     */
    private void injectState(Bundle state) {
        c_2.b(this);
    }

    public static ContractShopCreateActivity_.IntentBuilder_ createIntentBuilder(Context context) {
        return new ContractShopCreateActivity_.IntentBuilder_(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Use this activity's helper while the base class is created, then restore the previous one.
        final c_2 father = c_2.c(this.activityHelper);
        this.injectState(savedInstanceState);
        super.onCreate(savedInstanceState);
        c_2.c(father);
        // The layout is set after the base onCreate, and every setContentView override calls
        // activityHelper.a once the view is set.
        setContentView(2131492920);
    }

    @Override
    public void p(a_2 finder) {
        this.titleBar = ((TitleRightBar) finder.y(2131297611));
        this.nameInput = ((ClearEditText) finder.y(2131296470));
        // initTitleBar runs after titleBar and nameInput are assigned, so it can use both.
        initTitleBar();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.activityHelper.a(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.activityHelper.a(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.activityHelper.a(this);
    }

    @Override
    public <T extends View> T y(int id) {
        return findViewById(id);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ContractShopCreateActivity_.IntentBuilder_>
    {

        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, ContractShopCreateActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                // With a context that is not an Activity, the activity is started without a result
                // and requestCode is ignored.
                if (context instanceof Activity) {
                    androidx.core.app.ActivityCompat.startActivityForResult(((Activity) context) ,intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
