/*
 * Drives the account screens, the My page and the avatar picker through Robolectric. Registering,
 * logging in and cancelling are checked by their toasts, by the activity finishing and by what
 * ends up in the Bmob cloud and the local database. The helpers register a user the same way the
 * screen does. Most tests build a unique user name from System.nanoTime so that names saved in
 * earlier runs don't clash. The My page tests play the results of login and of image picking
 * straight into MainActivity and check the views that change.
 */
package com.elneria.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.listener.FindListener;

import com.elneria.book.bean.UserBean;
import com.elneria.book.fragment.MyPage.MyPageFragmentLift;
import com.elneria.book.fragment.MyPage.MyPageFragmentLift1;
import com.elneria.book.fragment.MyPage.MyPageFragmentRight;
import com.elneria.book.fragment.MyPage.MyPageFragmentRight1;
import com.elneria.book.ui.LoginActivity;
import com.elneria.book.ui.MainActivity;
import com.elneria.book.ui.RegistActivity;
import com.elneria.book.ui.SetUpActivity;
import com.elneria.book.ui.view.MyPageScrollView;
import com.elneria.book.util.DBUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import org.apache.commons.codec.digest.DigestUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /** 拍照Intent的文件Uri在启动时交给相册扫描；Robolectric的相册不会扫描，这里交回文件本身的Uri */
    public static class MediaScan extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        public boolean onCreate() { return true; }
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues values, String s, String[] a) { return 0; }
    }

    /**
     * Sets the text directly, with no key events. The button click that follows reads the field
     * content as it is.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static RegistActivity register(String name, String password) {
        // Types the same password twice, so a registration made this way can only be refused for
        // the name.
        return register(name, password, password);
    }

    private static RegistActivity register(String name, String password, String confirmation) {
        RegistActivity regist = Robolectric.buildActivity(RegistActivity.class).setup().get();
        Button next = regist.findViewById(R.id.bt_regist_next);
        // Each of the first three clicks reveals one more field: name, then password, then
        // confirmation. This order is checked in the first test.
        next.performClick();
        next.performClick();
        next.performClick();
        // The phone number is fixed. Only the name has to differ between registrations.
        type(regist, R.id.et_regist_phone, "13800000000");
        type(regist, R.id.et_regist_name, name);
        type(regist, R.id.et_regist_password, password);
        type(regist, R.id.et_regist_password2, confirmation);
        // The fourth click is the one labeled "立即注册", and it submits the form.
        next.performClick();
        return regist;
    }

    /**
     * Finds the cloud users with exactly this name. The list returned holds only what onSuccess
     * added before findObjects returned, and an error leaves it empty.
     */
    private static List<UserBean> cloudUsers(String name) {
        List<UserBean> found = new ArrayList<>();
        BmobQuery<UserBean> query = new BmobQuery<>();
        query.addWhereEqualTo("username", name);
        query.findObjects(null, new FindListener<UserBean>() {
            @Override
            public void onSuccess(List<UserBean> object) {
                found.addAll(object);
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
        return found;
    }

    @Test
    public void registerRevealsItsFieldsStoresTheHashedPasswordAndRefusesATakenName() {
        String name = "reader" + System.nanoTime();
        RegistActivity regist = Robolectric.buildActivity(RegistActivity.class).setup().get();
        Button next = regist.findViewById(R.id.bt_regist_next);
        int[] fields = {R.id.et_regist_name, R.id.et_regist_password, R.id.et_regist_password2};
        for (int field : fields) {
            // Each field stays hidden until one more click on next, so the loop checks the reveal
            // order one field at a time.
            assertEquals(View.GONE, regist.findViewById(field).getVisibility());
            next.performClick();
            assertEquals(View.VISIBLE, regist.findViewById(field).getVisibility());
        }
        assertEquals("立即注册", next.getText().toString());

        regist = register(name, "secret");
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertTrue(regist.isFinishing());
        // Both stores are expected to hold the SHA-1 hex of the password, never the password as
        // typed.
        String hex = DigestUtils.sha1Hex("secret");
        List<UserBean> cloud = cloudUsers(name);
        assertEquals(1, cloud.size());
        assertEquals(hex, cloud.get(0).getPassword());
        DBUtil local = new DBUtil(regist);
        // The local lookup must match both name and hash. A wrong password or an unknown name each
        // gives false.
        assertTrue(local.find(name, hex));
        assertFalse(local.find(name, DigestUtils.sha1Hex("other")));
        assertFalse(local.find("nobody" + name, hex));

        RegistActivity mistyped = register("other" + name, "secret", "secrat");
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        assertFalse(mistyped.isFinishing());
        // The mismatched confirmation must fail before anything is saved, so no cloud row exists
        // for this name.
        assertEquals(0, cloudUsers("other" + name).size());

        RegistActivity again = register(name, "another");
        assertEquals("该用户名已存在，请重新输入", ShadowToast.getTextOfLatestToast());
        assertFalse(again.isFinishing());
        // Registering the taken name with a different password still leaves exactly one cloud
        // user.
        assertEquals(1, cloudUsers(name).size());
    }

    @Test
    public void cancelRegisterAsksFirstNoStaysYesLeaves() {
        RegistActivity regist = Robolectric.buildActivity(RegistActivity.class).setup().get();
        // The back icon in the header only opens the confirmation dialog. It doesn't leave the
        // page.
        regist.findViewById(R.id.iv_login_header_left).performClick();
        // The dialog fragment is added in a transaction, so the pending transactions are run
        // before the fragment list is read.
        regist.getFragmentManager().executePendingTransactions();
        DialogFragment dialog = (DialogFragment) regist.getFragmentManager().getFragments().get(0);
        assertTrue(dialog.getDialog().isShowing());
        dialog.getDialog().findViewById(R.id.no).performClick();
        regist.getFragmentManager().executePendingTransactions();
        assertFalse(regist.isFinishing());
        // After No, the activity is still open and the dialog fragment is gone from the manager.
        assertTrue(regist.getFragmentManager().getFragments().isEmpty());

        regist.findViewById(R.id.iv_login_header_left).performClick();
        regist.getFragmentManager().executePendingTransactions();
        dialog = (DialogFragment) regist.getFragmentManager().getFragments().get(0);
        dialog.getDialog().findViewById(R.id.yes).performClick();
        // Yes finishes the activity straight away, with no pending transaction to run first.
        assertTrue(regist.isFinishing());
    }

    @Test
    public void logInTellsUnknownNameAndWrongPasswordAndReturnsTheNameOnSuccess() {
        String name = "login" + System.nanoTime();
        // A fresh user is registered first, so the three login tries below have a known name and
        // password.
        register(name, "right");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View button = login.findViewById(R.id.bt_login_login);

        type(login, R.id.editText1, "nobody" + name);
        type(login, R.id.editText2_hide, "right");
        button.performClick();
        // An unknown name and a wrong password each get their own message, and neither one closes
        // the screen.
        assertEquals("用户名错误", ShadowToast.getTextOfLatestToast());

        type(login, R.id.editText1, name);
        type(login, R.id.editText2_hide, "wrong");
        button.performClick();
        assertEquals("密码错误！", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());

        type(login, R.id.editText2_hide, "right");
        button.performClick();
        assertTrue(login.isFinishing());
        // Success returns the custom result code 200 with a true "data" flag and the name, and
        // MainActivity reads these in the My page test.
        assertEquals(200, shadowOf(login).getResultCode());
        assertTrue(shadowOf(login).getResultIntent().getBooleanExtra("data", false));
        assertEquals(name, shadowOf(login).getResultIntent().getStringExtra("name"));
    }

    @Test
    public void logInTakesThePasswordTypedWhileShown() {
        String name = "shown" + System.nanoTime();
        register(name, "right");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.editText1, name);
        // After the toggle, only the visible password field is filled, so login must read
        // whichever field is showing.
        login.findViewById(R.id.iv_password_selector).performClick();
        type(login, R.id.editText2_show, "right");
        login.findViewById(R.id.bt_login_login).performClick();
        assertEquals("登陆成功", ShadowToast.getTextOfLatestToast());
        assertTrue(login.isFinishing());
    }

    @Test
    public void showHideCarriesThePasswordAcrossAndRegisterLabelOpensRegister() {
        // The first visit ends with the password showing. The second visit checks that a new
        // activity starts hidden again and that the text goes both ways.
        for (int visit = 0; visit < 2; visit++) {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            EditText hidden = login.findViewById(R.id.editText2_hide);
            EditText shown = login.findViewById(R.id.editText2_show);
            View toggle = login.findViewById(R.id.iv_password_selector);
            hidden.setText("abc");
            toggle.performClick();
            assertEquals(View.VISIBLE, shown.getVisibility());
            assertEquals(View.GONE, hidden.getVisibility());
            assertEquals("abc", shown.getText().toString());
            // Uses the shadow drawable to see which resource the toggle's background came from, so
            // the icon is checked after the switch.
            assertEquals(R.drawable.ic_pwd_show, shadowOf(toggle.getBackground()).getCreatedFromResId());
            shown.setText("abcd");
            if (visit == 0) {
                // 第二次进入时，上一次显示密码的状态不应留下
                continue;
            }
            toggle.performClick();
            assertEquals(View.VISIBLE, hidden.getVisibility());
            assertEquals("abcd", hidden.getText().toString());

            // The header label on the right of the login page opens registration as a normal
            // activity, not for a result.
            login.findViewById(R.id.tv_login_header_right).performClick();
            assertEquals(RegistActivity.class.getName(),
                    shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void myPageLogsInSwapsItsPagesPicksAnAvatarAndMovesTheSearchBar() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.radio2).performClick();
        // Lets work posted after the tab switch run, so the My page views exist before they are
        // clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        main.findViewById(R.id.bt_mypage_login).performClick();
        Intent login = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Plays back the result LoginActivity gives on success: code 200, data true and a name.
        // This should switch the header to the logged-in layout.
        shadowOf(main).receiveResult(login, 200, new Intent().putExtra("data", true).putExtra("name", "reader"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.user_information_true).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.user_information_false).getVisibility());

        main.findViewById(R.id.tv_user_setup).performClick();
        assertEquals(SetUpActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Registers the provider under the MediaStore authority, so the scan call made while
        // building the camera intent gets an answer.
        Robolectric.buildContentProvider(MediaScan.class).create(MediaStore.AUTHORITY);
        ImageView avatar = main.findViewById(R.id.user_avatar);
        Drawable before = avatar.getDrawable();
        avatar.performClick();
        Intent chooser = shadowOf(main).getNextStartedActivityForResult().intent;
        // Tapping the avatar opens a chooser, and its result decides the new avatar.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        File file = File.createTempFile("avatar", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Uri picked = Uri.fromFile(file);
        RoboCursor cursor = new RoboCursor();
        cursor.setColumnNames(Collections.singletonList("_data"));
        cursor.setResults(new Object[][]{{file.getPath()}});
        // The cursor answers a query on the picked Uri with a _data column that holds the file
        // path, the way a media-store image would.
        shadowOf(main.getContentResolver()).setCursor(picked, cursor);
        shadowOf(main).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        // A new drawable object shows the picked image was decoded and set.
        assertNotSame(before, avatar.getDrawable());

        // 没有_data列可查的图片也能选
        avatar.performClick();
        chooser = shadowOf(main).getNextStartedActivityForResult().intent;
        // No cursor is registered for this Uri, so the _data lookup finds nothing. The test passes
        // as long as this result is handled without throwing.
        shadowOf(main).receiveResult(chooser, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(File.createTempFile("picked", ".png"))));

        // 拍照：相机把照片写到EXTRA_OUTPUT，只交回一张缩略图
        avatar.performClick();
        chooser = shadowOf(main).getNextStartedActivityForResult().intent;
        // The camera intent is the first of the chooser's initial intents. Its EXTRA_OUTPUT Uri
        // tells where the full photo is expected to be written.
        Intent capture = (Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        File photo = new File(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // The 64x64 photo at the output path is larger than the 8x8 thumbnail in the result.
            // The test checks only that the avatar drawable changes.
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        before = avatar.getDrawable();
        shadowOf(main).receiveResult(chooser, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        assertNotSame(before, avatar.getDrawable());

        ListView finished = main.findViewById(R.id.lv_mypage_left_1);
        // Builds the first row of the finished-books list straight from its adapter to check its
        // label.
        assertTrue(((TextView) finished.getAdapter().getView(0, null, finished)
                .findViewById(R.id.tv_mypage_left_title)).getText().toString().startsWith("感悟:"));
        // The buttons are clicked in the listed order, and each must show the fragment class at
        // the same index. The last click comes back to the first page.
        int[] buttons = {R.id.bt10222, R.id.bt10333, R.id.bt10444, R.id.bt10111};
        Class<?>[] pages = {MyPageFragmentRight.class, MyPageFragmentLift1.class, MyPageFragmentRight1.class,
                MyPageFragmentLift.class};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            // Each page swap is a fragment transaction, so the looper is idled before the shown
            // fragment is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(pages[i], main.getSupportFragmentManager().findFragmentById(R.id.fl).getClass());
        }

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        MyPageScrollView scroll = main.findViewById(R.id.myScrollView);
        View bar = main.findViewById(R.id.search_edit);
        scroll.scrollTo(0, 10000);
        // A fake move event makes the scroll view check its offset. When scrolled far down, the
        // search bar should move into search01.
        scroll.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 0, 0));
        assertEquals(main.findViewById(R.id.search01), bar.getParent());
        scroll.scrollTo(0, 0);
        scroll.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 0, 0));
        // When scrolled back to the top, the same bar must be moved back under search02.
        assertEquals(main.findViewById(R.id.search02), bar.getParent());
    }

    @Test
    public void myPageFirstButtonKeepsTheFirstPageThatIsShown() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.radio2).performClick();
        // Idles the main looper before each read, so any page swap already started has taken
        // effect.
        Supplier<Fragment> shown = () -> {
            shadowOf(Looper.getMainLooper()).idle();
            return main.getSupportFragmentManager().findFragmentById(R.id.fl);
        };
        Fragment first = shown.get();
        main.findViewById(R.id.bt10111).performClick();
        // Clicking the first button while its page is already showing keeps the same fragment
        // instance.
        assertSame(first, shown.get());

        main.findViewById(R.id.bt10222).performClick();
        shown.get();
        main.findViewById(R.id.bt10111).performClick();
        Fragment again = shown.get();
        assertEquals(MyPageFragmentLift.class, again.getClass());
        main.findViewById(R.id.bt10111).performClick();
        // After coming back from another page, clicking the first button again still keeps the
        // instance that is showing.
        assertSame(again, shown.get());
    }
}
