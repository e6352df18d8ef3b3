/*
 * Holds the Douban book API URLs and the SharedPreferences keys.
 */
package com.elneria.book.constant;

public class Constant {
    //搜索豆瓣book的url
    public static final String SEARCH_BOOK = "https://api.douban.com/v2/book/search?q=";
    public static final String COMMU_BOOK = "https://api.douban.com/v2/book/search?tag=";
    /**
     * Goes after COMMU_BOOK plus a tag, followed by the count number, for example
     * "...?tag=x&start=0&count=10".
     */
    public static final String COMMU_BOOK_COUNT = "&start=0&count=";
    //图书搜索接口地址，系统属性book.search.url可以指向别的服务器
    public static final String BOOK_SEARCH_URL = System.getProperty("book.search.url", "https://api.douban.com/v2/book/search");
    public static final String SP_ISFIRST = "sp_isfirst";//判断是否是第一次运行
    public static final String SP_USER_FILENAME = "sp_user";//sharepreference文件名
    public static final String SP_USER_ISLOGIN = "sp_islogin";//判断用户是否登录
}
