package com.elneria.book.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 按标签搜索图书返回的json对应的实体，categorytag记录所属标签
 */
public class CommuBookBean {
    private int count;
    private int start;
    private int total;
    private List<books> books;
    private String categorytag;

    public int getCount() {
        return count;
    }

    public List<books> getBooks() {
        return books;
    }

    public String getCategorytag() {
        return categorytag;
    }

    public void setCategorytag(String categorytag) {
        this.categorytag = categorytag;
    }

    public static class books implements Serializable {
        private String title;
        private String[] author;
        private String publisher;
        private String image;
        private String summary;
        private String author_intro;
        private String catalog;

        public String getTitle() {
            return title;
        }

        public String[] getAuthor() {
            return author;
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

        public String getCatalog() {
            return catalog;
        }
    }
}
