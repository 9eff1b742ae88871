package com.branotro.business.ui.activity.base;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 所有页面的基类，标题栏返回按钮通过 onBackClick 回调
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * 标题栏返回按钮点击，默认关闭当前页面
     */
    public void onBackClick(View view) {
        finish();
    }
}
