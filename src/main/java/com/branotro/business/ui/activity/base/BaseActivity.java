/*
 * Common base that reports every lifecycle callback, new intent and activity result to the
 * ActivityManager singleton, and gives title bars a default back handler.
 */
package com.branotro.business.ui.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.branotro.business.manager.ActivityManager;

/**
 * 所有页面的基类，生命周期交给 ActivityManager 记录，标题栏返回按钮通过 onBackClick 回调
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // On the way in the framework call comes first and the report second, so ActivityManager
        // sees the activity after each step has completed.
        super.onCreate(savedInstanceState);
        ActivityManager.getInstance().onCreate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        ActivityManager.getInstance().onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityManager.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        // On the way out the report comes before the framework call, while the activity is still
        // in its earlier state.
        ActivityManager.getInstance().onPause(this);
        super.onPause();
    }

    @Override
    protected void onStop() {
        ActivityManager.getInstance().onStop(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        ActivityManager.getInstance().onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ActivityManager.getInstance().onNewIntent(this, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ActivityManager.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    /**
     * 标题栏返回按钮点击，默认关闭当前页面
     */
    public void onBackClick(View view) {
        // Its public void (View) form lets a layout bind it through onClick; subclasses override
        // it to do more than finish.
        finish();
    }
}
