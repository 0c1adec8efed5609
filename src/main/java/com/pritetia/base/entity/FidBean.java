/*
 * Read-only holder of one record id string, filled by Gson and null when the key is absent.
 */
package com.pritetia.base.entity;

import java.io.Serializable;

/**
 * The id of an ad-view record, as returned when the record is started.
 */
public class FidBean implements Serializable {
    private String fId;

    public String getfId() {
        return fId;
    }
}
