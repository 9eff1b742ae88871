/*
 * Edits a remark that arrives in a sticky RemarksEvent, which sets the title and either the
 * existing remark or a hint. The right title action posts the trimmed input as a plain String
 * event, removes the sticky RemarksEvent so it is not delivered again, and finishes. setupInput
 * must run before onStart, because onStart registers with the bus that setupInput stores.
 */
package com.branotro.business.ui.activity.manage;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.branotro.business.R;
import com.branotro.business.data.event.RemarksEvent;
import com.branotro.business.ui.activity.base.UniqueActivity;
import com.branotro.business.ui.view.widget.TitleRightBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RemarksActivity extends UniqueActivity
        implements TitleRightBar.OnTitleRightClickListener {

    TitleRightBar titleBar;
    private EventBus eventBus;
    AppCompatEditText remarksInput;
    TextView countText;

    void updateCount(Editable s) {
        // Formats the count text from the string resource using the input's current length.
        String str = getString(R.string.remarks_input_max_length, s.length());
        countText.setText(str);
    }

    boolean inputEnabled = true;

    void setupInput() {
        remarksInput.setEnabled(inputEnabled);
        eventBus = EventBus.getDefault();
    }
    @Override
    public void onRightText(View view) {
        // The result is posted as a String, not a RemarksEvent, so receivers get it through a
        // String subscriber; removing the sticky event keeps a later instance of this screen from
        // receiving the old request.
        eventBus.post(remarksInput.getText().toString().trim());
        eventBus.removeStickyEvent(RemarksEvent.class);
        finish();
    }
    @Override
    protected void onStart() {
        titleBar.setOnTitleRightClickListener(this);
        // The check prevents a second registration, because the activity stays registered across
        // stop and start while it is not finishing.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
        super.onStart();
    }

    @Override
    protected void onStop() {
        titleBar.setOnTitleRightClickListener(null);
        // Stays registered while merely stopped and unregisters when finishing or at destroy, so the
        // sticky event is not delivered twice.
        if (isFinishing()) {
            if (eventBus.isRegistered(this)) {
                eventBus.unregister(this);
            }
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // eventBus is null if setupInput never ran, and it may already be unregistered by onStop
        // when the activity was finishing.
        if (eventBus != null && eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void remarksEvent(RemarksEvent event) {
        titleBar.setTitle(event.getTitle());
        String remarks = event.getRemarks();
        // A non-empty remark fills the input; an empty one leaves it blank and shows the event's
        // hint.
        if (TextUtils.isEmpty(remarks)) {
            remarksInput.setHint(event.getHint());
        } else {
            remarksInput.setText(remarks);
        }
    }
}
