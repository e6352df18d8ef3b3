/*
 * Stores and checks user accounts through an ORMLite Dao for UserBean, taken from the shared
 * DBHelper instance. save inserts a row. find loads the rows whose username column equals the name
 * and compares the password of the first one. SQL errors are printed, not thrown.
 */
package com.elneria.book.util;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.elneria.book.bean.UserBean;
import com.elneria.book.database.DBHelper;

import java.sql.SQLException;
import java.util.List;

public class DBUtil {
    private DBHelper dbhelper;
    private Context context;
    private Dao<UserBean,Integer> dao;
    public DBUtil(Context context){
        this.context = context;
        dbhelper = DBHelper.getInstance(context);
        try {
            // If this throws, dao stays null and later save or find calls fail with
            // NullPointerException.
            dao = dbhelper.getDao(UserBean.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void save(UserBean bean){
        try {
            dao.create(bean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public boolean find(String name,String pwd){
        boolean result = false;
        try {
            List<UserBean> list = dao.queryForEq("username",name);
            // No match gives false; if several rows match, only the first row's password is
            // checked.
            if(list.size() == 0)
                result = false;
            else if(pwd.equals(list.get(0).getPassword()))
                result = true;
        } catch (SQLException e) {
            result = false;
            e.printStackTrace();
        }
        return result;
    }
}
