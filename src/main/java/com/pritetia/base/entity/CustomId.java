/*
 * Serializable holder for one customId string, read and written through a plain getter and setter.
 */
package com.pritetia.base.entity;

import java.io.Serializable;

public class CustomId implements Serializable {
    private String customId;

    public String getCustomId() {
        return customId;
    }

    public void setCustomId(String customId) {
        this.customId = customId;
    }
}
