/*
 * Reads a username and password, hashes the password and looks the user up by name with a Bmob
 * query. On a matching hash it returns the name to the caller through setResult and closes. The
 * password lives in two EditTexts with only one visible at a time; the eye icon swaps them and
 * copies the text across, and the login button reads whichever field passwordIsHide selects.
 * editList groups the three inputs for EditTextUtil focus handling, and the header items lead back
 * or to registration with slide animations.
 */
package com.elneria.book.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.listener.FindListener;

import com.elneria.book.R;
import com.elneria.book.bean.UserBean;
import com.elneria.book.fragment.LoadDialogFragment;
import com.elneria.book.ui.view.CircleImageView;
import com.elneria.book.util.EditTextUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;

public class LoginActivity extends Activity {

    private Button btLogin;
    private ImageView ivPassword;
    private ImageView ivCancel;
    /**
     * True while editTextHide is the visible password field; both the eye toggle and the login
     * button branch on it.
     */
    private boolean passwordIsHide = true;
    private EditText editTextShow;
    private EditText editTextHide;
    private TextView tvError;
    private TextView tvRegist;
    /**
     * Holds the name field and both password fields, filled in initViews. Each input's click
     * handler passes this list and the tapped view to EditTextUtil.
     */
    private ArrayList<EditText> editList;
    private LoadDialogFragment loading;
    private CircleImageView ivContact;


    @Bind(R.id.editText1)EditText editTextName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // Binding must come before initViews, which adds editTextName to editList; that field is
        // null until bind runs.
        ButterKnife.bind(this);

        initViews();
        setListeners();
    }

    private void initViews() {
        editTextShow = (EditText) findViewById(R.id.editText2_show);
        editTextHide = (EditText) findViewById(R.id.editText2_hide);
        ivPassword = (ImageView) findViewById(R.id.iv_password_selector);
        ivCancel = (ImageView) findViewById(R.id.iv_login_header_left);
        tvError = (TextView) findViewById(R.id.tv_login_error);
        tvRegist = (TextView) findViewById(R.id.tv_login_header_right);
        btLogin = (Button) findViewById(R.id.bt_login_login);
        ivContact = (CircleImageView) findViewById(R.id.iv_contact_item);
        // Decodes the ab drawable and gives the bitmap to the round avatar view.
        Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.ab);
        ivContact.setCircleImageBitmap(b);
        editList = new ArrayList<>();
        editList.add(editTextName);
        editList.add(editTextShow);
        editList.add(editTextHide);

    }

    private void setListeners() {
        editTextName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditTextUtil.setEditTextFocusable(editList,v);
            }
        });

        editTextShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditTextUtil.setEditTextFocusable(editList,v);
            }
        });

        editTextHide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditTextUtil.setEditTextFocusable(editList,v);
            }
        });

        ivPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text is copied before the visibility swap, so the field being revealed holds
                // what was typed into the one being hidden.
                if (passwordIsHide) {
                    ivPassword.setBackgroundResource(R.drawable.ic_pwd_show);
                    editTextShow.setText(editTextHide.getText().toString());
                    editTextHide.setVisibility(View.GONE);
                    editTextShow.setVisibility(View.VISIBLE);

                    passwordIsHide = false;
                } else {
                    ivPassword.setBackgroundResource(R.drawable.ic_pwd_hide);
                    editTextHide.setText(editTextShow.getText().toString());
                    editTextShow.setVisibility(View.GONE);
                    editTextHide.setVisibility(View.VISIBLE);

                    passwordIsHide = true;
                }
            }
        });

        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            }
        });

        tvRegist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(LoginActivity.this, RegistActivity.class));
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

            }
        });


        // Empty handler, so tapping the error text does nothing.
        tvError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        btLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String name = editTextName.getText().toString();
                // The password comes from whichever field is visible, is hashed with SHA-1 and is
                // written as lowercase hex. The 20-byte digest becomes 40 characters, and only
                // that string is compared.
                final String pwd = new String(Hex.encodeHex(DigestUtils.sha((passwordIsHide ? editTextHide : editTextShow).getText().toString())));

                BmobQuery<UserBean> query = new BmobQuery<UserBean>();
                //当前数据的用户名等于需要查询的用户名
                query.addWhereEqualTo("username", name);
                //执行查询方法
                query.findObjects(LoginActivity.this, new FindListener<UserBean>() {
                    @Override
                    public void onSuccess(List<UserBean> object) {
                        // An empty result means no user has that name. Otherwise only the first
                        // match is checked.
                        if (object.size() == 0){
                            Toast.makeText(LoginActivity.this,"用户名错误",Toast.LENGTH_SHORT).show();
                        }else {
                            UserBean bean = object.get(0);
                            // The stored password must hold the same hex string; equals is exact
                            // and case-sensitive.
                            if (bean.getPassword().equals(pwd)) {
                                Toast.makeText(LoginActivity.this,"登陆成功",Toast.LENGTH_SHORT).show();

                                Intent intent = new Intent();

                                // The caller receives result code 200 with data set to true and
                                // the entered name.
                                intent.putExtra("data",true);
                                intent.putExtra("name",name);
                                // 设置结果，并进行传送
                                setResult(200, intent);
                                finish();
                            }else {
                                Toast.makeText(LoginActivity.this,"密码错误！",Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    // Any query failure, whatever its code, shows the same busy-server toast and
                    // leaves the screen open.
                    @Override
                    public void onError(int code, String msg) {
                        Toast.makeText(LoginActivity.this,"服务器繁忙，请稍后再试",Toast.LENGTH_SHORT).show();
                    }
                });

            }
        });

    }

    /**
     * Clears focus from every input in editList; the View argument is not used.
     */
    public void onClick(View v) {

        EditTextUtil.clearAllViewFocusable(editList);
    }

    /**
     * Every finish, including the one after a successful login, plays the slide-right transition.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }
}
