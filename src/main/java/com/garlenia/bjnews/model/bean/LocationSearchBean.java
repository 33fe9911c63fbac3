package com.garlenia.bjnews.model.bean;

/**
 * A place in the location search list: name, address and the row type of the list.
 */
public class LocationSearchBean {
    private String name;
    private String addr;
    private int beanType;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public int getBeanType() {
        return beanType;
    }

    public void setBeanType(int beanType) {
        this.beanType = beanType;
    }
}
