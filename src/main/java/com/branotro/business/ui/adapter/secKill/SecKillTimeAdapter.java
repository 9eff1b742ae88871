/*
 * Binds each flash-sale time slot to a row showing its date, time range and participating-shop
 * text, and shows whether the slot is selected through the row background.
 */
package com.branotro.business.ui.adapter.secKill;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branotro.business.R;
import com.branotro.business.ui.bean.secKill.SecKillTimeBean;
import com.branotro.business.utils.FormatUtils;

import java.util.List;

/**
 * 秒杀 ListAdapter
 */

public class SecKillTimeAdapter extends BaseQuickAdapter<SecKillTimeBean, BaseViewHolder> {

    public SecKillTimeAdapter(List<SecKillTimeBean> listBeans) {
        super(R.layout.ms_layout_seckill_time_item, listBeans);
    }

    @Override
    protected void convert(BaseViewHolder helper, SecKillTimeBean item) {
        helper.setText(R.id.tv_sec_kill_time, FormatUtils.concatNonEmpty(item.getDate(), " ", item.getTimeRange()));
        helper.setText(R.id.tv_sec_time4, item.getParticipateShopDesc());
        // The highlight comes only from the bean's isSelect flag, so a caller must change the
        // flags and refresh the adapter to move it.
        helper.setBackgroundRes(R.id.rl_seckill_time, item.isSelect() ? R.mipmap.ms_ic_has_select : R.mipmap.ms_ic_no_select);
    }
}
