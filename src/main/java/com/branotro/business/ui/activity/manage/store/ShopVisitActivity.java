/*
 * Shows one shop visit record and lets the user rate it from 0 to 5 stars and tick up to five
 * answer options from the first questionnaire item, then submits both as a visit record. The
 * record comes either from the clockInRecord extra or from a fetch by recordId. Once it is
 * present, showRecordInfo fills the header and reports the visit status. The questionnaire is
 * loaded separately, and its options live in the adapter, which updateSubmitState, onOptionChecked
 * and onSubmitClick all read. The submit button is enabled only while a rating event has happened
 * and at least one option is selected.
 */
package com.branotro.business.ui.activity.manage.store;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.branotro.business.R;
import com.branotro.business.session.UserSession;
import com.branotro.business.app.KpApplication;
import com.branotro.business.manager.ActivityManager;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.params.clockIn.AnswerOptionParams;
import com.branotro.business.module.http.params.clockIn.DetailParams;
import com.branotro.business.module.http.params.clockIn.VisitRecordParams;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.base.UniqueActivity;
import com.branotro.business.ui.adapter.VisitEvaluationAdapter;
import com.branotro.business.ui.bean.clockIn.ClockInBean;
import com.branotro.business.ui.bean.clockIn.ItemBean;
import com.branotro.business.ui.bean.clockIn.OptionBean;
import com.branotro.business.ui.bean.clockIn.QuestionnaireBean;
import com.branotro.business.ui.model.ClockInModel;
import com.branotro.business.ui.view.RatingBar;
import com.branotro.business.ui.view.dialog.LoadDialogControl;
import com.branotro.business.utils.ToastUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

@EActivity(R.layout.activity_shop_visit)
public class ShopVisitActivity extends UniqueActivity implements VisitEvaluationAdapter.OnOptionCheckedListener {
    @ViewById
    RecyclerView optionRecyclerView;
    @ViewById
    RatingBar ratingBar;
    @ViewById
    TextView ratingLabel;
    @ViewById
    TextView createTimeText;
    @ViewById
    TextView creatorText;
    @ViewById
    TextView submitButton;

    /**
     * Read only when clockInRecord was not passed; it selects which latest visit record initViews
     * fetches.
     */
    @Extra
    Integer recordId;

    /**
     * When this extra is supplied, initViews shows it directly and makes no fetch.
     */
    @Extra
    ClockInBean clockInRecord;

    private ClockInModel clockInModel;
    private VisitEvaluationAdapter evaluationAdapter;
    /**
     * Kept for onSubmitClick, which sends its id and the id of its first item.
     */
    private QuestionnaireBean questionnaire;
    /**
     * Starts empty and is handed to the adapter; after loading, the code reads options through
     * evaluationAdapter.getData() rather than this field.
     */
    private List<OptionBean> options;

    /**
     * Set by the first rating change and never cleared in this class, so it stays true even if the
     * stars go back to 0.
     */
    private boolean hasRated;
    private int rate;

    @AfterViews
    void initViews() {
        clockInModel = new ClockInModel(this);
        options = new ArrayList<>();
        if (clockInRecord == null) {
            clockInModel.getShopVisitRecordLatest(recordId, new OnHttpCallback<ClockInBean>() {
                @Override
                public boolean onError(BaseDataResponse<ClockInBean> response) {
                    return false;
                }

                @Override
                public void onSuccess(BaseDataResponse<ClockInBean> response) {
                    // If the fetch fails or returns no data, clockInRecord stays null and
                    // showRecordInfo is never called, so the header stays blank.
                    if (response != null && response.data != null) {
                        clockInRecord = response.data;
                        showRecordInfo();
                    }
                }
            });
        } else {
            showRecordInfo();
        }
        optionRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Turns off change animations so that the per-row notifyItemChanged calls in
        // onOptionChecked redraw a row without the cross-fade.
        RecyclerView.ItemAnimator itemAnimator = optionRecyclerView.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        evaluationAdapter = new VisitEvaluationAdapter(options);
        evaluationAdapter.setListener(this);
        optionRecyclerView.setAdapter(evaluationAdapter);
        //评分
        ratingBar.setClickable(true);
        // Whole-star steps keep RatingCount on the values 0 to 5 that the label chain below
        // handles; any other value would leave the label unchanged.
        ratingBar.setStepSize(RatingBar.StepSize.Full);
        ratingBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                hasRated = true;
                // The cast truncates, e.g. 3.0f gives 3, which onSubmitClick sends as the rate.
                rate = (int) RatingCount;
                if (RatingCount == 0) {
                    ratingLabel.setText("轻触评分");
                } else if (RatingCount == 1) {
                    ratingLabel.setText("很不满意");
                } else if (RatingCount == 2) {
                    ratingLabel.setText("不满意");
                } else if (RatingCount == 3) {
                    ratingLabel.setText("一般");
                } else if (RatingCount == 4) {
                    ratingLabel.setText("满意");
                } else if (RatingCount == 5) {
                    ratingLabel.setText("非常满意");
                }
                updateSubmitState();
            }
        });
        loadQuestionnaire();
    }

    /**
     * Enables submit only when hasRated is true and a scan of the adapter's options finds one
     * selected; the scan stops at the first hit, and an empty list leaves the button disabled.
     */
    private void updateSubmitState() {
        List<OptionBean> list = evaluationAdapter.getData();
        boolean hasOptionSelected = false;
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                OptionBean optionBean = list.get(i);
                if (optionBean.isSelect()) {
                    hasOptionSelected = true;
                    break;
                }
            }
        }
        if (hasRated && hasOptionSelected) {
            submitButton.setEnabled(true);
        } else {
            submitButton.setEnabled(false);
        }
    }

    /**
     * Displays only the options of the first questionnaire item, and onSubmitClick likewise
     * answers only that item; later items are not shown or sent.
     */
    private void loadQuestionnaire() {
        clockInModel.getVisitQuestion(new OnHttpCallback<QuestionnaireBean>() {
            @Override
            public boolean onError(BaseDataResponse<QuestionnaireBean> response) {
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<QuestionnaireBean> response) {
                if (response != null && response.data != null) {
                    questionnaire = response.data;
                    if (questionnaire.getItemList() != null) {
                        List<ItemBean> list = questionnaire.getItemList();
                        if (list != null && list.size() > 0) {
                            List<OptionBean> optionList = list.get(0).getOptionList();
                            evaluationAdapter.setNewData(optionList);
                        }
                    }
                }
            }
        });
    }

    private void submitVisitRecord(VisitRecordParams params) {
        // The loading dialog is dismissed in both onError and onSuccess, so it cannot stay open
        // after the request ends.
        LoadDialogControl.getInstance().showLoadDialog(this, "提交中...");
        clockInModel.submitQuestion(params, new OnHttpCallback<Object>() {
            @Override
            public boolean onError(BaseDataResponse<Object> response) {
                LoadDialogControl.getInstance().dismissDialog();
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<Object> response) {
                LoadDialogControl.getInstance().dismissDialog();
                finish();
                // Besides finishing this screen, asks ActivityManager to finish ShopQCodeActivity_
                // so that screen closes too.
                ActivityManager.getInstance().finishActivity(ShopQCodeActivity_.class);
            }
        });
    }

    /**
     * Needs clockInRecord to be non-null; both callers in initViews ensure that before calling it.
     */
    private void showRecordInfo() {
        createTimeText.setText(clockInRecord.getCreateTime());
        creatorText.setText(clockInRecord.getCreatorName());
        // Reports the visit for this record id; only a successful reply sets the session's
        // shop-visited flag.
        clockInModel.updateShopVisitStatus(clockInRecord.getId(), null, true, new OnHttpCallback<Object>() {
            @Override
            public boolean onError(BaseDataResponse<Object> response) {
                ToastUtils.hideToast();
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<Object> response) {
                UserSession.setShopVisited(true);
            }
        });
    }

    @Click
    void onSubmitClick() {
        // Builds one VisitRecordParams with the record id, the rate, the questionnaire id and a
        // single DetailParams for the first item, holding the selected options.
        VisitRecordParams recordParams = new VisitRecordParams();
        // clockInRecord is still null if the fetch in initViews has not finished or has failed,
        // and the submit then stops here.
        if (clockInRecord == null) {
            ToastUtils.showToast("获取记录失败，请重新获取");
            return;
        }
        recordParams.setId(clockInRecord.getId());
        recordParams.setRate(rate);
        if (questionnaire == null) {
            ToastUtils.showToast("获取问题失败，请重新获取");
            return;
        }
        // With no items there is no item id to answer, so the submit quietly stops.
        if (questionnaire.getItemList() == null || questionnaire.getItemList().size() == 0) {
            return;
        }

        recordParams.setQuestionnaireId(questionnaire.getId());
        List<ItemBean> itemList = questionnaire.getItemList();

        List<OptionBean> checkOptions = evaluationAdapter.getData();
        // No options loaded means nothing can be answered, so it returns without a message.
        if (checkOptions.size() == 0) return;
        boolean noAnswer = false;

        List<DetailParams> detailParams = new ArrayList<>();
        DetailParams detailParam = new DetailParams();
        detailParam.setItemId(itemList.get(0).getId());//ItemId
        List<AnswerOptionParams> answerOptionParams = new ArrayList<>();//问题选项
        // Each selected option becomes one AnswerOptionParams; an object is still created for
        // unselected options, but it is dropped.
        for (int i = 0; i < checkOptions.size(); i++) {
            AnswerOptionParams olpra = new AnswerOptionParams();
            OptionBean optionBean = checkOptions.get(i);
            if (optionBean.isSelect()) {
                String optionContentNew = optionBean.getOptionContentNew();
                // A selected option whose content is exactly "其他" needs custom text, and if that
                // text is empty the whole submit aborts; e.g. A selected plus "其他" selected with
                // text "x" gives two answers, the second carrying answerContent "x".
                if (TextUtils.equals("其他", optionBean.getOptionContent()) && TextUtils.isEmpty(optionContentNew)) {
                    noAnswer = true;
                    break;
                }
                // Custom text is attached to any selected option that has it, not only to the "其他"
                // one.
                if (!TextUtils.isEmpty(optionContentNew)) {
                    olpra.setAnswerContent(optionContentNew);
                }
                olpra.setAnswerOptionId(optionBean.getId());
                answerOptionParams.add(olpra);
            }
        }
        if (noAnswer) {
            ToastUtils.showToast("请输入其他选项内容");
            return;
        }
        detailParam.setAnswerOptionList(answerOptionParams);
        detailParams.add(detailParam);
        recordParams.setDetailList(detailParams);
        submitVisitRecord(recordParams);
    }

    /**
     * Toggles the tapped option, then counts all selected options and undoes the toggle if the
     * count exceeds five. E.g. with five already selected, tapping a sixth gives a count of 6, so
     * it is deselected again and a toast is shown. Deselecting can never exceed the limit.
     */
    @Override
    public void onOptionChecked(final OptionBean option, final int position) {
        // The toggle and the count run inside a Runnable handed to KpApplication.post rather than
        // directly in this callback.
        KpApplication.getInstance().post(new Runnable() {
            @Override
            public void run() {
                option.setSelect(!option.isSelect());
                evaluationAdapter.notifyItemChanged(position);
                List<OptionBean> list = evaluationAdapter.getData();
                int count = 0;
                for (int i = 0; i < list.size(); i++) {
                    OptionBean optionBean = list.get(i);
                    if (optionBean.isSelect()) {
                        count++;
                    }
                }
                if (count > 5) {
                    option.setSelect(false);
                    evaluationAdapter.notifyItemChanged(position);
                    ToastUtils.showToast("最多只能选5个");
                    return;
                }
                // Reached only when the limit holds, so a rejected sixth tap leaves the button
                // state as it was.
                updateSubmitState();
            }
        });
    }
}
