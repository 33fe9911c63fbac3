/*
 * An empty class with no fields or methods, so any data mapped onto it is not kept.
 */
package com.garlenia.bjnews.model.bean;

public class VerifyCodeBean {
}
