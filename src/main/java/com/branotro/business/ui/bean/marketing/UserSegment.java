/*
 * Holds one segment's user count and a flag for whether it was distributed today; both are
 * primitives, so an unset object reads as 0 and false.
 */
package com.branotro.business.ui.bean.marketing;

public class UserSegment {

    private int count;
    private boolean distributedToday;

    public int getCount() {
        return count;
    }

    public boolean isDistributedToday() {
        return distributedToday;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDistributedToday(boolean distributedToday) {
        this.distributedToday = distributedToday;
    }
}
