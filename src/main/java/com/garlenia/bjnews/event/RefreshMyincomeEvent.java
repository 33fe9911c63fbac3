/*
 * Marker event with no fields; its type alone carries the signal.
 */
package com.garlenia.bjnews.event;

public class RefreshMyincomeEvent {
}
