/*
 * Checks which tab fragment MainActivity shows in its fragment_main container, and how the shown
 * tab changes. It covers the tab buttons, a "page" extra delivered to the running activity, a link
 * on the home tab, a configuration change and a full recreation. The @Before method starts the
 * book server and keeps the ActivityController, so tests can send new intents or recreate the same
 * activity. shownTab drains the looper first, then returns the single visible fragment. Other
 * tests check clicks in the home list, the home icons and the rows on the More tab.
 */
package com.elneria.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.elneria.book.fragment.mainactivity.CommuFragment;
import com.elneria.book.fragment.mainactivity.HomeFragment;
import com.elneria.book.fragment.mainactivity.MoreFragment;
import com.elneria.book.fragment.mainactivity.MyPageFragment;
import com.elneria.book.ui.EssayDetailsActivity;
import com.elneria.book.ui.MainActivity;
import com.elneria.book.ui.SearchActivity;
import com.elneria.book.ui.SetUpActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
    /**
     * The controller is kept alongside the activity, because newIntent, configurationChange and
     * recreate all act through it.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void start() throws Exception {
        TestSupport.startBookServer();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the class of the added, non-hidden fragment in fragment_main, or null if there is
     * none. assertNull fails when a second such fragment turns up, which catches a switch that
     * adds a tab without hiding the old one.
     */
    private Class<?> shownTab() {
        shadowOf(Looper.getMainLooper()).idle();
        Class<?> shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.fragment_main && f.isAdded() && !f.isHidden()) {
                assertNull(shown);
                shown = f.getClass();
            }
        }
        return shown;
    }

    @Test
    public void tabsSwitchByButtonByPageAndByHomeLink() {
        assertEquals(HomeFragment.class, shownTab());
        // The button indexes match the page numbers: radio0 is home, radio1 community, radio2 my
        // page and radio3 more.
        main.findViewById(R.id.radio2).performClick();
        assertEquals(MyPageFragment.class, shownTab());
        main.findViewById(R.id.radio3).performClick();
        assertEquals(MoreFragment.class, shownTab());
        main.findViewById(R.id.radio0).performClick();
        assertEquals(HomeFragment.class, shownTab());

        // newIntent delivers the extra to the running activity. Page 2 must select MyPageFragment
        // and page 0 must select HomeFragment, the same as radio2 and radio0.
        controller.newIntent(new Intent(main, MainActivity.class).putExtra("page", 2));
        assertEquals(MyPageFragment.class, shownTab());
        controller.newIntent(new Intent(main, MainActivity.class).putExtra("page", 0));
        assertEquals(HomeFragment.class, shownTab());

        // The button on the home tab switches the container to the community tab.
        main.findViewById(R.id.tv_home_bt).performClick();
        assertEquals(CommuFragment.class, shownTab());
    }

    @Test
    public void turningThePhoneKeepsTheShownTab() {
        main.findViewById(R.id.radio1).performClick();
        assertEquals(CommuFragment.class, shownTab());
        // The "+land" qualifier turns the device to landscape. The activity is fetched again
        // afterwards in case the change rebuilt it.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        main = controller.get();
        assertEquals(CommuFragment.class, shownTab());
    }

    @Test
    public void aRestoredMainScreenShowsItsTabOnce() {
        main.findViewById(R.id.radio1).performClick();
        // recreate() saves state, destroys the activity and builds a new one from that state.
        // Exactly two fragments may be in the manager afterwards, so tabs added again on top of
        // the restored ones would break the count.
        controller.recreate();
        main = controller.get();
        assertEquals(CommuFragment.class, shownTab());
        assertEquals(2, main.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void essayRowOpensItsEssayAndTheHeaderOpensNothing() {
        ListView list = main.findViewById(R.id.lv_home);
        // Position 0 is the list header, and clicking it must start nothing.
        list.performItemClick(null, 0, 0);
        assertNull(shadowOf(main).getNextStartedActivity());

        // Position 3 opens EssayDetailsActivity. That recorded intent is then used to build the
        // essay screen, which must show the essay's title and text.
        list.performItemClick(null, 3, 3);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(EssayDetailsActivity.class.getName(), intent.getComponent().getClassName());
        EssayDetailsActivity essay = Robolectric.buildActivity(EssayDetailsActivity.class, intent).setup().get();
        assertEquals("雨夜", ((TextView) essay.findViewById(R.id.tv_essay_details_name)).getText().toString());
        assertTrue(((TextView) essay.findViewById(R.id.tv_essay_details_text)).getText().toString().startsWith("雨下了一整夜"));
    }

    @Test
    public void homeIconsToastNewsAndOpenSearch() {
        // The news icon only shows a toast, while the search icon opens SearchActivity.
        main.findViewById(R.id.iv_home_news).performClick();
        assertEquals("暂无新消息哦", ShadowToast.getTextOfLatestToast());
        main.findViewById(R.id.iv_home_search).performClick();
        assertEquals(SearchActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void moreRowsOneAndFiveToEightToastAndSetUpOpensWithItsRows() {
        main.findViewById(R.id.radio3).performClick();
        assertEquals(MoreFragment.class, shownTab());
        View more = main.findViewById(R.id.fragment_main);
        int[] rows = {R.id.ll_setup_1, R.id.ll_setup_2, R.id.ll_setup_3, R.id.ll_setup_4,
                R.id.ll_setup_5, R.id.ll_setup_6, R.id.ll_setup_7, R.id.ll_setup_8};
        // Indexes run from 0 to 7. Index 0 and indexes 4 to 7 (rows 1 and 5 to 8) must show the
        // 正在开发中 toast, and rows 2 to 4 must show none. For example, i = 3 is ll_setup_4 and
        // expects null. The reset before each click ties every result to that one click.
        for (int i = 0; i < rows.length; i++) {
            ShadowToast.reset();
            more.findViewById(rows[i]).performClick();
            boolean toasts = i == 0 || i >= 4;
            assertEquals(toasts ? "正在开发中" : null, ShadowToast.getTextOfLatestToast());
        }

        // Built on its own, SetUpActivity lays out the same eight row ids, shows each of them, and
        // does not finish by itself.
        SetUpActivity setUp = Robolectric.buildActivity(SetUpActivity.class).setup().get();
        for (int row : rows) {
            assertTrue(setUp.findViewById(row).isShown());
        }
        assertFalse(setUp.isFinishing());
    }
}
