/*
 * Holds the paged result of a book search by tag: count, start and total, the list of books, and
 * the tag the results belong to. The tag is set through its setter, and each book adds a catalog
 * to the fields of a search-result book.
 */
package com.elneria.book.bean;

import java.util.List;

/**
 * 按标签搜索图书返回的json对应的实体，categorytag记录所属标签
 */
public class CommuBookBean {
    private int count;
    private int start;
    private int total;
    /**
     * The type here is the nested CommuBookBean.books, not the one in SearchBookResultBean.
     */
    private List<books> books;
    private String categorytag;

    public List<books> getBooks() {
        return books;
    }

    public String getCategorytag() {
        return categorytag;
    }

    public void setCategorytag(String categorytag) {
        this.categorytag = categorytag;
    }

    /**
     * 比搜索结果里的书多一个目录
     */
    public static class books extends SearchBookResultBean.books {
        private String catalog;

        public String getCatalog() {
            return catalog;
        }
    }
}
