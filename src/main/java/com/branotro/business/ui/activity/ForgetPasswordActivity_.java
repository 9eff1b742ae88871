/*
 * Drives a password-reset form that takes no extras. onViewChanged binds five input fields and two
 * text views into base-class fields, and gives the countdown and finish views one shared click
 * handler, onViewClick. Every text change in the five inputs and in the countdown view calls
 * onInputChanged. This binding runs when the setContentView override at the end of onCreate fires
 * this activity's notifier. afterViews is called only after all listeners are attached.
 */
package com.branotro.business.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.appcompat.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branotro.business.R;
import com.branotro.business.ui.view.ClearEditText;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ForgetPasswordActivity_
  extends ForgetPasswordBaseActivity
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
  
  public static IntentBuilder_ intentBuilder(Context context)
  {
    return new IntentBuilder_(context);
  }
  
  /**
   * The bundle is unused. Registration attaches to this.notifier only because onCreate installed
   * it just before.
   */
  private void init(Bundle bundle)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }
  
  @Override
  public <T extends View> T internalFindViewById(int id)
  {
    return findViewById(id);
  }
  
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    // Fields take null if an id is missing from the layout.
    this.accountNumberEditText = ((ClearEditText)hasViews.internalFindViewById(R.id.edt_account_number));
    this.cellphoneEditText = ((ClearEditText)hasViews.internalFindViewById(R.id.edt_cellphone_number));
    this.verificationCodeEditText = ((ClearEditText)hasViews.internalFindViewById(R.id.edt_verification_code));
    this.newPasswordEditText = ((ClearEditText)hasViews.internalFindViewById(R.id.edt_new_password));
    this.confirmNewPasswordEditText = ((ClearEditText)hasViews.internalFindViewById(R.id.edt_confirm_new_password));
    this.countdownTextView = ((AppCompatTextView)hasViews.internalFindViewById(R.id.tv_countdown));
    this.carryOutTextView = ((AppCompatTextView)hasViews.internalFindViewById(R.id.tv_carry_out));
    // Both views call onViewClick with the tapped view, which lets the one handler tell them
    // apart. A missing view is skipped rather than throwing.
    if (this.countdownTextView != null) {
      this.countdownTextView.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          ForgetPasswordActivity_.this.onViewClick(view);
        }
      });
    }
    if (this.carryOutTextView != null) {
      this.carryOutTextView.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          ForgetPasswordActivity_.this.onViewClick(view);
        }
      });
    }
    // One local is reused for six lookups, and each view gets its own watcher. This finds the same
    // view already stored in accountNumberEditText.
    TextView textView = (TextView)hasViews.internalFindViewById(R.id.edt_account_number);
    if (textView != null) {
      textView.addTextChangedListener(new TextWatcher()
      {
        @Override
        public void afterTextChanged(Editable editable) {}
        
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
        
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
          // onTextChanged fires once per edit, after the new text is in place. Typing six
          // characters into a field therefore calls onInputChanged six times.
          ForgetPasswordActivity_.this.onInputChanged();
        }
      });
    }
    textView = (TextView)hasViews.internalFindViewById(R.id.edt_cellphone_number);
    if (textView != null) {
      textView.addTextChangedListener(new TextWatcher()
      {
        @Override
        public void afterTextChanged(Editable editable) {}
        
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
        
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
          ForgetPasswordActivity_.this.onInputChanged();
        }
      });
    }
    textView = (TextView)hasViews.internalFindViewById(R.id.edt_verification_code);
    if (textView != null) {
      textView.addTextChangedListener(new TextWatcher()
      {
        @Override
        public void afterTextChanged(Editable editable) {}
        
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
        
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
          ForgetPasswordActivity_.this.onInputChanged();
        }
      });
    }
    textView = (TextView)hasViews.internalFindViewById(R.id.edt_new_password);
    if (textView != null) {
      textView.addTextChangedListener(new TextWatcher()
      {
        @Override
        public void afterTextChanged(Editable editable) {}
        
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
        
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
          ForgetPasswordActivity_.this.onInputChanged();
        }
      });
    }
    textView = (TextView)hasViews.internalFindViewById(R.id.edt_confirm_new_password);
    if (textView != null) {
      textView.addTextChangedListener(new TextWatcher()
      {
        @Override
        public void afterTextChanged(Editable editable) {}
        
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
        
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
          ForgetPasswordActivity_.this.onInputChanged();
        }
      });
    }
    // The countdown view is not an input, yet any change to its text, including one set from code,
    // also calls onInputChanged.
    textView = (TextView)hasViews.internalFindViewById(R.id.tv_countdown);
    if (textView != null) {
      textView.addTextChangedListener(new TextWatcher()
      {
        @Override
        public void afterTextChanged(Editable editable) {}
        
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
        
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
          ForgetPasswordActivity_.this.onInputChanged();
        }
      });
    }
    // By now all seven fields are set and all eight listeners (two click, six text) are attached.
    afterViews();
  }
  
  @Override
  public void onCreate(Bundle bundle)
  {
    // Swap in this activity's notifier while the base class is created, then restore the previous one
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
    // Runs before the base onCreate while this.notifier is installed, so this activity is
    // registered for the upcoming layout.
    init(bundle);
    super.onCreate(bundle);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the layout fires onViewChanged through the override below.
    setContentView(R.layout.activity_forget_password);
  }
  
  @Override
  public void setContentView(int layoutResID)
  {
    // Each overload notifies after the content is in place, so lookups in onViewChanged see the
    // new views.
    super.setContentView(layoutResID);
    this.notifier.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.notifier.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.notifier.notifyViewChanged(this);
  }
  
  public static class IntentBuilder_
    extends ActivityIntentBuilder<IntentBuilder_>
  {
    private Fragment fragment;
    private androidx.fragment.app.Fragment supportFragment;
    
    public IntentBuilder_(Context context)
    {
      super(context, ForgetPasswordActivity_.class);
    }
    
    /**
     * The launcher is the first of support fragment, platform fragment or activity context that
     * applies. A plain context starts without a result, ignoring requestCode.
     */
    @Override
    public PostActivityStarter startForResult(int requestCode)
    {
      if (this.supportFragment != null) {
        this.supportFragment.startActivityForResult(this.intent, requestCode);
      } else if (this.fragment != null) {
        this.fragment.startActivityForResult(this.intent, requestCode, this.lastOptions);
      } else if ((this.context instanceof Activity)) {
        ActivityCompat.startActivityForResult((Activity)this.context, this.intent, requestCode, this.lastOptions);
      } else {
        this.context.startActivity(this.intent, this.lastOptions);
      }
      return new PostActivityStarter(this.context);
    }
  }
}
