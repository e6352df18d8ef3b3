/*
 * Exercises the community tab of MainActivity and the two category screens, using the book server
 * that TestSupport starts before each test. openCommunity builds MainActivity, clicks the second
 * tab button and drains the main looper so the community fragment is in place. Tests then use
 * TestSupport.waitFor to hold off until adapters fed from the server are filled, and only then
 * assert. The banner test moves the looper clock and draws frames by hand. The category tests
 * switch layout managers and read the Serializable "book" extra from the recorded intents.
 */
package com.elneria.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.elneria.book.bean.CommuBookBean;
import com.elneria.book.fragment.mainactivity.CommuFragment;
import com.elneria.book.ui.CategoryBookDetailsActivity;
import com.elneria.book.ui.CategoryDetailsActivity;
import com.elneria.book.ui.MainActivity;
import com.google.gson.Gson;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommunityTest {

    /**
     * Runs before every test, so each test's screens have the book server to request from.
     */
    @Before
    public void start() throws Exception {
        TestSupport.startBookServer();
    }

    private MainActivity openCommunity() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // radio1 is the community tab. Idling the main looper runs the posted work, such as the
        // fragment switch, before the caller looks for views.
        main.findViewById(R.id.radio1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void communityListsTheFiveTagsInRequestOrderAndOpensBooksAndTags() throws Exception {
        MainActivity main = openCommunity();
        ListView list = main.findViewById(R.id.lv_commu);
        // The adapter must hold 6 entries: position 0 is not a tag row, and the five tags sit at
        // positions 1 to 5. Waiting on the count keeps the asserts from racing a half-filled list.
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 6);
        String[] tags = {"毛泽东", "爱情", "童话", "教育", "语言"};
        for (int i = 0; i < tags.length; i++) {
            // Each tag row's item is a raw List of CommuBookBean. The tag on its first bean names
            // the row, and the rows must come in the same order as the requests. For example,
            // position 1 gives tags[0], 毛泽东.
            CommuBookBean bean = (CommuBookBean) ((List) list.getAdapter().getItem(i + 1)).get(0);
            assertEquals(tags[i], bean.getCategorytag());
        }
        // A null convertView makes the adapter inflate a fresh row. Position 3 maps to tags[2], so
        // the row is 童话, with its books A, B and C.
        View row = list.getAdapter().getView(3, null, list);
        assertEquals("童话", text(row, R.id.tv_commu_title));
        assertEquals("小王子", text(row, R.id.tv_commu_item_nameA));
        assertEquals("安徒生", text(row, R.id.tv_commu_item_authorB));
        assertEquals("格林童话", text(row, R.id.tv_commu_item_nameC));
        // The button text is 共, then any number of digits, then 部作品, so the test does not depend
        // on the server's book count.
        assertTrue(text(row, R.id.tv_commu_bt).matches("共\\d+部作品"));

        // Item B's row shows the author 安徒生, but the click opens CategoryBookDetailsActivity with
        // the whole book, whose title is 安徒生童话.
        row.findViewById(R.id.ly_commu_item_B).performClick();
        Intent book = shadowOf(main).getNextStartedActivity();
        assertEquals(CategoryBookDetailsActivity.class.getName(), book.getComponent().getClassName());
        assertEquals("安徒生童话", ((CommuBookBean.books) book.getSerializableExtra("book")).getTitle());

        // The count button opens CategoryDetailsActivity and passes the row's tag as the "tag"
        // extra.
        row.findViewById(R.id.tv_commu_bt).performClick();
        Intent tag = shadowOf(main).getNextStartedActivity();
        assertEquals(CategoryDetailsActivity.class.getName(), tag.getComponent().getClassName());
        assertEquals("童话", tag.getStringExtra("tag"));
    }

    @Test
    public void bannerTurnsByItselfAndItsDotsFollow() throws Exception {
        MainActivity main = openCommunity();
        // Only the dot at index page % 3 may show the pressed drawable.
        int[] dots = {R.id.iv_header_list_home_indicator_1, R.id.iv_header_list_home_indicator_2,
                R.id.iv_header_list_home_indicator_3};
        ListView list = main.findViewById(R.id.lv_commu);
        // The banner sits in the list's header, so the test waits for the adapter before it reads
        // the pager.
        TestSupport.waitFor(() -> list.getAdapter() != null);
        View root = main.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        // The pager is expected to start at item 1500. Since 1500 % 3 = 0, the first dot is
        // pressed at the start.
        int page = 1500;
        // Robolectric draws no frames by itself: a frame each 100 ms for 12 s lets each turn settle
        for (int frame = 0; frame < 120; frame++) {
            int shown = CommuFragment.viewPager.getCurrentItem();
            // Between two frames the banner may stay put or move exactly one item forward. A jump,
            // or a move backwards, fails the test.
            assertTrue(shown == page || shown == page + 1);
            page = shown;
            for (int i = 0; i < 3; i++) {
                ImageView dot = main.findViewById(dots[i]);
                // Example: when the pager is at item 1502, 1502 % 3 = 2, so the third dot must be
                // pressed and the other two plain.
                int expected = i == page % 3 ? R.drawable.banner_dot_pressed : R.drawable.banner_dot;
                assertEquals(expected, shadowOf(dot.getDrawable()).getCreatedFromResId());
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            root.draw(canvas);
        }
        // At least three forward turns must happen over the whole run with no touch input, which
        // shows the banner advances on its own.
        assertTrue(page >= 1503);
    }

    @Test
    public void categoryListsItsTagNumberedSwitchesToGridAndBackAndOpensABook() throws Exception {
        // The "tag" extra picks which category the screen loads.
        Intent intent = new Intent().putExtra("tag", "语言");
        CategoryDetailsActivity category = Robolectric.buildActivity(CategoryDetailsActivity.class, intent)
                .setup().get();
        RecyclerView recycler = category.findViewById(R.id.recyclerView_category_details);
        // The 语言 category yields three rows. The number column counts from 1, so the third row
        // shows "3".
        TestSupport.waitFor(() -> recycler.getAdapter() != null && recycler.getChildCount() == 3);
        assertEquals("1", text(recycler.getChildAt(0), R.id.tv_category_details_number));
        assertEquals("语言学教程", text(recycler.getChildAt(0), R.id.tv_category_details_name));
        assertEquals("3", text(recycler.getChildAt(2), R.id.tv_category_details_number));

        View switcher = category.findViewById(R.id.iv_category_details_Switcher);
        // The first click switches to a GridLayoutManager with 3 spans. waitFor lets the rows be
        // laid out again before their children are read.
        switcher.performClick();
        TestSupport.waitFor(() -> recycler.getChildCount() == 3);
        assertEquals(3, ((GridLayoutManager) recycler.getLayoutManager()).getSpanCount());
        // In grid mode the card view takes the click. Child 1 is the second book.
        recycler.getChildAt(1).findViewById(R.id.cd_category_details).performClick();
        Intent book = shadowOf(category).getNextStartedActivity();
        assertEquals("普通语言学教程", ((CommuBookBean.books) book.getSerializableExtra("book")).getTitle());

        switcher.performClick();
        TestSupport.waitFor(() -> recycler.getChildCount() == 3);
        // GridLayoutManager extends LinearLayoutManager, so the instanceof check alone could not
        // prove the switch back. Ruling out the grid is what makes the assert meaningful.
        assertTrue(!(recycler.getLayoutManager() instanceof GridLayoutManager)
                && recycler.getLayoutManager() instanceof LinearLayoutManager);
        // In list mode the row layout takes the click, and child 2 opens the third book in
        // CategoryBookDetailsActivity.
        recycler.getChildAt(2).findViewById(R.id.ly_category_details_ly).performClick();
        book = shadowOf(category).getNextStartedActivity();
        assertEquals(CategoryBookDetailsActivity.class.getName(), book.getComponent().getClassName());
        assertEquals("语言本能", ((CommuBookBean.books) book.getSerializableExtra("book")).getTitle());
    }

    @Test
    public void categoryBookShowsCatalogSummaryAndIntroAndHidesAnEmptyIntro() {
        // author_intro is an empty string and catalog is set, so the screen opens on the catalog
        // and has an empty intro to hide.
        CommuBookBean.books book = new Gson().fromJson("{\"title\":\"诗经\",\"author\":[\"佚名\"],"
                + "\"publisher\":\"中华书局\",\"summary\":\"诗歌总集\",\"author_intro\":\"\","
                + "\"catalog\":\"国风\"}", CommuBookBean.books.class);
        Intent intent = new Intent().putExtra("book", book);
        CategoryBookDetailsActivity details = Robolectric.buildActivity(CategoryBookDetailsActivity.class, intent)
                .setup().get();
        // The header include reuses the mypage_left ids for title, author and publisher.
        View header = details.findViewById(R.id.include);
        assertEquals("诗经", text(header, R.id.tv_mypage_left_name));
        assertEquals("佚名", text(header, R.id.tv_mypage_left_title));
        assertEquals("中华书局", text(header, R.id.tv_mypage_left_time));
        // One text view serves all three radio tabs. It starts on the catalog (radio0).
        TextView shown = details.findViewById(R.id.tv_catetgory_book);
        assertEquals("国风", shown.getText().toString());

        RadioGroup group = details.findViewById(R.id.radioGroup1);
        group.check(R.id.radio1);
        assertEquals("诗歌总集", shown.getText().toString());
        group.check(R.id.radio2);
        // Picking the intro, which is empty, hides the text view instead of showing blank text.
        assertEquals(View.GONE, shown.getVisibility());
        group.check(R.id.radio0);
        // Going back to the catalog must make the view visible again, so the hidden state set for
        // the empty intro does not stay.
        assertEquals(View.VISIBLE, shown.getVisibility());
        assertEquals("国风", shown.getText().toString());
    }
}
