// Stand-in for XXPermissions' OnPermissionCallback (result of a permission request).
package com.hjq.permissions;

import androidx.annotation.NonNull;

import java.util.List;

public interface OnPermissionCallback {

    /** Called with the permissions granted; allGranted when none was denied. */
    void onGranted(@NonNull List<String> permissions, boolean allGranted);

    /** Called with the permissions denied; doNotAskAgain when the system will not ask again. */
    default void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {
    }
}
