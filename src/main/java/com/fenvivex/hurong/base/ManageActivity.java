/*
 * Process-wide static registry of open activities keyed by name, so any screen can close one other
 * screen or all of them.
 */
package com.fenvivex.hurong.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 界面管理：按名字登记打开的界面，可以关闭某一个或全部
 */
public class ManageActivity {

    /**
     * Insertion order is kept, so FinishAll finishes activities in registration order; entries
     * hold strong references until they are removed.
     */
    private static final Map<String, Activity> activityMap = new LinkedHashMap<String, Activity>();

    /**
     * 登记界面，同名的以后登记的为准
     */
    public static void addActiviy(String name, Activity activity) {
        // Re-registering a name replaces the old activity without finishing it.
        activityMap.put(name, activity);
    }

    /**
     * 关闭并移除名为 name 的界面
     */
    public static void FinishActivity(String name) {
        Activity activity = activityMap.remove(name);
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * 关闭全部登记的界面
     */
    public static void FinishAll() {
        // The map is copied and cleared before any finish, so the loop walks a fixed snapshot.
        List<Activity> activities = new ArrayList<Activity>(activityMap.values());
        activityMap.clear();
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
