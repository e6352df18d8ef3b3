/*
 * Shows book search results for a query and lets the user search again, clear the box or leave.
 * The query comes from the "name" intent extra and goes to a SearchResultPresenter. The presenter
 * calls back through the ISearchResultView methods to show or hide a loading dialog and to deliver
 * the result list. That list becomes both the adapter data and the datas field that item clicks
 * read from. The field q holds the latest query, and both onResume and onSearch search with it.
 */
package com.elneria.book.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elneria.book.R;
import com.elneria.book.adapter.ListSearchResultAdapter;
import com.elneria.book.bean.SearchBookResultBean;
import com.elneria.book.fragment.LoadDialogFragment;
import com.elneria.book.presenter.ISearchResultPresenter;
import com.elneria.book.presenter.SearchResultPresenter;
import com.elneria.book.view.ISearchResultView;

import java.util.List;

public class SearchResultActivity extends Activity implements ISearchResultView{

    ListSearchResultAdapter adapter;
    /**
     * Current query: it starts as the "name" extra (null if the extra is absent) and is replaced
     * by each typed search.
     */
    String q;

    @Bind(R.id.tv_search_cancel)TextView tvCancel;
    @Bind(R.id.iv_search_delete)ImageView ivDelete;
    @Bind(R.id.sc_search_search)EditText etSearch;
    @Bind(R.id.lv_search_result)ListView lvResult;
    @Bind(R.id.tv_search_search)TextView tvSearch;
    ISearchResultPresenter presenter;
    /**
     * The last list passed to showSearchResultList; item clicks read the books of its first
     * element.
     */
    List<SearchBookResultBean> datas;

    /**
     * Created in showProgressDialog and dismissed in hideProgressDialog, so a hide call needs an
     * earlier show call.
     */
    private LoadDialogFragment loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        // Binding has to follow setContentView so the bound ids exist; the annotated fields stay
        // null until this call.
        ButterKnife.bind(this);
        q= getIntent().getStringExtra("name");
        // The presenter is created here, before onResume first uses it.
        presenter = new SearchResultPresenter(this);
        initList();
        setSearchListener();

    }


    /**
     * 初始化结果列表
     */
    private void initList() {
        // 设置item的点击事件，跳转到图书的详情页面
        lvResult.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SearchResultActivity.this, BookDetailsActivity.class);
                // 这里将当前item的信息传递给详情页面去
                Bundle b = new Bundle();
                // The row position indexes the books of the first result bean, so tapping row 2
                // opens datas.get(0).getBooks().get(2).
                b.putSerializable("book", datas.get(0).getBooks().get(position));
                intent.putExtras(b);
                startActivity(intent);

            }

        });

        // 设置动画效果
        Animation anim = AnimationUtils.loadAnimation(SearchResultActivity.this, R.anim.slide_bottom_to_top);
        LayoutAnimationController layoutAnima = new LayoutAnimationController(anim);
        layoutAnima.setOrder(LayoutAnimationController.ORDER_NORMAL);
        // With a delay of 0.3, each row starts 0.3 of the animation's duration after the row
        // before it, in list order.
        layoutAnima.setDelay(0.3f);
        lvResult.setLayoutAnimation(layoutAnima);
    }

    /**
     * 为搜索框设置侦听事件，若搜索框无内容，则搜索按钮消失，显示【取消】按钮
     */
    private void setSearchListener() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Non-empty text shows the search button and the delete icon and hides cancel;
                // empty text does the reverse.
                if (!"".equals(s.toString())) {
                    // The isShown checks skip the visibility calls when the right controls already
                    // show, so each further character typed changes nothing here.
                    if (!tvSearch.isShown()) {
                        ivDelete.setVisibility(View.VISIBLE);
                        tvSearch.setVisibility(View.VISIBLE);
                        tvCancel.setVisibility(View.GONE);
                    }
                } else {
                    if (!tvCancel.isShown()) {
                        ivDelete.setVisibility(View.GONE);
                        tvSearch.setVisibility(View.GONE);
                        tvCancel.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the details page repeats the last search in q.
        presenter.getSearchResult(q);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void showSearchResultList(List list) {
        // Kept so that item clicks can find the book behind a row.
        datas = list;
        // Each result gets a new adapter, which replaces the list content instead of updating it.
        adapter = new ListSearchResultAdapter(this,list);
        lvResult.setAdapter(adapter);
    }

    @Override
    public void clearSearchResultList() {

    }

    @Override
    public void showProgressDialog() {
        // A new fragment is made on each call, and it replaces the reference to any earlier one.
        loading = new LoadDialogFragment();
        loading.show(getFragmentManager(),"dialog");
    }

    @Override
    public void hideProgressDialog() {
        loading.dismiss();
    }


    /**
     * 取消搜索按钮
     */
    @OnClick(R.id.tv_search_cancel)
    public void onCancelSearch(View view) {
        // Cancel closes the activity without searching.
        finish();

    }

    @OnClick(R.id.tv_search_search)
    public void onSearch(View view){
        // The assignment updates q, so the next onResume repeats this typed query instead of the
        // original extra.
        presenter.getSearchResult(q = etSearch.getText().toString());
        // 搜索之后关闭软件盘
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Only hides, so a closed keyboard stays closed; HIDE_NOT_ALWAYS leaves a keyboard that
        // was shown forced.
        inputMethodManager.hideSoftInputFromWindow(etSearch.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 清空EditText中的内容
     */
    @OnClick(R.id.iv_search_delete)
    public void onSearchEditclear(){
        // Setting empty text fires onTextChanged with an empty string, which swaps the search
        // button back to cancel.
        etSearch.setText("");
        ivDelete.setVisibility(View.GONE);
    }
}
