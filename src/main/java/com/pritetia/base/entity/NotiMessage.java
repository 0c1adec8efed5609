/*
 * Model of a push payload filled by Gson. MyUtil.showLocalNotification uses the title and content,
 * and falls back to the app name when the title is empty.
 */
package com.pritetia.base.entity;

import java.io.Serializable;

/**
 * A pass-through push message: the notification's title and text, plus its data.
 */
public class NotiMessage implements Serializable {
    private String title;
    private String content;
    private String data;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getData() {
        return data;
    }
}
