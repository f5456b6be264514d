// Stand-in for the MCore Permission library's init provider: created with the app, it keeps the app context in appContext for the library.
package com.mcore.permission.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import permission.PermissionUtil;

public final class MCorePermissionProvider extends ContentProvider {
    public static android.content.Context appContext;

    @Override
    public boolean onCreate() {
        appContext = getContext().getApplicationContext();
        PermissionUtil.context = appContext;
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
