/*
 * Stand-in for the Bmob cloud SDK: the cloud store is kept in this process, one table per class.
 * As in the app's cloud tables, UserBean's username has a unique index, and saving a taken value
 * answers error 401.
 */
package cn.bmob.v3;

import android.content.Context;

import cn.bmob.v3.listener.SaveListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class BmobObject {
    static final Map<String, List<BmobObject>> TABLES = new HashMap<>();
    private static final Map<String, String> UNIQUE = new HashMap<>();

    static {
        UNIQUE.put("UserBean", "username");
    }

    public void save(Context context, SaveListener listener) {
        String table = getClass().getSimpleName();
        String key = UNIQUE.get(table);
        synchronized (TABLES) {
            List<BmobObject> rows = rows(table);
            if (key != null) {
                for (BmobObject row : rows) {
                    if (Objects.equals(row.value(key), value(key))) {
                        listener.onFailure(401, "unique index cannot has duplicate value: " + value(key));
                        return;
                    }
                }
            }
            rows.add(this);
        }
        listener.onSuccess();
    }

    static List<BmobObject> rows(String table) {
        List<BmobObject> rows = TABLES.get(table);
        if (rows == null) {
            rows = new ArrayList<>();
            TABLES.put(table, rows);
        }
        return rows;
    }

    Object value(String key) {
        for (Class<?> c = getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(key);
                f.setAccessible(true);
                return f.get(this);
            } catch (NoSuchFieldException e) {
                // 到父类里找
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return null;
    }
}
