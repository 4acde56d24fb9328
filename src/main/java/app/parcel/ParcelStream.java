/*
 * Reads and writes keyed fields over a shared Parcel. Each written field sits behind an 8-byte
 * header holding its size and key. The size is backfilled when the next header is written or
 * backfillSize is called, and it counts the header itself, so a reader can hop from header to
 * header. hasKey walks those headers from cursor, and createChild opens a nested stream over the
 * current field's span.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.collection.ArrayMap;

import app.util.StringHelper;

import java.lang.reflect.Method;

public class ParcelStream extends ParcelBase {
    public final Parcel parcel;
    public final int startPosition;
    public final int endPosition;
    public final String prefix;
    /**
     * Maps each written key to its header's parcel offset so backfillSize can return there.
     */
    public final SparseIntArray positions = new SparseIntArray();
    /**
     * Key whose header still waits for its size; -1 means no header is open.
     */
    public int writeKey = -1;
    /**
     * Offset of the next header to read; currentKey holds the last key read, or -1 before any.
     */
    public int cursor = 0;
    public int currentKey = -1;

    public ParcelStream(Parcel input) {
        this(input, input.dataPosition(), input.dataSize(), "", new ArrayMap<>(), new ArrayMap<>(), new ArrayMap<>());
    }

    public ParcelStream(Parcel input, int start, int end, String indent, ArrayMap<String, Method> rMethods, ArrayMap<String, Method> wMethods, ArrayMap<String, Class> cls) {
        super(rMethods, wMethods, cls);
        this.parcel = input;
        startPosition = start;
        endPosition = end;
        cursor = start;
        prefix = indent;
    }

    @Override
    public void writeSizeHeader(int key) {
        backfillSize();
        writeKey = key;
        positions.put(key, parcel.dataPosition());
        parcel.writeInt(0);
        parcel.writeInt(key);
    }

    @Override
    public void backfillSize() {
        int key = writeKey;
        if (key >= 0) {
            int headerPosition = positions.get(key);
            int end = parcel.dataPosition();
            parcel.setDataPosition(headerPosition);
            // Example: a header at offset 100 followed by one int field ends at 112, giving size
            // 12, so cursor plus size lands on the next header.
            parcel.writeInt(end - headerPosition);
            parcel.setDataPosition(end);
        }
    }

    @Override
    public ParcelBase createChild() {

        // After a hasKey match, cursor is the end of the matched field, so the child covers just
        // that field; if nothing was scanned yet, the child takes this stream's end. It shares the
        // method and class maps and indents its prefix by two more spaces.
        return new ParcelStream(parcel, parcel.dataPosition(), cursor == startPosition ? endPosition : cursor, StringHelper.appendTwo(new StringBuilder(), prefix, "  "), readMethods, writeMethods, classes);
    }

    @Override
    public boolean readBoolean() {
        return parcel.readInt() != 0;
    }

    @Override
    public byte[] readByteArray() {
        int len = parcel.readInt();
        // A negative length is the -1 that writeByteArray writes for null.
        if (len < 0) {
            return null;
        } else {
            byte[] out = new byte[len];
            parcel.readByteArray(out);
            return out;
        }
    }

    @Override
    public CharSequence readCharSequence() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
    }

    @Override
    public boolean hasKey(int key) {
        while (cursor < endPosition) {
            if (currentKey == key) {
                return true;
            }
            // Keys compare as decimal strings, so 10 sorts before 9. The scan stops once the
            // current key sorts after the wanted one: with current 3 and wanted 20, "3" is after
            // "20", so the result is false.
            if (String.valueOf(currentKey).compareTo(String.valueOf(key)) > 0) {
                return false;
            }
            parcel.setDataPosition(cursor);
            int size = parcel.readInt();
            // After reading a header the parcel sits at that field's data, so a true result leaves
            // reads positioned on it.
            currentKey = parcel.readInt();
            cursor += size;
        }

        return currentKey == key;
    }

    @Override
    public int readInt() {
        return parcel.readInt();
    }

    @Override
    public <T extends Parcelable> T readParcelable() {
        return parcel.readParcelable(ParcelStream.class.getClassLoader());
    }

    @Override
    public String readString() {
        return parcel.readString();
    }

    @Override
    public void writeBoolean(boolean input) {
        parcel.writeInt(input ? 1 : 0);
    }

    @Override
    public void writeByteArray(byte[] value) {
        if (value != null) {
            parcel.writeInt(value.length);
            parcel.writeByteArray(value);
        } else {
            parcel.writeInt(-1);
        }

    }

    @Override
    public void writeCharSequence(CharSequence s) {
        TextUtils.writeToParcel(s, parcel, 0);
    }

    @Override
    public void writeInt(int input) {
        parcel.writeInt(input);
    }

    @Override
    public void writeParcelable(Parcelable input) {
        parcel.writeParcelable(input, 0);
    }

    @Override
    public void writeString(String input) {
        parcel.writeString(input);
    }
}
