// Stand-in for FlowCamera's close-button listener (com.github.hbzhou:FlowCamera, not served here).
package com.hbzhou.open.flowcamera.listener;

public interface ClickListener {
    void onClick();
}
