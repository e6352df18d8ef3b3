/*
 * Holds one fixed, unchangeable borrowing entry whose fields are set only in the constructor. What
 * title and time mean depends on the list: for a finished book MyPageFragmentLift puts a
 * reflection in title and the finish date in time, and for a book still on loan it puts the borrow
 * date in title and the return date in time.
 */
package com.elneria.book.bean;

/**
 * 借阅历史：书名、感悟或借书日期、读完或还书日期、封面图片地址
 */
public class Jieyuelishi {
    private String name;
    private String title;
    private String time;
    private String pic;

    public Jieyuelishi(String name, String title, String time, String pic) {
        this.name = name;
        this.title = title;
        this.time = time;
        this.pic = pic;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getPic() {
        return pic;
    }
}
