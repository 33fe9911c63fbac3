/*
 * Declares an empty class that carries no fields or methods.
 */
package com.garlenia.bjnews.model.bean;

public class IsRegisterBean {
}
