/*
 * Event payload with a public int postion, 0 unless set, readable directly or through the getter.
 */
package com.garlenia.bjnews.event;

public class ChangeTabPositionEvent {

    public int getPostion() {
        return postion;
    }

    public void setPostion(int postion) {
        this.postion = postion;
    }

    public int postion;
}
