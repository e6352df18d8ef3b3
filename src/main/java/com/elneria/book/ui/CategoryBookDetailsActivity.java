/*
 * Shows one community book passed in by intent, with its cover, title, author and publisher and a
 * scrolling text area. A radio group switches that area between catalog, summary and author
 * introduction, and the back icon closes the screen. ButterKnife binds the annotated views; the
 * rest are found by id.
 */
package com.elneria.book.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elneria.book.R;
import com.elneria.book.bean.CommuBookBean;
import com.elneria.book.util.ImageLoaderUtil;

public class CategoryBookDetailsActivity extends Activity {
    @Bind(R.id.iv_category_header_left) ImageView ivCancel;
    @Bind(R.id.include) LinearLayout ly;
    ImageView ivBook;
    TextView tvName,tvAuthor,tvTitle;
    @Bind(R.id.tv_catetgory_book)TextView tvText;
    @Bind(R.id.radioGroup1) RadioGroup rg;
    @Bind(R.id.tv_catetgory_log) TextView tvwu;
    /**
     * Taken from the "book" extra. setView reads it throughout, so the intent must carry a
     * CommuBookBean.books under that key.
     */
    CommuBookBean.books book;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_book_details);
        getSerializableMethod();
        // Binding has to follow setContentView, because the binder looks the ids up in the layout
        // just set.
        ButterKnife.bind(this);
        ivBook = (ImageView) findViewById(R.id.iv_mypage_left_book);
        tvName = (TextView) findViewById(R.id.tv_mypage_left_name);
        tvAuthor = (TextView) findViewById(R.id.tv_mypage_left_title);
        tvTitle = (TextView) findViewById(R.id.tv_mypage_left_time);
       // Runs last, since it needs the book and both sets of views in place.
       setView();
    }

    /**
     * The text starts on the catalog and scrolls within 100 lines.
     */
    private void setView() {
        tvText.setMaxLines(100);
        // The movement method lets the text scroll inside the view instead of being cut off.
        tvText.setMovementMethod(new ScrollingMovementMethod());
        tvText.setText(book.getCatalog());
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvName.setText(book.getTitle());
        tvAuthor.setText(book.getFirstAuthor());
        tvTitle.setText(book.getPublisher());
        ImageLoaderUtil.loadImage(ivBook, book.getImage());
        // radio0 shows the catalog and radio1 the summary, and both first make the text visible
        // again. radio2 hides the text when the author introduction is an empty string, but still
        // sets it.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radio0:
                        if (!tvText.isShown()){
                            tvText.setVisibility(View.VISIBLE);
                        }
                        tvText.setText(book.getCatalog());
                        break;
                    case R.id.radio1:
                        if (!tvText.isShown()){
                            tvText.setVisibility(View.VISIBLE);
                        }
                        tvText.setText(book.getSummary());
                        break;
                    case R.id.radio2:
                        if (book.getAuthor_intro().equals("")){
                            tvText.setVisibility(View.GONE);
                        }
                        tvText.setText(book.getAuthor_intro());
                        break;
                } }
        });
    }

    private void getSerializableMethod() {
        book = (CommuBookBean.books) getIntent().getSerializableExtra("book");

    }
    @Override
    public void finish() {
        super.finish();
    }

}
