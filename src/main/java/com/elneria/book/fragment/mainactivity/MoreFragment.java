/*
 * Shows a settings-style page from the activity_set_up layout. It finds eight row layouts and
 * gives rows 1 and 5 through 8 a click handler that shows an "in development" toast. Rows 2 to 4
 * are looked up but get no listener in this class.
 */
package com.elneria.book.fragment.mainactivity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.elneria.book.R;

public class MoreFragment extends Fragment {
    private LinearLayout ly01;
    private LinearLayout ly02;
    private LinearLayout ly03;
    private LinearLayout ly04;
    private LinearLayout ly05;
    private LinearLayout ly06;
    private LinearLayout ly07;
    private LinearLayout ly08;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view.
        View v = inflater.inflate(R.layout.activity_set_up, container, false);
        // initView must run before setListener, which calls methods on the fields it fills.
        initView(v);
        setListener();
        return v;
    }

    private void initView(View v) {
        ly01 = (LinearLayout) v.findViewById(R.id.ll_setup_1);
        ly02 = (LinearLayout) v.findViewById(R.id.ll_setup_2);
        ly03 = (LinearLayout) v.findViewById(R.id.ll_setup_3);
        ly04 = (LinearLayout) v.findViewById(R.id.ll_setup_4);
        ly05 = (LinearLayout) v.findViewById(R.id.ll_setup_5);
        ly06 = (LinearLayout) v.findViewById(R.id.ll_setup_6);
        ly07 = (LinearLayout) v.findViewById(R.id.ll_setup_7);
        ly08 = (LinearLayout) v.findViewById(R.id.ll_setup_8);

    }

    private void setListener() {
        // The toast uses getActivity(), so it relies on the fragment being attached when the tap
        // happens.
        ly01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getActivity(), "正在开发中", Toast.LENGTH_SHORT).show();
            }
        });

        ly05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getActivity(), "正在开发中", Toast.LENGTH_SHORT).show();
            }
        });

        ly06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getActivity(), "正在开发中", Toast.LENGTH_SHORT).show();
            }
        });

        ly07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getActivity(), "正在开发中", Toast.LENGTH_SHORT).show();
            }
        });

        ly08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getActivity(), "正在开发中", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
