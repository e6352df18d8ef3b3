/*
 * Covers the push broadcast and several helpers: MyBind layout and view injection,
 * SharedPreferencesUtil flags, EditTextUtil focus, PaletteItemColorUtil, the two loading dialogs
 * and MyPageScrollView's scroll reports. All tests run against the Robolectric application
 * context. The nested activities exist only to feed MyBind, which takes the layout from
 * @BindActivity or, when that is absent, from the class name. Async results are awaited by idling
 * the main looper or with TestSupport.waitFor.
 */
package com.elneria.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.elneria.book.annotation.BindActivity;
import com.elneria.book.annotation.BindView;
import com.elneria.book.annotation.MyBind;
import com.elneria.book.constant.Constant;
import com.elneria.book.fragment.LoadDialogFragment;
import com.elneria.book.fragment.WaitDialogFragment;
import com.elneria.book.ui.view.MyPageScrollView;
import com.elneria.book.util.EditTextUtil;
import com.elneria.book.util.PaletteItemColorUtil;
import com.elneria.book.util.SharedPreferencesUtil;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PushAndHelpersTest {
    /**
     * Robolectric gives each test a fresh application, so preferences written in one test are not
     * seen by the next one.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @BindActivity(R.layout.activity_essay_details)
    public static class AnnotatedScreen extends Activity {
        @BindView(id = R.id.tv_essay_details_name)
        TextView name;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            MyBind.inject(this);
        }
    }

    // 没有注解时按类名找布局：SearchActivity -> activity_search
    public static class SearchActivity extends AnnotatedScreen {
        @BindView(id = R.id.sc_search_search)
        EditText box;
    }

    /**
     * This class has no annotation of its own, and no layout matches its name, so injection has no
     * layout to use and must throw.
     */
    public static class NoLayoutActivity extends AnnotatedScreen {
    }

    @Test
    public void pushMessagePostsItsAlertAndMalformedJsonPostsNone() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Setting the package limits delivery to this app's receivers for the push action.
        Intent push = new Intent("cn.bmob.push.action.MESSAGE").setPackage(context.getPackageName());
        // A JSON message with an "alert" field must post notification 100, with the alert as its
        // text.
        context.sendBroadcast(new Intent(push).putExtra("msg", "{\"alert\": \"新书到馆\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        Notification notification = shadowOf(manager).getNotification(100);
        assertEquals("新书到馆", notification.extras.getString(Notification.EXTRA_TEXT));

        // After clearing, the test sends a plain-text message and a JSON message without "alert".
        // Neither may post anything.
        manager.cancelAll();
        context.sendBroadcast(new Intent(push).putExtra("msg", "新书到馆"));
        context.sendBroadcast(new Intent(push).putExtra("msg", "{\"title\": \"新书\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }

    @Test
    public void myBindTakesTheLayoutFromTheAnnotationOrTheClassNameElseFails() {
        AnnotatedScreen annotated = Robolectric.buildActivity(AnnotatedScreen.class).setup().get();
        assertEquals(annotated.findViewById(R.id.tv_essay_details_name), annotated.name);
        assertNotNull(annotated.name);

        SearchActivity named = Robolectric.buildActivity(SearchActivity.class).setup().get();
        assertNotNull(named.box);
        assertEquals(named.findViewById(R.id.sc_search_search), named.box);

        // If setup succeeds, the AssertionError fails the test. It is not a RuntimeException, so
        // the catch below does not swallow it.
        try {
            Robolectric.buildActivity(NoLayoutActivity.class).setup();
            throw new AssertionError("a class name without a layout must fail");
        } catch (RuntimeException e) {
            assertEquals("没有指定布局id，臣妾做不到了！", e.getMessage());
        }
    }

    @Test
    public void firstRunAndLoginFlagsAreKeptAcrossInstances() {
        // On a fresh file, first-run reads true and login reads false. A second instance over the
        // same file must read back the values the first one wrote.
        SharedPreferencesUtil sp = new SharedPreferencesUtil(context, Constant.SP_USER_FILENAME);
        assertTrue(sp.isFirst());
        assertFalse(sp.isLogin());
        sp.setFirst(false);
        sp.setLogin(true);
        SharedPreferencesUtil again = new SharedPreferencesUtil(context, Constant.SP_USER_FILENAME);
        assertFalse(again.isFirst());
        assertTrue(again.isLogin());
    }

    @Test
    public void eachFlagsInstanceWritesItsOwnFile() {
        SharedPreferencesUtil user = new SharedPreferencesUtil(context, Constant.SP_USER_FILENAME);
        // A different file name keeps its own defaults, which shows the flags are not shared
        // between files.
        SharedPreferencesUtil other = new SharedPreferencesUtil(context, "other");
        user.setLogin(true);
        user.setFirst(false);
        assertTrue(user.isLogin());
        assertFalse(user.isFirst());
        assertFalse(other.isLogin());
        assertTrue(other.isFirst());
    }

    @Test
    public void editTextUtilLeavesOnlyTheChosenBoxFocusableOrNone() {
        List<EditText> boxes = Arrays.asList(new EditText(context), new EditText(context), new EditText(context));
        // The helper takes an ArrayList, so the fixed-size Arrays.asList view is copied into one.
        ArrayList<EditText> list = new ArrayList<>(boxes);
        // Only box 1 may stay focusable, both normally and in touch mode. The clear call then
        // makes every box unfocusable.
        EditTextUtil.setEditTextFocusable(list, boxes.get(1));
        for (int i = 0; i < 3; i++) {
            assertEquals(i == 1, boxes.get(i).isFocusable());
            assertEquals(i == 1, boxes.get(i).isFocusableInTouchMode());
        }
        EditTextUtil.clearAllViewFocusable(list);
        for (EditText box : boxes) {
            assertFalse(box.isFocusable());
        }
    }

    @Test
    public void paletteSetsThePicturesMutedColourOrRedWhenItHasNone() throws Exception {
        Bitmap muted = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        // One bitmap is a flat grey-blue and the other is plain white. White has no muted colour
        // to pick, so that view must fall back to holo_red_dark.
        muted.eraseColor(0xFF6A7B8C);
        Bitmap white = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        white.eraseColor(0xFFFFFFFF);
        View mutedView = new View(context);
        View whiteView = new View(context);
        PaletteItemColorUtil.setItemColor(mutedView, muted);
        PaletteItemColorUtil.setItemColor(whiteView, white);
        // The helper sets the backgrounds later rather than during the call, so the test waits
        // until both are set.
        TestSupport.waitFor(() -> mutedView.getBackground() != null && whiteView.getBackground() != null);

        int red = context.getResources().getColor(android.R.color.holo_red_dark);
        assertEquals(red, ((ColorDrawable) whiteView.getBackground()).getColor());
        int colour = ((ColorDrawable) mutedView.getBackground()).getColor();
        assertNotEquals(red, colour);
        // Each channel may be off by 8 from the source. For example, the red channel must fall
        // between 0x62 and 0x72, that is 98 to 114.
        assertEquals(0x6A, (colour >> 16) & 0xFF, 8);
        assertEquals(0x7B, (colour >> 8) & 0xFF, 8);
        assertEquals(0x8C, colour & 0xFF, 8);
    }

    @Test
    public void loadAndWaitDialogsSpinAndIgnoreBackAndOutsideTaps() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The same checks apply to both dialog fragments. They are not cancelable, their anim view
        // runs an animation, and a back press leaves the dialog showing.
        for (DialogFragment fragment : new DialogFragment[]{new LoadDialogFragment(), new WaitDialogFragment()}) {
            fragment.show(host.getFragmentManager(), "dialog");
            // Running the pending transaction right away creates the dialog, so getDialog() below
            // returns it.
            host.getFragmentManager().executePendingTransactions();
            assertFalse(fragment.isCancelable());
            assertNotNull(fragment.getDialog().findViewById(R.id.anim).getAnimation());
            fragment.getDialog().onBackPressed();
            assertTrue(fragment.getDialog().isShowing());
            fragment.dismiss();
        }
    }

    @Test
    public void scrollViewReportsWhileDraggedAndAfterTheFingerLifts() {
        // The content is 1000 tall inside a 100 by 100 view. ScrollView.scrollTo clamps to the
        // laid-out child, so without the measure and layout every scroll would stay at 0.
        MyPageScrollView scroll = new MyPageScrollView(context);
        LinearLayout tall = new LinearLayout(context);
        tall.setMinimumHeight(1000);
        scroll.addView(tall);
        scroll.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        scroll.layout(0, 0, 100, 100);
        List<Integer> reports = new ArrayList<>();
        scroll.setOnScrollListener(reports::add);

        // A MOVE event reports the current scrollY of 40, and the UP event reports 40 again.
        scroll.scrollTo(0, 40);
        scroll.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 0, 0));
        scroll.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals(Arrays.asList(40, 40), reports);
        // 手指抬起后仍在滑动：位置变化时每5ms再报一次，直到位置不再变化
        scroll.scrollTo(0, 80);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        scroll.scrollTo(0, 90);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Tracing the post-UP checks: 80 is reported once the position has moved, then 90 after it
        // moves again. The trailing 90 is the report made when the position no longer changes, and
        // no more reports arrive during the final 100 ms.
        assertEquals(Arrays.asList(40, 40, 80, 90, 90), reports);
    }
}
