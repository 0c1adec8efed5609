/*
 * Serializable record of three strings, id, jinbi and money, filled in by the constructor and
 * changeable through setters. Nothing parses or checks the values, so they keep the string form
 * they were given.
 */
package com.pritetia.base.entity;

import java.io.Serializable;

public class GridIcon implements Serializable {
    private String id;
    private String jinbi;
    private String money;

    /**
     * This is the only constructor, so every instance is created with all three values supplied,
     * though any of them may be null.
     */
    public GridIcon(String id, String jinbi, String money) {
        this.id = id;
        this.jinbi = jinbi;
        this.money = money;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getJinbi() {
        return jinbi;
    }

    public void setJinbi(String jinbi) {
        this.jinbi = jinbi;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
