/*
 * Stands in for Realm's io.realm.internal.RealmObjectProxy, the interface of the generated
 * proxies. The in-memory Realm of this folder stores the beans themselves and makes no proxies,
 * so a bean is never one and its constructor's "this instanceof RealmObjectProxy" branch is
 * skipped.
 */
package io.realm.internal;

public interface RealmObjectProxy {

    void realm$injectObjectContext();
}
