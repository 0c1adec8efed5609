/*
 * Read-only model of the home page response, filled by Gson. The two ad slots and each recommended
 * app are nested types parsed from their own JSON objects, and every value, flags included,
 * arrives as a string.
 */
package com.pritetia.base.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Home page data: two banner ads, the recommended apps and the switches for the app and news
 * sections ("1" = shown). Field names keep the server's spelling.
 */
public class Index implements Serializable {
    private GgMemo GgMemo1;
    private GgMemo GgMemo2;
    /**
     * Named AppLIst to match the JSON key exactly. It is null when the key is missing, so callers
     * must check it before iterating.
     */
    private List<App> AppLIst;
    /**
     * Kept as a string, so a check must compare text, e.g. "1".equals(getAppZt()), which is also
     * false when the value is null.
     */
    private String AppZt;
    private String NewsZt;

    public GgMemo getGgMemo1() {
        return GgMemo1;
    }

    public GgMemo getGgMemo2() {
        return GgMemo2;
    }

    public List<App> getAppLIst() {
        return AppLIst;
    }

    public String getAppZt() {
        return AppZt;
    }

    public String getNewsZt() {
        return NewsZt;
    }

    /**
     * One ad slot; zt "1" means the ad is shown.
     */
    public static class GgMemo implements Serializable {
        /**
         * Serializable like its outer type, so a slot can travel inside an Intent or a Bundle.
         */
        private String id;
        private String title;
        private String img;
        private String url;
        private String zt;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }

        public String getUrl() {
            return url;
        }

        public String getZt() {
            return zt;
        }
    }

    /**
     * One recommended app of the home list.
     */
    public static class App implements Serializable {
        private String appId;
        private String name;
        private String title;
        /**
         * The reward as the server's text; it is not parsed here.
         */
        private String money;
        private String img;

        public String getAppId() {
            return appId;
        }

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }

        public String getMoney() {
            return money;
        }

        public String getImg() {
            return img;
        }
    }
}
