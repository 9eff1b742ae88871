/*
 * Offers shared UI and system helpers through a lazily created singleton. They add indicator dots,
 * underline text with spans, open the dialer or the SMS app, and check or open location settings.
 * No method keeps state between calls; each works only on the views, context or fragment passed to
 * it.
 */
package com.branotro.business.ui.model;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.branotro.business.R;
import com.branotro.business.utils.DensityUtils;

public class PubModel extends BaseModel {
    /**
     * Public and mutable; getIntance fills it on first use with a double-checked lock.
     */
    public static PubModel publicModel;

    public static PubModel getIntance() {
        if (publicModel == null) {
            synchronized (PubModel.class) {
                if (publicModel == null) {
                    publicModel = new PubModel();
                }
            }
        }
        return publicModel;
    }

    /**
     * Each dot is a square 3dp wide, with half that width as its left and right margins, so dots
     * sit one dot-width apart. With dp2px(3) = 6px, each dot is 6x6 with 3px on each side. A count
     * of 0 or less adds nothing.
     */
    public void addDot(Context context, LinearLayout linearLayout, int drawableId, int count) {
        for (int i = 0; i < count; i++) {
            int scale = DensityUtils.dp2px(context, 3);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(scale, scale);
            layoutParams.setMargins(scale / 2, 0, scale / 2, 0);
            View view = new View(context);
            view.setBackgroundResource(drawableId);
            linearLayout.addView(view, layoutParams);
        }
    }


    /**
     * Hyphens and spaces are stripped before searching, so "a - b" is matched as "ab". If the link
     * text is found, the view shows the stripped text with only the link underlined, and the
     * listener is put on the whole TextView. If it is not found, the view is left untouched.
     */
    public void addUnderClickLine(TextView tv_intro, View.OnClickListener onClickListener) {
        String text = tv_intro.getText().toString();
        if (!TextUtils.isEmpty(text)) {
            text = text.replaceAll("-", "");
            text = text.replaceAll(" ", "");
        }
        String linkText = tv_intro.getResources().getString(R.string.str_679);
        if (text.contains(linkText)) {
            int startIndex = text.indexOf(linkText);
            SpannableString spanStr = new SpannableString(text);
            spanStr.setSpan(new UnderlineSpan(), startIndex, startIndex + linkText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_intro.setOnClickListener(onClickListener);
            tv_intro.setText(spanStr);
        }
    }

    // 添加下划线
    public void addUnderline(TextView tv) {
        addUnderline(tv, 0);
    }

    //添加下划线 startIndex:下划线其实位置
    public void addUnderline(TextView tv, int startIndex) {
        String text = tv.getText().toString();
        SpannableString spanStr = new SpannableString(text);
        int start = spanStr.length();
        if (startIndex < start) {
            start = startIndex;
        } else {
            start = 0;
        }
        spanStr.setSpan(new UnderlineSpan(), start, spanStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(spanStr);
    }

    public void callPhone(Context mContext, String phone) {
//        判断是否是多个电话
        if (phone.contains(",")) {
            phone = phone + "#"; //拼接井号
            phone = Uri.encode(phone); //对井号进行转码
        }
        Intent it = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        mContext.startActivity(it);
    }

    /**
     * Same as the Context variant, but started from the fragment.
     */
    public void callPhone(Fragment fragment, String phone) {
//        判断是否是多个电话
        if (phone.contains(",")) {
            phone = phone + "#"; //拼接井号
            phone = Uri.encode(phone); //对井号进行转码
        }
        Intent it = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        fragment.startActivity(it);
    }

    /**
     * Returns false when the location service is unavailable.
     */
    public boolean isGpsOpen(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null) {
            return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        }
        return false;
    }

    public void openGPS(Context context) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // NEW_TASK allows a non-activity context to start the settings screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            // Falls back to the general settings screen when nothing handles location settings; if
            // that fails too, the failure is ignored.
            intent.setAction(Settings.ACTION_SETTINGS);
            try {
                context.startActivity(intent);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Opens a messaging app with the number and a prefilled body in the "sms_body" extra; unlike
     * openGPS, a missing handler is not caught here.
     */
    public void sendSms(Context context, String phone, String smsBody) {
        Intent it = new Intent(Intent.ACTION_SENDTO);
        it.setData(Uri.parse("smsto:" + phone));
        it.putExtra("sms_body", smsBody);
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(it);
    }

}
