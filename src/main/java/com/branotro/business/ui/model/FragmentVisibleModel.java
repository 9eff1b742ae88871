/*
 * The owning fragment forwards activityCreated, resume, pause and setUserVisibleHint to this
 * model. A fragment counts as visible only when it is resumed and its hint is true. While a parent
 * that implements the callback is hidden, a child that wants to show clears its own hint and is
 * marked waiting. When the parent's hint later turns true, it walks its child fragments and shows
 * the waiting ones. When it turns false, it hides the visible children and marks them waiting.
 * waitingShowToUser is the only state this model keeps.
 */
package com.branotro.business.ui.model;

import androidx.fragment.app.Fragment;

/**
 * 判断 Fragment 对用户是否可见（ViewPager 切换、页面暂停恢复、嵌套在父 Fragment 中），
 * 可见性变化时回调 UserVisibleCallback.onVisibleToUserChanged
 */
public class FragmentVisibleModel {

    private final Fragment fragment;
    private final UserVisibleCallback callback;
    private boolean waitingShowToUser;

    public FragmentVisibleModel(Fragment fragment, UserVisibleCallback callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    public void activityCreated() {
        // 父 Fragment 尚不可见时先取消可见，等父 Fragment 可见后再显示
        if (fragment.getUserVisibleHint() && !isParentVisible()) {
            // The waiting flag is set first, so the parent's pass over its children can later find
            // this fragment and show it.
            callback.setWaitingShowToUser(true);
            // The hint is cleared through the callback, and no visibility change is reported for
            // this hidden state.
            callback.callSuperSetUserVisibleHint(false);
        }
    }

    public void resume() {
        // Only a fragment whose hint is true reports, so hidden ViewPager pages stay silent on
        // resume and pause. The second argument true marks a lifecycle-driven change.
        if (fragment.getUserVisibleHint()) {
            callback.onVisibleToUserChanged(true, true);
        }
    }

    public void pause() {
        if (fragment.getUserVisibleHint()) {
            callback.onVisibleToUserChanged(false, true);
        }
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Returns early: no callback and no child sync while the parent is hidden.
        if (isVisibleToUser && !isParentVisible()) {
            callback.setWaitingShowToUser(true);
            callback.callSuperSetUserVisibleHint(false);
            return;
        }
        // Before the fragment resumes, nothing is reported; resume() reports the change later.
        if (fragment.isResumed()) {
            callback.onVisibleToUserChanged(isVisibleToUser, false);
        }
        // A null host means the fragment is not attached, and getChildFragmentManager would throw
        // IllegalStateException.
        if (fragment.getHost() == null) {
            return;
        }
        // 同步子 Fragment：显示等待中的子页面，隐藏当前可见的子页面
        for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
            if (!(child instanceof UserVisibleCallback)) {
                continue;
            }
            UserVisibleCallback childCallback = (UserVisibleCallback) child;
            // Example: when the parent turns visible, a waiting child A has its flag cleared and
            // its hint set to true. When the parent turns hidden, a visible child B gets hint
            // false and is then marked waiting, so the next show restores B.
            if (isVisibleToUser && childCallback.isWaitingShowToUser()) {
                childCallback.setWaitingShowToUser(false);
                child.setUserVisibleHint(true);
            } else if (!isVisibleToUser && child.getUserVisibleHint()) {
                child.setUserVisibleHint(false);
                childCallback.setWaitingShowToUser(true);
            }
        }
    }

    private boolean isParentVisible() {
        Fragment parent = fragment.getParentFragment();
        // A missing parent (null fails instanceof), or one without the callback, counts as
        // visible.
        return !(parent instanceof UserVisibleCallback) || ((UserVisibleCallback) parent).isVisibleToUser();
    }

    public boolean isWaitingShowToUser() {
        return waitingShowToUser;
    }

    public void setWaitingShowToUser(boolean waitingShowToUser) {
        this.waitingShowToUser = waitingShowToUser;
    }

    public boolean isVisibleToUser() {
        // Both checks are needed: a paused fragment with a true hint is not on screen.
        return fragment.isResumed() && fragment.getUserVisibleHint();
    }

    public interface UserVisibleCallback {
        void callSuperSetUserVisibleHint(boolean isVisibleToUser);

        boolean isVisibleToUser();

        boolean isWaitingShowToUser();

        void setWaitingShowToUser(boolean waitingShowToUser);

        void onVisibleToUserChanged(boolean isVisibleToUser, boolean invokeInResumeOrPause);
    }
}
