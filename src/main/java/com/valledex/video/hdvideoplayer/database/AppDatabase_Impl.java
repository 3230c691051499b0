/*
 * Builds a database over a single User table, laid out like VideosDatabase_Impl but with its own
 * schema. f wraps the configuration in an s_2 whose callback object creates User and
 * room_master_table (a), drops User (b), records the open handle in a_5, passes it to l and then
 * to every entry of f_3 (d), and compares the live User table with an expected description (g). e
 * gives h_2 User as its only table name. g, i and j return an empty migration list, an empty spec
 * set and a converter map with one key.
 */
package com.valledex.video.hdvideoplayer.database;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import p1.h_2;
import p1.s_2;

import y2.VideoTypeEntry;

@SuppressWarnings({"unchecked", "rawtypes", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {

    // The anonymous callback and the two hash strings after it go into _openCallback, which
    // travels inside _sqliteConfig to configuration.c.
    @Override
    public final t1.c_2 f(p1.b_2 configuration) {
        final s_2 _openCallback = new s_2(configuration, new s_2.a_2(1) {
            @Override
            public final void a(u1.c_2 _db) {
                _db.D("CREATE TABLE IF NOT EXISTS `User` (`uid` INTEGER NOT NULL, `first_name` TEXT, `last_name` TEXT, PRIMARY KEY(`uid`))");
                _db.D("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash is the same string passed as the first trailing argument to s_2, so a
                // change to one must be made to the other.
                _db.D("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '30356705f25af0455433fcd88a5dc1a9')");
            }

            @Override
            public final void b(u1.c_2 _db) {
                _db.D("DROP TABLE IF EXISTS `User`");
                List<?> _callbacks = AppDatabase_Impl.this.f_3;
                if (_callbacks != null) {
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                    AppDatabase_Impl.this.f_3.get(_i).getClass();
                    }
                }
            }

            @Override
            public final void c(u1.c_2 _db) {
                List<?> _callbacks = AppDatabase_Impl.this.f_3;
                if (_callbacks != null) {
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                    AppDatabase_Impl.this.f_3.get(_i).getClass();
                    }
                }
            }

            @Override
            public final void d(u1.c_2 _db) {
                // The handle is stored and passed to l before any f_3 entry receives it through a,
                // so those entries run against a database already recorded on this instance.
                AppDatabase_Impl.this.a_5 = _db;
                AppDatabase_Impl.this.l(_db);
                final List<?> _callbacks = AppDatabase_Impl.this.f_3;
                if (_callbacks != null) {
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        AppDatabase_Impl.this.f_3.get(_i).a(_db);
                    }
                }
            }

            @Override
            public final void e() {
            }

            @Override
            public final void f(u1.c_2 _db) {
                a3.b_2.t(_db);
            }

            @Override
            public final s_2.b_2 g(u1.c_2 _db) {
                // The values that set uid apart (1 and true) match it being the NOT NULL primary
                // key created in a, while first_name and last_name stay nullable; a change to
                // either side needs the matching change to the other.
                final HashMap<String, r1.a_2.a_3> _columnsUser = new HashMap<String, r1.a_2.a_3>(3);
                _columnsUser.put("uid", new r1.a_2.a_3(1, "uid", "INTEGER", null, true, 1));
                _columnsUser.put("first_name", new r1.a_2.a_3(0, "first_name", "TEXT", null, false, 1));
                _columnsUser.put("last_name", new r1.a_2.a_3(0, "last_name", "TEXT", null, false, 1));
                final HashSet _foreignKeysUser = new HashSet(0);
                final HashSet _indicesUser = new HashSet(0);
                final r1.a_2 _infoUser = new r1.a_2("User", _columnsUser, _foreignKeysUser, _indicesUser);
                // The User table is read as it exists in _db. If it does not equal the expected
                // description, the result is false with both forms in the message; otherwise it is
                // true with a null message.
                final r1.a_2 _existingUser = r1.a_2.a(_db, "User");
                if (!_infoUser.equals(_existingUser)) {
                    return new s_2.b_2(false, "User(com.valledex.video.hdvideoplayer.model.User).\n"
                            + " Expected:\n" + _infoUser + "\n"
                            + " Found:\n" + _existingUser);
                }
                return new s_2.b_2(true, null);
            }
        }, "30356705f25af0455433fcd88a5dc1a9", "64a1bd9c7d4ff1f33c05e4460d6f61c2");
        final Context _context = configuration.a;
        final t1.c_2.b_2 _sqliteConfig = new t1.c_2.b_2(_context, configuration.b, _openCallback, false);
        return configuration.c.a(_sqliteConfig);
    }

    @Override
    public final h_2 e() {
        // The schema that a creates has no shadow tables or views, so both maps stay empty and
        // User is the only table name passed on.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new h_2(this, _shadowTablesMap, _viewTables, "User");
    }

    @Override
    public final List g(LinkedHashMap autoMigrationSpecsMap) {
        // The argument is ignored, so the result is always an empty list.
        return Arrays.asList(new q1.a_2[0]);
    }

    @Override
    public final Set<Class<Object>> i() {
        // A new empty set is built on each call, so no specs are required.
        final Set<Class<Object>> _autoMigrationSpecsSet = new HashSet<Class<Object>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> j() {
        // VideoTypeEntry is the only key, with an empty list as its value.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(VideoTypeEntry.class, Collections.emptyList());
        return _typeConvertersMap;
    }
}
