// Stand-in for the Easemob IM SDK: EMCursorResult, one page of results.
package com.hyphenate.chat;

public class EMCursorResult<T> {
    private final Object data;
    private final String cursor;

    EMCursorResult(Object data, String cursor) {
        this.data = data;
        this.cursor = cursor;
    }

    @SuppressWarnings("unchecked")
    public <D> D getData() {
        return (D) data;
    }

    public String getCursor() {
        return cursor;
    }
}
