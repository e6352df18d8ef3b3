/*
 * Stand-in for the Bmob cloud SDK (not served by any registry): initialisation is a no-op; the
 * cloud store lives in this process (see BmobObject).
 */
package cn.bmob.v3;

import android.content.Context;

public class Bmob {
    public static void initialize(Context context, String appId) {
    }
}
