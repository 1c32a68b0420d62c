package app.settings;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/** The permissions an application requested and was granted. */
final class PermissionUtil {
    private PermissionUtil() {
    }

    /** The granted permissions, joined by ";", or null when the package cannot be read. */
    static String getUserPermissions(Context context, String packageName) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions == null) {
                return null;
            }
            StringBuilder granted = new StringBuilder();
            for (int i = 0; i < info.requestedPermissions.length; i++) {
                if ((info.requestedPermissionsFlags[i] & PackageInfo.REQUESTED_PERMISSION_GRANTED) != 0) {
                    if (granted.length() > 0) {
                        granted.append(';');
                    }
                    granted.append(info.requestedPermissions[i]);
                }
            }
            return granted.toString();
        } catch (PackageManager.NameNotFoundException e) {
            ErrorReporter.getInstance().log(e);
            return null;
        }
    }
}
