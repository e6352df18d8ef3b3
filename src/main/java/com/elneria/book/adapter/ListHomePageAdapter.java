/*
 * Shows a list of essay beans as rows, each with the bean's name above its text. The adapter keeps
 * the caller's list itself, so the count, items and row ids all come from that list, and each row
 * id is its position. The first time a row is built, its two text views are saved in a ViewHolder
 * tag, so a reused row only has its text changed.
 */
package com.elneria.book.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elneria.book.R;
import com.elneria.book.bean.HomeEssayBean;

import java.util.List;

/**
 * 首页美文列表，每行显示题目和正文
 */
public class ListHomePageAdapter extends BaseAdapter {
    Context context;
    List<HomeEssayBean> list;

    public ListHomePageAdapter(Context context, List<HomeEssayBean> list) {
        this.context = context;
        this.list = list;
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
        ViewHolder vh;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_home_list_layout, null);
            vh = new ViewHolder();
            vh.tvName = (TextView) convertView.findViewById(R.id.tv_home_item_name);
            vh.tvText = (TextView) convertView.findViewById(R.id.tv_home_item_text);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // Both texts are set on every call, because a reused row still shows the text of an
        // earlier position.
        HomeEssayBean bean = list.get(position);
        vh.tvName.setText(bean.getName());
        vh.tvText.setText(bean.getText());
        return convertView;
    }

    /**
     * Holds the two text views found when a row is first inflated; one exists per inflated row.
     */
    class ViewHolder {
        TextView tvName;
        TextView tvText;
    }
}
