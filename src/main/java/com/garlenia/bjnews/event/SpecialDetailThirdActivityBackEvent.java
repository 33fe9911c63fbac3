/*
 * Serializable marker event with no fields; its type alone carries the signal.
 */
package com.garlenia.bjnews.event;

import java.io.Serializable;

public class SpecialDetailThirdActivityBackEvent implements Serializable {
}
