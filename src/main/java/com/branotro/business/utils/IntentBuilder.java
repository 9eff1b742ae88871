package com.branotro.business.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

import androidx.fragment.app.FragmentActivity;

import com.branotro.business.module.http.params.adv.SaleTimes;
import com.branotro.business.ui.bean.GoodListBean;
import com.branotro.business.ui.bean.group.CreateGroupGoodsBean;

import java.util.ArrayList;

/**
 * Activity跳转工具类
 */
public final class IntentBuilder {

    /**
     * Holds the activity that finishWithResult closes; the builder is meant for one result Intent.
     */
    private FragmentActivity activity;
    private final Intent intent;

    /**
     * 构造函数
     */
    private IntentBuilder(FragmentActivity activity) {
        // Each builder starts with an empty Intent, with no component set, because it is used only
        // as a result payload.
        this.activity = activity;
        this.intent = new Intent();
    }

    /**
     * 创建IntentBuilder
     *
     * @param activity activity
     * @return IntentBuilder
     */
    public static IntentBuilder create(FragmentActivity activity) {
        // Keys are shared with the receiving page, which must read each value with the same key
        // and type.
        return new IntentBuilder(activity);
    }

    /**
     * 增加商品对象
     *
     * @param key   key
     * @param value value
     */
    public IntentBuilder putGoodList(String key, ArrayList<GoodListBean> value) {
        // The list classes must be Parcelable to be stored this way; a later put with the same key
        // replaces the earlier value.
        intent.putParcelableArrayListExtra(key, value);
        return this;
    }


    /**
     * 增加整型变量
     *
     * @param key   key
     * @param value int value
     */
    public IntentBuilder putInt(String key, int value) {
        intent.putExtra(key, value);
        return this;
    }

    /**
     * 增加字符串变量
     *
     * @param key   key
     * @param value String value
     */
    public IntentBuilder putString(String key, String value) {
        intent.putExtra(key, value);
        return this;
    }

    /**
     * 增加Boolean值
     *
     * @param key   key
     * @param value value
     */
    public IntentBuilder putBoolean(String key, boolean value) {
        intent.putExtra(key, value);
        return this;
    }

    /**
     * 保存SaleTime List数据集
     *
     * @param key   key
     * @param value SaleTimes集合
     */
    public IntentBuilder putSaleTimesList(String key, ArrayList<SaleTimes> value) {
        intent.putParcelableArrayListExtra(key, value);
        return this;
    }

    /**
     * 保存 String List数据集
     *
     * @param key   key
     * @param value String集合
     */
    public IntentBuilder putStringList(String key, ArrayList<String> value) {
        intent.putStringArrayListExtra(key, value);
        return this;
    }



    /**
     * 保存CreateGroupGoodsBean List数据集
     *
     * @param key   key
     * @param value 商品集合
     */
    public IntentBuilder putGroupGoodsList(String key, ArrayList<CreateGroupGoodsBean> value) {
        intent.putParcelableArrayListExtra(key, value);
        return this;
    }

    /**
     * 保存Parcelable数据
     *
     * @param key   key
     * @param value value
     */
    public IntentBuilder putParcelableValue(String key, Parcelable value) {
        // putParcelableValue and putParcelable do the same thing; both overwrite any extra under
        // the key.
        intent.putExtra(key, value);
        return this;
    }

    /**
     * 保存Parcelable数据
     *
     * @param key   key
     * @param value parcelable list
     */
    public IntentBuilder putParcelableList(String key, ArrayList<? extends Parcelable> value) {
        intent.putParcelableArrayListExtra(key, value);
        return this;
    }

    /**
     * 保存Parcelable数据
     *
     * @param key   key
     * @param value parcelable
     */
    public IntentBuilder putParcelable(String key, Parcelable value) {
        intent.putExtra(key, value);
        return this;
    }

    /**
     * 设置RESULT_OK结果并关闭页面
     */
    public void finishWithResult() {
        // The result is always RESULT_OK; the calling page gets this intent in its activity result
        // callback.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
