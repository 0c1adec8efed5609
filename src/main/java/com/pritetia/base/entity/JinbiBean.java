/*
 * Serializable holder for a single jinbi string with a getter and setter; it is null until set.
 */
package com.pritetia.base.entity;

import java.io.Serializable;

public class JinbiBean implements Serializable {
    private String jinbi;

    public String getJinbi() {
        return jinbi;
    }

    public void setJinbi(String jinbi) {
        this.jinbi = jinbi;
    }
}
