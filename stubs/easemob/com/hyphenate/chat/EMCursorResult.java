// Stand-in for the Easemob IM SDK: EMCursorResult, one page of results.
package com.hyphenate.chat;

public class EMCursorResult<T> {
    private final Object data;

    EMCursorResult(Object data) {
        this.data = data;
    }

    @SuppressWarnings("unchecked")
    public <D> D getData() {
        return (D) data;
    }
}
