/*
 * Shows the community tab: a ListView whose header holds an image carousel, with book lists from
 * the presenter below it. The constructor wires up the presenter, the carousel's ImageHandler and
 * a handler that re-requests the lists. onCreateView builds the views, adds the header and then
 * asks for the lists. The presenter calls showCommuBookList once per list. When five have arrived,
 * they are sorted, shown, and the loading dialog is dismissed. The ViewPager's page changes and
 * scroll states are passed to ImageHandler as messages.
 */
package com.elneria.book.fragment.mainactivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elneria.book.ImageHandler;
import com.elneria.book.R;
import com.elneria.book.adapter.ListCommuPageAdapter;
import com.elneria.book.adapter.ViewCommuPageAdapter;
import com.elneria.book.fragment.LoadDialogFragment;
import com.elneria.book.presenter.CommuFragmentPresenter;
import com.elneria.book.presenter.IComeFragmentPresenter;
import com.elneria.book.ui.SearchActivity;
import com.elneria.book.view.IComeFragmentView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CommuFragment extends Fragment implements IComeFragmentView {
    /**
     * These are static, so each new CommuFragment replaces the pager and handler that an earlier
     * one set.
     */
    public static ViewPager viewPager;
    public static ImageHandler handler;
    private TextView tvName;
    private TextView tvSearch;
    private TextView tvContent;
    private ListView lvCommu;
    private Context context;
    private IComeFragmentPresenter presenter;
    private List datas;
    private ListCommuPageAdapter adapter;
    private int count, lastItem;//用来记录page总数和当前屏幕展示的最后一个item
    private LoadDialogFragment loading;
    private Handler listhandler;
    private View listheaderIcons;

    public CommuFragment(Context context) {
        this.context = context;
        presenter = new CommuFragmentPresenter(this);
        // The fragment is held only through a weak reference, so queued delayed messages do not
        // keep it alive through this handler.
        handler = new ImageHandler(new WeakReference<>(this));
        // Any message sent here asks the presenter for the lists again. The message content is
        // ignored.
        listhandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                presenter.showCommuBookList();
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_commu_page, container, false);
        //初始化数据
        datas = new ArrayList<>();
        initView(view);
        setListener();
        // The header is added before showCommuBookList sets the adapter, so the header is row 0
        // and the data rows start at 1.
        initListHeaderView();
        presenter.showCommuBookList();
        return view;
    }

    private void initView(View v) {
        lvCommu = (ListView) v.findViewById(R.id.lv_commu);
        tvName = (TextView) v.findViewById(R.id.tv_commu_name);
        tvContent = (TextView) v.findViewById(R.id.tv_commu_right2);
        tvSearch = (TextView) v.findViewById(R.id.tv_commu_right1);
    }

    private void setListener() {
        tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SearchActivity.class));
            }
        });
    }

    //初始化列表头部的图片信息
    private void initListHeaderView() {
        // Passing lvCommu as parent with attachToRoot false gives the header list-appropriate
        // layout params without attaching it twice.
        listheaderIcons = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.header_list_home_icon, lvCommu, false);
        lvCommu.addHeaderView(listheaderIcons);//添加头部
        setViewPage();
    }

    private void setViewPage() {
        viewPager = (ViewPager) listheaderIcons.findViewById(R.id.vp_header_list_home_icon_viewpager);
        PagerAdapter pageAdapter = new ViewCommuPageAdapter(context);
        viewPager.setAdapter(pageAdapter);
        //监听viewpager滚动
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                ImageView indicator1 = (ImageView) listheaderIcons.findViewById(R.id.iv_header_list_home_indicator_1);
                ImageView indicator2 = (ImageView) listheaderIcons.findViewById(R.id.iv_header_list_home_indicator_2);
                ImageView indicator3 = (ImageView) listheaderIcons.findViewById(R.id.iv_header_list_home_indicator_3);
                indicator1.setImageResource(R.drawable.banner_dot);
                indicator2.setImageResource(R.drawable.banner_dot);
                indicator3.setImageResource(R.drawable.banner_dot);
                // All dots are reset first, then one is lit by position % 3. For example, 1501
                // lights the second dot and 1502 the third.
                switch (position % 3) {
                    case 0:
                        indicator1.setImageResource(R.drawable.banner_dot_pressed);
                        break;
                    case 1:
                        indicator2.setImageResource(R.drawable.banner_dot_pressed);
                        break;
                    case 2:
                        indicator3.setImageResource(R.drawable.banner_dot_pressed);
                        break;
                }
                // Once a page is selected, the list may intercept touches again, so vertical
                // scrolling works after the swipe.
                lvCommu.requestDisallowInterceptTouchEvent(false);
                //通知轮播handler页面已切换
                handler.sendMessage(Message.obtain(handler, ImageHandler.MSG_PAGE_CHANGED, position, 0));

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // While the pager is moving, the ListView is kept from intercepting, so a
                // horizontal swipe is not taken as a list scroll.
                lvCommu.requestDisallowInterceptTouchEvent(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Idle queues the next turn after MSG_DELAY, dragging pauses the carousel at once,
                // and settling sends nothing.
                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE:
                        handler.sendEmptyMessageDelayed(ImageHandler.MSG_UPDATE_IMAGE, ImageHandler.MSG_DELAY);
                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        handler.sendEmptyMessage(ImageHandler.MSG_KEEP_SILENT);
                        break;
                }
            }
        });

        // Starts far from index 0 so swiping left never reaches an edge. 1500 % 3 is 0, which
        // lines up with the first indicator dot; set after the listener so ImageHandler hears it.
        viewPager.setCurrentItem(1500);//默认在中间，使用户看不到边界

        // MSG_BREAK_SILENT queues the first turn MSG_DELAY on. It is handled after MSG_PAGE_CHANGED
        // for page 1500, which would drop a turn already queued.
        handler.sendEmptyMessage(ImageHandler.MSG_BREAK_SILENT);
    }

    @Override
    public void showCommuBookList(List list) {
        // Each call adds the whole received list as one element, so datas is a list of lists. Only
        // the fifth call shows anything, and a sixth would make the size 6, which never matches
        // again.
        datas.add(list);
        if (datas.size() == 5) {
            count = datas.size();
            Log.i("TAG", "Count" + count);
            // The sort is ascending by the Integer at index 1 of each inner list. For example,
            // keys 3, 1, 2 become 1, 2, 3. Each inner list must hold an Integer there or the cast
            // fails.
            Collections.sort(datas, new Comparator<List>() {
                @Override
                public int compare(List lhs, List rhs) {
                    return (int) lhs.get(1) - ((int) rhs.get(1));
                }
            });
            adapter = new ListCommuPageAdapter(context, datas);
            lvCommu.setAdapter(adapter);
            // The loader is dismissed only here, once all five lists are in. Earlier partial
            // replies leave it showing.
            hideProgressDialog();
            lvCommu.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    if (lastItem == count && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                        Log.i("TAG", "已经拉到最后一个item");
                    }
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem,
                                     int visibleItemCount, int totalItemCount) {
                    // With the header at position 0 and five data rows at 1 to 5, firstVisible 2
                    // plus visible 4 minus 1 gives 5, which equals count, so the last row is on
                    // screen.
                    lastItem = firstVisibleItem + visibleItemCount - 1;
                }
            });
        }

    }

    @Override
    public void showProgressDialog() {
        loading = new LoadDialogFragment();
        // The activity's platform FragmentManager is used because LoadDialogFragment extends
        // android.app.DialogFragment.
        loading.show(getActivity().getFragmentManager(), "dialog");
    }

    /**
     * Requires an earlier showProgressDialog call, because loading is created only there.
     * A reply that comes after the screen was rebuilt finds its dialog already gone with it.
     */
    @Override
    public void hideProgressDialog() {
        if (loading.isAdded()) {
            loading.dismiss();
        }
    }


}
