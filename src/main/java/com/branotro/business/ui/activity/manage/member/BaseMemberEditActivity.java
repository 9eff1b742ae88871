/*
 * Form for creating a member account from a username, real name, phone and a role picked from a
 * server-loaded list. A subclass assigns the views and calls initViews, which creates the roles
 * list, so that call must come before onStart adds roles to it. onStart asks MerchantCallBack for
 * the roles that type selects and appends them. The role row opens a wheel picker whose choice
 * sets both the shown name and roleCode. The title bar's right action checks the fields and passes
 * them, with shopId, to UserCallBack.createUser.
 */
package com.branotro.business.ui.activity.manage.member;

import android.text.TextUtils;
import android.view.View;

import com.branotro.business.R;
import com.branotro.business.ui.activity.base.UniqueActivity;
import com.branotro.business.ui.bean.CharacterBean;
import com.branotro.business.ui.model.MerchantCallBack;
import com.branotro.business.ui.model.UserCallBack;
import com.branotro.business.ui.view.ClearEditText;
import com.branotro.business.ui.view.widget.OptionBar;
import com.branotro.business.ui.view.widget.TitleRightBar;
import com.branotro.business.utils.ClickUtils;
import com.branotro.business.utils.DialogHelper;
import com.branotro.business.utils.ToastUtils;
import com.branotro.business.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class BaseMemberEditActivity extends UniqueActivity implements TitleRightBar.OnTitleRightClickListener {

    /**
     * 1 selects merchant admin roles; any other value, including the default 0, selects
     * organisation user roles.
     */
    int type = 0;

    int shopId;

    TitleRightBar titleBar;

    ClearEditText usernameInput;

    ClearEditText realNameInput;

    ClearEditText phoneInput;

    OptionBar roleOption;


    /**
     * Built from roles the first time the picker opens and reused after that; it keeps the order
     * of roles, so one index picks both the name and the bean.
     */
    private List<String> roleNames;
    private List<CharacterBean> roles;
    /**
     * Role code sent to createUser; it is null until a role is picked.
     */
    private String roleCode;

    private void loadRoles() {
        // type 1 edits merchant admins, anything else organisation users
        MerchantCallBack.merchantRoleGet(type == 1 ? "merchantAdminUser" : "orgUser", characters -> addRoles(characters));
    }

    private void addRoles(List<CharacterBean> roleList) {
        roles.addAll(roleList);
    }

    private void onRoleSelected(int which) {
        roleOption.setSubText(roleNames.get(which));
        roleCode = roles.get(which).getRoleCode();
    }

    private void showRolePicker() {
        // Nothing to pick until the role request has delivered at least one role.
        if (roles.size() == 0) return;

        if (roleNames == null) {
            roleNames = new ArrayList<>(roles.size());
            for (CharacterBean characterBean : roles) {
                roleNames.add(characterBean.getRoleName());
            }
        }

        DialogHelper.showWheelPickerDialog(roleNames, "", this, w -> onRoleSelected(w));
    }

    void initViews() {
        titleBar.setOnTitleRightClickListener(this);
        roles = new ArrayList<>();
        // Phone input is capped at 11 characters and real name at 10.
        phoneInput.setMaxLength(11);
        realNameInput.setMaxLength(10);
    }

    void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_role:
                showRolePicker();
                break;
        }
    }

    @Override
    public void onRightText(View view) {

        // A submit goes ahead only when ClickUtils.isClickAllowed(3000) allows it, which guards
        // against repeated taps creating the user twice.
        if (!ClickUtils.isClickAllowed(3000)) {
            ToastUtils.show("操作太频繁!");
            return;
        }

        String username = ViewUtils.getText(usernameInput);
        if (TextUtils.isEmpty(username)) {
            ToastUtils.show("用户名不能为空");
            return;
        }

        String realName = ViewUtils.getText(realNameInput);
        if (TextUtils.isEmpty(realName)) {
            ToastUtils.show("真实姓名不能为空");
            return;
        }

        String phone = ViewUtils.getText(phoneInput);
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("手机号码不能为空");
            return;
        }

        // The role is checked through the shown subtext; in this class only onRoleSelected sets
        // it, and it sets roleCode at the same time.
        if (TextUtils.isEmpty(roleOption.getSubText().trim())) {
            ToastUtils.show("角色不能为空");
            return;
        }

        UserCallBack.createUser(username, realName, phone, shopId, roleCode, this);
    }

    @Override
    protected void onStart() {
        // Roles are requested every time the screen starts, before the base onStart.
        loadRoles();
        super.onStart();
    }
}
