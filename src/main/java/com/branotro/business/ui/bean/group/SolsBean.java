package com.branotro.business.ui.bean.group;

import com.branotro.business.ui.bean.BaseBean;

/**
 * 配送方案 entry of a group-buy goods (GroupBuyItemBean.sols); no screen reads its fields.
 */
public class SolsBean extends BaseBean {
}
