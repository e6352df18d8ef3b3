/*
 * Fills a list of category rows, each with a category title, three books and a button showing a
 * work count. Every data element is itself a List whose element 0 is a CommuBookBean holding at
 * least three books. Views are built once per recycled row and cached in ViewHolder. Per-row
 * values travel in view tags: the button's tag carries the category for CategoryDetailsActivity,
 * and each book layout's tag carries the book that onClick sends as the Serializable extra "book"
 * to CategoryBookDetailsActivity.
 */
package com.elneria.book.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elneria.book.R;
import com.elneria.book.bean.CommuBookBean;
import com.elneria.book.ui.CategoryBookDetailsActivity;
import com.elneria.book.ui.CategoryDetailsActivity;
import com.elneria.book.util.ImageLoaderUtil;

import java.util.List;
import java.util.Random;

public class ListCommuPageAdapter extends BaseAdapter implements View.OnClickListener {

	Context       context;
	List          datas;
	/**
	 * Overwritten with the current row's tag on every getView call, so it holds the category of
	 * the row bound last, not of any particular row.
	 */
	String        categoryTag;
	int temp = 0;

	public ListCommuPageAdapter(Context context, List datas) {
		this.datas = datas;
		this.context = context;
		// Initialises the shared ImageLoaderUtil with this context when isFirst reports true, so
		// the loadImage calls in getView have a loader.
		if (ImageLoaderUtil.isFirst()) {
			ImageLoaderUtil.init(context);
		}
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public Object getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder      vh;
		//获取数据
		CommuBookBean       commuBookBean  = (CommuBookBean) ((List) datas.get(position)).get(0);
		categoryTag = commuBookBean.getCategorytag();
		if (convertView == null) {
			vh = new ViewHolder();
			// Order matters below: initListItemInclude searches inside vh.rlBook, which
			// initItemView sets, and setViewListener needs the three book layouts that
			// initListItemInclude finds.
			convertView = View.inflate(context, R.layout.item_commu_list_layout, null);

			//初始化item布局
			initItemView(convertView, vh);
			//设置listitem中的include布局
			initListItemInclude(vh);
			//设置监听器
			setViewListener(vh);
			//设置tag
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}

		// The get(0), get(1) and get(2) calls below throw IndexOutOfBoundsException if a category
		// has fewer than three books, and books past the third are not shown.
		List<CommuBookBean.books> books1 = commuBookBean.getBooks();

		//设置值

		//标题
		vh.tvTitle.setText(commuBookBean.getCategorytag());
		//设置按钮的描述标签,以便传值到下一页面
		vh.TvBt.setTag(commuBookBean.getCategorytag());

		//第一本书
		CommuBookBean.books bookA = books1.get(0);
		vh.tvNameA.setText(bookA.getTitle());
		vh.tvAuthorA.setText(bookA.getFirstAuthor());
		vh.lyBookA.setTag(bookA);
		ImageLoaderUtil.loadImage(vh.ivBookA, bookA.getImage());

		//第二本书
		CommuBookBean.books bookB = books1.get(1);
		vh.tvNameB.setText(bookB.getTitle());
		vh.tvAuthorB.setText(bookB.getFirstAuthor());
		vh.lyBookB.setTag(bookB);
		ImageLoaderUtil.loadImage(vh.ivBookB, bookB.getImage());

		//第三本书
		CommuBookBean.books bookC = books1.get(2);
		vh.tvNameC.setText(bookC.getTitle());
		vh.tvAuthorC.setText(bookC.getFirstAuthor());
		vh.lyBookC.setTag(bookC);
		ImageLoaderUtil.loadImage(vh.ivBookC, bookC.getImage());

		// The count is random, not read from the data: nextInt(500) yields 0 to 499, so the text
		// ranges from 100 to 599. For example, 42 gives 共142部作品, and the number changes each time
		// the row is rebound.
		vh.TvBt.setText("共" + String.valueOf(new Random().nextInt(500) + 100) + "部作品");
		
		return convertView;
	}

	private void setBtListener(ViewHolder vh) {
		vh.TvBt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, CategoryDetailsActivity.class);
				intent.putExtra("tag", categoryTag);
				context.startActivity(intent);
			}
		});
	}

	private void initItemView(View v, ViewHolder vh) {
		vh.tvTitle = (TextView) v.findViewById(R.id.tv_commu_title);
		vh.TvBt = (TextView) v.findViewById(R.id.tv_commu_bt);
		// Placeholder tag; getView sets the row's own category tag on every bind, and that tag is
		// what the button's click handler reads.
		vh.TvBt.setTag(categoryTag);
		vh.rlBook = (LinearLayout) v.findViewById(R.id.include_commu);
	}

	//缓存view
	class ViewHolder {
		ImageView    ivBookA;
		ImageView    ivBookB;
		ImageView    ivBookC;
		LinearLayout lyBookA;
		LinearLayout lyBookB;
		LinearLayout lyBookC;
		LinearLayout rlBook;
		TextView     tvTitle;
		TextView     TvBt;
		TextView     tvNameA;
		TextView     tvAuthorA;
		TextView     tvNameB;
		TextView     tvAuthorB;
		TextView     tvNameC;
		TextView     tvAuthorC;
	}

	private void initListItemInclude(ViewHolder vh) {
		vh.lyBookA = (LinearLayout) vh.rlBook.findViewById(R.id.ly_commu_item_A);
		vh.lyBookB = (LinearLayout) vh.rlBook.findViewById(R.id.ly_commu_item_B);
		vh.lyBookC = (LinearLayout) vh.rlBook.findViewById(R.id.ly_commu_item_C);

		vh.ivBookA = (ImageView) vh.rlBook.findViewById(R.id.iv_commu_item_bookA);
		vh.ivBookB = (ImageView) vh.rlBook.findViewById(R.id.iv_commu_item_bookB);
		vh.ivBookC = (ImageView) vh.rlBook.findViewById(R.id.iv_commu_item_bookC);

		vh.tvNameA = (TextView) vh.rlBook.findViewById(R.id.tv_commu_item_nameA);
		vh.tvAuthorA = (TextView) vh.rlBook.findViewById(R.id.tv_commu_item_authorA);
		vh.tvNameB = (TextView) vh.rlBook.findViewById(R.id.tv_commu_item_nameB);
		vh.tvAuthorB = (TextView) vh.rlBook.findViewById(R.id.tv_commu_item_authorB);
		vh.tvNameC = (TextView) vh.rlBook.findViewById(R.id.tv_commu_item_nameC);
		vh.tvAuthorC = (TextView) vh.rlBook.findViewById(R.id.tv_commu_item_authorC);

	}

	private void setViewListener(final ViewHolder vh) {
		vh.tvTitle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		vh.TvBt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, CategoryDetailsActivity.class);
				// Reads the category from the button's tag rather than a field, so a recycled row
				// opens the category it currently shows.
				intent.putExtra("tag",(String) v.getTag());
				context.startActivity(intent);
			}
		});
		// The adapter itself handles book clicks and finds the book through the clicked layout's
		// tag, so one listener serves every row.
		vh.lyBookA.setOnClickListener(this);
		vh.lyBookB.setOnClickListener(this);
		vh.lyBookC.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		startCategoryBookDetailsActivity(v);
	}

	public void startCategoryBookDetailsActivity(View v) {
		Intent intent = new Intent(context, CategoryBookDetailsActivity.class);
		Bundle bundle = new Bundle();
		// The cast holds because getView tags each book layout with its CommuBookBean.books; that
		// bean goes into the bundle as a Serializable under "book".
		CommuBookBean.books books = (CommuBookBean.books) v.getTag();
		bundle.putSerializable("book", books);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}
}
