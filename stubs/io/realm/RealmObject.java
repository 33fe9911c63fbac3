/*
 * Stands in for Realm's io.realm.RealmObject: the base class of the stored beans. The beans keep
 * their own fields, so an object made by Realm.createObject is the stored object itself.
 */
package io.realm;

public abstract class RealmObject implements RealmModel {
}
