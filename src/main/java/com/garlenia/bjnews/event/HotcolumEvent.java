/*
 * Marker event with no fields; receivers react to its type alone.
 */
package com.garlenia.bjnews.event;

public class HotcolumEvent {
}
