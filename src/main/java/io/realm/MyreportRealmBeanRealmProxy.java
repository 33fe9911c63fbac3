/*
 * Maps MyreportRealmBean onto the Realm table "class_MyreportRealmBean", which has ten columns:
 * six strings and four integers. validateTable checks an existing table against that shape and
 * returns a MyreportRealmBeanColumnInfo. Every getter and setter reads its column indexes from
 * that object. createRealmObjectSchema adds the same ten fields when the schema lacks the class.
 * Each proxy reaches its row through proxyState, which a() fills in once from the context, so a()
 * has to run before any accessor, hashCode or equals. copyOrUpdate and copy bring a bean into a
 * Realm by creating a row and copying every field through the setters, with a cache that ties each
 * source to one copy.
 */
package io.realm;

import com.garlenia.bjnews.model.realmbean.MyreportRealmBean;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.log.RealmLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyreportRealmBeanRealmProxy extends MyreportRealmBean
        implements RealmObjectProxy, MyreportRealmBeanRealmProxyInterface {

    // The unmodifiable view of the field names is built but not kept.
    static {
        // Names are listed in the same order in which createRealmObjectSchema adds the fields and
        // MyreportRealmBeanColumnInfo resolves their indexes.
        List<String> fieldNames = new ArrayList<>();
        fieldNames.add("localReportType");
        fieldNames.add("add_time");
        fieldNames.add("user_uuid");
        fieldNames.add("status");
        fieldNames.add("uuid");
        fieldNames.add("progress");
        fieldNames.add("speed");
        fieldNames.add("localImageNum");
        fieldNames.add("localVideoNum");
        fieldNames.add("reamlStrPath");
        Collections.unmodifiableList(fieldNames);
    }

    /**
     * Holds the column indexes that every getter and setter passes on. It is assigned only in a(),
     * from the context's column info.
     */
    private MyreportRealmBeanColumnInfo columnInfo;
    /**
     * Stays null until a() runs. b() hands out this same reference, and every accessor, hashCode
     * and equals dereference it.
     */
    private ProxyState<MyreportRealmBean> proxyState;

    MyreportRealmBeanRealmProxy() {
        proxyState.h();
    }

    public static MyreportRealmBean copyOrUpdate(Realm realm, MyreportRealmBean object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // The first guard throws when the object is a proxy with a non-null b().b() whose a field
        // is a different reference from realm.a. The check runs before the shortcut below, so such
        // an object is never returned as-is.
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).b().b() != null
                && ((RealmObjectProxy) object).b().b().a != realm.a) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // A proxy whose b().b().g() equals realm.g() by string equality is returned unchanged, and
        // no new row is made.
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).b().b() != null
                && ((RealmObjectProxy) object).b().b().g().equals(realm.g())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.f.get();
        // If this source was already copied in the same operation, the earlier copy is returned,
        // so one source never produces two rows.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (MyreportRealmBean) cachedRealmObject;
        }

        // Only objects that pass both guards and miss the cache reach copy, with the update flag
        // passed on unchanged.
        return copy(realm, object, update, cache);
    }

    /**
     * This is the class name with a "class_" prefix. validateTable looks up exactly this string,
     * so the two must stay identical.
     */
    public static String getTableName() {
        return "class_MyreportRealmBean";
    }

    @Override
    public void a() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.f.get();
        // The cast requires context.c() to hold this class's column info. Any other ColumnInfo
        // subclass throws ClassCastException here, before proxyState is created.
        columnInfo = (MyreportRealmBeanColumnInfo) context.c();
        // proxyState is built around this proxy and then given four values from the context, in
        // the order e(), f(), b(), d().
        proxyState = new ProxyState<MyreportRealmBean>(this);
        proxyState.a(context.e());
        proxyState.b(context.f());
        proxyState.a(context.b());
        proxyState.a(context.d());
    }

    /**
     * If realmSchema.a reports the class as present, the existing schema is returned by c.
     * Otherwise b creates it and the ten fields are added. The last boolean argument is false for
     * every STRING field and true for every INTEGER field. validateTable enforces the same split
     * through table.i().
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        if (!realmSchema.a("MyreportRealmBean")) {
            RealmObjectSchema realmObjectSchema = realmSchema.b("MyreportRealmBean");
            realmObjectSchema.a("localReportType", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.a("add_time", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.a("user_uuid", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.a("status", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.a("uuid", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.a("progress", RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.a("speed", RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.a("localImageNum", RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.a("localVideoNum", RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.a("reamlStrPath", RealmFieldType.STRING, false, false, false);
            return realmObjectSchema;
        }
        return realmSchema.c("MyreportRealmBean");
    }

    /**
     * Checks the stored table step by step and throws RealmMigrationNeededException, carrying
     * sharedRealm.f(), at the first mismatch. The order is: table exists, column count, no primary
     * key, then for each field in schema order that it exists, has the right type and has the
     * right i() flag. It returns the resolved column indexes only when every check passes.
     */
    public static MyreportRealmBeanColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.b("class_MyreportRealmBean")) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "The 'MyreportRealmBean' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.a("class_MyreportRealmBean");
        final long columnCount = table.c();
        // Example: 9 columns always throws. With 12 columns and allowExtraColumns true, it logs
        // "expected 10 but was 12" and goes on; with allowExtraColumns false, it throws. The extra
        // columns are never checked after that.
        if (columnCount != 10) {
            if (columnCount < 10) {
                throw new RealmMigrationNeededException(sharedRealm.f(), "Field count is less than expected - expected 10 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.a("Field count is more than expected - expected 10 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.f(), "Field count is more than expected - expected 10 but was " + columnCount);
            }
        }
        // The map covers every column, extras included, and maps each name from table.d(i) to its
        // type from table.e(i). If two columns share a name, the later one's type wins.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.d(i), table.e(i));
        }

        // Built before the per-field checks, so it resolves every field name against the table
        // first. The i() checks below then use the indexes it found.
        final MyreportRealmBeanColumnInfo columnInfo = new MyreportRealmBeanColumnInfo(sharedRealm.f(), table);

        // A true table.f() ends validation. The message names the column found at index table.e().
        if (table.f()) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Primary Key defined for field " + table.d(table.e()) + " was removed.");
        }
        // Each STRING field must be present, must be of type STRING, and must have table.i() true
        // for its index. Any other result throws, and the message text names the field.
        if (!columnTypes.containsKey("localReportType")) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Missing field 'localReportType' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("localReportType") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Invalid type 'String' for field 'localReportType' in existing Realm file.");
        }
        // The error text treats a false i() here as the column not accepting null. So a string
        // column must report true for validation to pass.
        if (!table.i(columnInfo.localReportTypeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Field 'localReportType' is required. Either set @Required to field 'localReportType' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("add_time")) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Missing field 'add_time' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("add_time") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Invalid type 'String' for field 'add_time' in existing Realm file.");
        }
        if (!table.i(columnInfo.addTimeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Field 'add_time' is required. Either set @Required to field 'add_time' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("user_uuid")) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Missing field 'user_uuid' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("user_uuid") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Invalid type 'String' for field 'user_uuid' in existing Realm file.");
        }
        if (!table.i(columnInfo.userUuidIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Field 'user_uuid' is required. Either set @Required to field 'user_uuid' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("status")) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Missing field 'status' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("status") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Invalid type 'String' for field 'status' in existing Realm file.");
        }
        if (!table.i(columnInfo.statusIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Field 'status' is required. Either set @Required to field 'status' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("uuid")) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Missing field 'uuid' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("uuid") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Invalid type 'String' for field 'uuid' in existing Realm file.");
        }
        if (!table.i(columnInfo.uuidIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Field 'uuid' is required. Either set @Required to field 'uuid' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("progress")) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Missing field 'progress' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // Integer fields are checked the opposite way: table.i() must be false. The type messages
        // name 'int' or 'long' to match the Java types that the getters return.
        if (columnTypes.get("progress") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Invalid type 'int' for field 'progress' in existing Realm file.");
        }
        if (table.i(columnInfo.progressIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Field 'progress' does support null values in the existing Realm file. Use corresponding boxed type for field 'progress' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("speed")) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Missing field 'speed' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("speed") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Invalid type 'long' for field 'speed' in existing Realm file.");
        }
        if (table.i(columnInfo.speedIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Field 'speed' does support null values in the existing Realm file. Use corresponding boxed type for field 'speed' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("localImageNum")) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Missing field 'localImageNum' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("localImageNum") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Invalid type 'int' for field 'localImageNum' in existing Realm file.");
        }
        if (table.i(columnInfo.localImageNumIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Field 'localImageNum' does support null values in the existing Realm file. Use corresponding boxed type for field 'localImageNum' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("localVideoNum")) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Missing field 'localVideoNum' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("localVideoNum") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Invalid type 'int' for field 'localVideoNum' in existing Realm file.");
        }
        if (table.i(columnInfo.localVideoNumIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Field 'localVideoNum' does support null values in the existing Realm file. Use corresponding boxed type for field 'localVideoNum' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("reamlStrPath")) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Missing field 'reamlStrPath' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("reamlStrPath") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Invalid type 'String' for field 'reamlStrPath' in existing Realm file.");
        }
        if (!table.i(columnInfo.reamlStrPathIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Field 'reamlStrPath' is required. Either set @Required to field 'reamlStrPath' or migrate using RealmObjectSchema.setNullable().");
        }
        // This is reached only when all ten fields have passed their three checks.
        return columnInfo;
    }

    @Override
    public String realmGet$localReportType() {
        // Every getter calls c() on proxyState.b() before reading, so whatever that call enforces
        // happens before the column is touched.
        proxyState.b().c();
        // String columns are read with m() at the index cached in columnInfo. This getter can
        // return null.
        return proxyState.c().m(columnInfo.localReportTypeIndex);
    }

    @Override
    public void realmSet$localReportType(String value) {
        // Every setter branches on proxyState.e(). When it is true, the write goes through
        // c().a(), keyed by c().d(), the same value that hashCode and equals compare as the row.
        // In that branch a false proxyState.a() drops the value silently, without throwing.
        if (proxyState.e()) {
            if (!proxyState.a()) {
                return;
            }
            // null uses a separate overload with no value argument. The final true is passed the
            // same way in both overloads.
            if (value == null) {
                proxyState.c().a().a(columnInfo.localReportTypeIndex, proxyState.c().d(), true);
            } else {
                proxyState.c().a().a(columnInfo.localReportTypeIndex, proxyState.c().d(), value, true);
            }
        } else {
            // On the other branch, b().c() runs first, as in the getters. Then null is written
            // with h(index) and any other string with a(index, value).
            proxyState.b().c();
            if (value == null) {
                proxyState.c().h(columnInfo.localReportTypeIndex);
            } else {
                proxyState.c().a(columnInfo.localReportTypeIndex, value);
            }
        }
    }



    @Override
    public String realmGet$add_time() {
        proxyState.b().c();
        return proxyState.c().m(columnInfo.addTimeIndex);
    }

    @Override
    public void realmSet$add_time(String value) {
        if (proxyState.e()) {
            if (!proxyState.a()) {
                return;
            }
            if (value == null) {
                proxyState.c().a().a(columnInfo.addTimeIndex, proxyState.c().d(), true);
            } else {
                proxyState.c().a().a(columnInfo.addTimeIndex, proxyState.c().d(), value, true);
            }
        } else {
            proxyState.b().c();
            if (value == null) {
                proxyState.c().h(columnInfo.addTimeIndex);
            } else {
                proxyState.c().a(columnInfo.addTimeIndex, value);
            }
        }
    }



    @Override
    public String realmGet$user_uuid() {
        proxyState.b().c();
        return proxyState.c().m(columnInfo.userUuidIndex);
    }

    @Override
    public void realmSet$user_uuid(String value) {
        if (proxyState.e()) {
            if (!proxyState.a()) {
                return;
            }
            if (value == null) {
                proxyState.c().a().a(columnInfo.userUuidIndex, proxyState.c().d(), true);
            } else {
                proxyState.c().a().a(columnInfo.userUuidIndex, proxyState.c().d(), value, true);
            }
        } else {
            proxyState.b().c();
            if (value == null) {
                proxyState.c().h(columnInfo.userUuidIndex);
            } else {
                proxyState.c().a(columnInfo.userUuidIndex, value);
            }
        }
    }



    @Override
    public String realmGet$status() {
        proxyState.b().c();
        return proxyState.c().m(columnInfo.statusIndex);
    }

    @Override
    public void realmSet$status(String value) {
        if (proxyState.e()) {
            if (!proxyState.a()) {
                return;
            }
            if (value == null) {
                proxyState.c().a().a(columnInfo.statusIndex, proxyState.c().d(), true);
            } else {
                proxyState.c().a().a(columnInfo.statusIndex, proxyState.c().d(), value, true);
            }
        } else {
            proxyState.b().c();
            if (value == null) {
                proxyState.c().h(columnInfo.statusIndex);
            } else {
                proxyState.c().a(columnInfo.statusIndex, value);
            }
        }
    }



    @Override
    public String realmGet$uuid() {
        proxyState.b().c();
        return proxyState.c().m(columnInfo.uuidIndex);
    }

    @Override
    public void realmSet$uuid(String value) {
        if (proxyState.e()) {
            if (!proxyState.a()) {
                return;
            }
            if (value == null) {
                proxyState.c().a().a(columnInfo.uuidIndex, proxyState.c().d(), true);
            } else {
                proxyState.c().a().a(columnInfo.uuidIndex, proxyState.c().d(), value, true);
            }
        } else {
            proxyState.b().c();
            if (value == null) {
                proxyState.c().h(columnInfo.uuidIndex);
            } else {
                proxyState.c().a(columnInfo.uuidIndex, value);
            }
        }
    }



    @Override
    public int realmGet$progress() {
        proxyState.b().c();
        // The stored integer comes back as a long and is narrowed to int. For example, a stored
        // 4294967297 (2^32 + 1) is read as 1.
        return (int) proxyState.c().c(columnInfo.progressIndex);
    }

    @Override
    public void realmSet$progress(int value) {
        if (proxyState.e()) {
            if (!proxyState.a()) {
                return;
            }
            // The parameter is a primitive int, so there is no null branch. Both paths pass the
            // value straight through.
            proxyState.c().a().a(columnInfo.progressIndex, proxyState.c().d(), value, true);
        } else {
            proxyState.b().c();
            proxyState.c().a(columnInfo.progressIndex, value);
        }
    }



    @Override
    public long realmGet$speed() {
        proxyState.b().c();
        // speed is read as a long with no cast, so its full 64-bit range comes back.
        return proxyState.c().c(columnInfo.speedIndex);
    }

    @Override
    public void realmSet$speed(long value) {
        if (proxyState.e()) {
            if (!proxyState.a()) {
                return;
            }
            proxyState.c().a().a(columnInfo.speedIndex, proxyState.c().d(), value, true);
        } else {
            proxyState.b().c();
            proxyState.c().a(columnInfo.speedIndex, value);
        }
    }



    @Override
    public int realmGet$localImageNum() {
        proxyState.b().c();
        // This uses the same narrowing cast as progress: values outside the int range lose their
        // high 32 bits.
        return (int) proxyState.c().c(columnInfo.localImageNumIndex);
    }

    @Override
    public void realmSet$localImageNum(int value) {
        if (proxyState.e()) {
            if (!proxyState.a()) {
                return;
            }
            proxyState.c().a().a(columnInfo.localImageNumIndex, proxyState.c().d(), value, true);
        } else {
            proxyState.b().c();
            proxyState.c().a(columnInfo.localImageNumIndex, value);
        }
    }



    @Override
    public int realmGet$localVideoNum() {
        proxyState.b().c();
        // localVideoNum is narrowed to int in the same way.
        return (int) proxyState.c().c(columnInfo.localVideoNumIndex);
    }

    @Override
    public void realmSet$localVideoNum(int value) {
        if (proxyState.e()) {
            if (!proxyState.a()) {
                return;
            }
            proxyState.c().a().a(columnInfo.localVideoNumIndex, proxyState.c().d(), value, true);
        } else {
            proxyState.b().c();
            proxyState.c().a(columnInfo.localVideoNumIndex, value);
        }
    }



    @Override
    public String realmGet$reamlStrPath() {
        proxyState.b().c();
        // reamlStrPath is read as a string and may be null, like the other five string columns.
        return proxyState.c().m(columnInfo.reamlStrPathIndex);
    }

    @Override
    public void realmSet$reamlStrPath(String value) {
        if (proxyState.e()) {
            if (!proxyState.a()) {
                return;
            }
            if (value == null) {
                proxyState.c().a().a(columnInfo.reamlStrPathIndex, proxyState.c().d(), true);
            } else {
                proxyState.c().a().a(columnInfo.reamlStrPathIndex, proxyState.c().d(), value, true);
            }
        } else {
            proxyState.b().c();
            if (value == null) {
                proxyState.c().h(columnInfo.reamlStrPathIndex);
            } else {
                proxyState.c().a(columnInfo.reamlStrPathIndex, value);
            }
        }
    }

    @Override
    public String toString() {
        // An object that fails RealmObject.isValid returns "Invalid object" before any getter
        // runs, so no column is read.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("MyreportRealmBean = [");
        stringBuilder.append("{localReportType:");
        // A non-null string is read twice, once for the test and once to append. A null value
        // prints as the text null.
        stringBuilder.append(realmGet$localReportType() != null ? realmGet$localReportType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{add_time:");
        stringBuilder.append(realmGet$add_time() != null ? realmGet$add_time() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{user_uuid:");
        stringBuilder.append(realmGet$user_uuid() != null ? realmGet$user_uuid() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{status:");
        stringBuilder.append(realmGet$status() != null ? realmGet$status() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{uuid:");
        stringBuilder.append(realmGet$uuid() != null ? realmGet$uuid() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{progress:");
        // Integer fields are appended directly. A full result looks like "MyreportRealmBean =
        // [{localReportType:null},{add_time:...},...,{reamlStrPath:...}]".
        stringBuilder.append(realmGet$progress());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{speed:");
        stringBuilder.append(realmGet$speed());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{localImageNum:");
        stringBuilder.append(realmGet$localImageNum());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{localVideoNum:");
        stringBuilder.append(realmGet$localVideoNum());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{reamlStrPath:");
        stringBuilder.append(realmGet$reamlStrPath() != null ? realmGet$reamlStrPath() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // The hash mixes three values: the string from proxyState.b().g(), the table name from
        // c().a().d(), and the row value c().d(). equals compares exactly these three, so equal
        // proxies hash alike.
        String realmName = proxyState.b().g();
        String tableName = proxyState.c().a().d();
        long rowIndex = proxyState.c().d();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The long row value is folded to an int by XORing its high and low halves. Row 5 gives 5,
        // and row 4294967296 gives (4294967296 ^ 1) cast to int, which is 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The class must match exactly. A plain MyreportRealmBean or a subclass is never equal to
        // a proxy, even when its field values match.
        if (o == null || MyreportRealmBeanRealmProxy.class != o.getClass()) {
            return false;
        }
        MyreportRealmBeanRealmProxy other = (MyreportRealmBeanRealmProxy) o;

        // Same Realm file, same table and same row.
        String path = proxyState.b().g();
        String otherPath = other.proxyState.b().g();
        // Comparing this way is null-safe: two null paths count as equal, and one null path
        // against a non-null one does not. The table-name check below works the same way.
        if (path != null ? !path.equals(otherPath) : otherPath != null) {
            return false;
        }

        String tableName = proxyState.c().a().d();
        String otherTableName = other.proxyState.c().a().d();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) {
            return false;
        }

        // After path and table match, identity comes down to the row value alone. Field contents
        // are never compared.
        return proxyState.c().d() == other.proxyState.c().d();
    }

    /**
     * Creates a new row in realm and copies all ten fields from newObject into it through the
     * getters and setters. If the cache already holds newObject, the earlier result is returned
     * instead.
     */
    public static MyreportRealmBean copy(Realm realm, MyreportRealmBean newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy realmObject = cache.get(newObject);
        if (realmObject != null) {
            return (MyreportRealmBean) realmObject;
        } else {
            // The new object comes from createObject with false and an empty list. Each field is
            // then written through the proxy setters shown above.
            MyreportRealmBean realmObject1 = realm.createObject(MyreportRealmBean.class, false, Collections.emptyList());
            // The source is entered into the cache before any field is set. Any later lookup with
            // the same source then finds this row instead of creating another.
            cache.put(newObject, (RealmObjectProxy) realmObject1);

            realmObject1.realmSet$localReportType(newObject.realmGet$localReportType());

            realmObject1.realmSet$add_time(newObject.realmGet$add_time());

            realmObject1.realmSet$user_uuid(newObject.realmGet$user_uuid());

            realmObject1.realmSet$status(newObject.realmGet$status());

            realmObject1.realmSet$uuid(newObject.realmGet$uuid());

            // Integer fields copy the source's current int or long values. A plain bean's unset
            // ints arrive as 0.
            realmObject1.realmSet$progress(newObject.realmGet$progress());

            realmObject1.realmSet$speed(newObject.realmGet$speed());

            realmObject1.realmSet$localImageNum(newObject.realmGet$localImageNum());

            realmObject1.realmSet$localVideoNum(newObject.realmGet$localVideoNum());

            // reamlStrPath is copied last, matching its position in the schema.
            realmObject1.realmSet$reamlStrPath(newObject.realmGet$reamlStrPath());

            return realmObject1;
        }
    }




    @Override
    public ProxyState<?> b() {
        return proxyState;
    }

    /**
     * Holds one column index per field for a single table. Every accessor reads its index from
     * here instead of looking up the column by name.
     */
    static final class MyreportRealmBeanColumnInfo extends ColumnInfo
            implements Cloneable {

        /**
         * Set in the constructor and overwritten only by a(ColumnInfo). Their values are whatever
         * the inherited a(path, table, class, field) resolves.
         */
        public long localReportTypeIndex;
        public long addTimeIndex;
        public long userUuidIndex;
        public long statusIndex;
        public long uuidIndex;
        public long progressIndex;
        public long speedIndex;
        public long localImageNumIndex;
        public long localVideoNumIndex;
        public long reamlStrPathIndex;

        MyreportRealmBeanColumnInfo(String path, Table table) {
            // Sized for the ten fields. Each index is stored both in its own field and in this
            // map, which is handed to a(indicesMap) at the end.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(10);
            this.localReportTypeIndex = a(path, table, "MyreportRealmBean", "localReportType");
            indicesMap.put("localReportType", this.localReportTypeIndex);
            this.addTimeIndex = a(path, table, "MyreportRealmBean", "add_time");
            indicesMap.put("add_time", this.addTimeIndex);

            this.userUuidIndex = a(path, table, "MyreportRealmBean", "user_uuid");
            indicesMap.put("user_uuid", this.userUuidIndex);

            this.statusIndex = a(path, table, "MyreportRealmBean", "status");
            indicesMap.put("status", this.statusIndex);

            this.uuidIndex = a(path, table, "MyreportRealmBean", "uuid");
            indicesMap.put("uuid", this.uuidIndex);

            this.progressIndex = a(path, table, "MyreportRealmBean", "progress");
            indicesMap.put("progress", this.progressIndex);

            this.speedIndex = a(path, table, "MyreportRealmBean", "speed");
            indicesMap.put("speed", this.speedIndex);

            this.localImageNumIndex = a(path, table, "MyreportRealmBean", "localImageNum");
            indicesMap.put("localImageNum", this.localImageNumIndex);

            this.localVideoNumIndex = a(path, table, "MyreportRealmBean", "localVideoNum");
            indicesMap.put("localVideoNum", this.localVideoNumIndex);

            this.reamlStrPathIndex = a(path, table, "MyreportRealmBean", "reamlStrPath");
            indicesMap.put("reamlStrPath", this.reamlStrPathIndex);

            a(indicesMap);
        }

        @Override
        public final void a(ColumnInfo src) {
            // The cast requires src to be a MyreportRealmBeanColumnInfo; any other ColumnInfo
            // throws ClassCastException before a field is copied.
            final MyreportRealmBeanColumnInfo src1 = (MyreportRealmBeanColumnInfo) src;
            this.localReportTypeIndex = src1.localReportTypeIndex;
            this.addTimeIndex = src1.addTimeIndex;
            this.userUuidIndex = src1.userUuidIndex;
            this.statusIndex = src1.statusIndex;
            this.uuidIndex = src1.uuidIndex;
            this.progressIndex = src1.progressIndex;
            this.speedIndex = src1.speedIndex;
            this.localImageNumIndex = src1.localImageNumIndex;
            this.localVideoNumIndex = src1.localVideoNumIndex;
            this.reamlStrPathIndex = src1.reamlStrPathIndex;
            // After the ten typed fields, the source's own a() result is passed to a(...), so both
            // views of the indexes come from the same source.
            a(src1.a());
        }

        @Override
        public final MyreportRealmBeanColumnInfo clone() {
            // Delegates to super.clone and narrows the result. The class implements Cloneable, and
            // the ten long index fields are primitives.
            return (MyreportRealmBeanColumnInfo) super.clone();
        }
    }
}
