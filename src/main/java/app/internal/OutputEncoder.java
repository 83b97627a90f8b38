package app.internal;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Buffers encoded bytes for a stream. position is the number of bytes buffered and not yet
 * written; a full buffer is written out before more is added.
 */
public class OutputEncoder {
    public final OutputStream out;
    public final byte[] buffer;
    public int position;

    public OutputEncoder(OutputStream out, int bufSize) {
        this.out = out;
        this.buffer = new byte[bufSize];
    }

    public void write(byte[] data) throws IOException {
        for (byte b : data) {
            if (position == buffer.length) {
                flush();
            }
            buffer[position++] = b;
        }
    }

    /**
     * Writes the buffered bytes to the stream.
     */
    public void flush() throws IOException {
        out.write(buffer, 0, position);
        position = 0;
    }
}
