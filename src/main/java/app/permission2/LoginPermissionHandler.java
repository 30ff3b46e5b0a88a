/*
 * Routes the phone-state permission result back to the login screen. Request code 2 starts quick
 * login when the permission is granted. When it is denied and the system no longer offers a
 * rationale, the screen shows its never-ask-again notice.
 */
package app.permission2;

import android.Manifest;

import com.aldator.talicaiclient.ui.login.activity.LoginRegistActivity;

import permissions.dispatcher.PermissionUtils;

public final class LoginPermissionHandler {
    /**
     * This same array is passed to the rationale check, so it must list what code 2 requested.
     */
    public static final String[] READ_PHONE_STATE_PERMISSIONS = new String[]{Manifest.permission.READ_PHONE_STATE};

    public static void handlePermissionResult(LoginRegistActivity activity, int requestCode, int[] grantResults) {
        switch(requestCode) {
            case 2:
                if(PermissionUtils.verifyPermissions(grantResults)) {
                    activity.doQuickLogin();
                } else if(!PermissionUtils.shouldShowRequestPermissionRationale(activity, READ_PHONE_STATE_PERMISSIONS)) {
                    activity.showNeverAskAgain();
                }
            // Any other request code changes nothing.
            default:
        }
    }
}
