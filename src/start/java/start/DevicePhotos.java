// The start's device media store (MediaStore's images, which Robolectric has no provider for): the pictures on the
// device, as the `photo:` step puts them there.
package start;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import javax.imageio.ImageIO;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowContentResolver;

/** The device's images, a table the pickers query (by kind, selection, order) and that a saved picture joins. */
public class DevicePhotos extends ContentProvider {
  private SQLiteDatabase db;

  @Override
  public boolean onCreate() {
    db = SQLiteDatabase.create(null);
    db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT,"
        + " bucket_display_name TEXT, mime_type TEXT, _size INTEGER, width INTEGER, height INTEGER,"
        + " date_modified INTEGER)");
    return true;
  }

  /** Only images are held; a Uri with an id names that one. */
  private static boolean images(Uri uri) {
    return uri.getPathSegments().contains("images");
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
    if (!images(uri)) return null;
    if (uri.getLastPathSegment().matches("\\d+")) {
      selection = DatabaseUtils.concatenateWhere(selection, "_id=?");
      args = DatabaseUtils.appendSelectionArgs(args, new String[] {uri.getLastPathSegment()});
    }
    return db.query("images", projection, selection, args, null, null, order);
  }

  @Override
  public Uri insert(Uri uri, ContentValues values) {
    if (!images(uri)) return null;
    return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, db.insert("images", null, values));
  }

  @Override
  public String getType(Uri uri) {
    return null;
  }

  @Override
  public int delete(Uri uri, String selection, String[] args) {
    return 0;
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] args) {
    return 0;
  }

  /** Takes a picture named name (a PNG of one colour, from the name) into DCIM/Camera and the media store. */
  public static void put(Context app, String name) throws IOException {
    if (!(ShadowContentResolver.getProvider(MediaStore.Images.Media.EXTERNAL_CONTENT_URI) instanceof DevicePhotos)) {
      Robolectric.setupContentProvider(DevicePhotos.class, MediaStore.AUTHORITY);
    }
    // under the external storage root, as on a phone (Robolectric's public DCIM lies outside it, where no
    // FileProvider root reaches)
    File dir = new File(new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM), "Camera");
    dir.mkdirs();
    File file = new File(dir, name + ".png");
    BufferedImage picture = new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB);
    int[] pixels = new int[640 * 480];
    java.util.Arrays.fill(pixels, Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.6f, 0.9f));
    picture.setRGB(0, 0, 640, 480, pixels, 0, 640);
    ImageIO.write(picture, "png", file);
    ContentValues v = new ContentValues();
    v.put(MediaStore.MediaColumns.DATA, file.getPath());
    v.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
    v.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, "Camera");
    v.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
    v.put(MediaStore.MediaColumns.SIZE, file.length());
    v.put(MediaStore.MediaColumns.WIDTH, 640);
    v.put(MediaStore.MediaColumns.HEIGHT, 480);
    v.put(MediaStore.MediaColumns.DATE_MODIFIED, file.lastModified() / 1000);
    System.out.println("== picture " + app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v)
        + " " + file.getPath());
  }
}
