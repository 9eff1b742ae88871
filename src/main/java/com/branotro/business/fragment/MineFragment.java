/*
 * Subclass of SettingsFragment that supplies its view binding. The Builder only creates the
 * fragment with an argument bundle, and onCreate registers the fragment with its own
 * OnViewChangedNotifier. onCreateView keeps the superclass view or inflates fragment_settings.
 * After onViewCreated the notifier calls onViewChanged, which fills the inherited versionText,
 * versionBar and settingBar fields, routes the click of each menu view it finds to the single
 * onMenuClick handler, and then calls refreshHeader. onMenuClick tells the items apart by view id,
 * so every listener here can be identical. onDestroyView clears the fields again, so later
 * callbacks see null rather than a detached view.
 */
package com.branotro.business.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.branotro.business.R;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class MineFragment extends SettingsFragment
    implements HasViews, OnViewChangedListener {

  /**
   * No setters are defined, so the fragment takes no launch arguments and its args Bundle is
   * passed on as FragmentBuilder created it.
   */
  public static class Builder extends org.androidannotations.api.builder.FragmentBuilder<Builder, SettingsFragment> {
    public SettingsFragment build() {
      MineFragment fragment_ = new MineFragment();
      fragment_.setArguments(args);
      return fragment_;
    }
  }

  private View rootView;
  private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * Only registers the listener. There are no arguments to read, and the saved-state bundle is
   * unused.
   */
  private void injectState(Bundle bundle) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    viewBinder.notifyViewChanged(this);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The binder is swapped in only around super.onCreate and the previous one is restored afterwards.
    OnViewChangedNotifier previousViewBinder = OnViewChangedNotifier.replaceNotifier(viewBinder);
    injectState(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousViewBinder);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // fragment_settings is the fallback layout, inflated only when SettingsFragment returns no
    // view of its own.
    rootView = super.onCreateView(inflater, container, savedInstanceState);
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.fragment_settings, container, false);
    }
    return rootView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    rootView = null;
    // These are the fields SettingsFragment reads. Nulling versionBar makes updateRedDot's null
    // check skip a version callback that arrives after the view is gone.
    versionText = null;
    versionBar = null;
    settingBar = null;
  }

  @Override
  public void onViewChanged(HasViews finder) {
    // The inherited fields are bound to ids whose names differ from the field names: versionBar to
    // versionMenu and settingBar to cateringCardMenu. Those are the ids onMenuClick matches for
    // them.
    versionText = finder.internalFindViewById(R.id.versionText);
    versionBar = finder.internalFindViewById(R.id.versionMenu);
    settingBar = finder.internalFindViewById(R.id.cateringCardMenu);
    // Views used only for clicks are held in locals, not fields, because nothing reads them after
    // binding.
    View logoutMenu = finder.internalFindViewById(R.id.logoutMenu);
    View cateringOrgMenu = finder.internalFindViewById(R.id.cateringOrgMenu);
    View contactServer = finder.internalFindViewById(R.id.contactServer);
    View aboutUs = finder.internalFindViewById(R.id.aboutUs);
    View printSettingMenu = finder.internalFindViewById(R.id.printSettingMenu);
    View pwdMenu = finder.internalFindViewById(R.id.pwdMenu);
    View agreementMenu = finder.internalFindViewById(R.id.agreementMenu);
    View agreementUrl = finder.internalFindViewById(R.id.agreementUrl);
    View netWorkStoreMenu = finder.internalFindViewById(R.id.netWorkStoreMenu);
    View foodStoreMenu = finder.internalFindViewById(R.id.foodStoreMenu);
    View userAgreement = finder.internalFindViewById(R.id.userAgreement);
    View privacy = finder.internalFindViewById(R.id.privacy);
    View cancalAccountMenu = finder.internalFindViewById(R.id.cancalAccountMenu);
    // Each listener is attached only if the view exists in the inflated layout; a missing id is
    // skipped without error.
    if (logoutMenu != null) {
      logoutMenu.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          MineFragment.this.onMenuClick(view);
        }
      });
    }
    // versionBar and settingBar use the fields just assigned, so their clicks reach onMenuClick
    // with the ids versionMenu and cateringCardMenu.
    if (versionBar != null) {
      versionBar.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          MineFragment.this.onMenuClick(view);
        }
      });
    }
    if (cateringOrgMenu != null) {
      cateringOrgMenu.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          MineFragment.this.onMenuClick(view);
        }
      });
    }
    if (contactServer != null) {
      contactServer.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          MineFragment.this.onMenuClick(view);
        }
      });
    }
    if (aboutUs != null) {
      aboutUs.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          MineFragment.this.onMenuClick(view);
        }
      });
    }
    if (settingBar != null) {
      settingBar.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          MineFragment.this.onMenuClick(view);
        }
      });
    }
    if (printSettingMenu != null) {
      printSettingMenu.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          MineFragment.this.onMenuClick(view);
        }
      });
    }
    if (pwdMenu != null) {
      pwdMenu.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          MineFragment.this.onMenuClick(view);
        }
      });
    }
    if (agreementMenu != null) {
      agreementMenu.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          MineFragment.this.onMenuClick(view);
        }
      });
    }
    if (agreementUrl != null) {
      agreementUrl.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          MineFragment.this.onMenuClick(view);
        }
      });
    }
    if (netWorkStoreMenu != null) {
      netWorkStoreMenu.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          MineFragment.this.onMenuClick(view);
        }
      });
    }
    if (foodStoreMenu != null) {
      foodStoreMenu.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          MineFragment.this.onMenuClick(view);
        }
      });
    }
    if (userAgreement != null) {
      userAgreement.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          MineFragment.this.onMenuClick(view);
        }
      });
    }
    if (privacy != null) {
      privacy.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          MineFragment.this.onMenuClick(view);
        }
      });
    }
    if (cancalAccountMenu != null) {
      cancalAccountMenu.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          MineFragment.this.onMenuClick(view);
        }
      });
    }
    // refreshHeader dereferences versionBar and versionText without a null check. It has to follow
    // the lookups above and needs both ids to be present in the layout.
    refreshHeader();
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Returns null before onCreateView and after onDestroyView.
    if (rootView == null) {
      return null;
    }
    return (T) rootView.findViewById(id);
  }
}
