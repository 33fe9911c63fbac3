package com.garlenia.bjnews.model.bean;

/**
 * 修改头像Bean
 */
public class ChangeAvatarBean {
}
