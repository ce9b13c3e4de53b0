package com.squareup.okhttp.internal;

import java.io.EOFException;
import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSink;
import okio.Sink;

/**
 * After the first IOException from the delegate, s stays true. Later writes are discarded, flush
 * and close do nothing, and a receives that first failure only.
 */
abstract class a extends ForwardingSink {
    private boolean s;

    protected abstract void a(IOException exception);

    public a(Sink sink) {
        super(sink);
    }

    @Override
    public void write(Buffer buffer, long byteCount) throws EOFException {
        if (this.s) {
            // The bytes are consumed so the caller's buffer drains as if they had been written.
            buffer.skip(byteCount);
            return;
        }
        try {
            super.write(buffer, byteCount);
        } catch (IOException e) {
            this.s = true;
            a(e);
        }
    }

    @Override
    public void flush() {
        if (this.s) {
            return;
        }
        try {
            super.flush();
        } catch (IOException e) {
            this.s = true;
            a(e);
        }
    }

    @Override
    public void close() {
        if (this.s) {
            return;
        }
        try {
            super.close();
        } catch (IOException e) {
            this.s = true;
            a(e);
        }
    }
}
