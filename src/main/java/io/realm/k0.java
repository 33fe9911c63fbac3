/*
 * Maps the StsTokenRealmBean model onto a Realm table named class_StsTokenRealmBean, whose eleven
 * string columns are read and written through the realmGet$ and realmSet$ overrides. The nested
 * a_2 keeps one column index per field. The static a(SharedRealm, boolean) checks an existing
 * table against those eleven string columns and returns a filled a_2, and a(f0) declares the same
 * eleven fields on a schema. Instance method a() has to run before any accessor, toString,
 * hashCode or equals, because it sets the fields a and b that they all read through. The static b
 * and a copy a plain object into a realm field by field, using a cache map so that one source
 * object yields one copy.
 */
package io.realm;

import com.garlenia.bjnews.model.realmbean.StsTokenRealmBean;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.log.RealmLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class k0 extends StsTokenRealmBean
    implements io.realm.internal.m, l0 {

  // Column indices of the StsTokenRealmBean table, one per field.
  static final class a_2 extends io.realm.internal.c_2 implements Cloneable {

    /**
     * Index of the AccessKeySecret column; c through l follow in the order the constructor fills
     * them, ending with acl.
     */
    public long b;
    public long c;
    public long d;
    public long e;
    public long f;
    public long g;
    public long h;
    public long i;
    public long j;
    public long k;
    public long l;

    /**
     * Each index comes from the inherited a(path, table, class name, field name) and is also put
     * into indicesMap under the same field name, so a field and its map entry always hold the same
     * number. The initial capacity of 11 matches the eleven fields.
     */
    a_2(String path, Table table) {
      final Map<String, Long> indicesMap = new HashMap<String, Long>(11);
      this.b = this.a(path, table, "StsTokenRealmBean", "AccessKeySecret");
      indicesMap.put("AccessKeySecret", this.b);
      this.c = this.a(path, table, "StsTokenRealmBean", "AccessKeyId");
      indicesMap.put("AccessKeyId", this.c);
      this.d = this.a(path, table, "StsTokenRealmBean", "Expiration");
      indicesMap.put("Expiration", this.d);
      this.e = this.a(path, table, "StsTokenRealmBean", "SecurityToken");
      indicesMap.put("SecurityToken", this.e);
      this.f = this.a(path, table, "StsTokenRealmBean", "callbackRelativePath");
      indicesMap.put("callbackRelativePath", this.f);
      this.g = this.a(path, table, "StsTokenRealmBean", "path");
      indicesMap.put("path", this.g);
      this.h = this.a(path, table, "StsTokenRealmBean", "bucket");
      indicesMap.put("bucket", this.h);
      this.i = this.a(path, table, "StsTokenRealmBean", "osEndpoint");
      indicesMap.put("osEndpoint", this.i);
      this.j = this.a(path, table, "StsTokenRealmBean", "max_size");
      indicesMap.put("max_size", this.j);
      this.k = this.a(path, table, "StsTokenRealmBean", "allow_ext");
      indicesMap.put("allow_ext", this.k);
      this.l = this.a(path, table, "StsTokenRealmBean", "acl");
      indicesMap.put("acl", this.l);

      // Runs only after all eleven entries are in the map, so the inherited a(Map) receives the
      // complete set.
      this.a(indicesMap);
    }

    @Override
    public final void a(io.realm.internal.c_2 other) {
      final a_2 otherInfo = (a_2) other;
      this.b = otherInfo.b;
      this.c = otherInfo.c;
      this.d = otherInfo.d;
      this.e = otherInfo.e;
      this.f = otherInfo.f;
      this.g = otherInfo.g;
      this.h = otherInfo.h;
      this.i = otherInfo.i;
      this.j = otherInfo.j;
      this.k = otherInfo.k;
      this.l = otherInfo.l;

      // Passes the other object's a() result to this object's a(...), so the map stays in step
      // with the fields copied above.
      this.a(otherInfo.a());
    }

    @Override
    public final a_2 clone() {
      return (a_2) super.clone();
    }

  }
  /**
   * Column indices used by every getter and setter; null until a() runs, then taken from the
   * context's c().
   */
  private a_2 a;
  /**
   * Created once in a(); each accessor, toString, hashCode and equals reads through it, so all of
   * them depend on a() having run first.
   */
  private s<StsTokenRealmBean> b;
  // The field name list is built but not kept.
  static {
    List<String> fieldNames = new ArrayList<String>();
    fieldNames.add("AccessKeySecret");
    fieldNames.add("AccessKeyId");
    fieldNames.add("Expiration");
    fieldNames.add("SecurityToken");
    fieldNames.add("callbackRelativePath");
    fieldNames.add("path");
    fieldNames.add("bucket");
    fieldNames.add("osEndpoint");
    fieldNames.add("max_size");
    fieldNames.add("allow_ext");
    fieldNames.add("acl");
    Collections.unmodifiableList(fieldNames);
  }

  k0() {
    b.h();
  }

  @Override
  public void a() {
    if (b != null) {
      return;
    }
    final io.realm.a_2.e_2 context = io.realm.a_2.f.get();
    // Set before b is built, so the column indices are in place by the time b is ready for use.
    a = (a_2) context.c();
    // b is built with this object and then receives the context's e(), f(), b() and d() values in
    // that order.
    b = new s<StsTokenRealmBean>(this);
    b.a(context.e());
    b.b(context.f());
    b.a(context.b());
    b.a(context.d());
  }

  @Override
  public s<?> b() {
    return b;
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$AccessKeySecret() {
      this.b.b().c();
      return (java.lang.String) this.b.c().m(a.b);
  }

  @Override
  public void realmSet$AccessKeySecret(String value) {
    if (this.b.e()) {
      if (!this.b.a()) {
          return;
      }
      final io.realm.internal.o row = this.b.c();
      // Null takes the form with no value argument; the String form below is used only for
      // non-null input.
      if (value == null) {
          row.a().a(a.b, row.d(), true);
      } else {
          row.a().a(a.b, row.d(), (String) value, true);
      }
    } else {
        this.b.b().c();
        // The early return keeps null out of the String overload on the next line.
        if (value == null) {
            this.b.c().h(a.b);
            return;
        }
        this.b.c().a(a.b, (String) value);
    }
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$AccessKeyId() {
      this.b.b().c();
      return (java.lang.String) this.b.c().m(a.c);
  }

  @Override
  public void realmSet$AccessKeyId(String value) {
    if (this.b.e()) {
      if (!this.b.a()) {
          return;
      }
      final io.realm.internal.o row = this.b.c();
      if (value == null) {
          row.a().a(a.c, row.d(), true);
      } else {
          row.a().a(a.c, row.d(), (String) value, true);
      }
    } else {
        this.b.b().c();
        if (value == null) {
            this.b.c().h(a.c);
            return;
        }
        this.b.c().a(a.c, (String) value);
    }
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$Expiration() {
      this.b.b().c();
      return (java.lang.String) this.b.c().m(a.d);
  }

  @Override
  public void realmSet$Expiration(String value) {
    if (this.b.e()) {
      if (!this.b.a()) {
          return;
      }
      final io.realm.internal.o row = this.b.c();
      if (value == null) {
          row.a().a(a.d, row.d(), true);
      } else {
          row.a().a(a.d, row.d(), (String) value, true);
      }
    } else {
        this.b.b().c();
        if (value == null) {
            this.b.c().h(a.d);
            return;
        }
        this.b.c().a(a.d, (String) value);
    }
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$SecurityToken() {
      this.b.b().c();
      return (java.lang.String) this.b.c().m(a.e);
  }

  @Override
  public void realmSet$SecurityToken(String value) {
    if (this.b.e()) {
      if (!this.b.a()) {
          return;
      }
      final io.realm.internal.o row = this.b.c();
      if (value == null) {
          row.a().a(a.e, row.d(), true);
      } else {
          row.a().a(a.e, row.d(), (String) value, true);
      }
    } else {
        this.b.b().c();
        if (value == null) {
            this.b.c().h(a.e);
            return;
        }
        this.b.c().a(a.e, (String) value);
    }
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$callbackRelativePath() {
      this.b.b().c();
      return (java.lang.String) this.b.c().m(a.f);
  }

  @Override
  public void realmSet$callbackRelativePath(String value) {
    if (this.b.e()) {
      if (!this.b.a()) {
          return;
      }
      final io.realm.internal.o row = this.b.c();
      if (value == null) {
          row.a().a(a.f, row.d(), true);
      } else {
          row.a().a(a.f, row.d(), (String) value, true);
      }
    } else {
        this.b.b().c();
        if (value == null) {
            this.b.c().h(a.f);
            return;
        }
        this.b.c().a(a.f, (String) value);
    }
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$path() {
      this.b.b().c();
      return (java.lang.String) this.b.c().m(a.g);
  }

  @Override
  public void realmSet$path(String value) {
    if (this.b.e()) {
      if (!this.b.a()) {
          return;
      }
      final io.realm.internal.o row = this.b.c();
      if (value == null) {
          row.a().a(a.g, row.d(), true);
      } else {
          row.a().a(a.g, row.d(), (String) value, true);
      }
    } else {
        this.b.b().c();
        if (value == null) {
            this.b.c().h(a.g);
            return;
        }
        this.b.c().a(a.g, (String) value);
    }
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$bucket() {
      this.b.b().c();
      return (java.lang.String) this.b.c().m(a.h);
  }

  @Override
  public void realmSet$bucket(String value) {
    if (this.b.e()) {
      if (!this.b.a()) {
          return;
      }
      final io.realm.internal.o row = this.b.c();
      if (value == null) {
          row.a().a(a.h, row.d(), true);
      } else {
          row.a().a(a.h, row.d(), (String) value, true);
      }
    } else {
        this.b.b().c();
        if (value == null) {
            this.b.c().h(a.h);
            return;
        }
        this.b.c().a(a.h, (String) value);
    }
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$osEndpoint() {
      this.b.b().c();
      return (java.lang.String) this.b.c().m(a.i);
  }

  @Override
  public void realmSet$osEndpoint(String value) {
    if (this.b.e()) {
      if (!this.b.a()) {
          return;
      }
      final io.realm.internal.o row = this.b.c();
      if (value == null) {
          row.a().a(a.i, row.d(), true);
      } else {
          row.a().a(a.i, row.d(), (String) value, true);
      }
    } else {
        this.b.b().c();
        if (value == null) {
            this.b.c().h(a.i);
            return;
        }
        this.b.c().a(a.i, (String) value);
    }
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$max_size() {
      this.b.b().c();
      return (java.lang.String) this.b.c().m(a.j);
  }

  @Override
  public void realmSet$max_size(String value) {
    if (this.b.e()) {
      if (!this.b.a()) {
          return;
      }
      final io.realm.internal.o row = this.b.c();
      if (value == null) {
          row.a().a(a.j, row.d(), true);
      } else {
          row.a().a(a.j, row.d(), (String) value, true);
      }
    } else {
        this.b.b().c();
        if (value == null) {
            this.b.c().h(a.j);
            return;
        }
        this.b.c().a(a.j, (String) value);
    }
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$allow_ext() {
      this.b.b().c();
      return (java.lang.String) this.b.c().m(a.k);
  }

  @Override
  public void realmSet$allow_ext(String value) {
    if (this.b.e()) {
      if (!this.b.a()) {
          return;
      }
      final io.realm.internal.o row = this.b.c();
      if (value == null) {
          row.a().a(a.k, row.d(), true);
      } else {
          row.a().a(a.k, row.d(), (String) value, true);
      }
    } else {
        this.b.b().c();
        if (value == null) {
            this.b.c().h(a.k);
            return;
        }
        this.b.c().a(a.k, (String) value);
    }
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$acl() {
      this.b.b().c();
      return (java.lang.String) this.b.c().m(a.l);
  }

  @Override
  public void realmSet$acl(String value) {
    if (this.b.e()) {
      if (!this.b.a()) {
          return;
      }
      final io.realm.internal.o row = this.b.c();
      if (value == null) {
          row.a().a(a.l, row.d(), true);
      } else {
          row.a().a(a.l, row.d(), (String) value, true);
      }
    } else {
        this.b.b().c();
        if (value == null) {
            this.b.c().h(a.l);
            return;
        }
        this.b.c().a(a.l, (String) value);
    }
  }

  /**
   * Returns the object itself when it already belongs to a realm whose g() equals realm.g().
   * Otherwise it returns the cached copy, or creates a new one through a(...).
   */
  public static StsTokenRealmBean b(t realm, StsTokenRealmBean object, boolean update, Map<z, io.realm.internal.m> cache) {
    // An io.realm.internal.m whose b().b() has an .a different from realm.a is rejected before
    // anything is copied. An object that is not an io.realm.internal.m, or one whose b().b() is
    // null, skips both of these checks.
    if (object instanceof io.realm.internal.m && ((io.realm.internal.m) object).b().b() != null) {
        if (((io.realm.internal.m) object).b().b().a != realm.a) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
    }
    // Already managed by this Realm: nothing to copy.
    if (object instanceof io.realm.internal.m && ((io.realm.internal.m) object).b().b() != null && ((io.realm.internal.m) object).b().b().g().equals(realm.g())) {
        return object;
    }
    final io.realm.a_2.e_2 objectContext = io.realm.a_2.f.get();
    // The cache is keyed by the source object, so passing the same source twice with one cache
    // returns the first copy.
    io.realm.internal.m cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
        return (StsTokenRealmBean) cachedRealmObject;
    }
    return a(realm, object, update, cache);
  }

  /**
   * Creates a new object with realm.a(StsTokenRealmBean.class, false, empty list) and copies the
   * eleven values through the getters and setters. Example: a source with only bucket set gets
   * bucket copied, and null is written into the other ten columns through each setter's null path.
   */
  public static StsTokenRealmBean a(t realm, StsTokenRealmBean newObject, boolean update, Map<z, io.realm.internal.m> cache) {
    io.realm.internal.m cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
        return (StsTokenRealmBean) cachedRealmObject;
    }

    StsTokenRealmBean realmObject = realm.a(StsTokenRealmBean.class, false, Collections.<String>emptyList());
    // The new object goes into the cache before the fields are copied, so any lookup of newObject
    // during or after the copy finds it rather than making a second one.
    cache.put(newObject, (io.realm.internal.m) realmObject);

    // Copies run in the same field order as the schema and a_2. Each one reads the source's getter
    // and passes the value to the new object's setter.
    realmObject.realmSet$AccessKeySecret(newObject.realmGet$AccessKeySecret());
    realmObject.realmSet$AccessKeyId(newObject.realmGet$AccessKeyId());
    realmObject.realmSet$Expiration(newObject.realmGet$Expiration());
    realmObject.realmSet$SecurityToken(newObject.realmGet$SecurityToken());
    realmObject.realmSet$callbackRelativePath(newObject.realmGet$callbackRelativePath());
    realmObject.realmSet$path(newObject.realmGet$path());
    realmObject.realmSet$bucket(newObject.realmGet$bucket());
    realmObject.realmSet$osEndpoint(newObject.realmGet$osEndpoint());
    realmObject.realmSet$max_size(newObject.realmGet$max_size());
    realmObject.realmSet$allow_ext(newObject.realmGet$allow_ext());
    realmObject.realmSet$acl(newObject.realmGet$acl());
    return realmObject;
  }

  public static c0 a(f0 realmSchema) {
    // When realmSchema.a reports the class as present, the method returns c(name) unchanged.
    // Otherwise it creates the class with b(name) and adds eleven STRING fields, each with the
    // same three false flags, in the same order as a_2's indices.
    if (!realmSchema.a("StsTokenRealmBean")) {
      c0 realmObjectSchema = realmSchema.b("StsTokenRealmBean");
      realmObjectSchema.a("AccessKeySecret", RealmFieldType.STRING, false, false, false);
      realmObjectSchema.a("AccessKeyId", RealmFieldType.STRING, false, false, false);
      realmObjectSchema.a("Expiration", RealmFieldType.STRING, false, false, false);
      realmObjectSchema.a("SecurityToken", RealmFieldType.STRING, false, false, false);
      realmObjectSchema.a("callbackRelativePath", RealmFieldType.STRING, false, false, false);
      realmObjectSchema.a("path", RealmFieldType.STRING, false, false, false);
      realmObjectSchema.a("bucket", RealmFieldType.STRING, false, false, false);
      realmObjectSchema.a("osEndpoint", RealmFieldType.STRING, false, false, false);
      realmObjectSchema.a("max_size", RealmFieldType.STRING, false, false, false);
      realmObjectSchema.a("allow_ext", RealmFieldType.STRING, false, false, false);
      realmObjectSchema.a("acl", RealmFieldType.STRING, false, false, false);
      return realmObjectSchema;
    }
    return realmSchema.c("StsTokenRealmBean");
  }

  /**
   * Checks the table named class_StsTokenRealmBean and returns its column info. On the first
   * mismatch it throws RealmMigrationNeededException carrying sharedRealm.f().
   */
  public static a_2 a(SharedRealm sharedRealm, boolean allowExtraColumns) {
    if (!sharedRealm.b("class_StsTokenRealmBean")) {
      throw new RealmMigrationNeededException(sharedRealm.f(), "The 'StsTokenRealmBean' class is missing from the schema for this Realm.");
    }
    Table table = sharedRealm.a("class_StsTokenRealmBean");
    final long columnCount = table.c();
    // Exactly 11 columns passes. Fewer always throws. More is only logged when allowExtraColumns
    // is true and thrown otherwise: 12 columns with true logs "expected 11 but was 12" and
    // continues, while 10 throws whatever the flag.
    if (columnCount != 11) {
      if (columnCount < 11) {
        throw new RealmMigrationNeededException(sharedRealm.f(), "Field count is less than expected - expected 11 but was " + columnCount);
      }
      if (allowExtraColumns) {
        RealmLog.a("Field count is more than expected - expected 11 but was %1$d", columnCount);
      } else {
        throw new RealmMigrationNeededException(sharedRealm.f(), "Field count is more than expected - expected 11 but was " + columnCount);
      }
    }
    Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
    // Maps each column name from table.d(i) to its type from table.e(i). When extra columns are
    // allowed, their names land here too but are never checked.
    for (long i = 0; i < columnCount; i++) {
      columnTypes.put(table.d(i), table.e(i));
    }

    // Built before the per-field checks, because the table.i test for each field needs that
    // field's column index.
    final a_2 columnInfo = new a_2(sharedRealm.f(), table);

    // The method accepts no primary key: when table.f() is true it throws, naming the column found
    // by table.d(table.e()).
    if (table.f()) {
      throw new RealmMigrationNeededException(sharedRealm.f(), "Primary Key defined for field " + table.d(table.e()) + " was removed.");
    }

    // Each field gets three checks in turn: present in columnTypes, of type STRING, and table.i
    // true for its index, failing which the "required" message is thrown. The first failure ends
    // the method, so later fields go unchecked.
    if (!columnTypes.containsKey("AccessKeySecret")) {
      throw new RealmMigrationNeededException(sharedRealm.f(), "Missing field 'AccessKeySecret' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("AccessKeySecret") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.f(), "Invalid type 'String' for field 'AccessKeySecret' in existing Realm file.");
    }
    if (!table.i(columnInfo.b)) {
      throw new RealmMigrationNeededException(sharedRealm.f(), "Field 'AccessKeySecret' is required. Either set @Required to field 'AccessKeySecret' or migrate using RealmObjectSchema.setNullable().");
    }
    if (!columnTypes.containsKey("AccessKeyId")) {
      throw new RealmMigrationNeededException(sharedRealm.f(), "Missing field 'AccessKeyId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("AccessKeyId") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.f(), "Invalid type 'String' for field 'AccessKeyId' in existing Realm file.");
    }
    if (!table.i(columnInfo.c)) {
      throw new RealmMigrationNeededException(sharedRealm.f(), "Field 'AccessKeyId' is required. Either set @Required to field 'AccessKeyId' or migrate using RealmObjectSchema.setNullable().");
    }
    if (!columnTypes.containsKey("Expiration")) {
      throw new RealmMigrationNeededException(sharedRealm.f(), "Missing field 'Expiration' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("Expiration") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.f(), "Invalid type 'String' for field 'Expiration' in existing Realm file.");
    }
    if (!table.i(columnInfo.d)) {
      throw new RealmMigrationNeededException(sharedRealm.f(), "Field 'Expiration' is required. Either set @Required to field 'Expiration' or migrate using RealmObjectSchema.setNullable().");
    }
    if (!columnTypes.containsKey("SecurityToken")) {
      throw new RealmMigrationNeededException(sharedRealm.f(), "Missing field 'SecurityToken' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("SecurityToken") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.f(), "Invalid type 'String' for field 'SecurityToken' in existing Realm file.");
    }
    if (!table.i(columnInfo.e)) {
      throw new RealmMigrationNeededException(sharedRealm.f(), "Field 'SecurityToken' is required. Either set @Required to field 'SecurityToken' or migrate using RealmObjectSchema.setNullable().");
    }
    if (!columnTypes.containsKey("callbackRelativePath")) {
      throw new RealmMigrationNeededException(sharedRealm.f(), "Missing field 'callbackRelativePath' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("callbackRelativePath") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.f(), "Invalid type 'String' for field 'callbackRelativePath' in existing Realm file.");
    }
    if (!table.i(columnInfo.f)) {
      throw new RealmMigrationNeededException(sharedRealm.f(), "Field 'callbackRelativePath' is required. Either set @Required to field 'callbackRelativePath' or migrate using RealmObjectSchema.setNullable().");
    }
    // Same three checks for path, using index g.
    if (!columnTypes.containsKey("path")) {
      throw new RealmMigrationNeededException(sharedRealm.f(), "Missing field 'path' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("path") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.f(), "Invalid type 'String' for field 'path' in existing Realm file.");
    }
    if (!table.i(columnInfo.g)) {
      throw new RealmMigrationNeededException(sharedRealm.f(), "Field 'path' is required. Either set @Required to field 'path' or migrate using RealmObjectSchema.setNullable().");
    }
    if (!columnTypes.containsKey("bucket")) {
      throw new RealmMigrationNeededException(sharedRealm.f(), "Missing field 'bucket' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("bucket") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.f(), "Invalid type 'String' for field 'bucket' in existing Realm file.");
    }
    if (!table.i(columnInfo.h)) {
      throw new RealmMigrationNeededException(sharedRealm.f(), "Field 'bucket' is required. Either set @Required to field 'bucket' or migrate using RealmObjectSchema.setNullable().");
    }
    if (!columnTypes.containsKey("osEndpoint")) {
      throw new RealmMigrationNeededException(sharedRealm.f(), "Missing field 'osEndpoint' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("osEndpoint") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.f(), "Invalid type 'String' for field 'osEndpoint' in existing Realm file.");
    }
    if (!table.i(columnInfo.i)) {
      throw new RealmMigrationNeededException(sharedRealm.f(), "Field 'osEndpoint' is required. Either set @Required to field 'osEndpoint' or migrate using RealmObjectSchema.setNullable().");
    }
    if (!columnTypes.containsKey("max_size")) {
      throw new RealmMigrationNeededException(sharedRealm.f(), "Missing field 'max_size' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("max_size") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.f(), "Invalid type 'String' for field 'max_size' in existing Realm file.");
    }
    if (!table.i(columnInfo.j)) {
      throw new RealmMigrationNeededException(sharedRealm.f(), "Field 'max_size' is required. Either set @Required to field 'max_size' or migrate using RealmObjectSchema.setNullable().");
    }
    if (!columnTypes.containsKey("allow_ext")) {
      throw new RealmMigrationNeededException(sharedRealm.f(), "Missing field 'allow_ext' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("allow_ext") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.f(), "Invalid type 'String' for field 'allow_ext' in existing Realm file.");
    }
    if (!table.i(columnInfo.k)) {
      throw new RealmMigrationNeededException(sharedRealm.f(), "Field 'allow_ext' is required. Either set @Required to field 'allow_ext' or migrate using RealmObjectSchema.setNullable().");
    }
    // The last field; passing its checks lets the filled columnInfo be returned.
    if (!columnTypes.containsKey("acl")) {
      throw new RealmMigrationNeededException(sharedRealm.f(), "Missing field 'acl' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("acl") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.f(), "Invalid type 'String' for field 'acl' in existing Realm file.");
    }
    if (!table.i(columnInfo.l)) {
      throw new RealmMigrationNeededException(sharedRealm.f(), "Field 'acl' is required. Either set @Required to field 'acl' or migrate using RealmObjectSchema.setNullable().");
    }
    return columnInfo;
  }

  public static String c() {
    // The same table name that a(SharedRealm, boolean) requires and opens.
    return "class_StsTokenRealmBean";
  }

  @SuppressWarnings("cast")
  @Override
  public String toString() {
    // When a0.isValid(this) is false, the fixed text is returned without reading any column.
    if (!a0.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("StsTokenRealmBean = [");
    stringBuilder.append("{AccessKeySecret:");
    stringBuilder.append(realmGet$AccessKeySecret() != null ? realmGet$AccessKeySecret() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{AccessKeyId:");
    stringBuilder.append(realmGet$AccessKeyId() != null ? realmGet$AccessKeyId() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{Expiration:");
    stringBuilder.append(realmGet$Expiration() != null ? realmGet$Expiration() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{SecurityToken:");
    stringBuilder.append(realmGet$SecurityToken() != null ? realmGet$SecurityToken() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{callbackRelativePath:");
    stringBuilder.append(realmGet$callbackRelativePath() != null ? realmGet$callbackRelativePath() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{path:");
    stringBuilder.append(realmGet$path() != null ? realmGet$path() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{bucket:");
    stringBuilder.append(realmGet$bucket() != null ? realmGet$bucket() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{osEndpoint:");
    stringBuilder.append(realmGet$osEndpoint() != null ? realmGet$osEndpoint() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{max_size:");
    stringBuilder.append(realmGet$max_size() != null ? realmGet$max_size() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{allow_ext:");
    stringBuilder.append(realmGet$allow_ext() != null ? realmGet$allow_ext() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{acl:");
    stringBuilder.append(realmGet$acl() != null ? realmGet$acl() : "null");
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  @Override
  public int hashCode() {
    // Hashes three values: the string from b.b().g(), the table name from b.c().a().d(), and the
    // row number from b.c().d().
    String realmName = b.b().g();
    String tableName = b.c().a().d();
    long rowIndex = b.c().d();

    // Example: with both strings null and rowIndex 5, the steps give 17, then 31*17 = 527, then
    // 31*527 = 16337, then 31*16337 + 5 = 506452.
    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // XORs the high 32 bits into the low ones before the int cast, so rows whose numbers differ
    // only above bit 31 can still hash apart.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  @Override
  public boolean equals(Object o) {
    // Compares the same three values that hashCode uses, so objects that are equal here also hash
    // alike.
    if (this == o) return true;
    // Requires an exact class match: a plain StsTokenRealmBean or any subclass of k0 is never
    // equal to a k0.
    if (o == null || k0.class != o.getClass()) return false;

    k0 aStsTokenRealmBean = (k0) o;

    String path = b.b().g();
    String otherPath = aStsTokenRealmBean.b.b().g();
    // Null-safe comparison: two null strings count as equal, while one null and one non-null do
    // not.
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

    String tableName = b.c().a().d();
    String otherTableName = aStsTokenRealmBean.b.c().a().d();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    // Compares row numbers last; this is reached only after both strings have matched.
    if (b.c().d() != aStsTokenRealmBean.b.c().d()) return false;

    return true;
  }
}
