// Stand-in for the Easemob IM SDK: EMGroupChangeListener (there are no groups in this replacement, so nothing calls it).
package com.hyphenate;

public interface EMGroupChangeListener {
}
