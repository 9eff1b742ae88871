/*
 * Holds one image URL with two independent flags, selected and past, both false until set. Nothing
 * here ties the flags together or checks the URL.
 */
package com.branotro.business.ui.bean.adv;

import com.branotro.business.ui.bean.BaseBean;

public class AdvSelectPicBean  extends BaseBean {
  private String imageUrl;
    private boolean isSelect;
  private boolean isPast;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isPast() {
        return isPast;
    }

    public void setPast(boolean past) {
        isPast = past;
    }
}
