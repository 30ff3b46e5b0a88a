package app.events;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Shown after the user refused a permission for good: explains what is missing and leads to the
 * app's system settings, the only place it can still be granted.
 */
public class PermissionDialogUtils {

    public static void showPermissionDialog(Context context) {
        showPermissionDialog(context, "所需");
    }

    /**
     * @param permissionName what the app asks for, e.g. "读写手机存储"
     */
    public static void showPermissionDialog(final Context context, String permissionName) {
        new AlertDialog.Builder(context)
                .setTitle("权限申请")
                .setMessage("请在设置中开启" + permissionName + "权限，以正常使用该功能")
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", context.getPackageName(), null));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                })
                .show();
    }
}
