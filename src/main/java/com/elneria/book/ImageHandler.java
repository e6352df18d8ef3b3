/*
 * Runs an auto-advancing page carousel for CommuFragment. Each MSG_UPDATE_IMAGE moves the
 * fragment's static viewPager one page forward and schedules the next step MSG_DELAY ms later on
 * CommuFragment.handler. MSG_KEEP_SILENT stops the cycle, MSG_BREAK_SILENT restarts it, and
 * MSG_PAGE_CHANGED keeps the counter in step with the page the user swiped to.
 */
package com.elneria.book;

import android.os.Handler;
import android.os.Message;

import com.elneria.book.fragment.mainactivity.CommuFragment;

import java.lang.ref.WeakReference;

public class ImageHandler extends Handler {

	/**
	 * 请求更新显示的View
	 */
	public static final int MSG_UPDATE_IMAGE = 1;
	/**
	 * 请求暂停轮播
	 */
	public static final int MSG_KEEP_SILENT = 2;
	/**
	 * 请求恢复轮播
	 */
	public static final int MSG_BREAK_SILENT = 3;
	/**
	 * 记录最新的页号
	 */
	public static final int MSG_PAGE_CHANGED = 4;
	/**
	 * 轮播间隔时间
	 */
	public static final long MSG_DELAY = 3000;
	/**
	 * Held weakly, so queued messages do nothing once the fragment has been collected.
	 */
	private WeakReference<CommuFragment> weakReference;
	private int currentItem = 0;

	public ImageHandler(WeakReference<CommuFragment> wk) {
		weakReference = wk;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		CommuFragment commuFragment = weakReference.get();
		if (commuFragment != null) {
			// 检查消息队列并移除未发送的消息
			if (CommuFragment.handler.hasMessages(MSG_UPDATE_IMAGE)) {
				CommuFragment.handler.removeMessages(MSG_UPDATE_IMAGE);
			}
			// Any pending update was dropped just above, so each branch leaves at most one update
			// queued: the one it posts itself.
			switch (msg.what) {
				case MSG_UPDATE_IMAGE:
					currentItem++;
					CommuFragment.viewPager.setCurrentItem(currentItem);
                    //准备下次播放
                    CommuFragment.handler.sendEmptyMessageDelayed(MSG_UPDATE_IMAGE, MSG_DELAY);
					break;
				case MSG_KEEP_SILENT:
					//只要不发送消息就暂停了
					break;
				case MSG_BREAK_SILENT:
				    CommuFragment.handler.sendEmptyMessageDelayed(MSG_UPDATE_IMAGE, MSG_DELAY);
					break;
				case MSG_PAGE_CHANGED:
					//记录当前的页号
					currentItem=msg.arg1;
					break;
			}
		}
	}
}
