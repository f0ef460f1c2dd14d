/*
 * Stand-in for the permission requester (not served here). A request reports which of the asked
 * permissions the app holds now; all-files access (MANAGE_EXTERNAL_STORAGE) is granted only from
 * the system settings page, which startPermissionActivity opens.
 */
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Unlike the library, request() here shows no system dialog and opens no settings page; it sorts
 * the asked permissions by what is held already.
 */
public final class XXPermissions {
    public static final int REQUEST_CODE = 1025;
    private static final String MANAGE_EXTERNAL_STORAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";
    private static boolean checkMode;

    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Activity activity) {
        this.activity = activity;
    }

    /** In check mode every permission asked for must be declared in the manifest. */
    public static void setCheckMode(boolean check) {
        checkMode = check;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public void request(OnPermissionCallback callback) {
        if (checkMode) {
            checkManifest();
        }
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            (isGranted(activity, permission) ? granted : denied).add(permission);
        }
        if (!granted.isEmpty()) {
            callback.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            // doNotAskAgain is always false here; the library sets it when the user has refused
            // for good.
            callback.onDenied(denied, false);
        }
    }

    private void checkManifest() {
        List<String> declared;
        try {
            String[] requested = activity.getPackageManager()
                    .getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            declared = requested == null ? new ArrayList<>() : Arrays.asList(requested);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        for (String permission : permissions) {
            if (!declared.contains(permission)) {
                throw new IllegalStateException(permission + " is not declared in the manifest");
            }
        }
    }

    public static boolean isGranted(Context context, String permission) {
        if (MANAGE_EXTERNAL_STORAGE.equals(permission)) {
            // Below Android 11 this stub reports all-files access as refused; the library checks
            // the older storage read and write permissions there.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager();
        }
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Opens the page where the user grants the permission; the activity gets back REQUEST_CODE. */
    public static void startPermissionActivity(Activity activity, String permission) {
        String action = MANAGE_EXTERNAL_STORAGE.equals(permission)
                ? Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION
                : Settings.ACTION_APPLICATION_DETAILS_SETTINGS;
        activity.startActivityForResult(new Intent(action, Uri.parse("package:" + activity.getPackageName())), REQUEST_CODE);
    }
}
