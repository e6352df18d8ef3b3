/*
 * Parses the bundled raw essay resource as a JSON array of essay beans using Gson. The stream is
 * read as UTF-8 so the Chinese text decodes correctly, and the reader is always closed, whether
 * parsing succeeds or fails.
 */
package com.elneria.book.util;

import android.content.Context;

import com.elneria.book.R;
import com.elneria.book.bean.HomeEssayBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.List;

/**
 * 读取内置的美文json文件(res/raw/essay)
 */
public class InternalJsonOpenUtil {

    public static List<HomeEssayBean> getTextList(Context context) {
        InputStreamReader reader = new InputStreamReader(context.getResources().openRawResource(R.raw.essay),
                Charset.forName("UTF-8"));
        try {
            // The anonymous TypeToken subclass keeps the List<HomeEssayBean> type, which Gson
            // needs in order to build essay beans and not plain maps.
            return new Gson().fromJson(reader, new TypeToken<List<HomeEssayBean>>() {
            }.getType());
        } finally {
            try {
                // A failure while closing is ignored so it can't hide the parsed result or the
                // parse exception.
                reader.close();
            } catch (IOException ignored) {
            }
        }
    }
}
