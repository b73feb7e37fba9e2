/*
 * Callback for a plain click and a separate on/off toggle.
 */
package app.ui.listener;

public interface ClickToggleListener {

    void onClick();

    void onToggle(boolean isOn);
}
