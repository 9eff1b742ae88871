/*
 * Lets a user choose between self delivery, with its own fee and a set of delivery points, and the
 * default mode, then returns the choice as a result. Launch values (fee, mode, codes, zone, fee
 * range) arrive in the package-visible fields. initViews restores them into the views, sets up the
 * adapter and loads the zone's points into the expandable list, and checkbox callbacks keep
 * selectedCodes up to date. The title bar's right text validates the input and finishes with
 * BUILD_CODE, SELF and SHIP_FEE. initViews needs every view field bound first, since it touches
 * each of them.
 */
package com.branotro.business.ui.activity;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.branotro.business.R;
import com.branotro.business.ui.activity.base.UniqueActivity;
import com.branotro.business.ui.adapter.ShipAddressAdapter;
import com.branotro.business.ui.bean.PointListBean;
import com.branotro.business.ui.model.TeamCallBack;
import com.branotro.business.ui.view.widget.TitleRightBar;
import com.branotro.business.utils.FormatUtils;
import com.branotro.business.utils.IntentBuilder;
import com.branotro.business.utils.MoneyUtils;
import com.branotro.business.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@SuppressLint("Registered")
public class SelfDeliveryActivity extends UniqueActivity implements SwitchCompat.OnCheckedChangeListener, TitleRightBar.OnTitleRightClickListener, ShipAddressAdapter.OnAddressCheckListener {
    TitleRightBar titleBar;
    SwitchCompat selfSwitch;
    RelativeLayout addressLayout;
    EditText addressInput;
    TextView emptyTipText;
    ExpandableListView pointList;

    /**
     * Stays -1 when no zone was passed in, and is sent as is to the point-list request.
     */
    int zoneId = -1;

    ArrayList<String> buildingCodes;
    String shipFee;
    boolean self;
    /**
     * Both bounds default to 0.0. Without range values, only a fee that converts to exactly 0
     * passes the check in onRightText.
     */
    double minShipFee;
    double maxShipFee;

    private List<PointListBean> pointBeans;
    private List<List<PointListBean.ShipAddressBean>> shipAddressGroups;
    private ShipAddressAdapter pointAdapter;
    /**
     * Fee as it was at start-up. It is returned when self delivery is off, so edits typed while
     * the switch was on are not returned.
     */
    private String originalShipFee;
    /**
     * Starts from the launch codes and is handed to the adapter. onAddressChecked adds and removes
     * codes here as boxes change.
     */
    private ArrayList<String> selectedCodes = new ArrayList<>();

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the visibility of the fee and point section follows the switch. The fee and
        // selected codes stay as they are when it is turned off.
        addressLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onRightText(View view) {
        IntentBuilder builder;
        String resultFee;
        if (selfSwitch.isChecked()) {
            if (!TextUtils.isEmpty(shipFee)) {
                double value = MoneyUtils.toDouble(shipFee);
                // Bounds are inclusive. With minShipFee 1.0 and maxShipFee 5.0, a fee converting
                // to 5.0 passes, while 6.0 fails and the toast shows the range.
                if (!(value < minShipFee || value > maxShipFee)) {
                    // Codes whose points are not loaded are dropped. If the point list has not
                    // returned yet, every code is removed and the empty-selection toast appears.
                    ArrayList<String> formatCodes = filterCodes(selectedCodes);
                    if (formatCodes.size() != 0) {
                        builder = IntentBuilder.create(SelfDeliveryActivity.this);
                        builder.putStringList("BUILD_CODE", formatCodes);
                        builder.putBoolean("SELF", true);
                        resultFee = shipFee;
                    } else {
                        ToastUtils.showToast("请选择自配送模式下配送点位");
                        return;
                    }
                } else {
                    ToastUtils.showToast(getString(R.string.self_ship_fee_range, FormatUtils.concatNonEmpty(String.valueOf(minShipFee), "至", String.valueOf(maxShipFee))));
                    return;
                }
            } else {
                ToastUtils.showToast("请填写商家配送费");
                return;
            }
        } else {
            // In the default mode the launch codes are still filtered against loaded points before
            // being returned, and a null list becomes an empty one.
            ArrayList<String> formatCodes = filterCodes(buildingCodes != null ? buildingCodes : new ArrayList<String>());
            builder = IntentBuilder.create(SelfDeliveryActivity.this);
            builder.putStringList("BUILD_CODE", formatCodes);
            builder.putBoolean("SELF", false);
            resultFee = originalShipFee;
        }
        // Each failing check above returns early, so builder and resultFee are always set when
        // this line is reached.
        builder.putString("SHIP_FEE", resultFee);
        builder.finishWithResult();
    }

    // Removes, in place, every code that no loaded point address carries.
    private ArrayList<String> filterCodes(ArrayList<String> formatCodes) {
        // Every address code goes into a plain List, so each contains call scans it in order.
        // Duplicate entries in formatCodes survive if their code is present.
        List<String> buildingCodeList = new ArrayList<>();
        for (List<PointListBean.ShipAddressBean> addressBeans : shipAddressGroups) {
            for (PointListBean.ShipAddressBean address : addressBeans) {
                buildingCodeList.add(address.getBuildingCode());
            }
        }
        for (Iterator<String> iterator = formatCodes.iterator(); iterator.hasNext(); ) {
            String code = iterator.next();
            if (!buildingCodeList.contains(code)) {
                iterator.remove();
            }
        }
        return formatCodes;
    }

    void initViews() {
        // Order matters: state is restored before listeners attach, so setChecked(self) does not
        // fire onCheckedChanged. The adapter and its lists also exist before loadPoints fills
        // them.
        restoreState();
        bindListeners();
        initAdapter();
        loadPoints();
    }

    private void bindListeners() {
        selfSwitch.setOnCheckedChangeListener(this);
        titleBar.setOnTitleRightClickListener(this);
    }

    private void restoreState() {
        // Copied before setText, because setText fires the fee input's text watcher, which
        // rewrites shipFee; a null fee comes back as an empty string.
        originalShipFee = shipFee;
        selfSwitch.setChecked(self);
        addressInput.setText(shipFee);
        addressLayout.setVisibility(self ? View.VISIBLE : View.GONE);
    }

    private void initAdapter() {
        pointBeans = new ArrayList<>();
        shipAddressGroups = new ArrayList<>();
        pointAdapter = new ShipAddressAdapter(pointBeans, shipAddressGroups, this);
        pointList.setAdapter(pointAdapter);

        if (buildingCodes != null && buildingCodes.size() > 0) {
            // Seeding the selection with the launch codes lets previously chosen points show as
            // checked.
            selectedCodes.addAll(buildingCodes);
        }
        pointAdapter.setSelectedCodes(selectedCodes);

        pointAdapter.setExpandableListView(pointList);
        pointAdapter.setListener(this);
    }

    private void loadPoints() {
        // Only a success callback is handled. Point beans and each point's address list are
        // appended in the same order, so group i of shipAddressGroups belongs to entry i of
        // pointBeans.
        TeamCallBack.getPointList(zoneId, new TeamCallBack.PointListListener() {
            @Override
            public void onSuccess(List<PointListBean> pointList) {
                if (pointList != null && pointList.size() > 0) {
                    pointBeans.addAll(pointList);
                    List<List<PointListBean.ShipAddressBean>> addressBeans = new ArrayList<>();
                    for (PointListBean bean : pointList) {
                        addressBeans.add(bean.getShipAddress());
                    }
                    shipAddressGroups.addAll(addressBeans);
                    pointAdapter.notifyDataSetChanged();
                } else {
                    // A null or empty result shows the empty tip, and both lists stay empty.
                    emptyTipText.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onAddressChecked(boolean checked, PointListBean.ShipAddressBean address) {
        String buildingCode = address.getBuildingCode();
        if (checked) {
            // A code checked twice is added twice, and remove(Object) drops only its first
            // occurrence.
            selectedCodes.add(buildingCode);
        } else {
            selectedCodes.remove(buildingCode);
        }
    }

    void onShipFeeChanged(CharSequence text) {
        // Called on each text change of the fee input, so shipFee mirrors the box, including an
        // empty string after it is cleared.
        shipFee = text.toString();
    }
}
