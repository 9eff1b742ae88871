package com.branotro.business.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.branotro.business.R;

import inject.api.view.binding.ActivityInjector;
import inject.api.view.binding.ActivityLifecycleHooks;
import inject.api.view.binding.ViewFinder;

/**
 * Binds the settings layout to SettingsFragment; every menu routes to the single onMenuClick
 * switch on view id.
 */
public final class MineFragment extends SettingsFragment
    implements ViewFinder, ActivityLifecycleHooks {

  public static class Builder extends org.androidannotations.api.builder.c_2<Builder, SettingsFragment> {
    public SettingsFragment build() {
      MineFragment fragment_ = new MineFragment();
      fragment_.h1(a);
      return fragment_;
    }
  }

  private View rootView;
  private final ActivityInjector viewBinder = new ActivityInjector();

  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * No arguments are read; the bundle parameter is unused.
   */
  private void injectState(Bundle bundle) {
    ActivityInjector.register(this);
  }

  @Override
  public void D0(View view, Bundle savedInstanceState) {
    super.D0(view, savedInstanceState);
    viewBinder.notifyViews(this);
  }

  @Override
  public void f0(Bundle savedInstanceState) {
    // The binder is swapped in only around super.f0 and the previous one is restored afterwards.
    ActivityInjector previousViewBinder = ActivityInjector.replace(viewBinder);
    injectState(savedInstanceState);
    super.f0(savedInstanceState);
    ActivityInjector.replace(previousViewBinder);
  }

  @Override
  public View j0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = super.j0(inflater, container, savedInstanceState);
    if (rootView == null) {
      // The settings layout is used only when the base returns no view.
      rootView = inflater.inflate(R.layout.fragment_settings, container, false);
    }
    return rootView;
  }

  @Override
  public void m0() {
    super.m0();
    rootView = null;
    // Cleared so late version-check callbacks find null and updateRedDot skips them.
    versionText = null;
    versionBar = null;
    settingBar = null;
  }

  @Override
  public void bindViews(ViewFinder finder) {
    versionText = finder.findView(R.id.versionText);
    // The version menu itself is the OptionBar that shows the red dot and version text.
    versionBar = finder.findView(R.id.versionMenu);
    // settingBar is the card-account menu, so its click lands on the cateringCardMenu case.
    settingBar = finder.findView(R.id.cateringCardMenu);
    View logoutMenu = finder.findView(R.id.logoutMenu);
    View cateringOrgMenu = finder.findView(R.id.cateringOrgMenu);
    View contactServer = finder.findView(R.id.contactServer);
    View aboutUs = finder.findView(R.id.aboutUs);
    View printSettingMenu = finder.findView(R.id.printSettingMenu);
    View pwdMenu = finder.findView(R.id.pwdMenu);
    View agreementMenu = finder.findView(R.id.agreementMenu);
    View agreementUrl = finder.findView(R.id.agreementUrl);
    View netWorkStoreMenu = finder.findView(R.id.netWorkStoreMenu);
    View foodStoreMenu = finder.findView(R.id.foodStoreMenu);
    View userAgreement = finder.findView(R.id.userAgreement);
    View privacy = finder.findView(R.id.privacy);
    View cancalAccountMenu = finder.findView(R.id.cancalAccountMenu);
    // Each listener is attached only when the id exists in the layout; missing items are silently
    // skipped.
    if (logoutMenu != null) {
      logoutMenu.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          MineFragment.this.onMenuClick(view);
        }
      });
    }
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
    // Runs after versionBar and versionText are bound, since refreshHeader writes to both without
    // null checks.
    refreshHeader();
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T extends View> T findView(int id) {
    if (rootView == null) {
      return null;
    }
    return (T) rootView.findViewById(id);
  }
}
