/*
 * Lists reading-history entries of type Jieyuelishi, each with a cover, a book name and two
 * further text fields. The finished flag, fixed at construction, decides how the title and time
 * fields are labelled: as a reflection and a finish time, or as borrow and return dates.
 */
package com.elneria.book.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elneria.book.R;
import com.elneria.book.bean.Jieyuelishi;
import com.elneria.book.fragment.MyPage.MyPageFragmentLift;
import com.elneria.book.util.ImageLoaderUtil;

import java.util.List;

public class ListMyPageLiftAdapter extends BaseAdapter {
    Context context;
    List list;
    MyPageFragmentLift fragment;
    
    boolean finished;
    public ListMyPageLiftAdapter( MyPageFragmentLift fragment,Context context,List list,boolean finished) {
        this.context = context;
        this.list =  list;
        this.fragment=fragment;
        this.finished=finished;
        if (ImageLoaderUtil.isFirst()) {
            ImageLoaderUtil.init(context);
        }
    }
    
    /**
     * Caches the four views found once per inflated row, so recycled rows skip findViewById.
     */
    class ViewHolder {
        ImageView ivBook;
        TextView tvName;
        TextView tvTitle;
        TextView tvTime;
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
            vh = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_mypage_left_list_layout, null);
            vh.tvName = (TextView) convertView.findViewById(R.id.tv_mypage_left_name);
            vh.tvTitle = (TextView) convertView.findViewById(R.id.tv_mypage_left_title);
            vh.tvTime = (TextView) convertView.findViewById(R.id.tv_mypage_left_time);
            vh.ivBook = (ImageView) convertView.findViewById(R.id.iv_mypage_left_book);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        
        // Each list element must be a Jieyuelishi, otherwise the cast throws ClassCastException.
        Jieyuelishi j = (Jieyuelishi) list.get(position);
        if (finished) {
            vh.tvName.setText("书名:" + j.getName());
            vh.tvTitle.setText("感悟:" + j.getTitle());
            vh.tvTime.setText("读完时间:" + j.getTime());
            ImageLoaderUtil.loadImage(vh.ivBook, j.getPic());
        } else {
            vh.tvName.setText("书名:" + j.getName());
            vh.tvTitle.setText("借书日期:" + j.getTitle());
            // Text size is set only in this branch; only the constructor sets finished, so
            // recycled rows never carry this size into the other mode.
            vh.tvTime.setTextSize(14);
            vh.tvTime.setText("还书日期:" + j.getTime());
            ImageLoaderUtil.loadImage(vh.ivBook, j.getPic());
            
        }
        return convertView;
    }
}
