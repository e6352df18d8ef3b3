/*
 * Settings screen built from eight row layouts. onCreate inflates the layout, then initView finds
 * each row by id, and setListener attaches click listeners to rows 1 and 5 through 8. initView
 * must run before setListener, because the listeners go on the fields that initView fills.
 */
package com.elneria.book.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.elneria.book.R;

/**
 * 设置类的Activity
 */
public class SetUpActivity extends Activity {


    /**
     * Row containers, matching ll_setup_1 through ll_setup_8 in order.
     */
    private LinearLayout ly01;
    private LinearLayout ly02;
    private LinearLayout ly03;
    private LinearLayout ly04;
    private LinearLayout ly05;
    private LinearLayout ly06;
    private LinearLayout ly07;
    private LinearLayout ly08;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come first, since findViewById returns null for ids that are not in the
        // current content view.
        setContentView(R.layout.activity_set_up);
        initView();
        setListener();
    }

    private void initView() {
        // findViewById returns a View, so each result is cast; a different element type would
        // throw ClassCastException.
        ly01 = (LinearLayout) findViewById(R.id.ll_setup_1);
        ly02 = (LinearLayout) findViewById(R.id.ll_setup_2);
        ly03 = (LinearLayout) findViewById(R.id.ll_setup_3);
        ly04 = (LinearLayout) findViewById(R.id.ll_setup_4);
        ly05 = (LinearLayout) findViewById(R.id.ll_setup_5);
        ly06 = (LinearLayout) findViewById(R.id.ll_setup_6);
        ly07 = (LinearLayout) findViewById(R.id.ll_setup_7);
        ly08 = (LinearLayout) findViewById(R.id.ll_setup_8);
    }

    private void setListener() {
        // Setting a click listener also marks the row clickable.
        ly01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        ly05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        ly06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        ly07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        ly08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }
}
