/*
 * Shows the home tab: an essay ListView with a text header, a shimmering title and a slow fade-in
 * background. The views and the presenter are built in onCreateView. Each onResume asks the
 * presenter for the list again and restarts the background animation. The presenter answers
 * through showHomeBookList, which replaces the kept list and the adapter. Tapping a row opens
 * EssayDetailsActivity with that row's bean, and a button calls the listener set through
 * setOnSwitchFragmentListerner.
 */
package com.elneria.book.fragment.mainactivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;
import com.elneria.book.R;
import com.elneria.book.adapter.ListHomePageAdapter;
import com.elneria.book.bean.HomeEssayBean;
import com.elneria.book.fragment.LoadDialogFragment;
import com.elneria.book.listener.onSwitchFragmentListener;
import com.elneria.book.presenter.HomeFragmentPresenter;
import com.elneria.book.presenter.IHomeFragmentPresenter;
import com.elneria.book.ui.EssayDetailsActivity;
import com.elneria.book.ui.SearchActivity;
import com.elneria.book.view.IHomeFragmentView;

import java.util.List;

public class HomeFragment extends Fragment implements IHomeFragmentView {

    private Context context;

    private ListView lvHomeBook;
    private ListHomePageAdapter adapter;
    private ImageView ivSearch;
    private ImageView ivNews;
    private IHomeFragmentPresenter presenter;
    private LoadDialogFragment loading;
    private View listheaderText;
    /**
     * This stays null until the first showHomeBookList, and row clicks index into it.
     */
    List list;
    private ShimmerTextView stv;
    private onSwitchFragmentListener listener;
    private ImageView ivBg;
    private Animation mFadeInScale;
    private View listheaderRecommend;

    public HomeFragment(Context context) {
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_page, container, false);
        // A new presenter is made for each view creation.
        presenter = new HomeFragmentPresenter(getContext(), this);
        initView(view);
        initAnima();
        setListeners();
        // This must run after initView, because it adds the header to lvHomeBook and reads views
        // from the root.
        initListHeaderView(view);
        return view;
    }

    private void initAnima() {
        mFadeInScale = AnimationUtils.loadAnimation(getActivity(), R.anim.welcome_fade_in_scale);
        // This replaces the resource's duration with 10000 ms, a ten-second fade.
        mFadeInScale.setDuration(10000);
    }

    private void initView(View v) {
        ivSearch = (ImageView) v.findViewById(R.id.iv_home_search);
        ivNews = (ImageView) v.findViewById(R.id.iv_home_news);
        lvHomeBook = (ListView) v.findViewById(R.id.lv_home);
    }


    private void setListeners() {
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SearchActivity.class));
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        });

        lvHomeBook.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header, so the list index is one less; a tap at position 3
                // opens list element 2.
                if (position != 0) {
                    Intent intent = new Intent(getActivity(), EssayDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("essay", (HomeEssayBean) list.get(position - 1));
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }

        });

        ivNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(context, "暂无新消息哦", Toast.LENGTH_SHORT).show();
            }
        });

    }

    private void initListHeaderView(View view) {
        listheaderText = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.header_list_home_text, lvHomeBook, false);
        lvHomeBook.addHeaderView(listheaderText);
        // This button is found in the fragment's root view, not in the header.
        // setOnSwitchFragmentListerner must be called before a tap, or listener is null.
        TextView tvHomeBt = (TextView) view.findViewById(R.id.tv_home_bt);
        tvHomeBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.switchFragment();
            }
        });
        //首页标题flash效果
        stv = (ShimmerTextView) view.findViewById(R.id.stv_home_book);
        setStv(stv);
        ivBg = (ImageView) view.findViewById(R.id.iv_bg);
    }

    private void setStv(ShimmerTextView stv) {
        // The reflection is opaque green, and the sweep runs right to left over 6000 ms, starting
        // at once.
        stv.setReflectionColor(0xFF00FF00);
        Shimmer s = new Shimmer();
        s.setRepeatCount(1);
        s.setDuration(6000);
        s.setStartDelay(0);
        s.setDirection(Shimmer.ANIMATION_DIRECTION_RTL);
        s.start(stv);
    }


    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so coming back to the tab fetches the list again and restarts
        // the 10-second fade.
        presenter.showHomeBookList();
        ivBg.startAnimation(mFadeInScale);
    }

    @Override
    public void showHomeBookList(List list) {
        // The list is kept so that item clicks read the same data the new adapter shows.
        this.list = list;
        adapter = new ListHomePageAdapter(context, list);

        lvHomeBook.setAdapter(adapter);
    }

    @Override
    public void showProgressDialog() {
        loading = new LoadDialogFragment();
        loading.show(getActivity().getFragmentManager(), "dialog");
    }

    @Override
    public void hideProgressDialog() {
        // This requires an earlier showProgressDialog, since loading is null until then.
        loading.dismiss();
    }

    public void setOnSwitchFragmentListerner(onSwitchFragmentListener listener) {
        this.listener = listener;
    }


}
