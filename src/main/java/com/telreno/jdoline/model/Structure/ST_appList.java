/*
 * Holds one installed app's details as a plain mutable record: name, package, version name and
 * code, two timestamps, requested permissions and system and game flags. Each field is set and
 * read only through its own setter and getter. Nothing is validated or derived, so values stay
 * exactly as the caller sets them, and unset fields keep the Java defaults (null, 0 or false).
 */
package com.telreno.jdoline.model.Structure;

public class ST_appList {
    private String appName;// App名称
    private String packageName;// App包名
    private String versionName;// App版本名
    private int versionCode;// App版本号
    private long firstInstallTime;// 获取包的最初安装时间
    private long lastUpdateTime;// 获取最后一次更新时间
    /**
     * The setter stores the caller's array and the getter hands back that same reference, so later
     * edits to the array show through this object; null is accepted.
     */
    private String[] requestedPermissions;// 所需权限
    private boolean isSystemApp;// 判断是否是系统应用
    /**
     * The explicit false matches the default, so an object whose setGameApp is never called
     * reports a non-game app.
     */
    private boolean isGameApp = false; // 是否游戏应用

    public String getAppName() {
        return appName;
    }

    public long getFirstInstallTime() {
        return firstInstallTime;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public String getPackageName() {
        return packageName;
    }

    public String[] getRequestedPermissions() {
        return requestedPermissions;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public boolean isGameApp() {
        return isGameApp;
    }

    public boolean isSystemApp() {
        return isSystemApp;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setFirstInstallTime(long firstInstallTime) {
        this.firstInstallTime = firstInstallTime;
    }

    public void setGameApp(boolean gameApp) {
        isGameApp = gameApp;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setRequestedPermissions(String[] requestedPermissions) {
        this.requestedPermissions = requestedPermissions;
    }

    public void setSystemApp(boolean systemApp) {
        isSystemApp = systemApp;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
