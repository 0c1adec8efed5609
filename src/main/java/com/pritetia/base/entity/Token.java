/*
 * Has no setter, so the value is set only by Gson, which writes the private field directly.
 */
package com.pritetia.base.entity;

import java.io.Serializable;

/**
 * Serializable holder for one token string, null until filled by Gson.
 */
public class Token implements Serializable {
    private String token;

    public String getToken() {
        return token;
    }
}
