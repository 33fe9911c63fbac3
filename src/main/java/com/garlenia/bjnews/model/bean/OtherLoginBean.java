/*
 * Empty class with no fields or methods, so it carries no data.
 */
package com.garlenia.bjnews.model.bean;

public class OtherLoginBean {
}
