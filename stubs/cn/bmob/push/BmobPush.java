/*
 * Stand-in for the Bmob push SDK: starting the push service is a no-op; pushes arrive as
 * cn.bmob.push.action.MESSAGE broadcasts.
 */
package cn.bmob.push;

import android.content.Context;

public class BmobPush {
    public static void startWork(Context context, String appId) {
    }
}
