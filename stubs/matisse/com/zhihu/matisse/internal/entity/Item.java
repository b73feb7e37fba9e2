// Stand-in for Matisse (com.zhihu.android:matisse, not served; the app's fork): one picked or previewed medium.
package com.zhihu.matisse.internal.entity;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;
import java.io.File;

public class Item implements Parcelable {
    public final long id;
    public final String mimeType;
    /** The local medium, or null when it lives only at a remote URL; Gson (a post draft) keeps it as uriText. */
    public final transient Uri uri;
    private final String uriText;
    public final long size;
    public final long duration;
    /** The file path or URL it was made from. */
    public String path;
    /** The remote URL of a medium that may also be held locally. */
    public String url;
    public int width;
    public int height;
    /** Shown from a chat message. */
    public boolean fromChat;
    public String msgId;

    /** A medium of the device's MediaStore. */
    public Item(long id, String mimeType, long size, long duration, int width, int height, String path) {
        this.id = id;
        this.mimeType = mimeType;
        this.uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
        this.uriText = uri.toString();
        this.size = size;
        this.duration = duration;
        this.width = width;
        this.height = height;
        this.path = path;
    }

    public Item(long id, String path, String mimeType, long size, long duration) {
        this(id, path, path, mimeType, size, duration);
    }

    public Item(long id, String localPath, String url, String mimeType, long size, long duration) {
        this.id = id;
        this.mimeType = mimeType;
        this.uri = localUri(localPath);
        this.uriText = uri != null ? uri.toString() : null;
        this.size = size;
        this.duration = duration;
        this.path = localPath != null ? localPath : url;
        this.url = url;
    }

    private static Uri localUri(String path) {
        if (path == null || path.isEmpty() || path.startsWith("http")) return null;
        if (path.startsWith("content:") || path.startsWith("file:")) return Uri.parse(path);
        return Uri.fromFile(new File(path));
    }

    public static Item valueOf(Cursor cursor) {
        return new Item(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID)),
                cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE)),
                cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE)), 0L,
                cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.WIDTH)),
                cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.HEIGHT)),
                cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)));
    }

    public Uri getContentUri() {
        return uri != null || uriText == null ? uri : Uri.parse(uriText);
    }

    public boolean isImage() {
        return mimeType != null && mimeType.startsWith("image");
    }

    public boolean isGif() {
        return "image/gif".equals(mimeType);
    }

    public boolean isVideo() {
        return mimeType != null && mimeType.startsWith("video");
    }

    private Item(Parcel source) {
        id = source.readLong();
        mimeType = source.readString();
        uri = source.readParcelable(Uri.class.getClassLoader());
        uriText = uri != null ? uri.toString() : null;
        size = source.readLong();
        duration = source.readLong();
        path = source.readString();
        url = source.readString();
        width = source.readInt();
        height = source.readInt();
        fromChat = source.readInt() != 0;
        msgId = source.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(mimeType);
        dest.writeParcelable(uri, 0);
        dest.writeLong(size);
        dest.writeLong(duration);
        dest.writeString(path);
        dest.writeString(url);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(fromChat ? 1 : 0);
        dest.writeString(msgId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Item> CREATOR = new Creator<Item>() {
        @Override
        public Item createFromParcel(Parcel source) {
            return new Item(source);
        }

        @Override
        public Item[] newArray(int size) {
            return new Item[size];
        }
    };
}
