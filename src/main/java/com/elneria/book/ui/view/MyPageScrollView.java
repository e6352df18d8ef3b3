/*
 * A ScrollView that reports its vertical scroll offset to a listener, including while it keeps
 * moving after the finger lifts. onTouchEvent reports the offset on every touch event. On
 * ACTION_UP it posts a delayed message. The handler then re-posts every 5 ms while the offset
 * keeps changing and reports each value. Once two reads match, it makes one final report and
 * stops. onTouchEvent and the handler share lastScrollY.
 */
package com.elneria.book.ui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyPageScrollView extends ScrollView {
    public MyPageScrollView(Context context) {
        super(context, null);
    }

    public MyPageScrollView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public MyPageScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Null means nothing is reported; both reporting points check it.
     */
    private OnScrollListener onScrollListener;

    public interface OnScrollListener {
        /**
         * return the scrollY
         *
         * @param scrollY
         */
        void onScroll(int scrollY);
    }

    /**
     * set ScrollView scroll lisenser<br>
     * 设置捕获滚动lisenser
     *
     * @param onScrollListener
     */
    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    /**
     * 定时器，每5ms监听一次
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            int scrollY = MyPageScrollView.this.getScrollY();
            // 此时的距离和记录下的距离不相等，在隔5毫秒给handler发送消息
            if (lastScrollY != scrollY) {
                lastScrollY = scrollY;
                handler.sendMessageDelayed(handler.obtainMessage(), 5);
            }
            if (onScrollListener != null) {
                onScrollListener.onScroll(scrollY);
            }

        }
    };

    /**
     * 获取到最后一次记录的滑动距离
     */
    private int lastScrollY;

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (onScrollListener != null) {
            //首先记录滑动的距离
            lastScrollY = getScrollY();
            onScrollListener.onScroll(lastScrollY);
        }
        switch (ev.getAction()) {
            //手指抬起后，隔20ms开始监听
            case MotionEvent.ACTION_UP:
                // Only ACTION_UP starts polling; during a drag, offsets are reported directly
                // above.
                handler.sendMessageDelayed(handler.obtainMessage(), 20);
                break;
        }
        // The scrolling itself is left to ScrollView.
        return super.onTouchEvent(ev);
    }

}
