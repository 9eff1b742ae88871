/*
 * Extends SimpleAdapter to restyle each row after the default binding. The row's root must be a
 * RelativeLayout whose first child is a TextView. That text is cut to at most 11 characters and
 * colored by whether it matches one of three string resources or passes RegexUtils.isValid. It
 * then gets two spaces and an x appended.
 */
package com.branotro.business.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.branotro.business.R;
import com.branotro.business.utils.RegexUtils;

import java.util.List;
import java.util.Map;

public class ColoredSimpleAdapter extends SimpleAdapter {

    private Context context;

    public ColoredSimpleAdapter(Context context, List<? extends Map<String, ?>> data,
                                int resource, String[] from, int[] to) {
        super(context, data, resource, from, to);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // super.getView rebinds the text from the data map first, so a recycled row never receives
        // the suffix twice.
        View view = super.getView(position, convertView, parent);
        // This cast and the one below throw ClassCastException if the row layout's root or first
        // child has another type.
        RelativeLayout relativeLayout = (RelativeLayout) view;
        TextView textView = (TextView) relativeLayout.getChildAt(0);
        String text = textView.getText().toString();
        // A 14-character label keeps only its first 11 characters, while a label of 11 or fewer is
        // left unchanged.
        if (text.length() > 11) text = text.substring(0, 11);

        // Matching texts get the accent color, and any other text gets the primary dark color.
        if (TextUtils.equals(text, context.getString(R.string.text_management)) ||
                TextUtils.equals(text, context.getString(R.string.text_receipt)) ||
                TextUtils.equals(text, context.getString(R.string.text_shelf)) ||
                RegexUtils.isValid(text))
            textView.setTextColor(context.getResources().getColor(R.color.colorAccent));
        else textView.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
        textView.setText(text + "  x");
        return view;
    }
}
