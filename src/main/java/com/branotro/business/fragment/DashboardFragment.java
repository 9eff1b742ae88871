/*
 * Binds the dashboard layout to DashboardBaseFragment through AndroidAnnotations view-change
 * notifications. onCreate registers this fragment with its own notifier, and onCreateView inflates
 * fragment_dashboard when the parent returns no view. onViewCreated then fires onViewChanged,
 * which looks up the ad and badge views and gives each menu view a click listener that forwards to
 * onMenuClick. internalFindViewById searches the saved rootView, so lookups work only between
 * onCreateView and onDestroyView. Instances are built through DashboardFragmentBuilder, which
 * attaches the builder's argument bundle.
 */
package com.branotro.business.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.branotro.business.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DashboardFragment extends DashboardBaseFragment implements HasViews, OnViewChangedListener {
    /**
     * Root of the inflated layout; internalFindViewById returns null whenever this is null.
     */
    private View rootView;
    /**
     * Collects the listeners registered while it is the current notifier and calls them when
     * notifyViewChanged runs.
     */
    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    public static DashboardFragmentBuilder newBuilder() {
        return new DashboardFragmentBuilder();
    }

    /**
     * Registers with whichever notifier is current, which onCreate has just set to
     * annotationHelper. The bundle is not used.
     */
    private void injectAnnotations(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has stored rootView, so onViewChanged can find its children.
        annotationHelper.notifyViewChanged(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this fragment's notifier around injectAnnotations and super.onCreate makes
        // registrations during creation land on annotationHelper. The previous notifier is
        // restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        injectAnnotations(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the parent takes priority. The dashboard layout is inflated only when
        // super returns null, with attachToRoot false as fragments require.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_dashboard, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The views are cleared after super.onDestroyView so the parent's teardown can still reach them.
        // Async callbacks that arrive later would see null fields.
        super.onDestroyView();
        rootView = null;
        rlAd = null;
        ivAd = null;
        ivUnreadBadge = null;
    }

    @Override
    public void onViewChanged(HasViews finder) {
        rlAd = (RelativeLayout) finder.internalFindViewById(R.id.rlAd);
        this.ivAd = (ImageView) finder.internalFindViewById(R.id.ivAd);
        ivUnreadBadge = (ImageView) finder.internalFindViewById(R.id.ivUnreadBadge);
        View icOrders = finder.internalFindViewById(R.id.icOrders);
        View icMyChain = finder.internalFindViewById(R.id.icMyChain);
        View ivStore = finder.internalFindViewById(R.id.ivStore);
        View ivFood = finder.internalFindViewById(R.id.ivFood);
        View icQuery = finder.internalFindViewById(R.id.icQuery);
        View ivMarketing = finder.internalFindViewById(R.id.ivMarketing);
        View layoutBook = finder.internalFindViewById(R.id.layoutBook);
        View layoutSettle = finder.internalFindViewById(R.id.layoutSettle);
        View icOperator = finder.internalFindViewById(R.id.icOperator);
        View icQRCode = finder.internalFindViewById(R.id.icQRCode);
        View layoutAi = finder.internalFindViewById(R.id.layoutAi);
        if (icOrders != null) {
            icOrders.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DashboardFragment.this.onMenuClick(view);
                }
            });
        }
        if (icMyChain != null) {
            icMyChain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DashboardFragment.this.onMenuClick(view);
                }
            });
        }
        if (ivStore != null) {
            ivStore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DashboardFragment.this.onMenuClick(view);
                }
            });
        }
        if (ivFood != null) {
            ivFood.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DashboardFragment.this.onMenuClick(view);
                }
            });
        }
        if (icQuery != null) {
            icQuery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DashboardFragment.this.onMenuClick(view);
                }
            });
        }
        if (ivMarketing != null) {
            ivMarketing.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DashboardFragment.this.onMenuClick(view);
                }
            });
        }
        if (layoutBook != null) {
            layoutBook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DashboardFragment.this.onMenuClick(view);
                }
            });
        }
        if (layoutSettle != null) {
            layoutSettle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DashboardFragment.this.onMenuClick(view);
                }
            });
        }
        if (icOperator != null) {
            icOperator.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DashboardFragment.this.onMenuClick(view);
                }
            });
        }
        // The ad image uses the same dispatch; its case in onMenuClick ignores taps until adNotice
        // has been set.
        ImageView adView = this.ivAd;
        if (adView != null) {
            adView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DashboardFragment.this.onMenuClick(view);
                }
            });
        }
        if (icQRCode != null) {
            icQRCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DashboardFragment.this.onMenuClick(view);
                }
            });
        }
        if (layoutAi != null) {
            layoutAi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DashboardFragment.this.onMenuClick(view);
                }
            });
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The generic return type makes the cast unchecked here, so a view of the wrong type fails
        // at the caller's cast, as in the RelativeLayout lookup above.
        View view = this.rootView;
        return view == null ? null : view.findViewById(id);
    }

    /**
     * build() returns the binding subclass typed as DashboardBaseFragment, with args being the
     * bundle the FragmentBuilder collects.
     */
    public static class DashboardFragmentBuilder extends org.androidannotations.api.builder.FragmentBuilder<DashboardFragmentBuilder, DashboardBaseFragment> {
        public DashboardBaseFragment build() {
            DashboardFragment fragment = new DashboardFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
