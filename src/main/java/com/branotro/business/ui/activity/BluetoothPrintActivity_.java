/*
 * Binds the Bluetooth print screen's two device lists, scan button and title bar into the fields
 * of BluetoothBaseActivity, and sends scan clicks to onScanClick. onCreate installs viewInjector,
 * registers the activity, runs the base onCreate, restores the old notifier and inflates
 * activity_bluetooth_print. That setContentView call triggers onViewChanged, which ends by calling
 * afterViews. The builder is created from a support Fragment, so the launch in startForResult goes
 * through that fragment.
 */
package com.branotro.business.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.branotro.business.R;
import com.branotro.business.ui.view.widget.TitleRightImgBar;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BluetoothPrintActivity_
    extends BluetoothBaseActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    /**
     * Only a support Fragment is accepted here. The builder takes the fragment's host activity as
     * its context and launches through the fragment.
     */
    public static BluetoothPrintActivity_.IntentBuilder_ newIntentBuilder(Fragment fragment) {
        return new BluetoothPrintActivity_.IntentBuilder_(fragment);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * Each content change re-runs the lookups and afterViews. The scan listener ignores the
     * clicked view and calls onScanClick with no arguments.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        pairedDevicesList = (ListView)hasViews.internalFindViewById(R.id.paired_devices);
        newDevicesList = (ListView)hasViews.internalFindViewById(R.id.new_devices);
        scanButton = (Button)hasViews.internalFindViewById(R.id.button_scan);
        titleBar = (TitleRightImgBar)hasViews.internalFindViewById(R.id.title_bar);
        // Skipped when the layout has no button_scan, which leaves scanButton null.
        if (scanButton!= null) {
            scanButton.setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        BluetoothPrintActivity_.this.onScanClick();
                    }

                }
            );
        }
        afterViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration has to happen between this swap and the restore below so that it lands on
        // viewInjector and not on whatever notifier was current.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewInjector);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_bluetooth_print);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after super means the new views can already be found when onViewChanged looks
        // them up.
        viewInjector.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewInjector.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewInjector.notifyViewChanged(((HasViews) this));
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<BluetoothPrintActivity_.IntentBuilder_>
    {

        private android.app.Fragment appFragment;
        private Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, BluetoothPrintActivity_.class);
        }

        /**
         * getActivity() is null for a fragment not attached to an activity, so this needs an
         * attached fragment. Keeping supportFragment makes startForResult launch through it.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), BluetoothPrintActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // With the fragment constructor this branch is always taken. The fragment's
            // startActivityForResult is called without lastOptions.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (appFragment!= null) {
                    appFragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
