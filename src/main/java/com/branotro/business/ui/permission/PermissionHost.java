/*
 * Marks a type that receives permission request results and adds nothing to the ActivityCompat
 * callback.
 */
package com.branotro.business.ui.permission;

public interface PermissionHost extends androidx.core.app.ActivityCompat.OnRequestPermissionsResultCallback {

}
