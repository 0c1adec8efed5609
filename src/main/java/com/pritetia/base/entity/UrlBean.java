/*
 * Read-only wrapper that Gson fills from a JSON object with a "url" key.
 */
package com.pritetia.base.entity;

import java.io.Serializable;

/**
 * Serializable holder for one url string, null until filled by Gson.
 */
public class UrlBean implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }
}
