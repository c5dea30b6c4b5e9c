/*
 * Stands in for the two system pieces screen capture needs. consent() returns a result intent
 * carrying a Binder whose local interface is a dynamic proxy for IMediaProjection. That proxy
 * remembers the callback given to start and calls its onStop when stop is invoked. start launches
 * ServiceScreen with a mode extra, and media() registers the Media provider under the "media"
 * authority, which MediaStore uses. Media keeps each inserted row in a list and backs each row
 * with its own file in the cache directory.
 */
package com.fensanor.icontrol.controlos.service;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.media.projection.IMediaProjection;
import android.media.projection.IMediaProjectionCallback;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IInterface;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

/**
 * The host's part of screen capture, which Robolectric lacks: the consent result the system's
 * dialog returns (carrying a projection token whose stop() reports back as the system does), and
 * the MediaStore provider.
 */
final class ScreenHost {
    private ScreenHost() {}

    static Intent consent() {
        Binder token = new Binder();
        // A one-element array gives the lambda a slot it can write, because a captured local must
        // be effectively final.
        IMediaProjectionCallback[] callback = new IMediaProjectionCallback[1];
        IMediaProjection projection = (IMediaProjection) Proxy.newProxyInstance(IMediaProjection.class.getClassLoader(),
                new Class<?>[] {IMediaProjection.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "asBinder": return token;
                        case "start": callback[0] = (IMediaProjectionCallback) args[0]; return null;
                        case "stop": callback[0].onStop(); return null;
                        // A proxy handler that returns null for a primitive return type throws, so
                        // boolean and int methods get false and 0.
                        default: return method.getReturnType() == boolean.class ? false : method.getReturnType() == int.class ? 0 : null;
                    }
                });
        // Attaching the proxy lets a local lookup on the token, as
        // IMediaProjection.Stub.asInterface does, return the proxy rather than a remote stub.
        token.attachInterface((IInterface) projection, IMediaProjection.class.getName());
        Bundle extras = new Bundle();
        // The key is the platform's EXTRA_MEDIA_PROJECTION string, which the projection manager
        // reads from the result data.
        extras.putBinder("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", token);
        return new Intent().putExtras(extras);
    }

    /** Starts ServiceScreen in mode as ControlCenterManager.startScreenService does. */
    static ServiceController<ServiceScreen> start(int mode) {
        // Builds the service with the mode under "data_pkg", creates it and delivers one start
        // command with flags 0 and start id 1.
        return Robolectric.buildService(ServiceScreen.class, new Intent().putExtra("data_pkg", mode)).create().startCommand(0, 1);
    }

    static Media media() {
        return Robolectric.setupContentProvider(Media.class, "media");
    }

    /** MediaStore's rows, each written to a file of its own. */
    static final class Media extends ContentProvider {
        final List<ContentValues> rows = new ArrayList<>();

        @Override public boolean onCreate() { return true; }

        @Override public Uri insert(Uri uri, ContentValues values) {
            // The values are copied so later changes to the caller's object don't alter the row,
            // and the returned Uri ends with the 1-based row number, e.g. ".../1" for the first
            // insert.
            rows.add(new ContentValues(values));
            return Uri.withAppendedPath(uri, String.valueOf(rows.size()));
        }

        @Override public int update(Uri uri, ContentValues values, String where, String[] args) {
            // The last path segment minus one indexes rows, and putAll merges into the stored
            // object, so a test holding that row sees updates such as IS_PENDING going to 0; the
            // count 1 is returned whatever the Uri.
            rows.get(Integer.parseInt(uri.getLastPathSegment()) - 1).putAll(values);
            return 1;
        }

        File file(int row) {
            // Row n maps to "media" plus n in the cache directory, e.g. media1.
            return new File(getContext().getCacheDir(), "media" + row);
        }

        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) {
            try {
                File file = file(Integer.parseInt(uri.getLastPathSegment()));
                // createNewFile makes the file on first open and leaves an existing one alone; the
                // mode string is parsed by ParcelFileDescriptor.parseMode.
                file.createNewFile();
                return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
            } catch (IOException e) {
                // openFile may only throw FileNotFoundException as a checked exception, so other
                // IOExceptions are wrapped unchecked.
                throw new IllegalStateException(e);
            }
        }

        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return null; }
        @Override public int delete(Uri uri, String where, String[] args) { return 0; }
        @Override public String getType(Uri uri) { return null; }
    }
}
