/*
 * A page of the user's withdrawals filled by Gson. It wraps the array found under the JSON key
 * "list", and each entry keeps its name, date, amount and status as strings.
 */
package com.pritetia.base.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of withdrawals.
 */
public class WithDrawDetail implements Serializable {
    /**
     * Null, not empty, when the key is missing.
     */
    private List<WithDraw> list;

    public List<WithDraw> getList() {
        return list;
    }

    /**
     * One withdrawal with its status zt.
     */
    public static class WithDraw implements Serializable {
        private String name;
        private String pudate;
        private String money;
        private String zt;

        public String getName() {
            return name;
        }

        public String getPudate() {
            return pudate;
        }

        public String getMoney() {
            return money;
        }

        public String getZt() {
            return zt;
        }
    }
}
