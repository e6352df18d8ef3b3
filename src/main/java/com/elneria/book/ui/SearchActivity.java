/*
 * Search entry screen. The query box swaps its trailing controls as text appears or disappears,
 * and the search button, a recent-record row or a hot keyword each open SearchResultActivity with
 * the chosen text in the "name" extra. Recent records are a fixed list in a ListView whose height
 * is recomputed after every change so all its rows show. Nine hot keywords appear three seconds
 * after creation: a background thread sleeps, then posts to a Handler that fills the hot panel on
 * the main thread.
 */
package com.elneria.book.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elneria.book.R;
import com.elneria.book.adapter.ListSearchRecordAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends Activity {

    private TextView tvCancel,tvSearch,tvClear;
    private LinearLayout incRecord,incHot;
    private EditText scSearch;
    private ImageView ivDelete;
    private ListView lvRecord;
    private List<String> datasRecord;
    private ListSearchRecordAdapter adapter;
    private ScrollView scRecord;
    private Handler handler;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        initView();
        setListener();
        // setlist needs incRecord from initView, and it creates adapter and lvRecord, which the
        // clear listener from setListener only reads once tapped.
        setlist();
        final List<String> datas=new ArrayList<String>();
        datas.add("伊索寓言");
        datas.add("老人与海");
        datas.add("童话");
        datas.add("昆虫记");
        datas.add("小王子");
        datas.add("冰心文选");
        datas.add("西游记");
        datas.add("百年孤独");
        datas.add("诗经");
        // Created in onCreate, so it belongs to the main thread's looper and handleMessage can
        // touch views; the message contents are ignored.
        handler = new Handler()
        {
            @Override
            public void handleMessage(Message msg) {
                initSearchHotView(datas);
            }
        };

        // 3秒后显示热门搜索
        new Thread()
        {
            @Override
            public void run() {
                // If the sleep is interrupted the trace is printed and the message is sent early.
                try {
                    sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                handler.sendMessage(new Message());

            }
        }.start();

    }
    private void initView()
    {
        tvCancel = (TextView) findViewById(R.id.tv_search_cancel);
        tvSearch = (TextView) findViewById(R.id.tv_search_search);
        scSearch = (EditText) findViewById(R.id.sc_search_search);
        incRecord = (LinearLayout) findViewById(R.id.include_search_record);
        incHot =(LinearLayout) findViewById(R.id.include_search_hot);
        tvClear = (TextView) incRecord.findViewById(R.id.tv_search_clear);
        scRecord= (ScrollView) findViewById(R.id.sc_search);
        ivDelete = (ImageView) findViewById(R.id.iv_search_delete);
    }
    private void setListener()
    {
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent= new Intent(SearchActivity.this,SearchResultActivity.class);
                intent.putExtra("name",scSearch.getText().toString());
                startActivity(intent);
            }
        });
        tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the adapter a fresh empty list and recomputes the height; with zero rows
                // the helper sets the height to 0 + divider × max(0, -1) = 0, collapsing the list.
                List<String> list=new ArrayList<String>();
                adapter.reflush(list);
                setListViewHeightBasedOnChildren(lvRecord);
            }
        });
        scSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Empty text shows cancel and hides search and delete; non-empty text does the
                // reverse. The isShown checks skip the visibility calls when the right control is
                // already showing, so typing further letters changes nothing.
                if("".equals(s.toString())){
                    if(!tvCancel.isShown())
                    {
                        ivDelete.setVisibility(View.GONE);
                        tvSearch.setVisibility(View.GONE);
                        tvCancel.setVisibility(View.VISIBLE);

                    }
                }

                else {
                    if(!tvSearch.isShown())
                    {
                        ivDelete.setVisibility(View.VISIBLE);
                        tvSearch.setVisibility(View.VISIBLE);
                        tvCancel.setVisibility(View.GONE);

                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires onTextChanged with an empty string, which brings the
                // cancel control back.
                scSearch.setText("");
            }
        });
    }
    private void setlist()
    {
        lvRecord = (ListView) incRecord.findViewById(R.id.lv_search_record);
        datasRecord = new ArrayList<String>();
        datasRecord.add("长相思");
        datasRecord.add("小王子");
        datasRecord.add("平凡的世界");
        datasRecord.add("谈美");
        datasRecord.add("人生的智慧");
        datasRecord.add("海底两万里");
        // Built from datasRecord; the click and long-click handlers read positions from that same
        // list.
        adapter = new ListSearchRecordAdapter(this, datasRecord);
        lvRecord.setAdapter(adapter);
        setListViewHeightBasedOnChildren(lvRecord);
        lvRecord.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SearchActivity.this,SearchResultActivity.class);
                intent.putExtra("name",datasRecord.get(position));
                startActivity(intent);
            }
        });
        lvRecord.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Removes the row from datasRecord, then sets a new adapter on the shrunk list and
                // remeasures the height. Returning true consumes the long press so no ordinary
                // item click follows.
                datasRecord.remove(position);
                Log.i("TAG", "" + datasRecord.toString());
                adapter = new ListSearchRecordAdapter(SearchActivity.this, datasRecord);
                lvRecord.setAdapter(adapter);
                setListViewHeightBasedOnChildren(lvRecord);
                return true;
            }
        });
    }
    private void initSearchHotView(List<String> datas)
    {
        // The hot panel is made visible here, three seconds after creation, before its texts are
        // filled.
        incHot.setVisibility(View.VISIBLE);
        TextView tv1,tv2,tv3,tv4,tv5,tv6,tv7,tv8,tv9;
        tv1 = (TextView) incHot.findViewById(R.id.tv_search_1);
        tv2 = (TextView) incHot.findViewById(R.id.tv_search_2);
        tv3 = (TextView) incHot.findViewById(R.id.tv_search_3);
        tv4 = (TextView) incHot.findViewById(R.id.tv_search_4);
        tv5 = (TextView) incHot.findViewById(R.id.tv_search_5);
        tv6 = (TextView) incHot.findViewById(R.id.tv_search_6);
        tv7 = (TextView) incHot.findViewById(R.id.tv_search_7);
        tv8 = (TextView) incHot.findViewById(R.id.tv_search_8);
        tv9 = (TextView) incHot.findViewById(R.id.tv_search_9);
        List<TextView> list=new ArrayList<TextView>();
        list.add(tv1);
        list.add(tv2);
        list.add(tv3);
        list.add(tv4);
        list.add(tv5);
        list.add(tv6);
        list.add(tv7);
        list.add(tv8);
        list.add(tv9);
        setHotText(list, datas);
    }
    private  void setHotText(List<TextView> list,List<String> datas)
    {
        int size=0;
        // Both loops run exactly nine times, so datas needs at least nine entries and the hot
        // layout nine text views; onCreate supplies exactly nine words, and fewer would throw
        // IndexOutOfBoundsException.
        for(size=0;size<9;size++)
        {

            list.get(size).setText(datas.get(size));
        }
        for(size=0;size<9;size++)
        {
            list.get(size).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(SearchActivity.this,SearchResultActivity.class);
                    // Reads the tapped view's text at click time, so one listener shape serves all
                    // nine keywords.
                    intent.putExtra("name",((TextView)v).getText());
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Sets the list's layout height to the sum of all measured rows plus the dividers between
     * them, so the ListView takes the full height of its rows instead of scrolling on its own.
     */
    public void setListViewHeightBasedOnChildren(ListView listView){
        // 获取ListView对应的Adapter


        ListSearchRecordAdapter listAdapter =(ListSearchRecordAdapter) listView.getAdapter();
        // With no adapter there are no rows to measure and the layout params stay untouched.
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Example: six rows of 120 px with a 2 px divider give 720 + 2 × 5 = 730; the max(0, ...)
        // keeps an empty list at 0 rather than minus one divider.
        params.height = totalHeight
                + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }
    @Override
    public void finish() {
        super.finish();
    }
}
