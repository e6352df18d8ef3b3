/*
 * Shows one searched book passed in by intent. onCreate reads the book, looks up the views, wires
 * click handlers and fills in the title, author, publisher, cover, summary and author
 * introduction. Two text panels expand and collapse, a star toggles an in-memory collected flag,
 * and a share button sends a QQ share. A hidden menu panel leads back to the main screen or to
 * search.
 */
package com.elneria.book.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elneria.book.R;
import com.elneria.book.app.MyApp;
import com.elneria.book.bean.SearchBookResultBean;
import com.elneria.book.listener.ShareQQFriend;
import com.elneria.book.util.ImageLoaderUtil;

public class BookDetailsActivity extends Activity {
    /**
     * Collected state, flipped by the star on each tap. It lives only in this instance and starts
     * false each time the screen is created.
     */
    boolean isshoucang = false;
    ImageView ivMore,ivShare,ivCollect,ivCancel,ivBook,ivAUp,ivADown,ivBUp,ivBDown;
    TextView tvName,tvClass,tvAuthor,tvA1,tvA2,tvB1,tvB2,tvHome,tvSearch,tvMyPage;
    Button btRead;
    LinearLayout lyBookDetails1, lyBookDetails2, lyBookMore;
    /**
     * Read once from the "book" extra. setData and the share handler both dereference it, so the
     * starting intent must carry a SearchBookResultBean.books under that key.
     */
    SearchBookResultBean.books book;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_details);
        //接受序列化传递的数据
        getSerializableMethod();
        // Order matters here. initView finds the panel containers that initBookDetailsView
        // searches, each lookup step comes before the step that attaches listeners to its views,
        // and setData needs both the views and the book read above.
        initView();
        setListener();
        initBookDetailsView();
        setBookDetailsView();
        initMoreView();
        setData();
    }

    private void setData() {
        // The image loader is initialised only when isFirst() reports true, and this check has to
        // come before the loadImage call below.
        if (ImageLoaderUtil.isFirst()){
            ImageLoaderUtil.init(this);
        }
        tvName.setText(book.getTitle());
        tvAuthor.setText(book.getFirstAuthor());
        tvClass.setText(book.getPublisher());
        ImageLoaderUtil.loadImage(ivBook,book.getImage());
        // Both panels use the same layout, so their headings are set here: the first panel holds
        // the summary and the second the author introduction.
        tvA1.setText("简介");
        tvA2.setText(book.getSummary());
        tvB1.setText("作者简介");
        tvB2.setText(book.getAuthor_intro());
    }
    private void getSerializableMethod() {
        // The cast throws ClassCastException if the extra holds a Serializable of another type.
        book = (SearchBookResultBean.books) getIntent().getSerializableExtra("book");

    }

    private void initView() {
        ivCancel = (ImageView) findViewById(R.id.iv_book_details_cancel);
        tvName = (TextView) findViewById(R.id.tv_book_details_name);
        tvAuthor = (TextView) findViewById(R.id.tv_book_details_author);
        tvClass = (TextView) findViewById(R.id.tv_book_details_class);
        ivBook = (ImageView) findViewById(R.id.iv_book_details_image);
        btRead = (Button) findViewById(R.id.vt_book_details_read);
        ivShare = (ImageView) findViewById(R.id.iv_book_details_share);
        ivCollect = (ImageView) findViewById(R.id.iv_book_details_collect);
        ivMore = (ImageView) findViewById(R.id.iv_book_details_more);
        lyBookDetails1 = (LinearLayout) findViewById(R.id.include_book_details1);
        lyBookDetails2 = (LinearLayout) findViewById(R.id.include_book_details2);
        lyBookMore = (LinearLayout) findViewById(R.id.ly_book_details);
    }

    /**
     * The two included panels contain the same child ids, so each lookup goes through its own
     * container; a findViewById on the activity would return only the first match.
     */
    private void initBookDetailsView() {
        tvA1 = (TextView) lyBookDetails1.findViewById(R.id.tv_book_details1);
        tvA2 = (TextView) lyBookDetails1.findViewById(R.id.tv_book_details2);
        ivADown = (ImageView) lyBookDetails1.findViewById(R.id.iv_book_details_down);
        ivAUp = (ImageView) lyBookDetails1.findViewById(R.id.iv_book_details_up);
        tvB1 = (TextView) lyBookDetails2.findViewById(R.id.tv_book_details1);
        tvB2 = (TextView) lyBookDetails2.findViewById(R.id.tv_book_details2);
        ivBDown = (ImageView) lyBookDetails2.findViewById(R.id.iv_book_details_down);
        ivBUp = (ImageView) lyBookDetails2.findViewById(R.id.iv_book_details_up);
    }

    private void setListener() {
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btRead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        // The first tap selects the star and shows a toast, and the next tap restores the plain
        // star silently; nothing is stored beyond the flag.
        ivCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isshoucang)
                {
                    ivCollect.setBackgroundResource(R.drawable.ic_rating_small_star);
                    isshoucang = false;
                }
                else
                {
                    ivCollect.setBackgroundResource(R.drawable.ic_rating_small_star_selected);
                    Toast.makeText(BookDetailsActivity.this,"已经成功添加收藏哦  ^_^",Toast.LENGTH_SHORT).show();
                    isshoucang = true;
                }
            }
        });
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Bundle params = new Bundle();
                params.putInt("req_type",1);//分享的类型
                params.putString("title","书香科技");//分享的标题
                params.putString("summary",book.getSummary());//分享的摘要
                params.putString("targetUrl","www.shuxiang.example");//内容跳转地址
                params.putString("imageUrl","http://www.shuxiang.example/saas/images/images_index/logo_color.png");//分享的图片的地址
                params.putString("appName","书香——教育服务领导者");//手Q客户端顶部，替换“返回”按钮文字
                // The Bundle keys are those of the QQ share call. MyApp.mTencent must already be
                // set when this tap happens, and ShareQQFriend receives the share result
                // callbacks.
                MyApp.mTencent.shareToQQ(BookDetailsActivity.this,params,new ShareQQFriend());
            }
        });

        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isShown is also false when an ancestor is hidden, so a tap in that case sets the
                // panel to visible.
                if (lyBookMore.isShown()){
                    lyBookMore.setVisibility(View.GONE);
                }else{
                    lyBookMore.setVisibility(View.VISIBLE);
                }

            }
        });
    }
    /**
     * Wires the three entries of the menu panel. Home and my page open MainActivity with a "page"
     * extra of 0 or 2 and leave this screen in the back stack.
     */
    protected void initMoreView(){
        //跳转到首页
        tvHome = (TextView) findViewById(R.id.tv_dialog_menuA);
        tvHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BookDetailsActivity.this,MainActivity.class);
                intent.putExtra("page", 0);
                startActivity(intent);
            }
        });
        //跳转到搜索
        tvSearch = (TextView) findViewById(R.id.tv_dialog_menuB);
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing first removes this screen from the back stack, so pressing back in
                // search does not return here; the start call still runs within this same click.
                finish();
                startActivity(new Intent(BookDetailsActivity.this, SearchActivity.class));
            }
        });
        //跳转到我的页面
        tvMyPage = (TextView) findViewById(R.id.tv_dialog_menuC);
        tvMyPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BookDetailsActivity.this,MainActivity.class);
                intent.putExtra("page", 2);
                startActivity(intent);
            }
        });
    }
    /**
     * Each panel toggles on its own. The down icon raises the text's line limit to 100 and swaps
     * in the up icon; the up icon cuts the limit back to 4 lines and swaps back.
     */
    private void setBookDetailsView() {
        ivADown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivADown.setVisibility(View.GONE);
                ivAUp.setVisibility(View.VISIBLE);
                tvA2.setMaxLines(100);
            }
        });
        ivAUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivADown.setVisibility(View.VISIBLE);
                ivAUp.setVisibility(View.GONE);
                tvA2.setMaxLines(4);
            }
        });
        ivBDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               ivBDown.setVisibility(View.GONE);
               ivBUp.setVisibility(View.VISIBLE);
               tvB2.setMaxLines(100);
            }
        });
        ivBUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivBUp.setVisibility(View.GONE);
                ivBDown.setVisibility(View.VISIBLE);
                tvB2.setMaxLines(4);
            }
        });
    }

    @Override
    public void finish() {
        super.finish();

    }

}
