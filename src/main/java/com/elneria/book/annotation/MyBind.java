/*
 * Gives an Activity its layout and its annotated view fields in one call, using reflection. inject
 * first sets the content view, from @BindActivity or else from the class name. Only after that
 * does it look up each @BindView field's id, because findViewById needs the layout.
 */
package com.elneria.book.annotation;

import android.app.Activity;
import android.view.View;

import java.lang.reflect.Field;

public class MyBind {

    public static void inject(Activity activity) {
        //获取类上的布局注解，没有则按类名推断布局
        BindActivity activityAnno = activity.getClass().getAnnotation(BindActivity.class);
        // The annotation wins. The class-name fallback runs only when the annotation is absent.
        if (activityAnno != null) {
            int layoutId = activityAnno.value();
            activity.setContentView(layoutId);
        } else {
            String clazzName = activity.getClass().getSimpleName();
            if (clazzName.contains("Activity")) {
                // The name is cut before the first "Activity" and lowercased, so SearchActivity
                // gives "search" and then "activity_search". A name without "Activity" sets no
                // layout at all.
                String temp = clazzName.substring(0, clazzName.indexOf("Activity")).toLowerCase();
                temp = "activity_" + temp;
                int id = activity.getResources().getIdentifier(temp, "layout", activity.getPackageName());
                // getIdentifier returns 0 when no layout resource has that name.
                if (id == 0) {
                    throw new RuntimeException("没有指定布局id，臣妾做不到了！");
                }
                activity.setContentView(id);
            }
        }
        //获取当前类所有字段
        Field[] fields = activity.getClass().getDeclaredFields();
        for (Field field : fields) {
            field.setAccessible(true);
            BindView anno = field.getAnnotation(BindView.class);
            if (anno != null) {
                int resId = anno.id();
                View view = activity.findViewById(resId);

                try {
                    // A failed assignment is printed and the loop goes on with the next field.
                    field.set(activity, view);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }


    }
}
