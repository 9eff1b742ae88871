/*
 * Lets the user build and return a product's list of main ingredient rows (BurdenBean). The title,
 * the checkbox and which views are visible follow from title and foodMode, and the adapter is then
 * built over burdenList. Clicking a row's name opens ChooseBurdenActivity_ with request code 1009,
 * and onActivityResult writes the chosen name back into the row at the returned position. onClick
 * adds rows up to ten, and a row is removed only after a confirm dialog. The right title action
 * returns burdenList and foodMode as the activity result, and in food mode it first checks that
 * every row has a name and a weight.
 */
package com.branotro.business.ui.activity.product;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.branotro.business.R;
import com.branotro.business.ui.activity.base.UniqueActivity;
import com.branotro.business.ui.adapter.BurdenAdapter;
import com.branotro.business.ui.bean.BurdenBean;
import com.branotro.business.ui.view.KpRecyclerView;
import com.branotro.business.ui.view.widget.TitleRightBar;
import com.branotro.business.utils.ClickUtils;
import com.branotro.business.utils.DialogHelper;
import com.branotro.business.utils.IntentBuilder;
import com.branotro.business.utils.LogUtils;
import com.branotro.business.utils.ToastUtils;

import java.util.ArrayList;

class BurdenListActivity extends UniqueActivity implements BaseQuickAdapter.OnItemChildClickListener {
    KpRecyclerView recyclerView;
    TextView emptyHint;
    CheckBox checkBox;
    TitleRightBar titleBar;
    String title;
    ArrayList<BurdenBean> burdenList;
    /**
     * True when the ingredient rows are in use. The checkbox always shows the opposite value, and
     * refreshCheckMode keeps the two in step.
     */
    boolean foodMode;

    private BurdenAdapter adapter;

    void initViews(){
        initTitleBar();
        initAdapter();
    }

    private void initAdapter() {
        // When no list was passed in, the screen starts with one blank row so there is a row to
        // fill in. The capacity of 10 matches the cap enforced in onClick.
        if(burdenList==null || burdenList.size()==0){
            burdenList = new ArrayList<>(10);
            burdenList.add(new BurdenBean());
        }
        adapter = new BurdenAdapter(burdenList);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // Clicks on child views inside a row arrive in onItemChildClick with that row's adapter
        // position.
        adapter.setOnItemChildClickListener(this);
    }

    private void initTitleBar() {
        titleBar.setTitle(TextUtils.isEmpty(title) ? "" : title);
        checkBox.setChecked(!foodMode);
        emptyHint.setVisibility(foodMode ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(foodMode ? View.VISIBLE : View.GONE);
        titleBar.setOnTitleRightClickListener(new TitleRightBar.OnTitleRightClickListener() {
            @Override
            public void onRightText(View view) {
                // Validation runs only in food mode. In the other mode the list is returned as it
                // is, blank rows included.
                if(foodMode){
                    for (BurdenBean bean : burdenList){
                        String name = bean.getNutritionDataName();
                        String weight = bean.getNutritionWeight();
                        // A row missing either its name or its weight stops the return with a
                        // toast. This means the starting blank row must be filled in before food
                        // mode can be confirmed.
                        if(TextUtils.isEmpty(name) || TextUtils.isEmpty(weight)){
                            ToastUtils.showToast("请填写该商品的主要配料信息");
                            return;
                        }
                    }

                    LogUtils.logInfo("TAG -->", "nutritionDataList --" + burdenList.toString());
                }

                // The list goes back under BURDEN_LIST and the mode under BURDEN_FOOD, and then
                // the activity finishes.
                IntentBuilder builder = IntentBuilder.create(BurdenListActivity.this);
                builder.putParcelableList("BURDEN_LIST",burdenList);
                builder.putBoolean("BURDEN_FOOD",foodMode);
                builder.finishWithResult();
            }
        });
    }

    void refreshCheckMode(boolean check){
        // A checked box turns food mode off, which hides both the rows and emptyHint. Unchecking
        // it shows them again.
        foodMode = !check;
        emptyHint.setVisibility(check ? View.GONE : View.VISIBLE);
        recyclerView.setVisibility(check ? View.GONE : View.VISIBLE);
    }

    @SuppressLint("NonConstantResourceId")
    void onClick(View view){
        // A row is added only when ClickUtils.isFastClick() returns true.
        if(ClickUtils.isFastClick()){
            if(burdenList != null){
                // The list is capped at ten rows. A new blank row is appended and only its new
                // position is notified.
                if(burdenList.size() == 10){
                    ToastUtils.showToast("主要配料不能超过10个");
                    return;
                }
                burdenList.add(new BurdenBean());
                adapter.notifyItemInserted(burdenList.size()-1);
            }
        }
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        LogUtils.logInfo("position -->" , "" + position);
        switch (view.getId()){
            case R.id.tv_nutrition_name :
                editBurden(position);
                break;
            case R.id.iv_delete :
                // The row is removed only after the user confirms. The lambda keeps the position
                // from the moment of the click.
                DialogHelper.showCustomConfirmDialog(this,"确定要删除吗？",()-> confirmRemoveBurden(position));
                break;
            case R.id.iv_select :
                DialogHelper.showSimpleConfirmDialog(this);
                break;
            default:
                LogUtils.logInfo("position -->", "default");
                break;
        }

    }

    private void confirmRemoveBurden(int position) {
        removeBurden(position);
    }

    private void editBurden(int position) {
        BurdenBean bean = burdenList.get(position);
        // Opens the chooser with the row index and the row's current name. The result extras read
        // in onActivityResult use the same keys, BURDEN_NAME and POSITION, that
        // BurdenPickerActivity writes.
        ChooseBurdenActivity_.intentBuilder(this)
                .setPosition(position)
                .setBurdenName(bean.getNutritionDataName())
                .startForResult(1009);
    }

    private void removeBurden(int index) {
        burdenList.remove(index);
        adapter.notifyItemRemoved(index);

        // Rows after the removed one move up by one, so they are rebound to update their
        // positions. For example, removing index 1 of 5 leaves 4 rows and rebinds 3 rows starting
        // at index 1. Removing the last row leaves nothing after it to rebind.
        if(index != burdenList.size()){
            adapter.notifyItemRangeChanged(index,burdenList.size()-index);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result with no data, for example from a cancelled chooser, is logged and ignored.
        if(data == null){
            LogUtils.logInfo("TAG -->", "data is null");
            return;
        }

        if(requestCode == 1009){
            String newBurdenName = data.getStringExtra("BURDEN_NAME");
            for(BurdenBean bean : burdenList){
                String burdenName = bean.getNutritionDataName();
                // A name already held by any row is rejected, including a name held by the row
                // being edited, and the list stays unchanged.
                if(!TextUtils.isEmpty(burdenName) && TextUtils.equals(burdenName,newBurdenName)){
                    ToastUtils.showToast("主要配料名称不能相同");
                    return;
                }
            }

            // When POSITION is missing, the default is -1 and the result is dropped.
            int position = data.getIntExtra("POSITION",-1);
            if(position==-1){
                return;
            }

            BurdenBean bean = burdenList.get(position);
            bean.setNutritionDataName(newBurdenName);
            adapter.notifyItemChanged(position);
        }

    }
}
