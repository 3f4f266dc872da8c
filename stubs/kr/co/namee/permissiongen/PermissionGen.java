// Stand-in for permissiongen (kr.co.namee:permissiongen, not on Maven Central). It asks the
// system for the permissions not yet held; when all are held, or when the answer arrives
// through onRequestPermissionsResult, it calls the activity's method marked @PermissionSuccess or
// @PermissionFail with the same request code.
package kr.co.namee.permissiongen;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Below Android 6 nothing is asked and the success method runs at once. Only methods declared on
 * the activity's own class are searched, not inherited ones, and only the first whose marker
 * carries the request code runs, with no arguments. An exception thrown inside it comes back
 * wrapped in a RuntimeException.
 */
public class PermissionGen {
    private final Activity activity;
    private int requestCode;
    private String[] permissions = new String[0];

    private PermissionGen(Activity activity) {
        this.activity = activity;
    }

    public static PermissionGen with(Activity activity) {
        return new PermissionGen(activity);
    }

    public PermissionGen addRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public PermissionGen permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public void request() {
        List<String> missing = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : permissions) {
                if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
        }
        if (missing.isEmpty()) {
            call(activity, requestCode, PermissionSuccess.class);
        } else {
            activity.requestPermissions(missing.toArray(new String[0]), requestCode);
        }
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                                  int[] grantResults) {
        boolean granted = true;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        call(activity, requestCode, granted ? PermissionSuccess.class : PermissionFail.class);
    }

    private static void call(Object target, int requestCode, Class<? extends Annotation> marker) {
        for (Method method : target.getClass().getDeclaredMethods()) {
            Annotation a = method.getAnnotation(marker);
            int code = a instanceof PermissionSuccess ? ((PermissionSuccess) a).requestCode()
                    : a instanceof PermissionFail ? ((PermissionFail) a).requestCode() : Integer.MIN_VALUE;
            if (code == requestCode) {
                try {
                    method.setAccessible(true);
                    method.invoke(target);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
                return;
            }
        }
    }
}
