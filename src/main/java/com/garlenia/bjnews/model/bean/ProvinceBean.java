/*
 * Models a three-level region tree: each ProvinceBean holds CityBean children in sub, and each
 * CityBean holds AreaBean leaves in its own sub. Both upper levels can turn themselves into an
 * AreaBean, which implements IPickerViewData, so any level can be handed to a picker as a flat
 * name-and-id item.
 */
package com.garlenia.bjnews.model.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class ProvinceBean {

    private String name;
    private String city_id;
    /**
     * Null until set; getSub hands back this same list, not a copy.
     */
    private List<CityBean> sub;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public List<CityBean> getSub() {
        return sub;
    }

    public void setSub(List<CityBean> sub) {
        this.sub = sub;
    }

    /**
     * Builds a new AreaBean on every call from the current name and city_id, so later edits to
     * this province do not reach an AreaBean already returned, and two calls never yield the same
     * object.
     */
    public AreaBean getAreaBean() {
        return new AreaBean(name, city_id);
    }

    public static class CityBean {

        private String name;
        private String city_id;
        private List<AreaBean> sub;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCity_id() {
            return city_id;
        }

        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }

        public List<AreaBean> getSub() {
            return sub;
        }

        public void setSub(List<AreaBean> sub) {
            this.sub = sub;
        }

        public AreaBean getAreaBean() {

            return new AreaBean(name, city_id);
        }


    }

    /**
     * Leaf of the tree; getPickerViewText returns name unchanged, so the picker label is exactly
     * the stored name.
     */
    public static class AreaBean implements IPickerViewData {

        /**
         * This is the only constructor, so every AreaBean is created with both values supplied and
         * there is no no-argument way to build one.
         */
        public AreaBean(String name, String cityId) {
            this.name = name;
            this.city_id = cityId;
        }

        private String name;
        private String city_id;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCity_id() {
            return city_id;
        }

        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }

        @Override
        public String getPickerViewText() {
            return name;
        }

    }
}
