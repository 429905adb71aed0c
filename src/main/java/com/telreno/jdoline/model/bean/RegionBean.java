package com.telreno.jdoline.model.bean;

import java.util.List;

/**
 * The regions one level below a parent; an empty list means the parent is the last level.
 */
public class RegionBean {

    /**
     * Check for an empty list, and for null when the answer leaves regions out.
     */
    private List<RegionsBean> regions;

    public List<RegionsBean> getRegions() {
        return regions;
    }

    public static class RegionsBean {
        /**
         * id is the value the next getRegion call takes as parentId.
         */
        private int id;
        private String name;
        private String level;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }
    }
}
