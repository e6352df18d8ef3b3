/*
 * Holds the result of a book search, with its paging numbers and its list of books. Only count and
 * books have getters. The nested book type is public and static, so the tag-search result can
 * extend it.
 */
package com.elneria.book.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 图书搜索接口返回的json对应的实体
 */
public class SearchBookResultBean {
    private int count;
    private int start;
    private int total;
    /**
     * Refers to the nested books class declared below.
     */
    private List<books> books;

    public int getCount() {
        return count;
    }

    public List<books> getBooks() {
        return books;
    }

    /**
     * Being static, it can be built without an outer instance. Being Serializable, a whole book
     * object can be serialized.
     */
    public static class books implements Serializable {
        private String title;
        private String[] author;
        private String publisher;
        private String image;
        private String summary;
        /**
         * Uses the underscore name as it stands, so the field name is the same as the key read
         * from the source data.
         */
        private String author_intro;

        public String getTitle() {
            return title;
        }

        /**
         * 第一作者，没有作者时为空串
         */
        public String getFirstAuthor() {
            return author.length > 0 ? author[0] : "";
        }

        public String getPublisher() {
            return publisher;
        }

        public String getImage() {
            return image;
        }

        public String getSummary() {
            return summary;
        }

        public String getAuthor_intro() {
            return author_intro;
        }
    }
}
