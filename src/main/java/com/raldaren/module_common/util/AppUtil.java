/*
 * Static device and app checks plus a few system hand-offs, all using the application context from
 * ExApplication. Version values come from PackageManager and fall back to 0 or an empty string
 * when the lookup fails. installApk looks for the update package saved as APK_NAME under
 * FileUtil.getFileDir(), gets a Uri the installer can read from getApkUri, and records
 * isNewInstall only once the installer activity has started. The market, camera, flash and
 * notification methods are each a single platform call.
 */
package com.raldaren.module_common.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.FileProvider;

import com.raldaren.module_basic.app.ExApplication;
import com.raldaren.module_basic.util.SharedPreferencesUtil;
import com.raldaren.module_basic.util.ToastUtils;

import java.io.File;

/**
 * 应用与设备信息、安装更新、跳转应用市场
 */
public class AppUtil {

    /**
     * 更新包文件名，位于 FileUtil.getFileDir()
     */
    public static final String APK_NAME = "congya.apk";

    private AppUtil() {
    }

    /**
     * Returns the application context, not an activity. Starting an activity from it needs
     * FLAG_ACTIVITY_NEW_TASK, which is why installApk and goToMarket add that flag.
     */
    private static Context context() {
        return ExApplication.getInstance().getApplicationContext();
    }

    /**
     * 当前是否连接的是WIFI
     */
    public static boolean isWIFI() {
        ConnectivityManager manager = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // getSystemService can return null; that case counts as not on Wi-Fi.
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network, info is null and the result is false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * Returns null only when the app's own package is not found. The two callers turn that into 0
     * and an empty string.
     */
    private static PackageInfo getPackageInfo() {
        try {
            return context().getPackageManager().getPackageInfo(context().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static int getVersionCode() {
        PackageInfo info = getPackageInfo();
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName() {
        PackageInfo info = getPackageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * 安装已下载的更新包。记下 "isNewInstall"，下次启动时由闪屏页删除安装包。
     */
    public static void installApk() {
        Context context = context();
        // This must be the same directory and name that the download used. If the file is missing,
        // the method shows a toast and stops.
        File apk = new File(FileUtil.getFileDir(), APK_NAME);
        if (!apk.isFile()) {
            ToastUtils.show(context, "安装包不存在，请重新下载");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(getApkUri(context, apk, intent), "application/vnd.android.package-archive");
        try {
            context.startActivity(intent);
            // Runs only after startActivity returns, so a failed launch leaves the flag unset.
            SharedPreferencesUtil.getInstance(context).putSP("isNewInstall", true);
        } catch (RuntimeException e) {
            // no installer, or (7.0+ without the FileProvider) the file Uri is refused
            ToastUtils.show(context, "无法打开安装程序");
        }
    }

    /**
     * 7.0 起应用私有文件要通过 FileProvider（authority 为 包名.fileprovider）给安装程序读取；
     * 文件不在其路径内时退回 file Uri。
     */
    private static Uri getApkUri(Context context, File apk, Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
                // The read grant is added to the caller's intent. That is why getApkUri takes the
                // intent instead of only returning a Uri.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                return uri;
            } catch (IllegalArgumentException e) {
                // the path is not covered by the provider
            }
        }
        // the installer runs in another process and has to be able to read the file
        apk.setReadable(true, false);
        return Uri.fromFile(apk);
    }

    /**
     * 跳转应用市场的本应用详情页（去评分）
     */
    public static void goToMarket() {
        Context context = context();
        // The market: scheme opens whichever store app handles it. If none is installed,
        // startActivity throws ActivityNotFoundException, which is caught below.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show(context, "您的手机没有安装应用市场");
        }
    }

    /**
     * 是否有后置摄像头（心率检测用 Camera.open() 打开的就是后置摄像头）
     */
    public static boolean hasCamera() {
        return context().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    /**
     * 是否有闪光灯（心率检测需要用闪光灯照亮手指）
     */
    public static boolean hasSystemFeature() {
        // Despite the name, this checks only whether the device has a camera flash.
        return context().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    /**
     * 通知权限是否打开
     */
    public static boolean isNotificationEnabled() {
        // Reports whether the user has allowed notifications for this app.
        return NotificationManagerCompat.from(context()).areNotificationsEnabled();
    }
}
