/*
 * Serializable holder of five strings: hao, url, and the three fx fields described by their inline
 * comments. Each field has a plain getter and setter with no validation, so any field that was
 * never set reads as null.
 */
package com.pritetia.base.entity;

import java.io.Serializable;

public class MyShare implements Serializable {
    private String hao;
    private String url;
    private String fxTitle; //分享标题
    private String fxImg; //分享图片
    private String fxUrl; //分享链接

    public String getHao() {
        return hao;
    }

    public void setHao(String hao) {
        this.hao = hao;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFxTitle() {
        return fxTitle;
    }

    public void setFxTitle(String fxTitle) {
        this.fxTitle = fxTitle;
    }

    public String getFxImg() {
        return fxImg;
    }

    public void setFxImg(String fxImg) {
        this.fxImg = fxImg;
    }

    public String getFxUrl() {
        return fxUrl;
    }

    public void setFxUrl(String fxUrl) {
        this.fxUrl = fxUrl;
    }
}
