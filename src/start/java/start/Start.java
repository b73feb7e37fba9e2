package start;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start: runs the app under Robolectric (its host here) the way a user would, and prints the screen.
 * Arguments (in order, each a step):
 *   ActivityClass            launch this activity of the manifest instead of the launcher (short or full name)
 *   extra:key=value          an extra for that launch (value true/false, an integer, or a string)
 *   click:idName[@n]         tap (touch down and up) the shown view with that id name (or class, for a view with no
 *                            id), the n-th from 0 where several show
 *   tap:text                 tap the shown view whose text contains text
 *   scroll:idName#n          scroll that list to its row n (from 0)
 *   type:idName=text         type text into the shown view with that id name
 *   back                     press back (the newest shown dialog takes it first)
 *   photo:name               put a picture (name.png) into the device's media store, as a phone holds photos
 *   wait:ms                  let the app run for that long, its clock moved on by as much
 *   frames:off / frames:on   keep Robolectric's frames (measure, layout, draw) from running, or let them run again
 * click:, tap: and type: look in the shown pop-ups and dialogs first (newest first), then the top activity. The
 * screen printed at the end ends with the toasts shown since the last step began.
 * The app talks to the local backend (stubs/server), started here unless schedule.baseUrl is given; its uploads go
 * to that backend's object host (/cos/) unless tencent.cos.host is given.
 * System property start.png=FILE writes a PNG of the last screen. The start runs in native graphics mode.
 */
public final class Start {
  public static void main(String[] args) {
    System.setProperty("robolectric.usePreinstrumentedJars", "false");
    // a service the app binds is created and its onBind binder handed to the connection, as Android does
    System.setProperty("robolectric.bindRealServices", "true");
    // native graphics measure text as a device does (the legacy ones make each line about twice as tall, so a screen's
    // lower views, as the board's rows, lie past its window)
    System.setProperty("robolectric.graphicsMode", "NATIVE");
    if (System.getProperty("schedule.baseUrl") == null) {
      // the app's backend: the local replacement under stubs/server, on a free port of 127.0.0.1
      System.setProperty("schedule.baseUrl", backend.ScheduleServer.start());
    }
    if (System.getProperty("tencent.cos.host") == null) {
      // the COS stand-in's bucket host: the backend's object host, where its upload credentials are valid
      System.setProperty("tencent.cos.host", System.getProperty("schedule.baseUrl") + "cos/");
    }
    // the run happens in Robolectric's own class loader, so the steps go there as a system property
    System.setProperty("start.steps", String.join("\n", args));
    Class<?> run = StartRun.class;
    try {
      Class.forName("com.solnevik.schedule.App", false, Start.class.getClassLoader());
    } catch (ClassNotFoundException e) {
      System.out.println("== App is on the left-out list (not in the build): running with a plain Application");
      run = StartRunPlain.class;
    }
    Result result = new JUnitCore().run(run);
    for (Failure f : result.getFailures()) {
      System.out.println("START FAILED: " + f.getTrace());
    }
    System.exit(result.wasSuccessful() ? 0 : 1);
  }
}
