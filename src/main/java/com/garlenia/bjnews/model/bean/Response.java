/*
 * Declares no fields or methods; an instance carries only what Object provides.
 */
package com.garlenia.bjnews.model.bean;

public class Response {
}
