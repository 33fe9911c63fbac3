/*
 * Declares no methods; implementing it adds only the type.
 */
package com.garlenia.bjnews.widget2;

public interface SwipeMarker {
}
