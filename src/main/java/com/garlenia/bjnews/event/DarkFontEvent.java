/*
 * Event payload that holds one flag saying whether dark font is wanted.
 */
package com.garlenia.bjnews.event;

public class DarkFontEvent {

    public DarkFontEvent(boolean isDarkFont) {
        this.isDarkFont = isDarkFont;
    }

    public boolean isDarkFont() {
        return isDarkFont;
    }

    public void setDarkFont(boolean darkFont) {
        isDarkFont = darkFont;
    }

    private boolean isDarkFont;
}
