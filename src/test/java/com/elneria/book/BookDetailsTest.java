/*
 * Runs BookDetailsActivity under Robolectric with a book bean parsed from JSON, then checks what
 * the screen shows and how its buttons respond. The @Before method builds a fresh activity for
 * each test and passes the Gson-made SearchBookResultBean.books as the "book" extra. Tests click
 * views and read back text, max lines, visibility, background drawables, toasts, log lines and the
 * intents recorded by the shadow activity. A test that needs a different book builds its own
 * activity over the same field.
 */
package com.elneria.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elneria.book.bean.SearchBookResultBean;
import com.elneria.book.ui.BookDetailsActivity;
import com.elneria.book.ui.MainActivity;
import com.elneria.book.ui.SearchActivity;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BookDetailsTest {
    /**
     * Activity under test, rebuilt before every test; aBookWithoutAuthorsOpensWithNoAuthorShown
     * replaces it with one built from a different book.
     */
    private BookDetailsActivity details;

    @Before
    public void open() {
        // "author" is a JSON array, so the screen has to pick its author text out of a list. Only
        // title, author, publisher, summary and author_intro are given here, and Gson leaves every
        // other field at its default.
        SearchBookResultBean.books book = new Gson().fromJson("{\"title\":\"小王子\",\"author\":[\"圣埃克苏佩里\"],"
                + "\"publisher\":\"人民文学出版社\",\"summary\":\"小王子游历各个星球\","
                + "\"author_intro\":\"法国作家\"}", SearchBookResultBean.books.class);
        // setup() takes the activity through create, start and resume, so the views are filled
        // before any test reads them.
        details = Robolectric.buildActivity(BookDetailsActivity.class, new Intent().putExtra("book", book))
                .setup().get();
    }

    /**
     * Casts the found view to TextView, so an id that is missing or is not a text view fails the
     * test with an exception instead of a failed assert.
     */
    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheBookAndItsArrowsExpandAndCollapse() {
        assertEquals("小王子", text(details.getWindow().getDecorView(), R.id.tv_book_details_name));
        assertEquals("圣埃克苏佩里", text(details.getWindow().getDecorView(), R.id.tv_book_details_author));
        // The publisher is shown in the view whose id ends in "class".
        assertEquals("人民文学出版社", text(details.getWindow().getDecorView(), R.id.tv_book_details_class));
        // Both sections include the same layout, so their inner ids repeat; each lookup below is
        // scoped to one section's root to reach the right copy. Include 1 holds the summary and
        // include 2 holds the author intro.
        View summary = details.findViewById(R.id.include_book_details1);
        View intro = details.findViewById(R.id.include_book_details2);
        assertEquals("小王子游历各个星球", text(summary, R.id.tv_book_details2));
        assertEquals("法国作家", text(intro, R.id.tv_book_details2));

        // Each section follows the same cycle. Down expands the body to 100 lines and hides
        // itself. Up collapses the body back to 4 lines and hides itself.
        for (View section : new View[]{summary, intro}) {
            TextView body = section.findViewById(R.id.tv_book_details2);
            section.findViewById(R.id.iv_book_details_down).performClick();
            assertEquals(100, body.getMaxLines());
            assertEquals(View.GONE, section.findViewById(R.id.iv_book_details_down).getVisibility());
            section.findViewById(R.id.iv_book_details_up).performClick();
            assertEquals(4, body.getMaxLines());
            assertEquals(View.GONE, section.findViewById(R.id.iv_book_details_up).getVisibility());
        }
    }

    @Test
    public void aBookWithoutAuthorsOpensWithNoAuthorShown() {
        SearchBookResultBean.books book = new Gson().fromJson("{\"title\":\"诗经\",\"author\":[]}",
                SearchBookResultBean.books.class);
        details = Robolectric.buildActivity(BookDetailsActivity.class, new Intent().putExtra("book", book))
                .setup().get();
        assertEquals("诗经", text(details.getWindow().getDecorView(), R.id.tv_book_details_name));
        // An empty author array must leave the author text empty rather than crash the screen on
        // open.
        assertEquals("", text(details.getWindow().getDecorView(), R.id.tv_book_details_author));
    }

    @Test
    public void collectTogglesTheStarAndToasts() {
        View collect = details.findViewById(R.id.iv_book_details_collect);
        collect.performClick();
        // The first click swaps the background to the selected star and shows the success toast.
        assertEquals(R.drawable.ic_rating_small_star_selected, shadowOf(collect.getBackground()).getCreatedFromResId());
        assertEquals("已经成功添加收藏哦  ^_^", ShadowToast.getTextOfLatestToast());
        // Clearing the toast record means the null assert below can only pass if the second click,
        // which removes the star, shows no toast at all.
        ShadowToast.reset();
        collect.performClick();
        assertEquals(R.drawable.ic_rating_small_star, shadowOf(collect.getBackground()).getCreatedFromResId());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareHandsTheSummaryToQqAndReachesShareQQFriend() {
        details.findViewById(R.id.iv_book_details_share).performClick();
        // getNextStartedActivity returns the oldest intent not yet read, which is the ACTION_SEND
        // chooser target, and that intent carries the summary as its text.
        Intent share = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("小王子游历各个星球", share.getStringExtra(Intent.EXTRA_TEXT));
        boolean reported = false;
        // Success of the share is observed only through log lines tagged "TAG". The test passes if
        // any of them starts with the success text.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TAG")) {
            reported |= item.msg.startsWith("分享成功");
        }
        assertTrue(reported);
    }

    @Test
    public void moreMenuOpensHomeSearchAndMyPage() {
        // The more button shows the ly_book_details menu.
        details.findViewById(R.id.iv_book_details_more).performClick();
        assertEquals(View.VISIBLE, details.findViewById(R.id.ly_book_details).getVisibility());

        // Intents are read back in click order. Menu A opens MainActivity with page 0, menu C
        // sends page 2, and menu B opens SearchActivity.
        details.findViewById(R.id.tv_dialog_menuA).performClick();
        Intent home = shadowOf(details).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(0, home.getIntExtra("page", -1));
        details.findViewById(R.id.tv_dialog_menuC).performClick();
        assertEquals(2, shadowOf(details).getNextStartedActivity().getIntExtra("page", -1));
        details.findViewById(R.id.tv_dialog_menuB).performClick();
        assertEquals(SearchActivity.class.getName(),
                shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        // By the end of the three menu clicks the activity must be finishing.
        assertTrue(details.isFinishing());
    }
}
