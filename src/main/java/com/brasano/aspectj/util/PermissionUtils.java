/*
 * Runtime permission requests. A builder-style object collects the wanted permissions that the
 * manifest declares and checks which are already granted, then asks the system for the rest
 * through a headless fragment added to the given FragmentManager. The fragment's result callback
 * reaches back to the object through a weak reference, which sorts the permissions into granted,
 * denied and permanently denied lists before the registered callback fires. Calls go
 * permission(...), then setFullCallback(...), then request(...). The manifest list is read in a
 * static initializer, so Aop.init must already have run when this class is first used.
 */
package com.brasano.aspectj.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import com.zalsafen.aspectj.Aop;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 动态权限申请
 */
public final class PermissionUtils {
    public interface SimpleCallback {
        void onGranted();

        void onDenied();
    }

    public interface FullCallback {
        void onGranted(List<String> permissionsGranted);

        void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied);
    }

    public interface OnRationaleListener {
        interface ShouldRequest {
        }
    }

    /**
     * Most recently constructed object; requestByFragment and a freshly created fragment read this
     * rather than the current object.
     */
    private static PermissionUtils instance;
    private FragmentManager         fragmentManager;
    private PermissionFragment      permissionFragment;
    /**
     * Read at class initialization through Aop.getContext, which throws when Aop.init has not run,
     * so the class then fails to initialize.
     */
    private static final List<String>    manifestPermissions     = getManifestPermissions();
    private static final String     fragmentTag             = PermissionFragment.class.getSimpleName();
    // 需申请且在 AndroidManifest.xml 中声明的权限
    private Set<String>             requestedPermissions    = new LinkedHashSet<>();
    // 已授予的权限
    private List<String>            grantedPermissions;
    // 未获得用户授权的权限
    private List<String>            deniedPermissions;
    // 被永久拒绝了的权限
    private List<String>            permanentDeniedPermissions;
    // 待请求的权限集合
    public  List<String>            permissionsToRequest;

    private SimpleCallback simpleCallback;
    private FullCallback fullCallback;
    private OnRationaleListener rationaleListener;

    /**
     * Each given name is expanded through PermissionConsts.getPermissions, and only results the
     * manifest declares are kept. The LinkedHashSet drops duplicates and keeps first-seen order,
     * so naming the same permission twice yields one entry. Undeclared permissions are dropped
     * without being requested.
     */
    private PermissionUtils(String... permissions) {
        for (String p : permissions) {
            for (String permission : PermissionConsts.getPermissions(p)) {
                if (manifestPermissions.contains(permission)) {
                    // 需申请 AndroidManifest.xml中存在的权限
                    requestedPermissions.add(permission);
                }
            }
        }

        instance = this;
    }

    public static PermissionUtils permission(String... permissions) {
        return new PermissionUtils(permissions);
    }

    public PermissionUtils setFullCallback(FullCallback callback) {
        this.fullCallback = callback;
        return this;
    }

    /**
     * Splits the wanted permissions into already granted and still needed, then either calls back
     * at once or starts a system request; both lists are rebuilt on each call. A null manager
     * throws.
     */
    public void request(FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            throw new RuntimeException("The context must to be an activity or a fragment.");
        }

        grantedPermissions = new ArrayList<>();
        permissionsToRequest = new ArrayList<>();

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // 6.0以下直接获取权限
            grantedPermissions.addAll(requestedPermissions);
            invokeCallbacks();
        } else {
            // Example: wanting CAMERA and RECORD_AUDIO with CAMERA already granted leaves only
            // RECORD_AUDIO in permissionsToRequest, so the fragment route is taken.
            for (String permission : requestedPermissions) {
                // 判断是否已授权 6.0以上
                if (isGranted(permission)) {
                    grantedPermissions.add(permission);
                } else {
                    permissionsToRequest.add(permission);
                }
            }

            // This branch also covers an empty request set, as when no wanted permission is in the
            // manifest, which reports success with an empty granted list.
            if (permissionsToRequest.isEmpty()) { // 已经有权限了
                invokeCallbacks();
            } else { // 否则，请求可能有的权限
                requestByFragment(fragmentManager);
            }
        }
    }

    /**
     * Prepares the denied lists that classifyPermissions fills later, then finds or adds the
     * fragment and asks the system. The result arrives asynchronously in the fragment's
     * onRequestPermissionsResult.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    private void requestByFragment(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        deniedPermissions = new ArrayList<>();
        permanentDeniedPermissions= new ArrayList<>();

        List<String> normalPermissions = instance.permissionsToRequest;
        // 如果存在未授权权限，就弹框请求
        if (normalPermissions != null) {
            final int size = normalPermissions.size();
            permissionFragment = findOrCreateFragment(fragmentManager);
            // A fragment kept from an earlier request still points at that request's object.
            permissionFragment.utilsReference = new WeakReference<>(instance);
            permissionFragment.requestSystemPermissions(instance.permissionsToRequest.toArray(new String[size]));
        }
    }


    /**
     * Reports success when nothing needed asking or every wanted permission ended up granted, and
     * reports denial otherwise. The denial branch is only reached after requestByFragment has set
     * deniedPermissions. Clearing each callback afterwards makes it fire at most once per object.
     */
    private void invokeCallbacks() {
        if (simpleCallback != null) {
            if (permissionsToRequest.size() == 0 || requestedPermissions.size() == grantedPermissions.size()) {
                simpleCallback.onGranted();
            } else {
                if (!deniedPermissions.isEmpty()) {
                    simpleCallback.onDenied();
                }
            }

            simpleCallback = null;
        }

        if (fullCallback != null) {
            if (permissionsToRequest.size() == 0 || requestedPermissions.size() == grantedPermissions.size()) {
                fullCallback.onGranted(grantedPermissions);
            } else {
                if (!deniedPermissions.isEmpty()) {
                    fullCallback.onDenied(permanentDeniedPermissions, deniedPermissions);
                }
            }

            fullCallback = null;
        }

        rationaleListener = null;
    }

    /**
     * Called from the fragment once results arrive. Classification must come before the callbacks
     * so that the lists they receive are complete.
     */
    private void handleResult(final Activity activity) {
        classifyPermissions(activity);
        invokeCallbacks();
    }

    /**
     * A permission still not granted counts as denied. If the activity also reports that no
     * rationale should be shown, it counts as permanently denied too. Example: RECORD_AUDIO
     * refused with no rationale to show lands in both deniedPermissions and
     * permanentDeniedPermissions.
     */
    private void classifyPermissions(final Activity activity) {
        for (String permission : permissionsToRequest) {
            if (isGranted(permission)) {
                grantedPermissions.add(permission);
            } else {
                deniedPermissions.add(permission);

                if (!activity.shouldShowRequestPermissionRationale(permission)) {
                    permanentDeniedPermissions.add(permission);
                }
            }
        }
    }

    /**
     * 判断是否已授予权限
     */
    private static boolean isGranted(String permission) {
        // Below Android 6.0 every permission is treated as granted, since those versions grant
        // declared permissions at install time.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || ContextCompat.checkSelfPermission(Aop.getContext(), permission) ==
                PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 获取应用的权限list
     * 示例:
     *   "android.permission.INTERNET",
     *   "android.permission.ACCESS_NETWORK_STATE"
     */
    private static List<String> getManifestPermissions() {
        return getPackagePermissions(Aop.getContext().getPackageName());
    }

    /**
     * 获取指定应用的权限list
     */
    private static List<String> getPackagePermissions(String packageName) {
        // Returns an empty list when the package declares no permissions or cannot be found, so
        // the constructor then keeps nothing. Arrays.asList gives a fixed-size view over the
        // array.
        PackageManager pm = Aop.getContext().getPackageManager();
        PackageInfo packageInfo;
        try {
            packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
            // 未声明任何权限时为 null
            if (packageInfo.requestedPermissions == null) {
                return Collections.emptyList();
            }
            return Arrays.asList(packageInfo.requestedPermissions);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return Collections.emptyList();
        }
    }

    /**
     * A fragment already present under the tag is reused. commitNow attaches a new one
     * synchronously, so requestPermissions can be called on it right after.
     */
    private PermissionFragment findOrCreateFragment(FragmentManager fragmentManager) {
        PermissionFragment permissionsFragment = (PermissionFragment) findFragment(fragmentManager);
        if (permissionsFragment == null) {
            permissionsFragment = new PermissionFragment();
            // 提交Fragment
            fragmentManager.beginTransaction().add(permissionsFragment, fragmentTag).commitNow();
        }
        return permissionsFragment;
    }

    private Fragment findFragment(FragmentManager fragmentManager) {
        return fragmentManager.findFragmentByTag(fragmentTag);
    }

    public static class PermissionFragment extends Fragment {
        /**
         * Weak, so the retained fragment does not keep a request object alive. Once the reference
         * is cleared, results are ignored.
         */
        private WeakReference<PermissionUtils> utilsReference;

        private boolean hasUtils() {
            return utilsReference != null && utilsReference.get() != null;
        }

        @TargetApi(Build.VERSION_CODES.M)
        void requestSystemPermissions(@NonNull String[] permissions) {
            // Request code 42 must match the case handled in onRequestPermissionsResult.
            if (hasUtils() && utilsReference.get().permissionsToRequest != null) {
                requestPermissions(permissions, 42);
            }
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Retaining the instance keeps the fragment, and its reference, across activity
            // re-creation.
            setRetainInstance(true);
            // Points at the newest request object; requestByFragment sets the reference again
            // right after the fragment is created.
            utilsReference = new WeakReference<>(instance);
        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);

            switch (requestCode) {
                case 42:
                    // A detached fragment cannot supply the activity needed for the rationale
                    // checks, so it throws instead of classifying.
                    Activity activity = getActivity();
                    if (activity == null) {
                        throw new IllegalStateException("This fragment must be attached to an activity.");
                    }
                    if (hasUtils()) {
                        utilsReference.get().handleResult(activity);
                    }
                    break;
            }
        }
    }


    /**
     * 申请权限被拒绝时的回调
     */
    public interface OnPermissionDeniedListener {
        /**
         * PermissionAspect calls this with the denied list after a request that was not fully
         * granted.
         */
        void onDenied(List<String> permissionsDenied);
    }
}
