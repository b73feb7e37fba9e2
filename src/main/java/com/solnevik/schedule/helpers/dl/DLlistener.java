/*
 * Receives one download's outcome: the existing file on success, else an exception.
 */
package com.solnevik.schedule.helpers.dl;

import java.io.File;

public interface DLlistener {
    void onSuccess(File file);
    void onErr(Exception e);
}
