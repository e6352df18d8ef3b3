/*
 * Turns push messages into a status-bar notification. For broadcasts with the push-message action,
 * it reads the "msg" extra as JSON, takes its "alert" text and posts that text through
 * NotificationManager; every other action is ignored.
 */
package com.elneria.book.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.elneria.book.R;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
        String action = intent.getAction();
        //在这里对服务器推送过来的数据格式进行了处理
        if ("cn.bmob.push.action.MESSAGE".equals(action))
        {
            String message = intent.getStringExtra("msg"); // 获取服务器发过来的消息
            Log.d("TAG", "服务器推送的内容是："+message);
            JSONObject json;
            try {
                json = new JSONObject(message);
                // getString throws JSONException when "alert" is absent, and the JSONObject
                // constructor does the same when the text is not a JSON object. Both cases land in
                // the catch below and post nothing.
                String alert = json.getString("alert");

                // 获取消息管理者
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                Notification.Builder builder = new Notification.Builder(
                        context);
                // Auto-cancel removes the notification once the user taps it.
                builder.setAutoCancel(true);
                builder.setTicker("服务器有通知");
                builder.setSmallIcon(R.drawable.ic_launcher);
                builder.setContentTitle("推送内容");
                builder.setContentText(alert);
                builder.setContentInfo("info");
                Notification notification = builder.getNotification();

                // The id is fixed at 100, so each new push replaces the previous notification
                // instead of adding another.
                manager.notify(100, notification);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }
}
