/*
 * Shows one essay passed as a HomeEssayBean in the "essay" intent extra. Its name and text are set
 * on the two text views, the text scrolls inside its TextView, and the background takes a colour
 * picked at random each time the screen is created.
 */
package com.elneria.book.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elneria.book.R;
import com.elneria.book.bean.HomeEssayBean;

import java.util.Random;

public class EssayDetailsActivity extends Activity {

    @Bind(R.id.ly_essay_details_bg)
    LinearLayout lybg;
    @Bind(R.id.tv_essay_details_text)
    TextView tvText;
    @Bind(R.id.tv_essay_details_name)
    TextView tvName;

    HomeEssayBean bean;

   /**
    * Eight colour resource ids; setView picks one by index.
    */
   int color[] = {R.color.hebai,R.color.xingrenhuang,R.color.qiuyehe,R.color.yanzhihong,R.color.qingcaolv,R.color.haitianlan,R.color.gejinzi,R.color.jiguanghui};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_essay_details);
        ButterKnife.bind(this);
        // setView calls the bean's getters directly, so the extra must be present.
        bean = (HomeEssayBean) getIntent().getSerializableExtra("essay");
        setView();
    }

    private void setView(){
        tvName.setText(bean.getName());
        tvText.setText(bean.getText());
        tvText.setMovementMethod(new ScrollingMovementMethod());
        // nextInt(8) returns 0 to 7, which matches the array length; a draw of 3, for example,
        // picks the fourth colour.
        lybg.setBackgroundColor(getResources().getColor(color[new Random().nextInt(8)]));
    }
}
