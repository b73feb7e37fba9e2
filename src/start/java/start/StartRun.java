package start;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

/** Does the host's part for {@link Start}: one run of the app, step by step. */
@RunWith(RobolectricTestRunner.class)
public class StartRun {

  private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

  @Test
  public void run() throws Exception {
    String all = System.getProperty("start.steps", "");
    String[] steps = all.isEmpty() ? new String[0] : all.split("\n");
    android.app.Application app = RuntimeEnvironment.getApplication();
    System.out.println("== application " + app.getClass().getName());
    int i = 0;
    Intent launch;
    if (steps.length > 0 && !steps[0].contains(":") && !steps[0].equals("back")) {
      launch = new Intent().setClassName(app, resolve(app, steps[0]));
      i = 1;
    } else {
      launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
      if (launch == null) {
        launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launch, 0);
        launch.setComponent(new ComponentName(app, found.get(0).activityInfo.name));
      }
    }
    for (; i < steps.length && (steps[i].startsWith("extra:") || steps[i].startsWith("frames:")); i++) {
      if (steps[i].startsWith("frames:")) {
        frames(steps[i]);
        continue;
      }
      String[] kv = steps[i].substring(6).split("=", 2);
      String v = kv.length > 1 ? kv[1] : "";
      if (v.equals("true") || v.equals("false")) launch.putExtra(kv[0], Boolean.parseBoolean(v));
      else if (v.matches("-?\\d{1,9}")) launch.putExtra(kv[0], Integer.parseInt(v));
      else launch.putExtra(kv[0], v);
    }
    open(launch);
    for (; i < steps.length; i++) {
      String s = steps[i];
      System.out.println("== step " + s);
      if (s.equals("back")) {
        top().onBackPressed();
      } else if (s.startsWith("click:")) {
        View v = find(s.substring(6));
        v.performClick();
      } else if (s.startsWith("type:")) {
        String[] kv = s.substring(5).split("=", 2);
        ((TextView) find(kv[0])).setText(kv.length > 1 ? kv[1] : "");
      } else if (s.startsWith("frames:")) {
        frames(s);
      } else if (s.startsWith("wait:")) {
        settle(Long.parseLong(s.substring(5)));
      } else {
        throw new IllegalArgumentException("unknown step " + s);
      }
      settle(300);
      follow();
    }
    print();
  }

  private static String resolve(android.app.Application app, String name) throws Exception {
    ActivityInfo[] all = app.getPackageManager()
        .getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
    for (ActivityInfo a : all) {
      if (a.name.equals(name) || a.name.endsWith("." + name)) return a.name;
    }
    throw new IllegalArgumentException("no activity " + name + " in the manifest");
  }

  private void open(Intent intent) throws Exception {
    String cls = intent.getComponent().getClassName();
    System.out.println("== open " + cls);
    @SuppressWarnings("unchecked")
    Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(cls);
    ActivityController<? extends Activity> ctl = Robolectric.buildActivity(c, intent);
    stack.push(ctl);
    ctl.setup();
    settle(300);
    follow();
  }

  /** Opens the activities that the app itself started, and drops the finished ones. */
  private void follow() throws Exception {
    for (int n = 0; n < 20; n++) {
      Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication())
          .getNextStartedActivity();
      while (stack.size() > 1 && top().isFinishing()) {
        System.out.println("== finished " + top().getClass().getName());
        stack.pop().pause().stop().destroy();
        stack.peek().resume();
      }
      if (next == null) return;
      if (next.getComponent() == null) {
        System.out.println("== started (outside the app) " + next);
        continue;
      }
      open(next);
    }
  }

  private Activity top() {
    return stack.peek().get();
  }

  /** Lets the main thread and the background work run for about ms milliseconds, until idle. */
  static void settle(long ms) throws InterruptedException {
    long end = System.currentTimeMillis() + ms;
    do {
      Shadows.shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    } while (System.currentTimeMillis() < end || !Shadows.shadowOf(Looper.getMainLooper()).isIdle());
  }

  /**
   * frames:off keeps Robolectric's frames (measure, layout, draw) from running; frames:on lets them run again,
   * and lets the clock reach the frame that was held back, so that the layouts asked for meanwhile happen.
   */
  private static void frames(String step) {
    ShadowChoreographer.setPaused(step.equals("frames:off"));
    if (step.equals("frames:on")) Shadows.shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
  }

  /** The windows shown, the top one first: the showing dialogs, newest first, then the top activity's. */
  private List<View> windows() {
    List<View> out = new ArrayList<>();
    List<Dialog> dialogs = ShadowDialog.getShownDialogs();
    for (int n = dialogs.size() - 1; n >= 0; n--) {
      if (dialogs.get(n).isShowing()) out.add(dialogs.get(n).getWindow().getDecorView());
    }
    out.add(top().getWindow().getDecorView());
    return out;
  }

  private View find(String idName) {
    Activity a = top();
    int id = a.getResources().getIdentifier(idName, "id", a.getPackageName());
    View v = null;
    for (View w : windows()) {
      if (v == null && id != 0) v = w.findViewById(id);
    }
    if (v == null) throw new IllegalArgumentException("no view with id " + idName + " on " + a.getClass().getName());
    return v;
  }

  private void print() throws Exception {
    Activity a = top();
    System.out.println("== screen " + a.getClass().getName());
    List<View> shown = windows();
    for (int n = shown.size() - 1; n > 0; n--) {
      System.out.println("== dialog");
      dump(shown.get(n - 1), 0);
    }
    View root = a.getWindow().getDecorView();
    System.out.println("== window");
    dump(root, 0);
    String png = System.getProperty("start.png");
    if (png != null && !png.isEmpty() && root.getWidth() > 0) {
      Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
      root.draw(new Canvas(b));
      try (FileOutputStream out = new FileOutputStream(png)) {
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
      }
      System.out.println("== png " + png);
    }
  }

  private static void dump(View v, int depth) {
    if (v.getVisibility() != View.VISIBLE) return;
    StringBuilder line = new StringBuilder("  ".repeat(depth)).append(v.getClass().getSimpleName());
    if (v.getId() != View.NO_ID) {
      try {
        line.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
      } catch (RuntimeException e) {
        line.append(" #").append(v.getId());
      }
    }
    if (v instanceof TextView) {
      CharSequence t = ((TextView) v).getText();
      if (t != null && t.length() > 0) line.append(" \"").append(t).append('"');
    }
    System.out.println(line);
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1);
    }
  }
}
