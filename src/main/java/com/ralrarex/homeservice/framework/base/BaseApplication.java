/*
 * Application base that publishes itself through a static instance as soon as it is constructed,
 * so other code can reach the application via getInstance. It also looks up package metadata
 * through the PackageManager.
 */
package com.ralrarex.homeservice.framework.base;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;

import java.util.Hashtable;

public abstract class BaseApplication extends Application {
    public static BaseApplication instance = null;
    private static Hashtable<String, Object> cache = null;

    protected BaseApplication() {
        super();
        instance = this;
        cache = new Hashtable<String, Object>();
    }


    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Throws IllegalStateException when called before any subclass has been constructed.
     */
    public static BaseApplication getInstance() {
        if(instance == null) {
            throw new IllegalStateException("Application is not created.");
        } else {
            return instance;
        }
    }

    public PackageInfo getCurrentPackageInfo() {
        return this.getPackageInfo(this.getPackageName());
    }

    /**
     * Returns null when the package is not installed, only printing the lookup failure; flags 0
     * asks for basic info only.
     */
    public PackageInfo getPackageInfo(String pkg) {
        PackageInfo packageInfo = null;

        try {
            packageInfo = this.getPackageManager().getPackageInfo(pkg, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return packageInfo;
    }

    private static Handler handler = new UiToastHandler();

}
