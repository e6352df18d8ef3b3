/*
 * Stand-in for the Bmob cloud SDK: the push installation record; saving it is a no-op.
 */
package cn.bmob.v3;

import android.content.Context;

public class BmobInstallation {
    public static BmobInstallation getCurrentInstallation(Context context) {
        return new BmobInstallation();
    }

    public void save() {
    }
}
