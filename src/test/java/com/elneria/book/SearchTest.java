/*
 * Covers SearchActivity and SearchResultActivity: the history list, the hot words, the text-box
 * buttons, result lists fed by the test book server, what a restart shows, and a request that
 * fails. Each test starts the book server, builds its activity with Robolectric and uses
 * TestSupport.waitFor to hold off until network results are in. Button clicks on the result screen
 * go through click(), which drains the main looper after each click. The last test swaps MyApp's
 * shared Volley queue for one whose network always throws.
 */
package com.elneria.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.NoConnectionError;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.NoCache;
import com.elneria.book.app.MyApp;
import com.elneria.book.bean.SearchBookResultBean;
import com.elneria.book.ui.BookDetailsActivity;
import com.elneria.book.ui.SearchActivity;
import com.elneria.book.ui.SearchResultActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Before
    public void start() throws Exception {
        TestSupport.startBookServer();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Used for every result-screen button, so that back-to-back clicks on ButterKnife-bound views
     * each register.
     */
    private static void click(View view) {
        view.performClick();
        // ButterKnife turns its click listeners on again through the looper
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void historySearchesATappedWordDeletesALongPressedOneAndEmptiesOnClear() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ListView history = search.findViewById(R.id.lv_search_record);
        // The history starts with six words. Tapping position 2 opens a search whose "name" extra
        // is 平凡的世界.
        assertEquals(6, history.getAdapter().getCount());
        history.performItemClick(null, 2, 2);
        assertEquals("平凡的世界", shadowOf(search).getNextStartedActivity().getStringExtra("name"));

        // Robolectric does not simulate a long press, so the listener is called directly. Removing
        // position 0 drops the count from 6 to 5 and moves 小王子 up to position 0.
        history.getOnItemLongClickListener().onItemLongClick(history, null, 0, 0);
        assertEquals(5, history.getAdapter().getCount());
        assertEquals("小王子", history.getAdapter().getItem(0));

        // The clear button empties the whole history.
        search.findViewById(R.id.tv_search_clear).performClick();
        assertEquals(0, history.getAdapter().getCount());
    }

    @Test
    public void hotWordsAppearAfterThreeSecondsAndSearchWhenTapped() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        View hot = search.findViewById(R.id.include_search_hot);
        // The hot-word block starts hidden and is shown only after a delay, so waitFor is needed
        // before its words can be read.
        assertEquals(View.GONE, hot.getVisibility());
        TestSupport.waitFor(() -> hot.getVisibility() == View.VISIBLE);
        assertEquals("伊索寓言", text(hot, R.id.tv_search_1));
        // Nine hot-word views exist, tv_search_1 to tv_search_9. Tapping the third opens
        // SearchResultActivity with that word, 童话, as "name".
        assertEquals("诗经", text(hot, R.id.tv_search_9));
        hot.findViewById(R.id.tv_search_3).performClick();
        Intent intent = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("童话", intent.getStringExtra("name"));
    }

    @Test
    public void typingShowsSearchAndDeleteHidesCancelAndSearchesTheText() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        View cancel = search.findViewById(R.id.tv_search_cancel);
        View go = search.findViewById(R.id.tv_search_search);
        View delete = search.findViewById(R.id.iv_search_delete);
        ((EditText) search.findViewById(R.id.sc_search_search)).setText("西游记");
        assertEquals(View.VISIBLE, go.getVisibility());
        assertEquals(View.VISIBLE, delete.getVisibility());
        assertEquals(View.GONE, cancel.getVisibility());
        go.performClick();
        assertEquals("西游记", shadowOf(search).getNextStartedActivity().getStringExtra("name"));

        // Delete empties the box and reverses the buttons: cancel is shown and search is hidden.
        // Cancel then finishes the activity.
        delete.performClick();
        assertEquals(View.VISIBLE, cancel.getVisibility());
        assertEquals(View.GONE, go.getVisibility());
        cancel.performClick();
        assertTrue(search.isFinishing());
    }

    @Test
    public void resultsListTheQuerysBooksReplaceOnANewQueryAndOpenTheTappedBook() throws Exception {
        Intent intent = new Intent().putExtra("name", "马尔克斯");
        // The "name" extra drives the first query. 马尔克斯 yields two books, and row 1 shows 百年孤独
        // with its author and summary.
        SearchResultActivity results = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        ListView list = results.findViewById(R.id.lv_search_result);
        TestSupport.waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("百年孤独", text(row, R.id.tv_search_result_name));
        assertEquals("加西亚·马尔克斯", text(row, R.id.tv_search_result_author));
        assertEquals("布恩迪亚家族七代人的故事。", text(row, R.id.tv_search_result_text));

        // Tapping a row passes the SearchBookResultBean.books as the Serializable "book" extra to
        // BookDetailsActivity.
        list.performItemClick(null, 1, 1);
        Intent book = shadowOf(results).getNextStartedActivity();
        assertEquals(BookDetailsActivity.class.getName(), book.getComponent().getClassName());
        assertEquals("百年孤独", ((SearchBookResultBean.books) book.getSerializableExtra("book")).getTitle());

        // A new query on the same screen replaces the list instead of adding to it. 海明威 leaves one
        // book, and a query with no match leaves an empty list rather than the old rows.
        EditText box = results.findViewById(R.id.sc_search_search);
        box.setText("海明威");
        click(results.findViewById(R.id.tv_search_search));
        TestSupport.waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("老人与海", ((SearchBookResultBean.books) list.getAdapter().getItem(0)).getTitle());

        box.setText("没有这本书");
        click(results.findViewById(R.id.tv_search_search));
        TestSupport.waitFor(() -> list.getAdapter().getCount() == 0);

        // Delete clears the box, and cancel finishes the screen.
        click(results.findViewById(R.id.iv_search_delete));
        assertEquals("", box.getText().toString());
        click(results.findViewById(R.id.tv_search_cancel));
        assertTrue(results.isFinishing());
    }

    @Test
    public void comingBackToResultsShowsTheLastSearchMade() throws Exception {
        Intent intent = new Intent().putExtra("name", "马尔克斯");
        ActivityController<SearchResultActivity> controller =
                Robolectric.buildActivity(SearchResultActivity.class, intent).setup();
        SearchResultActivity results = controller.get();
        ListView list = results.findViewById(R.id.lv_search_result);
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        ((EditText) results.findViewById(R.id.sc_search_search)).setText("海明威");
        click(results.findViewById(R.id.tv_search_search));
        TestSupport.waitFor(() -> list.getAdapter().getCount() == 1);

        // Keeping the old adapter lets the test tell when the restart has installed a new one.
        ListAdapter before = list.getAdapter();
        // Going through the full pause, stop, restart, start and resume cycle must reload the last
        // search made on screen, 海明威, rather than the intent's 马尔克斯.
        controller.pause().stop().restart().start().resume();
        TestSupport.waitFor(() -> list.getAdapter() != before);
        assertEquals("老人与海", ((SearchBookResultBean.books) list.getAdapter().getItem(0)).getTitle());
    }

    @Test
    public void aSearchThatCannotReachTheServerClosesItsLoadingDialog() throws Exception {
        // The app-wide queue is stopped before it is replaced. The new queue has no cache, and its
        // network throws NoConnectionError for every request, so each search fails. It must be
        // started for requests to be dispatched, and the test stops it at the end.
        MyApp.mQueue.stop();
        MyApp.mQueue = new RequestQueue(new NoCache(), request -> {
            throw new NoConnectionError();
        });
        MyApp.mQueue.start();
        Intent intent = new Intent().putExtra("name", "西游记");
        SearchResultActivity results = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        ListView list = results.findViewById(R.id.lv_search_result);
        // The loading dialog is tagged "dialog". Once it is gone, the error path has closed it,
        // and the list has an adapter with no rows.
        TestSupport.waitFor(() -> results.getFragmentManager().findFragmentByTag("dialog") == null);
        assertEquals(0, list.getAdapter().getCount());
        MyApp.mQueue.stop();
    }
}
