/*
 * Builds an e_2 event with two g_2 nodes, one for the event and a second derived one, filled from
 * the caller's values according to the event type. For "elem" events the second node gets an
 * index-stripped copy of the path and, when a previous node is passed, takes that node's d, b and
 * f. For "page" events the second node keeps only the page name and key. stripIndex rewrites the
 * path under the a_2.b and a_2.c switches.
 */
package app.upload;

import app.view.IndexPattern;

import com.growingio.android.sdk.b.e_2;
import com.growingio.android.sdk.b.g_2;
import com.growingio.android.sdk.collection.a_2;
import com.growingio.android.sdk.collection.k;

import java.util.ArrayList;
import java.util.List;

public class EventBuilder {
    public static EventBuilder instance = new EventBuilder();
    private final Object lock = new Object();
    private List events = new ArrayList();

    private EventBuilder() {
    }


    /**
     * eventType must not be null, because equals is called on it. Any type other than "elem" or
     * "page" leaves the second node with only identityKey, and the event node with only the key,
     * page name and page key.
     */
    public static e_2 build(String identityKey,
                            String eventType,
                            String pageName,
                            String eventPath,
                            int index,
                            String textValue,
                            String href,
                            String pageKey,
                            String extras,
                            g_2 previousNode) {
        g_2 eventNode = new g_2();
        g_2 parentNode = new g_2();

        eventNode.d = identityKey;
        parentNode.d = eventNode.d;

        eventNode.b = pageName;
        eventNode.f = pageKey;

        //根据 event type 设置 eventPath, textValue, eventNode, parentNode
        if (eventType.equals("elem")) {
            eventNode.a = eventPath;
            eventNode.e = href;
            eventNode.c = textValue;
            eventNode.g = extras;

            parentNode.a = EventBuilder.stripIndex(eventPath);
            parentNode.c = textValue;
            parentNode.e = href;
            parentNode.g = extras;

            // With a previous node, d, b and f come from that node instead of this call's
            // identityKey, pageName and pageKey.
            if (previousNode != null) {
                parentNode.d = previousNode.d;
                parentNode.b = previousNode.b;
                parentNode.f = previousNode.f;
            } else {
                parentNode.b = pageName;
                parentNode.f = pageKey;
            }
        } else if (eventType.equals("page")) {
            eventNode.c = null;

            parentNode.b = pageName;
            parentNode.a = null;
            parentNode.c = null;
            parentNode.e = null;
            parentNode.f = pageKey;
        }

        e_2 event = new e_2();
        event.c = eventType;
        event.d = "Android";
        event.e = eventNode;
        event.f = parentNode;

        return event;
    }

    public static EventBuilder getInstance() {
        return instance;
    }

    /**
     * Returns the path unchanged when a_2.b is off. Otherwise it splits at the first "::". With
     * a_2.c on, "A/B#x::y" gives prefix "A/B#x" and suffix "::y", so the result is "*#x::y". A
     * prefix without '#' returns the whole path as given. With a_2.c off, matches of the shared
     * IndexPattern matcher are removed from the prefix only.
     */
    private static String stripIndex(String path) {
        String suffix;
        String prefix;
        if (a_2.b) {
            int i = path.indexOf("::");
            if (i != -1) {
                prefix = path.substring(0, i);
                suffix = path.substring(i);
            } else {
                prefix = path;
                suffix = "";
            }
            if (a_2.c) {
                // 35 is '#'
                i = prefix.lastIndexOf(35);
                if (i != -1) {
                    return "*" + prefix.substring(i) + suffix;
                }
            } else {
                path = IndexPattern.pattern.reset(prefix).replaceAll("") + suffix;
            }
        }
        return path;
    }

    public List getEvents() {
        new ArrayList();
        k.g().a();
        throw null;
    }
}
