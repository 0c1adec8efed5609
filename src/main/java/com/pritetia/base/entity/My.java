/*
 * Read-only profile model filled by Gson. With no setters, a value changes only when a new
 * response is parsed.
 */
package com.pritetia.base.entity;

import java.io.Serializable;

/**
 * The user's profile: nickname, avatar URL, cash balance and gold, all as the server's strings.
 */
public class My implements Serializable {
    private String name;
    private String img;
    private String money;
    private String jinbi;

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getMoney() {
        return money;
    }

    public String getJinbi() {
        return jinbi;
    }
}
