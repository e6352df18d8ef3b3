package com.elneria.book.util;

import android.content.Context;

import com.elneria.book.R;
import com.elneria.book.bean.HomeEssayBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.util.List;

/**
 * 读取内置的美文json文件(res/raw/essay)
 */
public class InternaJsonlOpenUtil {

    public static List<HomeEssayBean> getTextList(Context context) {
        InputStreamReader reader = new InputStreamReader(context.getResources().openRawResource(R.raw.essay));
        return new Gson().fromJson(reader, new TypeToken<List<HomeEssayBean>>() {
        }.getType());
    }
}
