/*
 * Shows search history strings in a one-line-per-row list. The adapter reads straight from the
 * list it holds, and that list can be swapped later through reflush, so the rows follow whatever
 * list was last given. Row ids are positions.
 */
package com.elneria.book.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elneria.book.R;

import java.util.List;

/**
 * 搜索历史记录列表
 */
public class ListSearchRecordAdapter extends BaseAdapter {
    Context context;
    List<String> list;

    public ListSearchRecordAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * 换成新的记录并刷新列表
     */
    public void reflush(List<String> list) {
        // Only the reference is stored, so later changes the caller makes to this list appear at
        // the next notify or redraw.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // There is no view holder, so the text view is looked up on every bind, for new rows and
        // reused rows alike.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_search_list_layout, null);
        }
        TextView tv = (TextView) convertView.findViewById(R.id.tv_list_1);
        tv.setText(list.get(position));
        return convertView;
    }
}
