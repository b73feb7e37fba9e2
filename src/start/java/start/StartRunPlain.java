package start;

import android.app.Application;
import org.robolectric.annotation.Config;

/** The same run with a plain Application, for while the manifest's App class is on the left-out list. */
@Config(application = Application.class)
public class StartRunPlain extends StartRun {}
