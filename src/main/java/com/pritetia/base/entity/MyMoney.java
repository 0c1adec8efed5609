/*
 * A page of ledger entries filled by Gson. The outer object only wraps the array found under the
 * key "list", and each entry carries both a gold amount and a cash amount as strings.
 */
package com.pritetia.base.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of gold or cash entries.
 */
public class MyMoney implements Serializable {
    /**
     * Null, not an empty list, when the response has no "list" key.
     */
    private List<GoldDetail> list;

    public List<GoldDetail> getList() {
        return list;
    }

    /**
     * One entry; zt "1" is income and "2" is spending.
     */
    public static class GoldDetail implements Serializable {
        private String img;
        private String memo;
        private String pudate;
        /**
         * A string, so "1" and "2" must be compared as text; any other value, or null, matches
         * neither case.
         */
        private String zt;
        private String jinbi;
        private String money;

        public String getImg() {
            return img;
        }

        public String getMemo() {
            return memo;
        }

        public String getPudate() {
            return pudate;
        }

        public String getZt() {
            return zt;
        }

        public String getJinbi() {
            return jinbi;
        }

        public String getMoney() {
            return money;
        }
    }
}
