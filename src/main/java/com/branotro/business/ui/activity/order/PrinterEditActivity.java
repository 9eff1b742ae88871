/*
 * Adds a printer or edits an existing one, choosing between the two by whether editingBean is set
 * when initViews runs. In add mode the user picks a brand loaded by loadBrands, then a model from
 * that brand's list, then a font size, and types or scans the serial number and key. In edit mode
 * only the copy count and font size stay editable. Every wheel picker reports back to
 * onOkBtnClick, which tells them apart by tag and fills brandCode, modelName and printSize. submit
 * validates the form and sends either an add or a modify request, closing the screen on success.
 */
package com.branotro.business.ui.activity.order;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.branotro.business.R;
import com.branotro.business.manager.interf.OnHttpCallback;
import com.branotro.business.module.http.response.BaseDataResponse;
import com.branotro.business.ui.activity.CaptureActivity_;
import com.branotro.business.ui.activity.WatchPhotoActivity_;
import com.branotro.business.ui.activity.base.UniqueActivity;
import com.branotro.business.ui.bean.PrintBean;
import com.branotro.business.ui.bean.PrintBrandsBean;
import com.branotro.business.ui.bean.PrintCodeBean;
import com.branotro.business.ui.model.PrintModel;
import com.branotro.business.ui.view.dialog.LoadDialogControl;
import com.branotro.business.ui.view.dialog.picker.BaseWheelPickerDialog;
import com.branotro.business.ui.view.dialog.picker.SingleWheelPicker;
import com.branotro.business.ui.view.widget.TitleBar;
import com.branotro.business.utils.ClickUtils;
import com.branotro.business.utils.GsonUtils;
import com.branotro.business.utils.KeyboardUtils;
import com.branotro.business.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class PrinterEditActivity extends UniqueActivity implements BaseWheelPickerDialog.OnBtnsClickListener {

    /**
     * Printer being edited; null means the screen is in add mode.
     */
    PrintBean editingBean;

    /**
     * Set only by initViews, to true when there is no editingBean; submit branches on it for both
     * validation and the request it sends.
     */
    boolean isAddMode;

    int shopId;

    /**
     * Compared with "Label" to choose titles and hints, and passed to the brand, add and modify
     * requests.
     */
    String printType;

    EditText snInput;

    EditText keyInput;

    EditText countInput;

    TextView hintView;

    TitleBar titleBar;

    ImageView helpIcon;

    TextView brandView;

    TextView modelView;

    TextView printSizeView;

    TextView typeHintView;

    /**
     * Brands from the last loadBrands call; onOkBtnClick looks the picked label up here to get
     * that brand's models and code.
     */
    private List<PrintBrandsBean> brandBeans;

    /**
     * Models of the currently picked brand; refilled on each brand choice, and while it is empty
     * the model picker is not shown.
     */
    private List<String> modelNames;

    /**
     * brandCode holds the picked brand's name field, which the add request sends in place of the
     * displayed label; modelName holds the picked model text.
     */
    private String brandCode, modelName;

    /**
     * Either "small" or "big" once picked, or the stored value in edit mode; submit refuses to
     * send while it is empty.
     */
    private String printSize;

    private PrintModel printModel;

    @Override
    public void finish() {
        // Hides the keyboard that initViews and handleScanResult open on countInput before the
        // window goes away.
        KeyboardUtils.hideKeyboard(this);
        super.finish();
    }

    void loadBrands() {
        // The brand field is disabled while the request runs so repeated taps start no extra
        // requests, and both callbacks re-enable it.
        brandView.setEnabled(false);
        printModel.requestPrintBrands(printType, new OnHttpCallback<List<PrintBrandsBean>>() {
            @Override
            public boolean onError(BaseDataResponse<List<PrintBrandsBean>> response) {
                brandView.setEnabled(true);
                return false;
            }

            @Override
            public void onSuccess(BaseDataResponse<List<PrintBrandsBean>> response) {
                brandView.setEnabled(true);

                // The picker receives only the labels; the full beans stay in brandBeans for the
                // lookup in onOkBtnClick.
                if (response != null && response.data.size() > 0) {
                    brandBeans = response.data;
                    List<String> brands = new ArrayList<>();
                    for (int i = 0; i < brandBeans.size(); i++) {
                        brands.add(brandBeans.get(i).getLabel());
                    }

                    showBrandPicker(brands);
                }
            }
        });
    }

    void onModelClick() {
        // Models come from the chosen brand, so with no brand text there is nothing to list.
        if (TextUtils.isEmpty(brandView.getText())) {
            ToastUtils.showToast("请先选择打印机品牌");
        } else {
            showModelPicker();
        }
    }

    void openPhotoGuide() {
        WatchPhotoActivity_.createIntent(this)
                .photos(new String[]{"file:///android_asset/icon_font_size_ex.jpg"})
                .start();
    }

    void initViews() {
        brandBeans = new ArrayList<>();
        modelNames = new ArrayList<>();
        printModel = new PrintModel(this);
        // Edit mode fills the form from the bean and locks the serial, key, brand and model
        // fields, leaving copy count and font size as the only values submit sends.
        if (editingBean != null) {
            snInput.setText(editingBean.getPrinterSn());
            keyInput.setText(editingBean.getPrinterKey());

            String strCopy = String.valueOf(editingBean.getPrintCount());
            if (!TextUtils.isEmpty(strCopy)) {
                countInput.setText(String.valueOf(editingBean.getPrintCount()));
                // Places the cursor after the number so typing edits its end.
                countInput.setSelection(strCopy.length());
            }

            countInput.requestFocus();
            KeyboardUtils.showKeyboard(PrinterEditActivity.this, countInput);


            snInput.setEnabled(false);
            keyInput.setEnabled(false);
            if (!TextUtils.equals("Label", printType)) {
                titleBar.setTitle(R.string.label_lable_list);
                typeHintView.setVisibility(View.GONE);
            } else {
                titleBar.setTitle(R.string.label_label_update);
            }
            helpIcon.setVisibility(View.GONE);

            brandView.setText(editingBean.getBrandLabel());
            modelView.setText(editingBean.getModel());
            brandView.setEnabled(false);
            modelView.setEnabled(false);

            // Any stored size other than "small" is shown with the enlarged label, matching how
            // onOkBtnClick maps the picker choice back.
            printSize = editingBean.getPrintSize();
            if (TextUtils.equals("small", printSize)) {
                printSizeView.setText("普通字号");
            } else {
                printSizeView.setText("放大字号");
            }
        } else {
            if (TextUtils.equals("Label", printType)) {
                titleBar.setTitle(R.string.label_label_add);
                typeHintView.setVisibility(View.GONE);
            } else {
                titleBar.setTitle(R.string.label_order_add);
            }
            // In add mode printSize, brandCode and modelName stay null until the pickers fill
            // them.
            isAddMode = true;


        }
    }

    void openScanner() {
        // Opens the scanner for a result with request code 800; handleScanResult expects a
        // "scanningResult" string extra and splits it into serial and key.
        CaptureActivity_.intentBuilder(PrinterEditActivity.this)
                .withType(3).withTitle("扫描打印机").withScanningTips(getString(R.string.ui_txt_wait_print_scanner_guide))
                .startForResult(800);
    }


    void showSizePicker() {
        List<String> dataList = new ArrayList<>(2);
        dataList.add("普通字号");
        dataList.add("放大字号");

        // The tag "printSize" falls into the last branch of onOkBtnClick, because only "brand" and
        // "model" are matched there by name.
        BaseWheelPickerDialog wheelPickerDialog = new SingleWheelPicker(PrinterEditActivity.this,
                dataList, "printSize");
        wheelPickerDialog.setOnBtnsClickListener(PrinterEditActivity.this);

        // A dialog needs a live window, so nothing is shown once the activity is finishing.
        if (!isFinishing()) {
            wheelPickerDialog.show();
        }
    }

    void submit() {
        String errMsg;
        // Allows one submit per 3000 ms; a faster tap only gets the too-frequent toast.
        if (!ClickUtils.isClickAllowed(3000)) {
            errMsg = "操作太频繁!";
        } else {

            final String sn = snInput.getText().toString().trim();
            final String key = keyInput.getText().toString().trim();
            final String printCopy = countInput.getText().toString().trim();

            // Brand, model and serial are checked only in add mode, since in edit mode they are
            // locked and not sent; the copy count is checked in both modes.
            if (isAddMode && TextUtils.isEmpty(brandView.getText())) {
                errMsg = "请选择打印机品牌";
            } else if (isAddMode && TextUtils.isEmpty(modelView.getText())) {
                errMsg = "请选择打印机型号";
            } else if (isAddMode && TextUtils.isEmpty(sn)) {
                errMsg = "打印机编号不能为空";
            } else if (TextUtils.isEmpty(printCopy)) {
                errMsg = "出纸张数不能为空";
            } else {
                int copy = Integer.valueOf(printCopy);

                // Only 1 to 5 copies pass; for example, 0 or 6 falls through to the range toast.
                if (copy > 0 && copy <= 5) {
                    if (!TextUtils.isEmpty(printSize)) {
                        if (isAddMode) {
                            LoadDialogControl.getInstance().showLoadDialog(PrinterEditActivity.this, "请稍后...");
                            // Add sends the shop, copy count, serial, key, brand code, model name,
                            // size and type, and both callbacks close the load dialog.
                            printModel.requestPrintAdd(shopId, copy, sn, key,
                                    brandCode, modelName, printSize, printType,
                                    new OnHttpCallback<Object>() {
                                        @Override
                                        public boolean onError(BaseDataResponse<Object> response) {
                                            LoadDialogControl.getInstance().dismissDialog();
                                            return false;
                                        }

                                        @Override
                                        public void onSuccess(BaseDataResponse<Object> response) {
                                            ToastUtils.showToast("添加成功");
                                            LoadDialogControl.getInstance().dismissDialog();
                                            finish();
                                        }
                                    });
                        } else {

                            // Modify sends only the printer id with the new copy count, size and
                            // type, and shows no load dialog.
                            printModel.requestPrintModify(editingBean.getId(), copy, printSize, printType,
                                    new OnHttpCallback<Object>() {
                                        @Override
                                        public boolean onError(BaseDataResponse<Object> response) {
                                            return false;
                                        }

                                        @Override
                                        public void onSuccess(BaseDataResponse<Object> response) {
                                            ToastUtils.showToast("修改成功");
                                            finish();
                                        }
                                    });
                        }

                        // Returning here skips the toast below, which every failed check reaches
                        // with its errMsg set.
                        return;
                    } else {
                        errMsg = "请选择打印字号";
                    }
                } else {
                    errMsg = "出纸张数1到5";
                }
            }
        }

        ToastUtils.showToast(errMsg);
    }

    @Override
    public void onSearchClick(BaseWheelPickerDialog baseWheelPickerDialog) {
    }

    @Override
    public boolean onOkBtnClick(BaseWheelPickerDialog baseWheelPickerDialog, String[] result) {
        // Every picker opened in this class is a SingleWheelPicker, so result[0] is the chosen
        // row's text and the tag tells which picker it came from.
        if (baseWheelPickerDialog instanceof SingleWheelPicker) {
            String tagName = baseWheelPickerDialog.getTag();
            String value = result[0];

            if (TextUtils.equals("brand", tagName)) {
                String oldBrandName = brandView.getText().toString();
                // Picking a different brand clears the model text, since that model belongs to the
                // previous brand; the first pick, or picking the same brand again, keeps it.
                if (!TextUtils.isEmpty(oldBrandName) && !TextUtils.equals(oldBrandName, value)) {
                    modelView.setText("");
                }

                // The matching bean is found by label; its models replace modelNames and its name
                // becomes brandCode.
                for (int i = 0; i < brandBeans.size(); i++) {
                    PrintBrandsBean temp = brandBeans.get(i);
                    if (TextUtils.equals(value, temp.getLabel())) {
                        if (modelNames != null) {
                            modelNames.clear();
                        }

                        modelNames.addAll(temp.getModels());
                        brandCode = temp.getName();
                        break;
                    }
                }

                brandView.setText(value);

            } else if (TextUtils.equals("model", tagName)) {
                modelView.setText(value);
                modelName = value;
            } else {
                printSizeView.setText(value);
                // Maps the picked label back to the value sent in requests: the normal label gives
                // "small" and any other gives "big".
                printSize = TextUtils.equals("普通字号", value) ? "small" : "big";
            }
        }
        return true;
    }

    @Override
    public void onClearBtnClick(BaseWheelPickerDialog baseWheelPickerDialog, String[] result) {
    }

    void handleScanResult(Intent data) {
        if (data != null) {
            String result = data.getStringExtra("scanningResult");
            if (!TextUtils.isEmpty(result)) {
                String sn = result;
                String key = "";
                // The JSON form is checked first because JSON text also contains colons and commas
                // and would otherwise match the later branches; its machineCode and msign fields
                // become the serial and key.
                if (result.contains("machineCode") && result.contains("msign")) {
                    PrintCodeBean bean = GsonUtils.fromJson(result, PrintCodeBean.class);
                    sn = bean.getMachineCode();
                    key = bean.getMsign();
                } else if (result.contains(":")) {
                    String[] values = result.split(":");
                    if (values.length == 2) {
                        sn = values[0];
                        key = values[1];
                    }
                } else if (result.contains(",")) {
                    String[] values = result.split(",");
                    if (values.length == 3) {
                        sn = values[0];
                        key = values[1];
                    }
                }

                snInput.setText(sn);
                keyInput.setText(key);
                // Focus moves to the copy count, the next field to fill after a scan.
                countInput.requestFocus();
                KeyboardUtils.showKeyboard(PrinterEditActivity.this, countInput);
            }
        }
    }

    void showBrandPicker(List<String> brands) {
        // A non-null empty list stops with a toast instead of opening an empty picker.
        if (brands != null) {
            if (brands.size() == 0) {
                ToastUtils.showToast("获得打印机品牌为空");
                return;
            }
        }

        BaseWheelPickerDialog wheelPickerDialog = new SingleWheelPicker(PrinterEditActivity.this,
                brands, "brand");
        wheelPickerDialog.setOnBtnsClickListener(PrinterEditActivity.this);
        if (!isFinishing()) {
            wheelPickerDialog.show();
        }
    }


    void showModelPicker() {
        // Returns silently when no brand has been picked yet or the brand has no models;
        // onModelClick only guards against missing brand text.
        if (modelNames.size() == 0) {
            return;
        }

        BaseWheelPickerDialog wheelPickerDialog = new SingleWheelPicker(PrinterEditActivity.this,
                modelNames, "model");
        wheelPickerDialog.setOnBtnsClickListener(PrinterEditActivity.this);
        if (!isFinishing()) {
            wheelPickerDialog.show();
        }
    }
}
