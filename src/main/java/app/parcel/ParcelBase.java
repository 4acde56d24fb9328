/*
 * Declares the keyed record format that ParcelStream implements. The writer opens each record with
 * writeSizeHeader(key) and calls backfillSize once its records are written. The reader calls
 * hasKey(key) before reading that record's value. createChild opens a nested stream for the
 * current record, and that stream is written and closed on its own.
 */
package app.parcel;

import android.os.Parcelable;

import androidx.collection.ArrayMap;

import java.lang.reflect.Method;

/**
 * The record reader and writer that ParcelStream implements over a Parcel, with the method and
 * class caches that its streams share.
 */
public abstract class ParcelBase {
    /**
     * The caches come in through the constructor, so streams given the same maps share them.
     */
    protected final ArrayMap<String, Method> readMethods;
    protected final ArrayMap<String, Method> writeMethods;
    protected final ArrayMap<String, Class> classes;

    public ParcelBase(ArrayMap<String, Method> readMethods, ArrayMap<String, Method> writeMethods, ArrayMap<String, Class> classes) {
        this.readMethods = readMethods;
        this.writeMethods = writeMethods;
        this.classes = classes;
    }

    public abstract void writeSizeHeader(int key);

    public abstract void backfillSize();

    public abstract ParcelBase createChild();

    public abstract boolean readBoolean();

    public abstract byte[] readByteArray();

    public abstract CharSequence readCharSequence();

    public abstract boolean hasKey(int key);

    public abstract int readInt();

    public abstract <T extends Parcelable> T readParcelable();

    public abstract String readString();

    public abstract void writeBoolean(boolean value);

    public abstract void writeByteArray(byte[] value);

    public abstract void writeCharSequence(CharSequence value);

    public abstract void writeInt(int value);

    public abstract void writeParcelable(Parcelable value);

    public abstract void writeString(String value);
}
