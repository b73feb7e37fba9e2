// The start's device location (a device stand-in, as DevicePhotos holds its pictures): a GPS fix at People's Square,
// Shanghai (31.2304 N, 121.4737 E), and the device's geocoder (a shadow of android.location.Geocoder, to which
// Robolectric gives no addresses) that names the known city within 50 km of a point.
package start;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import org.robolectric.Shadows;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Geocoder.class)
public class DeviceLocation {
  /** The cities the geocoder knows, each with its centre. */
  private static final String[] CITIES = {"上海市", "北京市", "广州市"};
  private static final double[][] CENTRES = {{31.2304, 121.4737}, {39.9042, 116.4074}, {23.1291, 113.2644}};

  /** Gives the device its fix: the GPS provider's last known location, taken now. */
  public static void put(Context app) {
    Location fix = new Location(LocationManager.GPS_PROVIDER);
    fix.setLatitude(31.2304);
    fix.setLongitude(121.4737);
    fix.setTime(System.currentTimeMillis());
    Shadows.shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
  }

  /** The address of a point: the known city whose centre lies within 50 km of it, or none. */
  @Implementation
  protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
    List<Address> found = new ArrayList<>();
    float[] metres = new float[1];
    for (int i = 0; i < CITIES.length && found.size() < maxResults; i++) {
      Location.distanceBetween(latitude, longitude, CENTRES[i][0], CENTRES[i][1], metres);
      if (metres[0] > 50_000) continue;
      Address a = new Address(Locale.CHINA);
      a.setLocality(CITIES[i]);
      a.setLatitude(latitude);
      a.setLongitude(longitude);
      found.add(a);
    }
    return found;
  }
}
