/*
 * Shows an advertisement summary in a dialog that can only be closed through its two text buttons,
 * and opens the advertisement in a web screen when the user accepts. The caller constructs it and
 * passes the advertisement through setAdv; the view setup then fills in the text and wires both
 * buttons.
 */
package com.branotro.business.ui.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.branotro.business.R;
import com.branotro.business.ui.activity.webView.WebManagementActivity_;
import com.branotro.business.ui.bean.Advertisement;
import com.branotro.business.ui.view.dialog.widget.base.BaseDialog;

public class AppADVialog extends BaseDialog<AppADVialog> {
    private TextView mTextContent;
    private TextView mTextRefuse;
    private TextView mTextObtained;
    private View rootView;
    private Context mContext;


    private Advertisement adv;
    /**
     * Back press and outside touches are both disabled, so the refuse and obtained buttons are the
     * only ways out.
     */
    public AppADVialog(Context context) {
        super(context);
        mContext = context;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public View onCreateView() {
        rootView = View.inflate(mContext, R.layout.app_ad_information_dialog,null);
        mTextContent = rootView.findViewById(R.id.ad_content);
        mTextRefuse = rootView.findViewById(R.id.ad_refuse);
        mTextObtained = rootView.findViewById(R.id.ad_obtained);
        return rootView;
    }
    public void setAdv(Advertisement adv) {
        this.adv = adv;
    }

    @Override
    public void setUiBeforShow() {
        // If setAdv was not called before this point, the content view is left untouched.
        if(adv != null){
            mTextContent.setText(adv.getSummary());
        }
        mTextRefuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    AppADVialog.this.cancel();
            }
        });
        mTextObtained.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is cancelled before the web screen starts, and the screen gets the
                // type "adv" and the advertisement, which is null if setAdv was never called.
                AppADVialog.this.cancel();
                WebManagementActivity_.newIntentBuilder(mContext).setType("adv").setAdv(adv).start();
            }
        });
    }
}
