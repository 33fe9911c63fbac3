/*
 * Serializable event wrapping one XjhBean. Java serialization of this event also requires the
 * wrapped XjhBean to be Serializable.
 */
package com.garlenia.bjnews.event;

import com.garlenia.bjnews.model.bean.XjhBean;

import java.io.Serializable;

public class XjhScribeEvent implements Serializable {

    public XjhScribeEvent( XjhBean xjhBean) {
        this.mXjhBean = xjhBean;
    }

    private XjhBean mXjhBean;


    public XjhBean getmXjhBean() {
        return mXjhBean;
    }

    public void setmXjhBean(XjhBean mXjhBean) {
        this.mXjhBean = mXjhBean;
    }
}
