/*
 * Carries an update check result: a forced flag, the update text, the update address and a logout
 * flag, with two setters that both write the text.
 */
package com.branotro.business.ui.bean;

public class VersionInfoBean extends BaseBean {
    private boolean force;
    private String updateContent;
    private String updateUrl;
    private boolean logout;

    public String getUpdateContent() {
        return updateContent;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public boolean isForce() {
        return force;
    }

    public boolean isLogout() {
        return logout;
    }

    public void setForce(boolean force) {
        this.force = force;
    }

    public void setLogout(boolean logout) {
        this.logout = logout;
    }

    /**
     * Writes the same updateContent field as setUpdateContent, so whichever of the two runs last
     * decides the stored text.
     */
    public void setUpdataContent(String updataContent) {
        this.updateContent = updataContent;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }
}
