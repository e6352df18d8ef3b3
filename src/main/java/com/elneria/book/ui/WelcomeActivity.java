/*
 * Chooses the first screen on launch. The first run shows the welcome fragment with the splash
 * image, and every later run goes straight to MainActivity and closes this activity. The first-run
 * flag lives in the user preferences file.
 */
package com.elneria.book.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.elneria.book.R;
import com.elneria.book.constant.Constant;
import com.elneria.book.fragment.welcome.WelcomeFragment01;
import com.elneria.book.util.SharedPreferencesUtil;

/**
 * 启动页：第一次运行显示欢迎页，以后直接进入主页
 */
public class WelcomeActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //欢迎页的fragment每次都新建，不让系统恢复旧的（它没有无参构造）
        super.onCreate(null);
        SharedPreferencesUtil sp = new SharedPreferencesUtil(this, Constant.SP_USER_FILENAME);
        if (sp.isFirst()) {
            // The flag is cleared before the welcome screen is built, so a later launch skips it
            // even if this run is cut short.
            sp.setFirst(false);
            setContentView(R.layout.activity_welcome);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_welcome, new WelcomeFragment01(R.drawable.splash)).commit();
        } else {
            startActivity(new Intent(this, MainActivity.class));
            // Finishing here means Back from the main screen does not come back to this empty
            // launcher.
            finish();
        }
    }
}
