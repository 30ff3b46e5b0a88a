/*
 * Asks for Android runtime permissions using the application's static context and current
 * activity. The constructor expands permission groups into single permissions, dropping duplicates
 * and keeping first-seen order. request answers at once when everything is already held or no
 * usable activity exists. Otherwise it commits a RequestFragment to the current activity; the
 * fragment asks in onCreate, then reports in its result handler and removes itself. callback()
 * must come before request(), since request copies the callback into the fragment.
 */
package com.aldator.talicaiclient.util;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import com.aldator.app.AldatorApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Runtime permission request: PermissionUtils.permission(...).callback(...).request(). Takes
 * permissions or permission groups; the request runs on the current activity through a headless
 * fragment, and the callback hears onGranted when every permission is held, else onDenied.
 */
public class PermissionUtils {

    public interface SimpleCallback {
        void onGranted();

        void onDenied();
    }

    private final String[] permissions;
    private SimpleCallback callback;

    /**
     * Example: (STORAGE group, READ_EXTERNAL_STORAGE) gives READ_EXTERNAL_STORAGE then
     * WRITE_EXTERNAL_STORAGE, and the set drops the repeat.
     */
    private PermissionUtils(String... permissions) {
        Set<String> all = new LinkedHashSet<>();
        for (String p : permissions) {
            Collections.addAll(all, expand(p));
        }
        this.permissions = all.toArray(new String[0]);
    }

    public static PermissionUtils permission(String... permissions) {
        return new PermissionUtils(permissions);
    }

    public PermissionUtils callback(SimpleCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Below Android M permissions are granted at install, and a null application context skips the
     * check, so both count as granted. Group names are expanded as in the constructor.
     */
    public static boolean isGranted(String... permissions) {
        Context context = AldatorApplication.appContext;
        for (String p : permissions) {
            for (String one : expand(p)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null
                        && ContextCompat.checkSelfPermission(context, one) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    public void request() {
        // When everything is already held, the callback runs at once on the calling thread and no
        // fragment is made.
        if (isGranted(permissions)) {
            if (callback != null) callback.onGranted();
            return;
        }
        Activity activity = AldatorApplication.instance == null ? null : AldatorApplication.instance.getCurrentActivity();
        // Having no activity to ask from counts as denied.
        if (activity == null || activity.isFinishing()) {
            if (callback != null) callback.onDenied();
            return;
        }
        RequestFragment fragment = new RequestFragment();
        // The fields are set before the commit because the fragment's onCreate reads them; a
        // fragment recreated by the system lacks them.
        fragment.permissions = permissions;
        fragment.callback = callback;
        FragmentManager fm = activity.getFragmentManager();
        // The commit runs later, so the permission dialog appears after request returns; allowing
        // state loss lets it go through after the activity saved its state.
        fm.beginTransaction().add(fragment, RequestFragment.TAG).commitAllowingStateLoss();
    }

    /**
     * Maps a group name to the permissions asked for it; any other string, including a single
     * permission, comes back as the only element.
     */
    private static String[] expand(String permission) {
        if (Manifest.permission_group.STORAGE.equals(permission)) {
            return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        } else if (Manifest.permission_group.PHONE.equals(permission)) {
            return new String[]{Manifest.permission.READ_PHONE_STATE};
        } else if (Manifest.permission_group.CAMERA.equals(permission)) {
            return new String[]{Manifest.permission.CAMERA};
        } else if (Manifest.permission_group.LOCATION.equals(permission)) {
            return new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        } else if (Manifest.permission_group.MICROPHONE.equals(permission)) {
            return new String[]{Manifest.permission.RECORD_AUDIO};
        } else if (Manifest.permission_group.CONTACTS.equals(permission)) {
            return new String[]{Manifest.permission.READ_CONTACTS};
        }
        return new String[]{permission};
    }

    /** Asks for the permissions once it is attached, reports the answer and removes itself. */
    public static class RequestFragment extends Fragment {
        static final String TAG = "PermissionUtils";
        String[] permissions;
        SimpleCallback callback;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                // Recreated by the system without its request: nothing to report to.
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            // The result handler does not check the request code; this fragment makes only this
            // one request.
            requestPermissions(permissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] perms, int[] grantResults) {
            List<String> denied = new ArrayList<>();
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) denied.add(perms[i]);
            }
            if (callback != null) {
                // An empty result, as when the request is interrupted, counts as denied. Example:
                // results GRANTED, DENIED give one denied name and so onDenied.
                if (denied.isEmpty() && grantResults.length > 0) callback.onGranted();
                else callback.onDenied();
            }
            // The fragment removes itself after reporting, so a request leaves no fragment behind.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
