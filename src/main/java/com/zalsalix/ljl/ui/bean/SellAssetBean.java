/*
 * Models the sell screen's data in two parts: a list of the assets the user holds, and star levels
 * grouped under exp and team. Every leaf value is text and is read only through getters.
 */
package com.zalsalix.ljl.ui.bean;

import java.util.List;

/**
 * 出售资产Bean: the sellable assets (name, amount held, key "exp"/"rep"/"team") and the star
 * levels offered for the exp and team assets.
 */
public class SellAssetBean {

    private List<AssetBean> asset;
    /**
     * Offers levels only for exp and team; there is no list for the rep key.
     */
    private StarlevelBean starlevel;

    public List<AssetBean> getAsset() {
        return asset;
    }

    public StarlevelBean getStarlevel() {
        return starlevel;
    }

    public static class AssetBean {

        private String name;
        private String number;
        private String key;

        public String getName() {
            return name;
        }

        public String getNumber() {
            return number;
        }

        public String getKey() {
            return key;
        }
    }

    public static class StarlevelBean {

        private List<ExpBean> exp;
        private List<TeamBean> team;

        public List<ExpBean> getExp() {
            return exp;
        }

        public List<TeamBean> getTeam() {
            return team;
        }

        /**
         * ExpBean and TeamBean hold the same three fields yet are separate types, so code working
         * over both lists has to handle each type on its own.
         */
        public static class ExpBean {

            private String starid;
            private String star_name;
            /**
             * Text, like every field here, so it must be parsed before any amount is compared
             * against it.
             */
            private String price_min;

            public String getStarid() {
                return starid;
            }

            public String getStar_name() {
                return star_name;
            }

            public String getPrice_min() {
                return price_min;
            }
        }

        public static class TeamBean {

            private String starid;
            private String star_name;
            private String price_min;

            public String getStarid() {
                return starid;
            }

            public String getStar_name() {
                return star_name;
            }

            public String getPrice_min() {
                return price_min;
            }
        }
    }
}
