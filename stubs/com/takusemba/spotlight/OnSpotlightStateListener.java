// Stand-in for Spotlight 1.x (com.takusemba.spotlight.OnSpotlightStateListener): told when the
// overlay guide shows and when it has gone.
package com.takusemba.spotlight;

public interface OnSpotlightStateListener {

    void onStarted();

    void onEnded();
}
