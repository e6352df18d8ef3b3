/*
 * Stand-in for the Bmob cloud SDK: queries the in-process cloud store of BmobObject. The table is
 * the listener's type argument.
 */
package cn.bmob.v3;

import android.content.Context;

import cn.bmob.v3.listener.FindListener;

import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class BmobQuery<T> {
    private final Map<String, Object> where = new HashMap<>();

    public void addWhereEqualTo(String key, Object value) {
        where.put(key, value);
    }

    @SuppressWarnings("unchecked")
    public void findObjects(Context context, FindListener<T> listener) {
        Class<?> type = (Class<?>) ((ParameterizedType) listener.getClass().getGenericSuperclass())
                .getActualTypeArguments()[0];
        List<T> found = new ArrayList<>();
        synchronized (BmobObject.TABLES) {
            for (BmobObject row : BmobObject.rows(type.getSimpleName())) {
                boolean match = true;
                for (Map.Entry<String, Object> e : where.entrySet()) {
                    match &= Objects.equals(row.value(e.getKey()), e.getValue());
                }
                if (match) {
                    found.add((T) row);
                }
            }
        }
        listener.onSuccess(found);
    }
}
