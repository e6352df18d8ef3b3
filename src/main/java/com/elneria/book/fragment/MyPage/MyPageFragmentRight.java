/*
 * Placeholder page that inflates fragment_my_page_right and shows a long toast saying the feature
 * is not yet added, each time its view is created.
 */
package com.elneria.book.fragment.MyPage;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.elneria.book.R;

/**
 * attachToRoot is false because the fragment manager adds the returned view itself.
 */
public class MyPageFragmentRight extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Toast.makeText(getActivity(), "本页功能暂未加入，正在开发中", Toast.LENGTH_LONG).show();

        return inflater.inflate(R.layout.fragment_my_page_right, container, false);

    }
}
