/*
 * Holds one back-end user row (id, name and role name) with a selection flag that starts false.
 */
package com.garlenia.bjnews.model.bean;

public class MobileEditBackUserListBean {

    private String back_user_id;
    private String back_user_name;
    private String back_role_name;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * The flag is public as well as having isSelect and setSelect, so it can change without going
     * through the setter. A field-based mapper would use the key isSelect.
     */
    public boolean isSelect;

    public String getBack_user_id() {
        return back_user_id;
    }

    public void setBack_user_id(String back_user_id) {
        this.back_user_id = back_user_id;
    }

    public String getBack_user_name() {
        return back_user_name;
    }

    public void setBack_user_name(String back_user_name) {
        this.back_user_name = back_user_name;
    }

    public String getBack_role_name() {
        return back_role_name;
    }

    public void setBack_role_name(String back_role_name) {
        this.back_role_name = back_role_name;
    }
}
