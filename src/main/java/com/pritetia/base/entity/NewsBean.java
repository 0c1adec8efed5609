/*
 * A page of news and ad rows filled by Gson. Each row carries up to three thumbnail URLs and six
 * int fields for their widths and heights. The size fields are the only ones with setters, so a
 * size measured later can be stored on the row object and read back when the row is bound again.
 */
package com.pritetia.base.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of news rows.
 */
public class NewsBean implements Serializable {
    private List<NewsDetail> list;

    public List<NewsDetail> getList() {
        return list;
    }

    /**
     * One row: type "1" is news and "2" an ad; imgZt "3" shows a single picture, other values
     * three. quZt "1" means reading it earns gold. The picture sizes are 0 until measured.
     */
    public static class NewsDetail implements Serializable {
        private String id;
        private String title;
        private String date;
        private String author_name;
        private String url;
        private String type;
        private String imgZt;
        private String quZt;
        /**
         * The three thumbnail URLs pair by name with the s, s02 and s03 size fields below.
         */
        private String thumbnail_pic_s;
        private String thumbnail_pic_s02;
        private String thumbnail_pic_s03;
        /**
         * Gson leaves these at 0 when the response has no such key. A width or height of 0
         * therefore means not measured, and any ratio built from them must guard against dividing
         * by zero.
         */
        private int s_width;
        private int s_height;
        private int s02_width;
        private int s02_height;
        private int s03_width;
        private int s03_height;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getDate() {
            return date;
        }

        public String getAuthor_name() {
            return author_name;
        }

        public String getUrl() {
            return url;
        }

        public String getType() {
            return type;
        }

        public String getImgZt() {
            return imgZt;
        }

        public String getQuZt() {
            return quZt;
        }

        public String getThumbnail_pic_s() {
            return thumbnail_pic_s;
        }

        public String getThumbnail_pic_s02() {
            return thumbnail_pic_s02;
        }

        public String getThumbnail_pic_s03() {
            return thumbnail_pic_s03;
        }

        public int getS_width() {
            return s_width;
        }

        /**
         * Writes onto the row object itself, so a stored size lasts beyond one bind.
         */
        public void setS_width(int s_width) {
            this.s_width = s_width;
        }

        public int getS_height() {
            return s_height;
        }

        public void setS_height(int s_height) {
            this.s_height = s_height;
        }

        public int getS02_width() {
            return s02_width;
        }

        public void setS02_width(int s02_width) {
            this.s02_width = s02_width;
        }

        public int getS02_height() {
            return s02_height;
        }

        public void setS02_height(int s02_height) {
            this.s02_height = s02_height;
        }

        public int getS03_width() {
            return s03_width;
        }

        public void setS03_width(int s03_width) {
            this.s03_width = s03_width;
        }

        public int getS03_height() {
            return s03_height;
        }

        public void setS03_height(int s03_height) {
            this.s03_height = s03_height;
        }
    }
}
