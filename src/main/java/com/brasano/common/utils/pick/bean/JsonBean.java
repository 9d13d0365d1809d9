/*
 * Data holder for one parsed province, with its cities and each city's district names.
 */
package com.brasano.common.utils.pick.bean;

import java.util.List;

/**
 * One province of assets/province.json: {"name": ..., "city": [{"name": ..., "area": [...]}]}.
 */
public class JsonBean {

    private String name;
    private List<CityBean> city;

    public List<CityBean> getCityList() {
        return city;
    }

    /** The province name, as the picker shows it. */
    public String getPickerViewText() {
        return name;
    }

    public static class CityBean {
        private String name;
        /**
         * May be null or empty; ProvinceLoadTask turns either case into a single empty district.
         */
        private List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }
    }
}
