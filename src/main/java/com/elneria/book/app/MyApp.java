/*
 * Sets up the app-wide SDKs once per process, when the Application is created. It publishes the
 * Volley queue and the Tencent instance as static fields for the rest of the app.
 */
package com.elneria.book.app;

import android.app.Application;

import cn.bmob.push.BmobPush;
import cn.bmob.v3.Bmob;
import cn.bmob.v3.BmobInstallation;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tencent.tauth.Tencent;

public class MyApp extends Application {
    public static RequestQueue mQueue;
    public static Tencent mTencent;

    @Override
    public void onCreate() {
        super.onCreate();
        //QQ分享初始化
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        //初始化 BmobSDK
        Bmob.initialize(this, "YOUR_BMOB_APP_ID");
        //使用推送服务时的初始化操作
        BmobInstallation.getCurrentInstallation(this).save();
        //启动推送服务
        BmobPush.startWork(this, "YOUR_BMOB_APP_ID");

        // The application context is used so the queue is not tied to any one activity.
        mQueue = Volley.newRequestQueue(getApplicationContext());
        //初始化图片加载器
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }
}
