// Stand-in for the Easemob IM SDK: EMMucSharedFile (group shared files; there are no groups here).
package com.hyphenate.chat;

public class EMMucSharedFile {
}
