/*
 * Shows one category's books in a RecyclerView, chosen by the layout flag: either a numbered list
 * with publisher and summary, or a grid of cards with title and author. onCreateViewHolder
 * inflates the matching item layout, MyViewHolder looks up only that mode's views, and
 * onBindViewHolder fills them. Clicks on a row's container are passed to the
 * OnRecyclerViewItemClickListener together with the row position, so setOnItemClickListener must
 * be called before any row is clicked.
 */
package com.elneria.book.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elneria.book.R;
import com.elneria.book.bean.CommuBookBean;
import com.elneria.book.listener.OnRecyclerViewItemClickListener;
import com.elneria.book.util.ImageLoaderUtil;

import java.util.List;

public class RecyclerCategoryDetailsAdapter extends RecyclerView.Adapter<RecyclerCategoryDetailsAdapter.MyViewHolder> {
    Context context;
    OnRecyclerViewItemClickListener listener;
    List<CommuBookBean.books> books;
    /**
     * True selects the list layout and false the grid. Both onCreateViewHolder and
     * onBindViewHolder read it, so changing it once holders exist would bind into views the holder
     * never looked up, which are still null.
     */
    boolean layout;
    
    LayoutInflater inflater;
    private int duration = 1000;
    private Animation push_left_in;
    private Animation push_right_in;
    private Animation slide_top_to_bottom;
    private Animation slide_bottom_to_top;
    
    public RecyclerCategoryDetailsAdapter(Context context, List list, boolean layout) {
        this.context = context;
        Log.i("TAG","传过来的layout的值为"+layout);
        this.layout=layout;
        Log.i("TAG","Adapter中的layout的值为="+this.layout);
        // The list must hold a CommuBookBean at index 0; that bean's book list becomes the
        // adapter's data.
        books = ((CommuBookBean)list.get(0)).getBooks();
        inflater = LayoutInflater.from(context);
        slide_top_to_bottom = AnimationUtils.loadAnimation(context, R.anim.slide_top_to_bottom);
        slide_bottom_to_top = AnimationUtils.loadAnimation(context, R.anim.slide_bottom_to_top);
        if (ImageLoaderUtil.isFirst()) {
            ImageLoaderUtil.init(context);
        }
    }
    
    @Override
    public int getItemCount() {
        return books.size();
    }
    
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final CommuBookBean.books book = books.get(position);
        if (layout) {
            // Numbers are 1-based for display: position 0 shows 1 and position 9 shows 10.
            holder.tvNumberl.setText(String.valueOf(position + 1));
            holder.tvNamel.setText(book.getTitle());
            holder.tvAuthorl.setText(book.getFirstAuthor());
            holder.tvPublisherl.setText(book.getPublisher());
            holder.tvIntrl.setText(book.getSummary());
            ImageLoaderUtil.loadImage(holder.ivBookl, book.getImage());
            // A new listener is set on every bind, replacing the one on the recycled row, so the
            // reported position matches the book now shown.
            holder.lyIteml.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is null until setOnItemClickListener is called, so a click
                    // before then throws NullPointerException.
                    listener.onItemClickListener(v, position);
                }
            });
        } else {
            holder.tvNameg.setText(book.getTitle());
            holder.tvAuthorg.setText(book.getFirstAuthor());
            ImageLoaderUtil.loadImage(holder.ivBookg, book.getImage());
            holder.cdItemg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClickListener(v, position);
                }
            });
        }
    }
    
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }
    
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.i("TAG","加载哪一个布局啊"+layout);
        MyViewHolder holder = null;
        if (layout) {
            Log.i("TAG","加载线性布局");
            holder = new MyViewHolder(inflater.inflate(R.layout.item_category_details_ly, parent, false), layout);
        } else {
            Log.i("TAG","加载网格布局");
            holder = new MyViewHolder(inflater.inflate(R.layout.item_category_details_gr, parent, false), layout);
        }
        return holder;
    }
    
    /**
     * Has fields for both modes, but only the set matching the flag passed in is filled; the other
     * set stays null.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvNumberl;
        TextView tvNamel;
        TextView tvAuthorl;
        TextView tvPublisherl;
        TextView tvIntrl;
        ImageView ivBookl;
        LinearLayout lyIteml;
        
        TextView tvNameg;
        TextView tvAuthorg;
        ImageView   ivBookg;
        CardView cdItemg;
        
        public MyViewHolder(View itemView, boolean layout) {
            super(itemView);
            if (layout) {
                tvNumberl = (TextView) itemView.findViewById(R.id.tv_category_details_number);
                tvNamel = (TextView) itemView.findViewById(R.id.tv_category_details_name);
                tvAuthorl = (TextView) itemView.findViewById(R.id.tv_category_details_author);
                tvPublisherl = (TextView) itemView.findViewById(R.id.tv_category_details_publisher);
                tvIntrl = (TextView) itemView.findViewById(R.id.tv_category_details_intr);
                ivBookl = (ImageView) itemView.findViewById(R.id.iv_category_details_book);
                lyIteml=(LinearLayout) itemView.findViewById(R.id.ly_category_details_ly);
            } else {
                tvNameg = (TextView) itemView.findViewById(R.id.tv_category_details_name);
                tvAuthorg = (TextView) itemView.findViewById(R.id.tv_category_details_author);
                ivBookg = (ImageView) itemView.findViewById(R.id.iv_category_details_book);
                cdItemg=(CardView)itemView.findViewById(R.id.cd_category_details);
            }
        }
    }
    
}
