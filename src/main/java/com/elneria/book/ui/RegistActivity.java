/*
 * Registers a user in steps: each press of the next button reveals and animates one more input
 * until the name, password and confirmation fields are shown, and later presses submit. On submit
 * the two password fields must match; the password is hashed and the user is saved to the Bmob
 * backend, and only on the backend's success is it also written locally through DBUtil before the
 * screen closes. Tapping an input passes the whole field list to EditTextUtil, and the cancel icon
 * opens a confirmation dialog.
 */
package com.elneria.book.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import cn.bmob.v3.listener.SaveListener;

import com.elneria.book.R;
import com.elneria.book.bean.UserBean;
import com.elneria.book.fragment.CancelRegistDialogFragment;
import com.elneria.book.util.DBUtil;
import com.elneria.book.util.EditTextUtil;

import java.util.ArrayList;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;

public class RegistActivity extends Activity{

    /**
     * Holds the four inputs in the order name, phone, password, confirmation; every field click
     * hands this whole list to EditTextUtil.
     */
    private ArrayList<EditText> editList;
    private EditText etName,etPhone,etPassWord,etPassWord2;
    private Button btNext;
    private Animation etAnim,btanim;
    /**
     * Step counter for the next button: 0 to 2 reveal one field each, and 3 means every later
     * press validates and submits.
     */
    private int count = 0;
    private ImageView ivCancel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist);
        initAnim();
        initView();
        setListener();
    }
    private void initAnim()
    {
        // Loaded once and reused at each step; the same etAnim object is started on each newly
        // revealed field.
        etAnim= AnimationUtils.loadAnimation(this, R.anim.view_translate_left);
        btanim = AnimationUtils.loadAnimation(this,R.anim.view_alpha);

    }
    private void initView()
    {
        btNext = (Button) findViewById(R.id.bt_regist_next);
        etName= (EditText) findViewById(R.id.et_regist_name);
        etPassWord= (EditText) findViewById(R.id.et_regist_password);
        etPhone = (EditText) findViewById(R.id.et_regist_phone);
        etPassWord2=(EditText) findViewById(R.id.et_regist_password2);
        ivCancel = (ImageView) findViewById(R.id.iv_login_header_left);
        editList=new ArrayList<EditText>();
        editList.add(etName);
        editList.add(etPhone);
        editList.add(etPassWord);
        editList.add(etPassWord2);

    }
    private void setListener()
    {
        btNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(count==0){
                    etName.setVisibility(View.VISIBLE);
                    etName.startAnimation(etAnim);
                    btNext.startAnimation(btanim);
                    count = 1;
                }
                else if(count ==1){
                    etPassWord.setVisibility(View.VISIBLE);
                    etPassWord.startAnimation(etAnim);
                    btNext.startAnimation(btanim);
                    count =2;
                }
                else if(count ==2){
                    etPassWord2.setVisibility(View.VISIBLE);
                    etPassWord2.startAnimation(etAnim);
                    btNext.setAnimation(btanim);
                    btNext.setText("立即注册");
                    count =3;
                }
                else if (!etPassWord.getText().toString().equals(etPassWord2.getText().toString())) {
                    Toast.makeText(RegistActivity.this, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
                }
                else {
                    //通过bmob开始注册用户
                    UserBean userBean=new UserBean();
                    userBean.setUsername(etName.getText().toString());
                    // DigestUtils.sha gives the SHA-1 digest of the password's UTF-8 bytes and
                    // encodeHex turns it into 40 lowercase hex characters, which is stored in
                    // place of the typed text.
                    String secret=new String(Hex.encodeHex(DigestUtils.sha(etPassWord.getText().toString())));

                    userBean.setPassword(secret);
                    userBean.save(RegistActivity.this,new SaveListener() {

                        @Override
                        public void onSuccess() {
                            // Runs only after the backend save succeeds, so no local copy is
                            // written for a rejected name.
                            DBUtil dbUtil=new DBUtil(RegistActivity.this);
                            dbUtil.save(userBean);
                            Toast.makeText(RegistActivity.this, "注册成功", Toast.LENGTH_SHORT).show();
                            RegistActivity.this.finish();
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            switch (code){
                                // The code treats 401 as a duplicate user name; every other code
                                // is appended to a generic failure toast.
                                case 401:

                                    Toast.makeText(RegistActivity.this, "该用户名已存在，请重新输入",Toast.LENGTH_SHORT).show() ;
                                    break;
                                default:
                                    Toast.makeText(RegistActivity.this, "注册失败，"+code,Toast.LENGTH_SHORT).show();

                                    break;

                            }

                        }
                    });
                }
            }
        });
        etName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditTextUtil.setEditTextFocusable(editList,v);
            }
        });
        etPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditTextUtil.setEditTextFocusable(editList, v);
            }
        });
        etPassWord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditTextUtil.setEditTextFocusable(editList,v);
            }
        });
        etPassWord2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditTextUtil.setEditTextFocusable(editList, v);
            }
        });
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CancelRegistDialogFragment dialog=new CancelRegistDialogFragment();
                // getFragmentManager is the framework manager, matching this plain Activity host;
                // the dialog is shown with no tag.
                dialog.show(getFragmentManager(),null);
            }
        });

    }
    /**
     * Public with a single View parameter, the signature Android requires for a handler named in a
     * layout onClick attribute; it passes the field list to EditTextUtil's clearing call.
     */
    public void onClick(View v)
    {
        EditTextUtil.clearAllViewFocusable(editList);
    }
    @Override
    public void finish() {
        super.finish();
        // Called right after super.finish so the slide-right transition replaces the default exit
        // animation, including on the finish after a successful save.
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }
}
