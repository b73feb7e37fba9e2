// Stand-in for XXPermissions (com.github.getActivity:XXPermissions, not served here): a headless fragment that asks the system for the
// permissions not yet granted and passes the answer through the interceptor.
package com.hjq.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public final class PermissionFragment extends Fragment {
    private static final int REQUEST_CODE = 0x5A5A & 0xFFFF;

    private List<String> allPermissions;
    private IPermissionInterceptor interceptor;
    private OnPermissionCallback callback;
    private boolean requested;

    static void launch(Activity activity, List<String> permissions, IPermissionInterceptor interceptor, OnPermissionCallback callback) {
        if (!(activity instanceof FragmentActivity)) {
            // For an activity that is not a FragmentActivity, this stub asks the system but never
            // reports back to the interceptor or callback, unlike XXPermissions, which reports the
            // result for any activity.
            ActivityCompat.requestPermissions(activity, permissions.toArray(new String[0]), REQUEST_CODE);
            return;
        }
        PermissionFragment fragment = new PermissionFragment();
        fragment.allPermissions = new ArrayList<>(permissions);
        fragment.interceptor = interceptor;
        fragment.callback = callback;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (allPermissions != null && interceptor != null && !requested) {
            requested = true;
            List<String> denied = XXPermissions.getDenied(requireContext(), allPermissions);
            if (denied.isEmpty()) {
                dispatch(allPermissions.toArray(new String[0]), new int[allPermissions.size()]);
            } else {
                requestPermissions(denied.toArray(new String[0]), REQUEST_CODE);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CODE) {
            dispatch(permissions, grantResults);
        }
    }

    private void dispatch(String[] permissions, int[] grantResults) {
        Activity activity = getActivity();
        IPermissionInterceptor i = interceptor;
        List<String> all = allPermissions;
        interceptor = null;
        if (activity == null || i == null) {
            return;
        }
        List<String> denied = XXPermissions.getDenied(activity, all);
        List<String> granted = new ArrayList<>(all);
        granted.removeAll(denied);
        if (!granted.isEmpty()) {
            i.grantedPermissionRequest(activity, all, granted, denied.isEmpty(), callback);
        }
        if (!denied.isEmpty()) {
            boolean doNotAskAgain = true;
            for (String p : denied) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, p)) {
                    doNotAskAgain = false;
                }
            }
            i.deniedPermissionRequest(activity, all, denied, doNotAskAgain, callback);
        }
        i.finishPermissionRequest(activity, all, false, callback);
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }

    static boolean granted(android.content.Context context, String permission) {
        return androidx.core.content.ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
