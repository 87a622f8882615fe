/*
 * Maps a saved program onto the Realm table "class_Workout", which has four columns: a long
 * primary key id, two strings and a boolean. initTable creates that schema when the table is
 * absent, and validateTable checks an existing table against it, producing a WorkoutColumnInfo
 * whose column indices every accessor uses. Each proxy takes its realm, row, column info and flags
 * from b_2.objectContext, which a caller such as copyOrUpdate fills just before construction and
 * follows with objectContext.a(). copyOrUpdate brings an object into a realm, either updating the
 * row with the same id or creating a new row. createDetachedCopy goes the other way, producing a
 * plain SavedProgram up to a depth limit.
 */
package app.workout2;

import io.realm.RealmFieldType;
import io.realm.exceptions.RealmException;
import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.log.RealmLog;

import app.model.SavedProgram;
import app.workout2.ProxyState;
import app.workout2.RealmModel;
import app.workout2.s;
import d.a.a0.ColumnInfo;
import d.a.a0.Row;
import d.a.a0.RealmObjectProxy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("all")
public class WorkoutRealmProxy extends SavedProgram
    implements RealmObjectProxy, WorkoutInterface {

    /**
     * Holds the column index of each of the four fields, looked up once by name so the accessors
     * can address cells by index; the map in c holds the same name-to-index pairs.
     */
    public static final class WorkoutColumnInfo extends ColumnInfo implements Cloneable  {
        
        public long idIndex;
        public long nameIndex;
        public long descriptionIndex;
        public long isPresetIndex;

        /**
         * Resolves each index with getValidColumnIndex against the class name "Workout", storing
         * it in its field and in the map in one step; the map is sized for the four entries.
         */
        public WorkoutColumnInfo(String path, Table table) {
            final HashMap<String, Long> indicesMap = new HashMap<String, Long>(4);
            indicesMap.put("id", (this.idIndex = getValidColumnIndex(path, table, "Workout", "id")));
            indicesMap.put("name", (this.nameIndex = getValidColumnIndex(path, table, "Workout", "name")));
            indicesMap.put("description", (this.descriptionIndex = getValidColumnIndex(path, table, "Workout", "description")));
            indicesMap.put("isPreset", (this.isPresetIndex = getValidColumnIndex(path, table, "Workout", "isPreset")));
           
            c = indicesMap;
        }

        @Override
        public final void copyValues(ColumnInfo src) {
            // Copies all four indices and takes the source's map object itself, so both instances
            // then share one map.
            final WorkoutColumnInfo src1 = (WorkoutColumnInfo) src;
            this.idIndex = src1.idIndex;
            this.nameIndex = src1.nameIndex;
            this.descriptionIndex = src1.descriptionIndex;
            this.isPresetIndex = src1.isPresetIndex;

            c = src1.c;
        }

        /**
         * Same result as copy(): both return the base class copy cast to WorkoutColumnInfo.
         */
        @Override
        public Object clone() {
            return (WorkoutColumnInfo) super.copy();
        }

        @Override
        public ColumnInfo copy() {
            return (WorkoutColumnInfo) super.copy();
        }
    }
    /**
     * Column indices for this proxy's table, set from the object context in injectObjectContext.
     */
    public WorkoutColumnInfo columnInfo;
    /**
     * Binds this proxy to its realm and row; the constructor creates it, and each accessor repeats
     * the null check before using it.
     */
    public ProxyState<SavedProgram> proxyState;

    static {
        // Names of the persisted fields, in the same order as the columns that initTable adds.
        final List<String> fieldNames = new ArrayList<String>();
            fieldNames.add("id");
            fieldNames.add("name");
            fieldNames.add("description");
            fieldNames.add("isPreset");
            Collections.unmodifiableList(fieldNames);
        }

    /**
     * Takes its realm, row and column indices from the pending object context, so it must be
     * constructed only after a caller has filled that context, as copyOrUpdate does.
     */
    public WorkoutRealmProxy() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.b();
    }

    /**
     * Reads the current b_2.objectContext. Its c becomes the column info, and its a, b, d and e
     * are copied into the new ProxyState's e, d, f and g; the accessors later use e and d to reach
     * the realm and the row.
     */
    public final void injectObjectContext() {
        final b_2.RealmObjectContext context = b_2.objectContext.get();
        this.columnInfo = (WorkoutColumnInfo) context.c;
        this.proxyState = new ProxyState<SavedProgram>(SavedProgram.class, this);
        proxyState.e = context.a;
        proxyState.d = context.b;
        proxyState.f = context.d;
        proxyState.g = context.e;
    }

    @Override
    public long realmGet$id() {
        if (proxyState == null) {
            injectObjectContext();
        }
        // proxyState.e.c() runs before each row read, here and in the other getters.
        proxyState.e.c();
        return proxyState.d.getLong(columnInfo.idIndex);
    }

    /**
     * Never writes the id: when proxyState.c is false the call throws, and when it is set the call
     * returns with no effect, so a row keeps the id it was created with.
     */
    @Override
    public void realmSet$id(long value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (!proxyState.c) {
            proxyState.e.c();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @Override
    public String realmGet$name() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.e.c();
        return proxyState.d.getString(columnInfo.nameIndex);
    }

    @Override
    public void realmSet$name(String value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        // When proxyState.c is set, the value is written through the row's table with z for null
        // and B for a string, and the write is dropped if proxyState.f is false. Otherwise
        // proxyState.e.c() runs first and the row's setNull or setString is used.
        if (proxyState.c) {
            if (!proxyState.f) {
                return;
            }
            final Row row = proxyState.d;
            if (value == null) {
                row.getTable().z(columnInfo.nameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().B(columnInfo.nameIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.e.c();
        if (value == null) {
            proxyState.d.setNull(columnInfo.nameIndex);
            return;
        }
        proxyState.d.setString(columnInfo.nameIndex, value);
    }

    @Override
    public String realmGet$description() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.e.c();
        return proxyState.d.getString(columnInfo.descriptionIndex);
    }

    /**
     * Follows the same two paths as realmSet$name, applied to the description column.
     */
    @Override
    public void realmSet$description(String value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.c) {
            if (!proxyState.f) {
                return;
            }
            final Row row = proxyState.d;
            if (value == null) {
                row.getTable().z(columnInfo.descriptionIndex, row.getIndex(), true);
                return;
            }
            row.getTable().B(columnInfo.descriptionIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.e.c();
        if (value == null) {
            proxyState.d.setNull(columnInfo.descriptionIndex);
            return;
        }
        proxyState.d.setString(columnInfo.descriptionIndex, value);
    }

    @Override
    public boolean realmGet$isPreset() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.e.c();
        return proxyState.d.getBoolean(columnInfo.isPresetIndex);
    }

    @Override
    public void realmSet$isPreset(boolean value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        // Branches like the string setters, but the direct path passes table.a to
        // Table.nativeSetBoolean after table.g(), and there is no null case.
        if (proxyState.c) {
            if (!proxyState.f) {
                return;
            }
            final Row row = proxyState.d;
            final Table table = row.getTable();
            final long rowIndex = row.getIndex();
            table.g();
            Table.nativeSetBoolean(table.a, columnInfo.isPresetIndex, rowIndex, value, true);
            return;
        }
        proxyState.e.c();
        proxyState.d.setBoolean(columnInfo.isPresetIndex, value);
    }

    // Creates the table with its columns, primary key and index if it does not exist yet.
    public static Table initTable(SharedRealm sharedRealm) {
        // Existence is checked before sharedRealm.c is called, so the columns, search index and
        // primary key are added only when the table was absent at the start; a table that already
        // exists is returned unchanged.
        final boolean tableExists = SharedRealm.nativeHasTable(sharedRealm.d_4, "class_Workout");
        final Table table = sharedRealm.c("class_Workout");
        if (!tableExists) {
            table.d(RealmFieldType.INTEGER, "id", false);
            table.d(RealmFieldType.STRING, "name", true);
            table.d(RealmFieldType.STRING, "description", true);
            table.d(RealmFieldType.BOOLEAN, "isPreset", false);
            final long idColumnIndex = table.n("id");
            table.g();
            table.nativeAddSearchIndex(table.a, idColumnIndex);
            table.A("id");
        }
        return table;
    }

    public static WorkoutColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!SharedRealm.nativeHasTable(sharedRealm.d_4, "class_Workout")) {
            throw new RealmMigrationNeededException(sharedRealm.e.c_4, "The 'Workout' class is missing from the schema for this Realm.");
        }
        final Table table = sharedRealm.c("class_Workout");
        final long columnCount = table.m();
        // Fewer than four columns always fails, while more than four only logs when
        // allowExtraColumns is true. For example, a table with 5 columns passes this step when
        // allowExtraColumns is true and throws when it is false.
        if (columnCount != 4) {
            if (columnCount < 4) {
                throw new RealmMigrationNeededException(sharedRealm.e.c_4, "Field count is less than expected - expected 4 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.a("Field count is more than expected - expected 4 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.e.c_4, "Field count is more than expected - expected 4 but was " + columnCount);
            }
        }
        // Maps every column name to its type, extra columns included, so each expected field can
        // be looked up by name below.
        final HashMap<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.o(i), table.f(i));
        }

        // Built before the per-field checks because those checks query the table through these
        // indices.
        final WorkoutColumnInfo columnInfo = new WorkoutColumnInfo(sharedRealm.e.c_4, table);

        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(sharedRealm.e.c_4, "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("id") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.e.c_4, "Invalid type 'long' for field 'id' in existing Realm file.");
        }
        // After its type check, id goes through three more tests: table.v and table.k on its
        // column, the column returned by table.r() being the one named "id", and a search index on
        // that column.
        if (table.v(columnInfo.idIndex) && table.k(columnInfo.idIndex) != -1L) {
            throw new IllegalStateException("Cannot migrate an object with null value in field 'id'. Either maintain the same type for primary key field 'id', or remove the object with null value before migration.");
        }
        if (table.r() != table.n("id")) {
            throw new RealmMigrationNeededException(sharedRealm.e.c_4, "Primary key not defined for field 'id' in existing Realm file. Add @PrimaryKey.");
        }
        if (!table.nativeHasSearchIndex(table.a, table.n("id"))) {
            throw new RealmMigrationNeededException(sharedRealm.e.c_4, "Index not defined for field 'id' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("name")) {
            throw new RealmMigrationNeededException(sharedRealm.e.c_4, "Missing field 'name' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("name") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.e.c_4, "Invalid type 'String' for field 'name' in existing Realm file.");
        }
        // name and description are rejected when table.v is false for their column, and isPreset
        // is rejected when it is true.
        if (!table.v(columnInfo.nameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.e.c_4, "Field 'name' is required. Either set @Required to field 'name' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("description")) {
            throw new RealmMigrationNeededException(sharedRealm.e.c_4, "Missing field 'description' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("description") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.e.c_4, "Invalid type 'String' for field 'description' in existing Realm file.");
        }
        if (!table.v(columnInfo.descriptionIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.e.c_4, "Field 'description' is required. Either set @Required to field 'description' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("isPreset")) {
            throw new RealmMigrationNeededException(sharedRealm.e.c_4, "Missing field 'isPreset' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isPreset") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.e.c_4, "Invalid type 'boolean' for field 'isPreset' in existing Realm file.");
        }
        if (table.v(columnInfo.isPresetIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.e.c_4, "Field 'isPreset' does support null values in the existing Realm file. Use corresponding boxed type for field 'isPreset' or migrate using RealmObjectSchema.setNullable().");
        }
        return columnInfo;
    }

    /**
     * The same table name that initTable and validateTable use.
     */
    public static String getTableName() {
        return "class_Workout";
    }

    /**
     * Returns a realm-managed SavedProgram for object. That is the object itself if it already
     * belongs to this realm, a cached result if the caller's cache already holds this source, and
     * otherwise an updated or newly created row.
     */
    public static SavedProgram copyOrUpdate(l realm, SavedProgram object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // A managed object whose realm has a different threadId is rejected first; an object with
        // no proxy state realm skips both checks.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().e != null) {
            if (((RealmObjectProxy)object).realmGet$proxyState().e.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
        }
        // Membership is decided by equal paths in d_4.c_4, and a match returns the object without
        // copying anything.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().e != null && ((RealmObjectProxy)object).realmGet$proxyState().e.d_4.c_4.equals(realm.d_4.c_4)) {
            return object;
        }
        final b_2.RealmObjectContext objectContext = b_2.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (SavedProgram) cachedRealmObject;
        }

        SavedProgram realmObject = null;
        boolean canUpdate = update;
        // With update set, the row is found by primary key through table.j, and -1 means no row
        // holds that id. For example, id 7 stored at row 3 binds a new proxy to row 3, while an
        // absent id 7 clears canUpdate so a new row is created.
        if (canUpdate) {
            final Table table = realm.f.c(SavedProgram.class);
            long pkColumnIndex = table.r();
            long rowIndex = table.j(pkColumnIndex, object.realmGet$id());
            if (rowIndex != -1L) {
                try {
                    final UncheckedRow row = table.t(rowIndex);
                    // The context is filled just before the constructor, which reads it in
                    // injectObjectContext, and objectContext.a() runs in finally even if
                    // construction throws.
                    objectContext.a = realm;
                    objectContext.b = row;
                    objectContext.c = realm.f.a(SavedProgram.class);
                    objectContext.d = false;
                    objectContext.e = Collections.<String> emptyList();
                    realmObject = new WorkoutRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.a();
                }
            } else {
                canUpdate = false;
            }
        }

        if (canUpdate) {
            // the primary key stays, only the other fields are updated
            realmObject.realmSet$name(object.realmGet$name());
            realmObject.realmSet$description(object.realmGet$description());
            realmObject.realmSet$isPreset(object.realmGet$isPreset());
            return realmObject;
        }

        RealmObjectProxy cachedCopy = cache.get(object);
        if (cachedCopy != null) {
            return (SavedProgram) cachedCopy;
        }
        // default values are not accepted for the new object
        SavedProgram copiedObject = realm.q(SavedProgram.class, object.realmGet$id(), false, Collections.<String>emptyList());
        // The new object is cached before its fields are copied, so a later lookup of the same
        // source with this cache finds it.
        cache.put(object, (RealmObjectProxy) copiedObject);

        copiedObject.realmSet$name(object.realmGet$name());
        copiedObject.realmSet$description(object.realmGet$description());
        copiedObject.realmSet$isPreset(object.realmGet$isPreset());
        return copiedObject;
    }

    /**
     * Copies a managed object into a new plain SavedProgram, and returns null for a null input or
     * past maxDepth. For each source, the cache records the copy and the smallest depth at which
     * it was made.
     */
    public static SavedProgram createDetachedCopy(SavedProgram realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // For example, with maxDepth 2, a call at currentDepth 3 returns null at once.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        SavedProgram standaloneObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (SavedProgram)cachedObject.object;
            }
            // For example, a copy first made at depth 2 and now reached at depth 1 is refilled and
            // its minDepth lowered to 1. Reached again at depth 2 or deeper, it is returned as is.
            standaloneObject = (SavedProgram) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            standaloneObject = new SavedProgram();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, standaloneObject));
        }

        // All four fields are set on the plain copy, id included.
        standaloneObject.realmSet$id(realmObject.realmGet$id());
        standaloneObject.realmSet$name(realmObject.realmGet$name());
        standaloneObject.realmSet$description(realmObject.realmGet$description());
        standaloneObject.realmSet$isPreset(realmObject.realmGet$isPreset());
        return standaloneObject;
    }

    @Override
    public String toString() {
        // When s.P returns false the fixed text is returned without reading any field. Otherwise
        // the output looks like Workout =
        // [{id:5},{name:Legs},{description:null},{isPreset:false}], with a null string written as
        // null.
        if (!s.P(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Workout = [");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{description:");
        stringBuilder.append(realmGet$description() != null ? realmGet$description() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isPreset:");
        stringBuilder.append(realmGet$isPreset());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the state that copyOrUpdate reads to check an object's realm and thread.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the realm path, table name and row index, the same three values that equals compares,
     * so equal proxies hash alike and the hash does not change when field values change.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.e.d_4.c_4;
        String tableName = proxyState.d.getTable().q();
        long rowIndex = proxyState.d.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the long row index to an int by xoring its high and low 32 bits; index 5
        // contributes 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row index of the same table in realms with
     * the same path; field values are not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        Class clazz = o.getClass();
        // Requires the exact class, so a plain SavedProgram or a subclass of this proxy is never
        // equal to it.
        if (WorkoutRealmProxy.class != clazz) return false;

        app.workout2.WorkoutRealmProxy otherObj = (app.workout2.WorkoutRealmProxy)o;
        String path = proxyState.e.d_4.c_4;
        String otherPath = otherObj.proxyState.e.d_4.c_4;
        // Two null paths count as equal, while a null path against a non-null one does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.d.getTable().q();
        String otherTableName = otherObj.proxyState.d.getTable().q();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.d.getIndex() != otherObj.proxyState.d.getIndex()) return false;

        return true;
    }
}
