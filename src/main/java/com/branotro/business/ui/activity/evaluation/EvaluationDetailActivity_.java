/*
 * Concrete activity for the comment detail screen. It reads shopId and a parcelable commentBean
 * from the intent and inflates activity_evaluation_detail. In onCreate, injectionHelper is swapped
 * in around init so this activity is registered as its listener. Extras are read before
 * super.onCreate. The later setContentView fires onViewChanged, which binds the eight views,
 * attaches three click handlers and then calls loadData. The intent builder sets only commentBean,
 * so shopId stays 0 unless the launching intent carries that key some other way.
 */
package com.branotro.business.ui.activity.evaluation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.branotro.business.R;
import com.branotro.business.ui.bean.EvaluationListBean;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressLint("Registered")
public final class EvaluationDetailActivity_ extends BaseEvaluationDetailActivity implements HasViews,
    OnViewChangedListener {

  private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

  private void init(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    readIntentExtras();
  }

  private void readIntentExtras() {
    Bundle extras_ = getIntent().getExtras();
    // Each key is read independently, and a missing key leaves that field at its default: 0 for
    // shopId, null for comment.
    if (extras_!= null) {
      if ((extras_.containsKey("shopId"))) {
        this.shopId = (extras_.getInt("shopId"));
      }
      if ((extras_.containsKey("commentBean"))) {
        // The cast requires the stored parcelable to be an EvaluationListBean, or a
        // ClassCastException is thrown.
        this.comment = (((EvaluationListBean) extras_.getParcelable("commentBean")));
      }
    }
  }

  public static EvaluationDetailActivity_.IntentBuilder_ intentBuilder(Context context) {
    return new EvaluationDetailActivity_.IntentBuilder_(context);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Same notifier swap and restore as the list activity, so init registers with this instance's
    // helper.
    OnViewChangedNotifier old_ = OnViewChangedNotifier.replaceNotifier(injectionHelper);
    init(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(old_);
    // Inflating here leads through the override to onViewChanged, and from there to loadData.
    setContentView(R.layout.activity_evaluation_detail);

  }

  @Override
  public void onViewChanged(HasViews finder) {
    orderNoText = finder.internalFindViewById(R.id.order_no);
    levelIcon = finder.internalFindViewById(R.id.level_icon);
    orderRatingBar = finder.internalFindViewById(R.id.order_rating);
    deliverRatingBar = finder.internalFindViewById(R.id.deliver_rating);
    orderCommentText = finder.internalFindViewById(R.id.order_comment);
    replyButton = finder.internalFindViewById(R.id.reply_button);
    replyContentText = finder.internalFindViewById(R.id.reply_content);
    replyLayout = finder.internalFindViewById(R.id.reply_layout);
    // Held only locally, because it needs a click handler and no field.
    View view_give = finder.internalFindViewById(R.id.view_give);
    // Each listener is attached only when its view exists in the inflated layout.
    if (orderNoText!= null) {
      orderNoText.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          EvaluationDetailActivity_.this.openOrderDetail();
        }

      }
      );
    }
    if (replyButton!= null) {
      replyButton.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          EvaluationDetailActivity_.this.showReplyDialog();
        }

      }
      );
    }
    // The coupon screen receives shopId, which stays 0 unless the intent supplied it.
    if (view_give!= null) {
      view_give.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {

          EvaluationDetailActivity_.this.openGiveCoupon();

        }

      });
    }
    // Called last because bindOrder writes into the views just found.
    loadData();
  }

  @Override
  public void setContentView(int resId) {
    super.setContentView(resId);
    injectionHelper.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    injectionHelper.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    injectionHelper.notifyViewChanged(this);
  }

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // Re-reads shopId and comment, but the views are not rebound until loadData runs again.
    readIntentExtras();
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return (T) findViewById(id);
  }

  public static class IntentBuilder_ extends org.androidannotations.api.builder.ActivityIntentBuilder<EvaluationDetailActivity_.IntentBuilder_> {

    private Fragment fragment_;

    public IntentBuilder_(Context context) {
      super(context, EvaluationDetailActivity_.class);
    }

    /**
     * The bean is stored under the same "commentBean" key that readIntentExtras reads.
     */
    public EvaluationDetailActivity_.IntentBuilder_ withCommentBean(EvaluationListBean commentBean) {
      return super.extra("commentBean", commentBean);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Same start order as the list activity: fragment, then Activity context with a request
      // code, else a plain start.
      if (fragment_!= null) {
        fragment_.startActivityForResult(intent, requestCode);
      } else {
        if (context instanceof android.app.Activity) {
          androidx.core.app.ActivityCompat.startActivityForResult(((android.app.Activity) context), intent, requestCode, lastOptions);
        } else {
          context.startActivity(intent);
        }
      }
      return new PostActivityStarter(context);
    }

  }

}
