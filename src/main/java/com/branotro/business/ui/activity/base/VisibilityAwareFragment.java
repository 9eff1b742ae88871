/*
 * Forwards the visibility hint and the resume, pause and activity-created events to a
 * FragmentVisibleModel, built with this fragment as both fragment and callback, and answers
 * visibility queries from that model. Subclasses react by overriding onVisibleToUserChanged, which
 * does nothing here.
 */
package com.branotro.business.ui.activity.base;

import android.os.Bundle;

import com.branotro.business.ui.model.FragmentVisibleModel;

/**
 * Fragment that tracks whether it is visible to the user through {@link FragmentVisibleModel}.
 */
public class VisibilityAwareFragment extends BaseFragment implements FragmentVisibleModel.UserVisibleCallback {

    private FragmentVisibleModel visibilityModel = new FragmentVisibleModel(this, this);

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibilityModel.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
        visibilityModel.resume();
    }

    /**
     * Lets the model set the platform hint directly, without going through this class's
     * setUserVisibleHint override, which would forward to the model again.
     */
    @Override
    public void callSuperSetUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onPause() {
        super.onPause();
        visibilityModel.pause();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        visibilityModel.activityCreated();
    }

    /**
     * Empty by default; invokeInResumeOrPause is passed by the model to tell whether the change
     * came from a resume or pause callback.
     */
    @Override
    public void onVisibleToUserChanged(boolean isVisibleToUser, boolean invokeInResumeOrPause) {
    }

    @Override
    public boolean isWaitingShowToUser() {
        return visibilityModel.isWaitingShowToUser();
    }

    @Override
    public void setWaitingShowToUser(boolean waitingShowToUser) {
        visibilityModel.setWaitingShowToUser(waitingShowToUser);
    }

    @Override
    public boolean isVisibleToUser() {
        return visibilityModel.isVisibleToUser();
    }
}
