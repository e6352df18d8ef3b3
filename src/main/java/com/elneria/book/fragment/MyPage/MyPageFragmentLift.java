/*
 * Builds the borrowing page from two hard-coded lists: books already finished and books still on
 * loan. Each list goes to its own ListView through ListMyPageLiftAdapter. The last argument is
 * true for the finished list and false for the loan list, and it decides how the adapter labels a
 * row. The tests check that the first finished row's title begins with "感悟:".
 */
package com.elneria.book.fragment.MyPage;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.elneria.book.R;
import com.elneria.book.adapter.ListMyPageLiftAdapter;
import com.elneria.book.bean.Jieyuelishi;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的借阅：上面是已读完的书，下面是正在借阅的书
 */
public class MyPageFragmentLift extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_my_page_lift, container, false);
        String pic = "drawable://" + R.drawable.book_bg;
        List<Jieyuelishi> finished = new ArrayList<>();
        finished.add(new Jieyuelishi("小王子", "真正重要的东西，用眼睛是看不见的", "2016-03-12", pic));
        finished.add(new Jieyuelishi("老人与海", "人可以被毁灭，但不能被打败", "2016-02-20", pic));
        List<Jieyuelishi> borrowing = new ArrayList<>();
        // For a book on loan, the second and third arguments are the borrow date and the return
        // date, not a reflection.
        borrowing.add(new Jieyuelishi("平凡的世界", "2016-04-01", "2016-05-01", pic));
        ListView lv1 = (ListView) v.findViewById(R.id.lv_mypage_left_1);
        // The fragment is passed too, along with the activity as context, so the adapter can reach
        // both.
        lv1.setAdapter(new ListMyPageLiftAdapter(this, getActivity(), finished, true));
        ListView lv2 = (ListView) v.findViewById(R.id.lv_mypage_left_2);
        lv2.setAdapter(new ListMyPageLiftAdapter(this, getActivity(), borrowing, false));
        return v;
    }
}
