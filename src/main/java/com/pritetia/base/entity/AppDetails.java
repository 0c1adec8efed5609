/*
 * Read-only model of one app task's details, filled by Gson: its ad slot, two images, reward,
 * name, user status, success rate and link, kept as the server sends them.
 */
package com.pritetia.base.entity;

import java.io.Serializable;

/**
 * Details of one app task. ShZt is the user's status: "1" under review, "2" done, "3" rejected,
 * empty when not started.
 */
public class AppDetails implements Serializable {
    /**
     * Gson maps JSON keys by field name, capital first letters included, so renaming a field
     * breaks parsing unless a serialized-name annotation is added.
     */
    private Index.GgMemo GgMemo;
    private String Img;
    private String Img2;
    private String Money;
    private String Name;
    private String ShZt;
    private String SuccessLv;
    private String Url;

    public Index.GgMemo getGgMemo() {
        return GgMemo;
    }

    public String getImg() {
        return Img;
    }

    public String getImg2() {
        return Img2;
    }

    public String getMoney() {
        return Money;
    }

    public String getName() {
        return Name;
    }

    public String getShZt() {
        return ShZt;
    }

    public String getSuccessLv() {
        return SuccessLv;
    }

    public String getUrl() {
        return Url;
    }
}
