package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.RestrictTo;
import android.util.SparseIntArray;

import androidx.versionedparcelable.VersionedParcel;

/**
 * {@link VersionedParcel} for {@link Parcel}s that encodes fields in
 * a forward/backward compatible way.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class VersionedParcelParcel extends VersionedParcel {

    /**
     * Field id mapped to the data position of that field's size placeholder.
     */
    private final SparseIntArray offsets = new SparseIntArray();
    private final int startPosition;
    private final int endPosition;
    private final Parcel parcel;
    /**
     * Grows by two spaces per nested parcel; nothing in this class reads it otherwise.
     */
    private final String prefix;

    /**
     * Stays -1 until setOutputField opens a field, so closeField before that writes nothing.
     */
    private int currentField = -1;
    /**
     * Data position of the next field header to examine; it only moves forward from startPosition.
     */
    private int position = 0;

    VersionedParcelParcel(Parcel p, int start, int end, String prefix) {
        parcel = p;
        startPosition = start;
        endPosition = end;
        position = startPosition;
        this.prefix = prefix;
    }

    public VersionedParcelParcel(Parcel p) {
        // Covers the parcel from its current position to the end of its data.
        this(p, p.dataPosition(), p.dataSize(), "");
    }

    /**
     * Read past all fields until we find one matching @param fieldId.
     *
     * @return the position to read from, or -1 if we didn't find the field
     */
    private int seekToField(int fieldId) {
        // Each field starts with two ints, its total size including this header and its id, so
        // adding skip lands on the next header. The search never rewinds: fields must be requested
        // in the order written, and one already passed gives -1.
        while (position < endPosition) {
            parcel.setDataPosition(position);
            final int skip = parcel.readInt();
            final int candidateId = parcel.readInt();
            // Advanced before the id check, so after a match position already points past the
            // found field; createSubParcel relies on this.
            position += skip;

            if (candidateId == fieldId) {
                // The payload starts right after the two header ints.
                return parcel.dataPosition();
            }
        }

        return -1;
    }

    // Moves the parcel to the given field; false if the field is absent
    @Override
    public boolean readField(int fieldId) {
        final int offset = seekToField(fieldId);
        if (offset == -1) {
            return false;
        }

        parcel.setDataPosition(offset);
        return true;
    }

    // Starts writing a new field
    @Override
    public void setOutputField(int fieldId) {
        // Close the field, if open
        closeField();
        currentField = fieldId;
        // Recorded before the placeholder is written, so it points at the size slot.
        offsets.put(fieldId, parcel.dataPosition());
        // closeField overwrites this with the byte count from here to the field's end, e.g. an int
        // payload gives 4 + 4 + 4 = 12.
        writeInt(0);  // Placeholder for the size
        writeInt(fieldId);
    }

    // Closes the current field
    @Override
    public void closeField() {
        // Write the field's size at its start offset
        if (currentField >= 0) {
            final int offset = offsets.get(currentField);
            final int pos = parcel.dataPosition();
            parcel.setDataPosition(offset);
            parcel.writeInt(pos - offset);  // Record size
            // Returning to pos makes later writes append after the closed field.
            parcel.setDataPosition(pos);
        }
    }

    // Creates a nested parcel starting at the current position
    @Override
    public VersionedParcel createSubParcel() {
        // Before any field is sought, the nested parcel may read to this parcel's end; afterwards
        // it stops where the field just found ends, since position already points past it.
        return new VersionedParcelParcel(
                parcel, parcel.dataPosition(), position == startPosition ? endPosition : position,
                prefix + "  ");
    }

    @Override
    public void writeByteArray(byte[] b) {
        if (b != null) {
            // The length lets readByteArray size the array before parcel.readByteArray; -1 marks null, and readByteArray maps
            // any negative length back to null.
            parcel.writeInt(b.length);
            parcel.writeByteArray(b);
        } else {
            parcel.writeInt(-1);
        }
    }

    @Override
    public void writeInt(int i) {
        parcel.writeInt(i);
    }

    @Override
    public void writeString(String s) {
        parcel.writeString(s);
    }

    @Override
    public void writeParcelable(Parcelable p) {
        // Flags 0 write the object as a plain value, not as a return value.
        parcel.writeParcelable(p, 0);
    }

    @Override
    public int readInt() {
        return parcel.readInt();
    }

    @Override
    public String readString() {
        return parcel.readString();
    }

    @Override
    public byte[] readByteArray() {
        // A negative length yields null, and nothing more is read.
        final int len = parcel.readInt();
        if (len >= 0) {
            final byte[] bytes = new byte[len];
            parcel.readByteArray(bytes);
            return bytes;
        }
        return null;
    }

    @Override
    public <T extends Parcelable> T readParcelable() {
        // Parcelables must be loadable by this class's class loader.
        return parcel.readParcelable(getClass().getClassLoader());
    }
    @Override
    public void writeByteArray(byte[] b, int offset, int len) {
        if (b != null) {
            // Writes len rather than b.length, so readByteArray allocates exactly the written
            // slice. For example, offset 2 and len 3 read back 3 bytes.
            parcel.writeInt(len);
            parcel.writeByteArray(b, offset, len);
        } else {
            parcel.writeInt(-1);
        }
    }

    @Override
    public void writeLong(long val) {
        parcel.writeLong(val);
    }

    @Override
    public void writeFloat(float val) {
        parcel.writeFloat(val);
    }

    @Override
    public void writeDouble(double val) {
        parcel.writeDouble(val);
    }

    @Override
    public void writeStrongBinder(IBinder val) {
        parcel.writeStrongBinder(val);
    }

    @Override
    public void writeStrongInterface(IInterface val) {
        parcel.writeStrongInterface(val);
    }

    @Override
    public void writeBundle(Bundle val) {
        parcel.writeBundle(val);
    }

    @Override
    public void writeBoolean(boolean val) {
        // Stored as an int; readBoolean treats any nonzero value as true.
        parcel.writeInt(val ? 1 : 0);
    }

    @Override
    public long readLong() {
        return parcel.readLong();
    }

    @Override
    public float readFloat() {
        return parcel.readFloat();
    }

    @Override
    public double readDouble() {
        return parcel.readDouble();
    }

    @Override
    public IBinder readStrongBinder() {
        return parcel.readStrongBinder();
    }

    @Override
    public Bundle readBundle() {
        return parcel.readBundle(getClass().getClassLoader());
    }

    @Override
    public boolean readBoolean() {
        return parcel.readInt() != 0;
    }
}
