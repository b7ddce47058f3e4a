/*
 * Keeps one static, shared list of activities in the order they were added, finds them by exact
 * runtime class, and finishes all of them at once. Entries enter through addActivity and leave
 * through removeActivity. Lookups build new lists, so callers of those methods cannot change the
 * shared list.
 */
package com.renleren.ourandroidutils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * activity栈的管理类
 */
public class OurActivtiyManager
{
    /**
     * 栈
     */
    public static List<Activity> activitys = new ArrayList<Activity>();

    /**
     * 增加一个到activity栈中，必须先addActivitys(activity),然后才能用activityfinsh
     * 
     * @param activity
     */
    public static void addActivity(Activity activity)
    {
        // Duplicates are allowed, so adding the same activity twice leaves two entries.
        activitys.add(activity);
    }

    /**
     * 从activity栈中移除一个
     * 
     * @param activity
     */
    public static void removeActivity(Activity activity)
    {
        // Only the first entry equal to the argument is removed, and removing an absent activity
        // does nothing.
        activitys.remove(activity);
    }

    /**
     * <根据activity名获得指定栈>
     * 
     * @param cname
     * @return
     */
    public static List<Activity> getActivitiesByClassName(Class<?> cname)
    {
        List<Activity> activitys = new ArrayList<Activity>();
        for (Activity activity : OurActivtiyManager.activitys)
        {
            // This is an exact class match, so an instance of a subclass does not match its parent
            // class.
            if (activity.getClass().equals(cname))
            {
                activitys.add(activity);
            }
        }
        return activitys;
    }

    /**
     * <根据activity名获得最后加入的同名activity对象 没有则返回null>
     * 
     * @param cname
     * @return
     */
    public static Activity getActivityByClassName(Class<?> cname)
    {
        List<Activity> activitys = getActivitiesByClassName(cname);
        if (activitys.size() >= 1)
        {
            // The last match is the one added most recently: for matches [A1, A2] this returns A2.
            return activitys.get(activitys.size() - 1);
        }
        return null;
    }

    /**
     * 清除所有的栈中有的所有activity
     */
    public static void finishAllActivities()
    {
        for (Activity activity : activitys)
        {
            activity.finish();
        }
        // The list is emptied here instead of waiting for each finished activity to remove itself
        // later.
        activitys.clear();
        System.gc();
    }
}
