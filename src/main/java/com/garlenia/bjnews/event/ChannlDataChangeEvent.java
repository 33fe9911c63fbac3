package com.garlenia.bjnews.event;

/**
 * 频道数据变化事件
 */
public class ChannlDataChangeEvent {

}
