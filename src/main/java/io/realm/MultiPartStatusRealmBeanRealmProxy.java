/*
 * Backs the MultiPartStatusRealmBean model with a row of the table class_MultiPartStatusRealmBean,
 * which holds three string fields: totalMd5, uploadId and taskId. validateTable checks a stored
 * table's column count, names and types and builds a MultiPartStatusRealmBeanColumnInfo. Every
 * getter and setter then uses that object's column indices through the proxyState field, and a()
 * fills both fields from BaseRealm.f.get(). createRealmObjectSchema declares the same three fields
 * when the schema lacks the class. copyOrUpdate and copy put a plain object into a Realm by
 * creating a row and copying each field across, with a cache map so that one source object yields
 * one row.
 */
package io.realm;

import com.garlenia.bjnews.model.realmbean.MultiPartStatusRealmBean;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.log.RealmLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MultiPartStatusRealmBeanRealmProxy extends MultiPartStatusRealmBean
    implements RealmObjectProxy, MultiPartStatusRealmBeanRealmProxyInterface {

    /**
     * Holds one column index per field, plus a map from field name to that same index, so that
     * accessors can address cells by number.
     */
    static final class MultiPartStatusRealmBeanColumnInfo extends ColumnInfo implements Cloneable {
        public long totalMd5Index;
        public long uploadIdIndex;
        public long taskIdIndex;

        MultiPartStatusRealmBeanColumnInfo(String path, Table table) {
            // The initial capacity of 3 matches the three entries put below.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(3);
            this.totalMd5Index = a(path, table, "MultiPartStatusRealmBean", "totalMd5");
            indicesMap.put("totalMd5", this.totalMd5Index);
            this.uploadIdIndex = a(path, table, "MultiPartStatusRealmBean", "uploadId");
            indicesMap.put("uploadId", this.uploadIdIndex);
            this.taskIdIndex = a(path, table, "MultiPartStatusRealmBean", "taskId");
            indicesMap.put("taskId", this.taskIdIndex);

            // The map is registered with the base class only after all three entries are in place.
            setIndicesMap(indicesMap);
        }

        @Override
        public final void copyColumnInfoFrom(ColumnInfo other) {
            final MultiPartStatusRealmBeanColumnInfo src = (MultiPartStatusRealmBeanColumnInfo) other;
            this.totalMd5Index = src.totalMd5Index;
            this.uploadIdIndex = src.uploadIdIndex;
            this.taskIdIndex = src.taskIdIndex;

            setIndicesMap(src.getIndicesMap());
        }

        @Override
        public final MultiPartStatusRealmBeanColumnInfo clone() {
            return (MultiPartStatusRealmBeanColumnInfo) super.clone();
        }

    }
    /**
     * Both fields stay null until a() sets them.
     */
    private MultiPartStatusRealmBeanColumnInfo columnInfo;
    private ProxyState<MultiPartStatusRealmBean> proxyState;
    static {
        // Field names of the model; the resulting list is not kept.
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("totalMd5");
        fieldNames.add("uploadId");
        fieldNames.add("taskId");
        Collections.unmodifiableList(fieldNames);
    }

    MultiPartStatusRealmBeanRealmProxy() {
        proxyState.h();
    }

    @Override
    public void a() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.f.get();
        // The cast assumes the context holds column info for this model; any other ColumnInfo type
        // throws ClassCastException here.
        columnInfo = (MultiPartStatusRealmBeanColumnInfo) context.c();
        proxyState = new ProxyState<MultiPartStatusRealmBean>(this);
        proxyState.a(context.e());
        proxyState.b(context.f());
        proxyState.a(context.b());
        proxyState.a(context.d());
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$totalMd5() {
        // proxyState.b().c() is called before every read, and the string is read at totalMd5Index
        // of the row from proxyState.c(); the other two getters repeat this pattern with their own
        // index.
        proxyState.b().c();
        return (java.lang.String) proxyState.c().m(columnInfo.totalMd5Index);
    }

    @Override
    public void realmSet$totalMd5(String value) {
        // There are two write paths. When proxyState.e() is true, the write is skipped entirely if
        // proxyState.a() is false; otherwise it goes through row.a() at row index row.d(). When
        // e() is false, proxyState.b().c() is called first and the row is written directly.
        if (proxyState.e()) {
            if (!proxyState.a()) {
                return;
            }
            final io.realm.internal.o row = proxyState.c();
            // Null takes a separate overload with no value argument, so the value overload never
            // receives null.
            if (value == null) {
                row.a().a(columnInfo.totalMd5Index, row.d(), true);
            } else {
                row.a().a(columnInfo.totalMd5Index, row.d(), value, true);
            }
        } else {
            proxyState.b().c();
            // For null, h is called instead of a(index, value), so again only non-null strings
            // reach the value overload.
            if (value == null) {
                proxyState.c().h(columnInfo.totalMd5Index);
            } else {
                proxyState.c().a(columnInfo.totalMd5Index, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$uploadId() {
        proxyState.b().c();
        return (java.lang.String) proxyState.c().m(columnInfo.uploadIdIndex);
    }

    @Override
    public void realmSet$uploadId(String value) {
        // Same two-path write as realmSet$totalMd5, applied to uploadIdIndex.
        if (proxyState.e()) {
            if (!proxyState.a()) {
                return;
            }
            final io.realm.internal.o row = proxyState.c();
            if (value == null) {
                row.a().a(columnInfo.uploadIdIndex, row.d(), true);
            } else {
                row.a().a(columnInfo.uploadIdIndex, row.d(), value, true);
            }
        } else {
            proxyState.b().c();
            if (value == null) {
                proxyState.c().h(columnInfo.uploadIdIndex);
            } else {
                proxyState.c().a(columnInfo.uploadIdIndex, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$taskId() {
        proxyState.b().c();
        return (java.lang.String) proxyState.c().m(columnInfo.taskIdIndex);
    }

    @Override
    public void realmSet$taskId(String value) {
        // Same two-path write as realmSet$totalMd5, applied to taskIdIndex.
        if (proxyState.e()) {
            if (!proxyState.a()) {
                return;
            }
            final io.realm.internal.o row = proxyState.c();
            if (value == null) {
                row.a().a(columnInfo.taskIdIndex, row.d(), true);
            } else {
                row.a().a(columnInfo.taskIdIndex, row.d(), value, true);
            }
        } else {
            proxyState.b().c();
            if (value == null) {
                proxyState.c().h(columnInfo.taskIdIndex);
            } else {
                proxyState.c().a(columnInfo.taskIdIndex, value);
            }
        }
    }

    @Override
    public ProxyState<?> b() {
        // This is null until a() has run.
        return proxyState;
    }

    // Returns the existing object schema, or creates it with the three string fields.
    public static c0 createRealmObjectSchema(f0 realmSchema) {
        // Each field is added as STRING with the same three false flags. When the class already
        // exists, its schema is returned unchanged and its fields are not checked here.
        if (!realmSchema.a("MultiPartStatusRealmBean")) {
            c0 realmObjectSchema = realmSchema.b("MultiPartStatusRealmBean");
            realmObjectSchema.a("totalMd5", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.a("uploadId", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.a("taskId", RealmFieldType.STRING, false, false, false);
            return realmObjectSchema;
        }
        return realmSchema.c("MultiPartStatusRealmBean");
    }

    // Checks the stored table against this model and returns its column indices.
    public static MultiPartStatusRealmBeanColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        // The table name carries the prefix class_, the same name getTableName returns.
        if (!sharedRealm.b("class_MultiPartStatusRealmBean")) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "The 'MultiPartStatusRealmBean' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.a("class_MultiPartStatusRealmBean");
        final long columnCount = table.c();
        // Fewer than three columns always fails. More than three fails unless allowExtraColumns is
        // true, in which case it is only logged: 4 columns with allowExtraColumns true logs
        // "expected 3 but was 4" and validation continues.
        if (columnCount != 3L) {
            if (columnCount < 3L) {
                throw new RealmMigrationNeededException(sharedRealm.f(), "Field count is less than expected - expected 3 but was " + columnCount);
            }
            if (!allowExtraColumns) {
                throw new RealmMigrationNeededException(sharedRealm.f(), "Field count is more than expected - expected 3 but was " + columnCount);
            }
            RealmLog.a("Field count is more than expected - expected 3 but was %1$d", Long.valueOf(columnCount));
        }
        // Every column, including any extra ones, is keyed by name, so the checks below find
        // fields by name rather than by position.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0L; i < columnCount; i++) {
            columnTypes.put(table.d(i), table.e(i));
        }

        // This is built before the per-field checks because they pass its indices to table.i.
        final MultiPartStatusRealmBeanColumnInfo columnInfo = new MultiPartStatusRealmBeanColumnInfo(sharedRealm.f(), table);

        // A true result from table.f() fails validation, and the message names the column whose
        // index table.e() returns.
        if (table.f()) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Primary Key defined for field " + table.d(table.e()) + " was removed.");
        }

        // Each of the three fields goes through the same three checks in order: present by name,
        // of type STRING, and table.i(index) true. The first failure throws.
        if (!columnTypes.containsKey("totalMd5")) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Missing field 'totalMd5' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("totalMd5") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Invalid type 'String' for field 'totalMd5' in existing Realm file.");
        }
        if (!table.i(columnInfo.totalMd5Index)) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Field 'totalMd5' is required. Either set @Required to field 'totalMd5' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("uploadId")) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Missing field 'uploadId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("uploadId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Invalid type 'String' for field 'uploadId' in existing Realm file.");
        }
        if (!table.i(columnInfo.uploadIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Field 'uploadId' is required. Either set @Required to field 'uploadId' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("taskId")) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Missing field 'taskId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("taskId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Invalid type 'String' for field 'taskId' in existing Realm file.");
        }
        if (!table.i(columnInfo.taskIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.f(), "Field 'taskId' is required. Either set @Required to field 'taskId' or migrate using RealmObjectSchema.setNullable().");
        }

        // Reached only when all nine per-field checks pass.
        return columnInfo;
    }

    public static String getTableName() {
        return "class_MultiPartStatusRealmBean";
    }

    @SuppressWarnings("cast")
    public static MultiPartStatusRealmBean copyOrUpdate(Realm realm, MultiPartStatusRealmBean object, boolean update, Map<z, RealmObjectProxy> cache) {
        // This check runs before the g() comparison, so an object whose a differs from realm.a is
        // rejected even when its g() string matches.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).b().b() != null && ((RealmObjectProxy) object).b().b().a != realm.a) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // A proxy whose g() string equals realm.g() is returned as it is, with no copy made.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).b().b() != null && ((RealmObjectProxy) object).b().b().g().equals(realm.g())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.f.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (MultiPartStatusRealmBean) cachedRealmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    public static MultiPartStatusRealmBean copy(Realm realm, MultiPartStatusRealmBean newObject, boolean update, Map<z, RealmObjectProxy> cache) {
        // The cache hit returns the row made earlier for this same source object.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (MultiPartStatusRealmBean) cachedRealmObject;
        }

        MultiPartStatusRealmBean realmObject = realm.createObject(MultiPartStatusRealmBean.class, false, Collections.<String>emptyList());
        // The source is cached before its fields are copied, so any later lookup with it returns
        // this row instead of creating another.
        cache.put(newObject, (RealmObjectProxy) realmObject);

        // Each field is copied through the source's getter and the new row's setter, so null
        // values take the null branch of each setter.
        realmObject.realmSet$totalMd5(newObject.realmGet$totalMd5());
        realmObject.realmSet$uploadId(newObject.realmGet$uploadId());
        realmObject.realmSet$taskId(newObject.realmGet$taskId());
        return realmObject;
    }

    @Override
    @SuppressWarnings("cast")
    public String toString() {
        // An object for which a0.isValid returns false prints "Invalid object", and its fields are
        // never read.
        if (!a0.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("MultiPartStatusRealmBean = [");
        stringBuilder.append("{totalMd5:");
        // A null field prints as the text null; with all three null the result is
        // MultiPartStatusRealmBean = [{totalMd5:null},{uploadId:null},{taskId:null}].
        stringBuilder.append(realmGet$totalMd5() != null ? realmGet$totalMd5() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{uploadId:");
        stringBuilder.append(realmGet$uploadId() != null ? realmGet$uploadId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{taskId:");
        stringBuilder.append(realmGet$taskId() != null ? realmGet$taskId() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // Hashes three values read through proxyState instead of the field values, so the hash
        // does not change when fields are set. A null string adds 0.
        String realmName = proxyState.b().g();
        String tableName = proxyState.c().a().d();
        long rowIndex = proxyState.c().d();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by XORing its high and low halves; for index 5
        // this adds 5, giving ((17*31 + h1)*31 + h2)*31 + 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // Only an object of exactly this proxy class can be equal, so a plain
        // MultiPartStatusRealmBean never equals a proxy.
        if (MultiPartStatusRealmBeanRealmProxy.class != o.getClass()) return false;

        MultiPartStatusRealmBeanRealmProxy aMultiPartStatusRealmBean = (MultiPartStatusRealmBeanRealmProxy)o;

        String path = proxyState.b().g();
        String otherPath = aMultiPartStatusRealmBean.proxyState.b().g();
        // Two nulls count as a match, and a null on one side only does not; the same rule applies
        // to the table names below.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.c().a().d();
        String otherTableName = aMultiPartStatusRealmBean.proxyState.c().a().d();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Compares the same three values that hashCode uses, so equal objects always hash alike.
        if (proxyState.c().d() != aMultiPartStatusRealmBean.proxyState.c().d()) return false;

        return true;
    }

}
