/*
 * Hosts four tab fragments in one container and swaps them through the radio group mTabs. After
 * the first display, every switch works by checking a radio button: the group's listener maps the
 * checked id to an index, hides the fragment at currentTabIndex, adds the target on its first
 * visit and shows it. switchFragment is the shared entry point for onCreate, the home fragment's
 * search callback and the "page" extra of onNewIntent.
 */
package com.elneria.book.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elneria.book.R;
import com.elneria.book.fragment.mainactivity.CommuFragment;
import com.elneria.book.fragment.mainactivity.HomeFragment;
import com.elneria.book.fragment.mainactivity.MoreFragment;
import com.elneria.book.fragment.mainactivity.MyPageFragment;
import com.elneria.book.listener.onSwitchFragmentListener;

public class MainActivity extends FragmentActivity {
    /**
     * Tab chosen by the latest check event, 0 to 3 in radio0 to radio3 order; an unknown id leaves
     * the previous value.
     */
    private int index;
    @Bind(R.id.rg_main)
    RadioGroup mTabs;
    /**
     * Index of the fragment currently shown; it starts at 0 because switchFragment(0) shows the
     * home fragment first without any check event.
     */
    private int currentTabIndex ;
    private FragmentTransaction trx;
    int page;
    //4个按钮
    @Bind(R.id.radio0)
    RadioButton rbt1;
    @Bind(R.id.radio1)
    RadioButton rbt2;
    @Bind(R.id.radio2)
    RadioButton rbt3;
    @Bind(R.id.radio3)
    RadioButton rbt4;
    //4个fragment
    private HomeFragment homeFragment=new HomeFragment(this);
    /**
     * Array order must match the radio ids radio0 to radio3, since both the listener and
     * switchFragment index into it by tab number.
     */
    private Fragment fragments[] = {homeFragment,
            new CommuFragment(this),
            new MyPageFragment(),
            new MoreFragment()};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //4个fragment每次都新建，不让系统恢复旧的（它们没有无参构造）
        super.onCreate(null);
        setContentView(R.layout.activity_main);
        // Binding must come before mTabs and the buttons are used below, or they are still null.
        ButterKnife.bind(this);
        //监听器点击，根据不同id切换不同fragment
        mTabs.setOnCheckedChangeListener(mOnCheckedChangeListener);
        //点击搜索图标传递的监听器
        homeFragment.setOnSwitchFragmentListerner(new onSwitchFragmentListener() {
            @Override
            public void switchFragment() {
                // Selects tab 1 by checking its button, which lets the group's listener perform
                // the transaction.
                MainActivity.this.switchFragment(1);
            }
        });
        //默认首页
        switchFragment(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A missing "page" extra falls back to 0, which shows the home tab.
        page = intent.getIntExtra("page", 0);
        switchFragment(page);
    }
    //计算tablayout那一页
    private int isIntent() {

        return getIntent().getIntExtra("page", 0);
    }
    public void switchFragment(int tab)
    {
        Log.i("TAG", "switchFragment");
        // Tabs 1 to 3 only check a button and the listener does the fragment work; checking a
        // button that is already checked fires no change, so nothing happens then. Other values
        // reach the empty default and are ignored.
        switch (tab) {
            case 0:
                Log.i("TAG", "加载一页");
                if (!fragments[0].isAdded()) {
                    trx=getSupportFragmentManager().beginTransaction();
                    trx.add(R.id.fragment_main, fragments[0]);
                    trx.show(fragments[0]).commit();
                    Log.i("TAG", "第一次启动");
                }
                else if (currentTabIndex==0){
                    Log.i("TAG", "目前是显示的首页，保持原状 ");
                }
                else {
                    Log.i("TAG", "目前是显示的不是首页，切换首页 ");
                    // Checking radio0 fires the listener, which hides the current tab and shows
                    // fragments[0].
                    rbt1.setChecked(true);
                }

                break;
            case 1:
                Log.i("TAG", "intent二页");
                rbt2.setChecked(true);
                break;
            case 2:
                Log.i("TAG", "intent三页");
                rbt3.setChecked(true);
                break;
            case 3:
                Log.i("TAG", "intent四页");
                rbt4.setChecked(true);
                break;
            default:
        }

    }


    private RadioGroup.OnCheckedChangeListener mOnCheckedChangeListener=new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch(checkedId) {
                case R.id.radio0:
                    index = 0;
                    break;
                case R.id.radio1:
                    index=1;
                    break;
                case R.id.radio2:
                    index=2;
                    break;
                case R.id.radio3:
                    index=3;
                    break;
            }
            // Example: from tab 0, checking radio2 gives index 2; fragments[0] is hidden,
            // fragments[2] is added on its first visit and shown, then currentTabIndex becomes 2.
            if (currentTabIndex != index) {
                trx = getSupportFragmentManager().beginTransaction();
                trx.hide(fragments[currentTabIndex]);
                if (!fragments[index].isAdded()) {
                    trx.add(R.id.fragment_main, fragments[index]);
                }

                trx.show(fragments[index]).commit();
            }
            currentTabIndex = index;

        }

    };
}
