/*
 * Stands in for Realm's io.realm.RealmModel (the Realm Java database, whose native library loads
 * only on Android devices): the marker of the classes that Realm stores.
 */
package io.realm;

public interface RealmModel {
}
