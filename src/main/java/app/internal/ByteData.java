package app.internal;

import com.google.protobuf.ByteString;

/**
 * An immutable byte string, as the keyset messages hold their bytes.
 */
public final class ByteData {
    public final ByteString bytes;

    public ByteData(ByteString bytes) {
        this.bytes = bytes;
    }

    public static ByteData copyFrom(byte[] data) {
        return new ByteData(ByteString.copyFrom(data));
    }

    public int size() {
        return bytes.size();
    }

    public byte[] toByteArray() {
        return bytes.toByteArray();
    }
}
