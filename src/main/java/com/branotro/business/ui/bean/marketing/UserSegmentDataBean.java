/*
 * Groups eight UserSegment slots, one for each mix of high or low frequency, high or low value,
 * and lost or not lost; four slots are lost and four are not. Each slot holds an object reference
 * that stays null until its setter runs. Nothing here creates default segments, so any slot can
 * still be null when it is read.
 */
package com.branotro.business.ui.bean.marketing;

import com.branotro.business.ui.bean.BaseBean;

public class UserSegmentDataBean extends BaseBean {

    /**
     * The four fields without the lost prefix mirror the four lost fields, with the same frequency
     * and value combinations.
     */
    private UserSegment highFreqHighValueUser;
    private UserSegment highFreqLowValueUser;
    private UserSegment lostHighFreqHighValueUser;
    private UserSegment lostHighFreqLowValueUser;
    private UserSegment lostLowFreqHighValueUser;
    private UserSegment lostLowFreqLowValueUser;
    private UserSegment lowFreqHighValueUser;
    private UserSegment lowFreqLowValueUser;

    /**
     * Returns null if the slot was never set, so calling getCount on the result needs a null check
     * first.
     */
    public UserSegment getHighFreqHighValueUser() {
        return highFreqHighValueUser;
    }

    public UserSegment getHighFreqLowValueUser() {
        return highFreqLowValueUser;
    }

    /**
     * Reads the lost counterpart of highFreqHighValueUser; the two are separate objects with no
     * link between them.
     */
    public UserSegment getLostHighFreqHighValueUser() {
        return lostHighFreqHighValueUser;
    }

    public UserSegment getLostHighFreqLowValueUser() {
        return lostHighFreqLowValueUser;
    }

    public UserSegment getLostLowFreqHighValueUser() {
        return lostLowFreqHighValueUser;
    }

    public UserSegment getLostLowFreqLowValueUser() {
        return lostLowFreqLowValueUser;
    }

    public UserSegment getLowFreqHighValueUser() {
        return lowFreqHighValueUser;
    }

    public UserSegment getLowFreqLowValueUser() {
        return lowFreqLowValueUser;
    }

    /**
     * Stores the given reference without copying it, so later changes to that UserSegment appear
     * through the getter.
     */
    public void setHighFreqHighValueUser(UserSegment highFreqHighValueUser) {
        this.highFreqHighValueUser = highFreqHighValueUser;
    }

    public void setHighFreqLowValueUser(UserSegment highFreqLowValueUser) {
        this.highFreqLowValueUser = highFreqLowValueUser;
    }

    /**
     * A null argument clears the slot again.
     */
    public void setLostHighFreqHighValueUser(UserSegment lostHighFreqHighValueUser) {
        this.lostHighFreqHighValueUser = lostHighFreqHighValueUser;
    }

    public void setLostHighFreqLowValueUser(UserSegment lostHighFreqLowValueUser) {
        this.lostHighFreqLowValueUser = lostHighFreqLowValueUser;
    }

    public void setLostLowFreqHighValueUser(UserSegment lostLowFreqHighValueUser) {
        this.lostLowFreqHighValueUser = lostLowFreqHighValueUser;
    }

    public void setLostLowFreqLowValueUser(UserSegment lostLowFreqLowValueUser) {
        this.lostLowFreqLowValueUser = lostLowFreqLowValueUser;
    }

    public void setLowFreqHighValueUser(UserSegment lowFreqHighValueUser) {
        this.lowFreqHighValueUser = lowFreqHighValueUser;
    }

    public void setLowFreqLowValueUser(UserSegment lowFreqLowValueUser) {
        this.lowFreqLowValueUser = lowFreqLowValueUser;
    }
}
