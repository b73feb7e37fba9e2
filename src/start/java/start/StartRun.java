package start;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowDialog;

/** Does the host's part for {@link Start}: one run of the app, step by step. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceLocation.class)
public class StartRun {

  /** How far the app's clock moves in the settle after each step: more than a double-click guard's 500 ms. */
  private static final long STEP_CLOCK_MS = 600;
  /**
   * How long (wall time) past its own time a settle lets frames run as Robolectric runs them: it draws a frame asked
   * for at once, so an endless animation (the wish star's) keeps the looper busy for ever; past this, the frames are
   * held back, to run only as the app's clock moves (one each frame delay), until the next step.
   */
  private static final long FRAMES_LIMIT_MS = 5_000;
  /** Whether the last settle held the frames back (frames:on is still meant). */
  private static volatile boolean heldBack;

  private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
  /** Intents the app started that aren't open yet, oldest first. */
  private final Deque<Intent> pending = new ArrayDeque<>();
  /** The intent that opened each activity of the stack. */
  private final Map<ActivityController<? extends Activity>, Intent> openedBy = new HashMap<>();
  /** The opened screens that a screen opened over them stopped. */
  private final Set<ActivityController<? extends Activity>> stopped =
      java.util.Collections.newSetFromMap(new IdentityHashMap<>());
  /** The permission requests answered (each once). */
  private final Set<Object> answered = java.util.Collections.newSetFromMap(new IdentityHashMap<>());
  /** The running services that the app started (by class), the application they run in, and their last start id. */
  private static final Map<String, ServiceController<? extends Service>> running = new HashMap<>();
  private static Object servicesOf;
  private static final Map<String, Integer> startIds = new HashMap<>();
  /** The number of toasts already printed. */
  private int toastsBefore;

  @Test
  public void run() throws Exception {
    String all = System.getProperty("start.steps", "");
    String[] steps = all.isEmpty() ? new String[0] : all.split("\n");
    android.app.Application app = RuntimeEnvironment.getApplication();
    System.out.println("== application " + app.getClass().getName());
    // a device's media player reads the sound it is given; Robolectric's plays any source as one second of silence.
    // A looping one starts again at its end, where Robolectric schedules the next end twice (the new start does, and
    // so does the player's handler after each event), so its rounds would double each second of the app's clock until
    // they fill the main looper: at its end it starts once more, which drops the ends scheduled before
    ShadowMediaPlayer.setMediaInfoProvider(source -> {
      ShadowMediaPlayer.MediaInfo sound = new ShadowMediaPlayer.MediaInfo(1000, 0);
      sound.scheduleEventAtOffset(1000, (player, shadow) -> {
        if (shadow.isReallyPlaying() && player.isLooping()) {
          shadow.doStop();
          shadow.doStart();
        }
      });
      return sound;
    });
    createProviders(app);
    deviceStorage();
    DeviceLocation.put(app);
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
        back(top());
      } else if (s.startsWith("click:")) {
        String[] at = s.substring(6).split("@", 2);
        tap(find(at[0], at.length > 1 ? Integer.parseInt(at[1]) : 0), null);
      } else if (s.startsWith("press:")) {
        String[] at = s.substring(6).split("@", 2);
        press(find(at[0], at.length > 1 ? Integer.parseInt(at[1]) : 0));
      } else if (s.startsWith("swipe:")) {
        String[] at = s.substring(6).split("@", 2);
        swipe(find(at[0], at.length > 1 ? Integer.parseInt(at[1]) : 0));
      } else if (s.startsWith("tap:")) {
        View t = findText(s.substring(4));
        View target = t;
        while (target != null && !target.isClickable()) {
          target = target.getParent() instanceof View ? (View) target.getParent() : null;
        }
        tap(t, target == null ? t : target);
      } else if (s.startsWith("scroll:")) {
        String[] at = s.substring(7).split("#", 2);
        View list = find(at[0], 0);
        int row = Integer.parseInt(at[1]);
        if (list instanceof RecyclerView) ((RecyclerView) list).scrollToPosition(row);
        else if (list instanceof AbsListView) ((AbsListView) list).setSelection(row);
        else throw new IllegalArgumentException(at[0] + " is not a list");
      } else if (s.startsWith("type:")) {
        String[] kv = s.substring(5).split("=", 2);
        ((TextView) find(kv[0], 0)).setText(kv.length > 1 ? kv[1] : "");
      } else if (s.startsWith("frames:")) {
        frames(s);
      } else if (s.startsWith("photo:")) {
        DevicePhotos.put(app, s.substring(6));
      } else if (s.startsWith("wait:")) {
        long ms = Long.parseLong(s.substring(5));
        settle(ms, ms);
      } else {
        throw new IllegalArgumentException("unknown step " + s);
      }
      settle(300, STEP_CLOCK_MS);
      follow();
      draw();
      toasts();
    }
    print();
  }

  /**
   * Creates each content provider that the manifest declares (attachInfo, then onCreate), as Android does when the
   * app's process starts (okdownload takes its context from its provider's onCreate); one already made stays.
   */
  public static void createProviders(android.app.Application app) throws Exception {
    ProviderInfo[] all =
        app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
    for (ProviderInfo p : all == null ? new ProviderInfo[0] : all) {
      // Robolectric makes a provider of the manifest the first time its authority is asked for
      ShadowContentResolver.getProvider(Uri.parse("content://" + p.authority.split(";")[0]));
    }
  }

  /** The device's storage has room (4 GiB free, as a phone's), which a download checks before it writes (okdownload). */
  public static void deviceStorage() {
    org.robolectric.shadows.ShadowStatFs.registerStats("/", 1 << 21, 1 << 20, 1 << 20);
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
    // the screen it covers is paused first and, once covered by an opaque one, stopped (restarted on its return)
    ActivityController<? extends Activity> below = stack.peek();
    boolean cover = below != null && !below.get().isFinishing();
    if (cover) below.pause();
    stack.push(ctl);
    openedBy.put(ctl, intent);
    ctl.setup();
    android.content.res.TypedArray look =
        ctl.get().getTheme().obtainStyledAttributes(new int[] {android.R.attr.windowIsTranslucent});
    if (cover && !look.getBoolean(0, false)) {
      below.stop();
      stopped.add(below);
    }
    look.recycle();
    settle(300, 0);
    follow();
  }

  /**
   * Opens the activities that the app itself started, drops the finished ones (handing their result to the one that
   * asked for it), and answers a permission request as a user who allows it.
   */
  private void follow() throws Exception {
    runServices();
    for (int n = 0; n < 20; n++) {
      allowPermissions();
      // Robolectric hands the newest started intent first: a batch (startActivities) opens oldest first, as on a
      // device, so that its last shows on top
      List<Intent> started = new ArrayList<>();
      for (Intent i; (i = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
        started.add(0, i);
      }
      pending.addAll(started);
      Intent next = pending.poll();
      while (stack.size() > 1 && top().isFinishing()) {
        System.out.println("== finished " + top().getClass().getName());
        ActivityController<? extends Activity> done = stack.pop();
        done.pause().stop().destroy();
        giveResult(openedBy.remove(done), done.get(), top());
        // a screen that finished meanwhile (covered) shows no more, as on a device
        if (top().isFinishing()) continue;
        if (stopped.remove(stack.peek())) stack.peek().restart();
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

  /**
   * Presses back as a device does: the key (down, then up) goes to the window on top that takes keys, the newest shown
   * dialog (its key listener, then its own onKeyDown/onKeyUp and onBackPressed), else the activity's back.
   */
  public static void back(Activity top) {
    List<Dialog> dialogs = ShadowDialog.getShownDialogs();
    for (int n = dialogs.size() - 1; n >= 0; n--) {
      Dialog d = dialogs.get(n);
      if (!d.isShowing() || (d.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) != 0) {
        continue;
      }
      long at = SystemClock.uptimeMillis();
      d.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(at, at, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
      d.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(at, at, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
      return;
    }
    top.onBackPressed();
  }

  /**
   * Runs the services that the app started, as Android does: one not running is created, and each start goes to its
   * onStartCommand (an IntentService's onHandleIntent runs on its own thread); one that the app stopped, or that
   * stopped itself after its last start, is destroyed first (a later start creates it again).
   */
  @SuppressWarnings("unchecked")
  public static void runServices() throws Exception {
    android.app.Application app = RuntimeEnvironment.getApplication();
    if (servicesOf != app) {
      running.clear();
      servicesOf = app;
    }
    for (Intent i; (i = Shadows.shadowOf(app).getNextStoppedService()) != null; ) {
      ServiceController<? extends Service> s =
          i.getComponent() == null ? null : running.remove(i.getComponent().getClassName());
      if (s != null) s.destroy();
    }
    for (java.util.Iterator<Map.Entry<String, ServiceController<? extends Service>>> it = running.entrySet().iterator();
        it.hasNext(); ) {
      Map.Entry<String, ServiceController<? extends Service>> e = it.next();
      org.robolectric.shadows.ShadowService s = Shadows.shadowOf(e.getValue().get());
      int id = Math.max(s.getStopSelfId(), s.getStopSelfResultId());
      if (s.isStoppedBySelf() && (id == 0 || id == startIds.get(e.getKey()))) {
        it.remove();
        e.getValue().destroy();
      }
    }
    for (Intent i; (i = Shadows.shadowOf(app).getNextStartedService()) != null; ) {
      if (i.getComponent() == null) continue;
      String cls = i.getComponent().getClassName();
      ServiceController<? extends Service> s = running.get(cls);
      if (s == null) {
        System.out.println("== service " + cls);
        s = Robolectric.buildService((Class<? extends Service>) Class.forName(cls), i).create();
        running.put(cls, s);
        startIds.put(cls, 0);
      }
      startIds.merge(cls, 1, Integer::sum);
      s.withIntent(i).startCommand(0, startIds.get(cls));
    }
  }

  private Activity top() {
    return stack.peek().get();
  }

  /**
   * Draws the shown windows, as a device's frame does (Robolectric's frames measure and lay out, but draw nothing), so
   * that what the app does in onDraw happens; not while frames are off.
   */
  private void draw() {
    if (ShadowChoreographer.isPaused()) return;
    for (View w : windows()) {
      if (w.getWidth() > 0 && w.getHeight() > 0) {
        w.draw(new Canvas(Bitmap.createBitmap(w.getWidth(), w.getHeight(), Bitmap.Config.ARGB_8888)));
      }
    }
    Shadows.shadowOf(Looper.getMainLooper()).idle();
  }

  /** Hands a finished activity's result to the activity (or its fragment) that started it for one. */
  private static void giveResult(Intent opened, Activity finished, Activity caller) {
    Object instrumentation = Shadow.extract(ShadowInstrumentation.getInstrumentation());
    Map<Intent.FilterComparison, Object> asked = ReflectionHelpers.getField(instrumentation, "intentRequestCodeMap");
    Object target = opened == null ? null : asked.get(new Intent.FilterComparison(opened));
    if (target == null || (int) ReflectionHelpers.getField(target, "requestCode") < 0) return;
    ShadowActivity done = Shadows.shadowOf(finished);
    System.out.println("== result " + done.getResultCode() + " to " + caller.getClass().getName());
    Shadows.shadowOf(caller).receiveResult(opened, done.getResultCode(), done.getResultIntent());
    Shadows.shadowOf(Looper.getMainLooper()).idle();
  }

  /** Answers the top activity's newest permission request, once, as a user who allows it. */
  private void allowPermissions() {
    Activity a = top();
    ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(a).getLastRequestedPermission();
    if (asked == null || !answered.add(asked)) return;
    Shadows.shadowOf(a.getApplication()).grantPermissions(asked.requestedPermissions);
    int[] results = new int[asked.requestedPermissions.length];
    java.util.Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
    System.out.println("== permission allowed: " + String.join(", ", asked.requestedPermissions));
    a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
    Shadows.shadowOf(Looper.getMainLooper()).idle();
  }

  /**
   * Lets the main thread and the background work run for about ms milliseconds, until idle, and moves the app's
   * clock (the main looper's) forward by advance milliseconds meanwhile, so that what the app posts with a delay runs.
   */
  static void settle(long ms, long advance) throws InterruptedException {
    if (heldBack) ShadowChoreographer.setPaused(heldBack = false);
    long end = System.currentTimeMillis() + ms;
    // held-back frames run as soon as the clock moves: while frames are off, the clock stands still
    long left = ShadowChoreographer.isPaused() ? 0 : advance;
    java.util.Timer watch = new java.util.Timer(true);
    if (!ShadowChoreographer.isPaused()) {
      watch.schedule(new java.util.TimerTask() {
        @Override public void run() {
          ShadowChoreographer.setPaused(true);
          heldBack = true;
        }
      }, ms + FRAMES_LIMIT_MS);
    }
    try {
      settleFor(end, left);
    } finally {
      watch.cancel();
    }
    // the frame held back last runs, so that the layouts asked for meanwhile happen
    if (heldBack) Shadows.shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
  }

  private static void settleFor(long end, long left) throws InterruptedException {
    do {
      long step = Math.min(left, 50);
      if (step > 0) Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(step));
      else Shadows.shadowOf(Looper.getMainLooper()).idle();
      left -= step;
      Thread.sleep(20);
    } while (System.currentTimeMillis() < end || left > 0 || !Shadows.shadowOf(Looper.getMainLooper()).isIdle());
  }

  /**
   * Taps like a finger: scrolls v into sight, then a touch down and up at its centre (or, where views drawn above it
   * cover that, at the point of it nearest the centre that they leave free), dispatched through the window that shows
   * it; where no window has laid v out yet (as while frames are off), clicks the view instead (orElse, or v itself);
   * a laid-out v of no size fails the step, as a finger can't touch it.
   */
  public static void tap(View v, View orElse) {
    touch(v, orElse, 0);
  }

  /** Long-presses like a finger: as {@link #tap}, the touch held past the long-press timeout before it lifts. */
  private static void press(View v) {
    touch(v, null, ViewConfiguration.getLongPressTimeout() + 100);
  }

  /**
   * Swipes like a finger: a touch down near v's right edge, moved leftwards across it in steps 16 ms apart to near its
   * left edge, and lifted there, through the window that shows it (a swipe menu's row opens its menu).
   */
  private static void swipe(View v) {
    v.requestRectangleOnScreen(new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight()), true);
    Shadows.shadowOf(Looper.getMainLooper()).idle();
    if (!v.isAttachedToWindow() || !v.isLaidOut() || v.getWidth() == 0 || v.getHeight() == 0) {
      throw new IllegalArgumentException("can't swipe: " + name(v) + " is not laid out or has no size ("
          + v.getWidth() + "x" + v.getHeight() + ") on " + v.getContext().getClass().getName());
    }
    int[] at = new int[2];
    v.getLocationInWindow(at);
    float y = at[1] + v.getHeight() / 2f;
    float from = at[0] + v.getWidth() * 0.95f;
    float to = at[0] + v.getWidth() * 0.05f;
    View root = v.getRootView();
    long down = SystemClock.uptimeMillis();
    for (int i = 0; i <= 11; i++) {
      int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
      float x = i == 0 ? from : from + (to - from) * Math.min(i, 10) / 10f;
      MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
      root.dispatchTouchEvent(e);
      e.recycle();
      Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
    }
  }

  private static void touch(View v, View orElse, long hold) {
    // a finger scrolls a view into sight before it taps it
    v.requestRectangleOnScreen(new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight()), true);
    Shadows.shadowOf(Looper.getMainLooper()).idle();
    int[] at = new int[2];
    v.getLocationInWindow(at);
    // a view moved to another parent keeps its box but loses its laid-out mark until it is laid out again: a finger touches it
    if (!v.isAttachedToWindow() || !v.isLaidOut() && (v.getWidth() == 0 || v.getHeight() == 0)) {
      View w = orElse == null ? v : orElse;
      if (hold > 0) w.performLongClick();
      else w.performClick();
      return;
    }
    if (v.getWidth() == 0 || v.getHeight() == 0) {
      throw new IllegalArgumentException("no size: " + name(v) + " is laid out " + v.getWidth() + "x" + v.getHeight()
          + " on " + v.getContext().getClass().getName());
    }
    float[] p = uncovered(v, at);
    float x = p[0];
    float y = p[1];
    long down = SystemClock.uptimeMillis();
    View root = v.getRootView();
    MotionEvent e = MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0);
    root.dispatchTouchEvent(e);
    e.recycle();
    Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(hold));
    // a tap's finger lifts a tap time after it touched, however far the frames its touch asked for moved the clock
    long up = hold > 0 ? SystemClock.uptimeMillis() : down + ViewConfiguration.getTapTimeout();
    e = MotionEvent.obtain(down, up, MotionEvent.ACTION_UP, x, y, 0);
    root.dispatchTouchEvent(e);
    e.recycle();
  }

  /**
   * frames:off keeps Robolectric's frames (measure, layout, draw) from running; frames:on lets them run again,
   * and lets the clock reach the frame that was held back, so that the layouts asked for meanwhile happen.
   */
  private static void frames(String step) {
    heldBack = false;
    ShadowChoreographer.setPaused(step.equals("frames:off"));
    if (step.equals("frames:on")) Shadows.shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
  }

  /** The windows shown, the top one first: the pop-ups and the showing dialogs, newest first, then the top activity's. */
  private List<View> windows() {
    List<View> out = new ArrayList<>();
    // pop-ups (PopupWindow and the like): the windows that are no activity's or dialog's, newest first
    List<View> roots = ReflectionHelpers.getField(
        android.view.WindowManagerGlobal.getInstance(), "mViews");
    for (int n = roots.size() - 1; n >= 0; n--) {
      View r = roots.get(n);
      if (!r.getClass().getSimpleName().equals("DecorView") && r.isShown()) out.add(r);
    }
    List<Dialog> dialogs = ShadowDialog.getShownDialogs();
    for (int n = dialogs.size() - 1; n >= 0; n--) {
      // the list holds a dialog once per show(): one shown again is listed once, at its newest
      View d = dialogs.get(n).getWindow().getDecorView();
      if (dialogs.get(n).isShowing() && !out.contains(d)) out.add(d);
    }
    out.add(top().getWindow().getDecorView());
    return out;
  }

  /** The point of v (at its window location at) nearest its centre that no view drawn above v covers. */
  private static float[] uncovered(View v, int[] at) {
    float[] best = {at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f};
    double bestDistance = Double.MAX_VALUE;
    for (int i = 0; i <= 8; i++) {
      for (int j = 0; j <= 8; j++) {
        float x = at[0] + v.getWidth() * (i + 0.5f) / 9f;
        float y = at[1] + v.getHeight() * (j + 0.5f) / 9f;
        double d = Math.hypot(i - 4, j - 4);
        if (d < bestDistance && !covered(v, x, y)) {
          bestDistance = d;
          best = new float[] {x, y};
        }
      }
    }
    return best;
  }

  /** Whether a shown view drawn above v (a later sibling of v or of one of its parents) holds the window point x, y. */
  private static boolean covered(View v, float x, float y) {
    for (View a = v; a.getParent() instanceof ViewGroup; a = (View) a.getParent()) {
      ViewGroup g = (ViewGroup) a.getParent();
      for (int i = g.indexOfChild(a) + 1; i < g.getChildCount(); i++) {
        View s = g.getChildAt(i);
        int[] at = new int[2];
        s.getLocationInWindow(at);
        if (s.isShown() && x >= at[0] && x < at[0] + s.getWidth() && y >= at[1] && y < at[1] + s.getHeight()) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * The n-th (from 0) shown view with that id name (or, for a name that is no id, of that class: the screen prints
   * the class of a view that has no id), the pop-ups and dialogs first; for n = 0 and no shown one, the first with that
   * id at all.
   */
  private View find(String idName, int n) {
    Activity a = top();
    int id = a.getResources().getIdentifier(idName, "id", a.getPackageName());
    List<View> found = new ArrayList<>();
    View any = null;
    for (View w : windows()) {
      if (any == null && id != 0) any = w.findViewById(id);
      collect(w, v -> (id != 0 ? v.getId() == id : v.getClass().getSimpleName().equals(idName)) && v.isShown(), found);
    }
    if (n < found.size()) return found.get(n);
    if (n == 0 && any != null) return any;
    throw new IllegalArgumentException("no shown view " + idName + "@" + n + " on " + a.getClass().getName());
  }

  /** The first shown view whose text contains text, the pop-ups and dialogs first. */
  private View findText(String text) {
    List<View> found = new ArrayList<>();
    for (View w : windows()) {
      collect(w, v -> v instanceof TextView && v.isShown() && ((TextView) v).getText() != null
          && ((TextView) v).getText().toString().contains(text), found);
    }
    if (found.isEmpty()) throw new IllegalArgumentException("no shown view with text " + text);
    return found.get(0);
  }

  private static void collect(View v, java.util.function.Predicate<View> which, List<View> out) {
    if (which.test(v)) out.add(v);
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), which, out);
    }
  }

  private void print() throws Exception {
    Activity a = top();
    System.out.println("== screen " + a.getClass().getName());
    List<View> shown = windows();
    for (int n = shown.size() - 1; n > 0; n--) {
      System.out.println(shown.get(n - 1).getClass().getSimpleName().equals("DecorView") ? "== dialog" : "== pop-up");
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
    toasts();
  }

  /** Prints the text of each toast shown since the last call (a custom-view toast: its TextViews' text). */
  private void toasts() {
    List<Toast> toasts = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
    List<Toast> shown = new ArrayList<>(toasts.subList(Math.min(toastsBefore, toasts.size()), toasts.size()));
    toastsBefore = toasts.size();
    for (Toast t : shown) {
      StringBuilder text = new StringBuilder();
      if (t.getView() != null) {
        List<View> texts = new ArrayList<>();
        collect(t.getView(), v -> v instanceof TextView, texts);
        for (View v : texts) text.append(text.length() > 0 ? " " : "").append(((TextView) v).getText());
      } else {
        text.append((String) ReflectionHelpers.getField(Shadows.shadowOf(t), "text"));
      }
      System.out.println("== toast \"" + text + '"');
    }
  }

  /** The view's class and id name, as the screen prints them. */
  private static String name(View v) {
    StringBuilder line = new StringBuilder(v.getClass().getSimpleName());
    if (v.getId() != View.NO_ID) {
      try {
        line.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
      } catch (RuntimeException e) {
        line.append(" #").append(v.getId());
      }
    }
    return line.toString();
  }

  private static void dump(View v, int depth) {
    if (v.getVisibility() != View.VISIBLE) return;
    StringBuilder line = new StringBuilder("  ".repeat(depth)).append(name(v));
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
