/*
 * Content provider used as a start-up hook. Android creates providers before Application.onCreate,
 * and this one's onCreate logs and passes the application context to AppInitializer. The data
 * methods only check that the uri is non-null, then return null or zero.
 */
package com.obtenix.jpermission;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.support.annotation.Keep;

import unnamed.AppInitializer;
import unnamed.Logger;
import unnamed.ParamChecker;

@Keep
public final class JContentProvider extends ContentProvider {
    @Override
    public boolean onCreate() {
        Logger.info("jaki", "JContentProvider onCreate buildtyperelease");
        // getContext() can be null, so null is passed on rather than dereferenced.
        AppInitializer.initialize(getContext() == null ? null : getContext().getApplicationContext());
        // Returning false tells the platform the provider did not load successfully; it serves no
        // data either way.
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Every data method keeps this same non-null uri check and then answers with nothing.
        ParamChecker.checkNotNull(uri, "uri");
        return null;
    }

    @Override
    public String getType(Uri uri) {
        ParamChecker.checkNotNull(uri, "uri");
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        ParamChecker.checkNotNull(uri, "uri");
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        ParamChecker.checkNotNull(uri, "uri");
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        ParamChecker.checkNotNull(uri, "uri");
        return 0;
    }
}
