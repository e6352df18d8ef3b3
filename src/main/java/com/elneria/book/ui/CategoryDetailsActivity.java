/*
 * Shows the books of one category, named by the "tag" intent extra, in a RecyclerView that the
 * user can toggle between a one-column list and a three-column grid. onCreate binds the views,
 * wires the cancel and switch buttons, and hands the tag to CategoryDetailsPresenter. The
 * ICategoryDetailsView methods are the presenter's way back in: showProgressDialog opens a loading
 * dialog, and showRecycleView stores the list, builds the adapter and dismisses that dialog. Each
 * adapter built here gets the layout flag and the shared list field. Each item click opens
 * CategoryBookDetailsActivity with the tapped book, taken from the first element of that list.
 */
package com.elneria.book.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elneria.book.R;
import com.elneria.book.adapter.RecyclerCategoryDetailsAdapter;
import com.elneria.book.bean.CommuBookBean;
import com.elneria.book.fragment.LoadDialogFragment;
import com.elneria.book.listener.OnRecyclerViewItemClickListener;
import com.elneria.book.presenter.CategoryDetailsPresenter;
import com.elneria.book.presenter.ICategoryDetailsPresenter;
import com.elneria.book.view.ICategoryDetailsView;

import java.util.List;

public class CategoryDetailsActivity extends Activity implements ICategoryDetailsView {


    @Bind(R.id.recyclerView_category_details)
    RecyclerView mRecyclerView;
    @Bind(R.id.iv_category_details_cancel)
    ImageView ivCancel;
    @Bind(R.id.iv_category_details_Switcher)
    ImageView ivSwitch;
    @Bind(R.id.tv_category_details_title)
    TextView tvTitle;

    /**
     * True means list mode. The switch button flips it, and the current value is passed to every
     * new adapter.
     */
    boolean layout = true;
    /**
     * Raw list, set only by showRecycleView. Item clicks cast its first element to CommuBookBean
     * and index that element's books by adapter position, so tapping position p opens
     * getBooks().get(p).
     */
    List list;
    String tag;

    LoadDialogFragment loading;
    ICategoryDetailsPresenter presenter;
    RecyclerCategoryDetailsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_details);
        ButterKnife.bind(this);

        setViewListener();
        tag = getIntent().getStringExtra("tag");
        presenter = new CategoryDetailsPresenter(this);
        // The tag is null if the launching intent did not carry the extra; it is passed on
        // unchanged.
        presenter.showResultView(tag);
    }

    private void setViewListener() {
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Each tap builds a new adapter and layout manager, because the flag reaches the adapter
        // through its constructor.
        ivSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // List to grid: the flag turns false, the icon changes, and a fresh adapter with
                // the same click behaviour is installed.
                if (layout){
                    layout = false;
                    ivSwitch.setBackgroundResource(R.drawable.p_list_d_white);
                    adapter = new RecyclerCategoryDetailsAdapter(CategoryDetailsActivity.this, list, layout);
                    adapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
                        @Override
                        public void onItemClickListener(View v, int position) {
                           CommuBookBean.books book =((CommuBookBean) list.get(0)).getBooks().get(position);
                           Intent intent = new Intent(CategoryDetailsActivity.this,CategoryBookDetailsActivity.class);
                           Bundle bundle = new Bundle();
                           bundle.putSerializable("book", book);
                           intent.putExtras(bundle);
                            startActivity(intent);
                        }
                   });
                    // Three books per row, so 7 books fill rows of 3, 3 and 1.
                    mRecyclerView.setLayoutManager(new GridLayoutManager(CategoryDetailsActivity.this,3));
                    mRecyclerView.setAdapter(adapter);
                    Log.i("TAG","点击事件后通知构建Grid，同时传过去的layout为false");
                    Log.i("TAG","FALSE="+layout);
                }else {
                    // Grid back to list: the flag turns true and a single-column
                    // LinearLayoutManager replaces the grid.
                    layout = true;
                    ivSwitch.setBackgroundResource(R.drawable.p_list_white);
                    adapter = new RecyclerCategoryDetailsAdapter(CategoryDetailsActivity.this,list,layout);
                    mRecyclerView.setLayoutManager(new LinearLayoutManager(CategoryDetailsActivity.this));
                    adapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
                        @Override
                        public void onItemClickListener(View v, int position) {
                            CommuBookBean.books book =((CommuBookBean) list.get(0)).getBooks().get(position);
                            Intent intent = new Intent(CategoryDetailsActivity.this,CategoryBookDetailsActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("book", book);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    });
                    mRecyclerView.setAdapter(adapter);
                    Log.i("TAG","点击事件后通知构建LinearLayout，同时传过去的layout为true");
                    Log.i("TAG","True="+layout);

                }
            }
        });
    }

    /**
     * Only calls super; it adds no behaviour.
     */
    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Creates a new dialog fragment on every call and keeps it in loading so that
     * hideProgressDialog can dismiss it.
     */
    @Override
    public void showProgressDialog() {
        loading = new LoadDialogFragment();
        loading.show(getFragmentManager(),"dialog");
    }

    /**
     * Requires showProgressDialog to have run first, since loading is null until then.
     */
    @Override
    public void hideProgressDialog() {
        loading.dismiss();
    }

    /**
     * Empty, so this activity shows no switch dialog.
     */
    @Override
    public void showSwitchDialog() {

    }

    @Override
    public void hideSwitchDialog() {

    }

    /**
     * Keeps the list for the click handlers and the switch button. It then installs a linear
     * layout manager, hides the loading dialog and sets a default item animator.
     */
    @Override
    public void showRecycleView(List list) {
        this.list = list;
        adapter = new RecyclerCategoryDetailsAdapter(this,list,layout);
        adapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClickListener(View v, int position) {
                // Reads the field rather than the parameter, so a list stored by a later call is
                // the one used.
                CommuBookBean.books book =((CommuBookBean) CategoryDetailsActivity.this.list.get(0)).getBooks().get(position);
                Intent intent = new Intent(CategoryDetailsActivity.this,CategoryBookDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("book", book);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        // Closes the dialog only after the adapter holds the data.
        hideProgressDialog();
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }
}
