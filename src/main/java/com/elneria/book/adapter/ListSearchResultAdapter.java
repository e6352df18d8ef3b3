/*
 * Shows search results as rows of cover, title, first author and summary. The constructor takes
 * element 0 of the given list as a SearchBookResultBean and keeps its book list, and rows are
 * recycled through a ViewHoder cache.
 */
package com.elneria.book.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elneria.book.R;
import com.elneria.book.bean.SearchBookResultBean;
import com.elneria.book.util.ImageLoaderUtil;

import java.util.List;

public class ListSearchResultAdapter extends BaseAdapter {
    
    Context context;
    SearchBookResultBean datas;
    List<SearchBookResultBean.books> books;
    
    public ListSearchResultAdapter(Context context, List datas) {
        this.context = context;
        // Only element 0 is used, so an empty list throws IndexOutOfBoundsException here.
        this.datas = (SearchBookResultBean) datas.get(0);
        books = this.datas.getBooks();
        if (ImageLoaderUtil.isFirst()) {
            ImageLoaderUtil.init(context);
        }
    }
    
    @Override
    public int getCount() {
        // The row count comes from the bean's getCount, not from the size of the book list, so
        // that count must not exceed the number of books or getView throws at books.get(position).
        // For example, a count of 20 with 15 books fails at position 15.
        return datas.getCount();
    }
    
    @Override
    public Object getItem(int position) {
        return books.get(position);
    }
    
    @Override
    public long getItemId(int position) {
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHoder vh;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_search_result_layout, null);
            vh = new ViewHoder();
            vh.tvName = (TextView) convertView.findViewById(R.id.tv_search_result_name);
            vh.tvAuthor = (TextView) convertView.findViewById(R.id.tv_search_result_author);
            vh.tvText = (TextView) convertView.findViewById(R.id.tv_search_result_text);
            vh.ivBook = (ImageView) convertView.findViewById(R.id.iv_search_result);
            convertView.setTag(vh);
        }else {
            vh= (ViewHoder) convertView.getTag();
        }
    
        SearchBookResultBean.books book = books.get(position);
        vh.tvName.setText(book.getTitle());
        vh.tvAuthor.setText(book.getFirstAuthor());
        vh.tvText.setText(book.getSummary());
        ImageLoaderUtil.loadImage(vh.ivBook, book.getImage());
        
        return convertView;
    }
    
    class ViewHoder{
        TextView tvName;
        TextView tvAuthor;
        TextView tvText;
        ImageView ivBook;
    }
}
