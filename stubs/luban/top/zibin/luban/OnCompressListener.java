// Stand-in for Luban (top.zibin:Luban, not served here): told when compression starts, each result, and errors.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
