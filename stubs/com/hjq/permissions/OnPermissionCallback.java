/*
 * Stand-in for the permission requester's callback (the requester is not served here).
 */
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** The granted permissions; allGranted when every one asked for is among them. */
    void onGranted(List<String> permissions, boolean allGranted);

    /** The refused permissions. */
    void onDenied(List<String> permissions, boolean doNotAskAgain);
}
