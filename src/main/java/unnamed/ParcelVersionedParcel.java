package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.RestrictTo;
import android.util.SparseIntArray;

import androidx.versionedparcelable.VersionedParcel;

/**
 * {@link VersionedParcel} for {@link Parcel}s that encodes fields in
 * a forward/backward compatible way.
 */
@RestrictTo
public class ParcelVersionedParcel extends VersionedParcel {

    /**
     * Field id mapped to the data position of that field's size placeholder.
     */
    private final SparseIntArray offsets = new SparseIntArray();
    private final int startPosition;
    private final int endPosition;
    private final Parcel parcel;
    private final String prefix;

    /**
     * Stays -1 until c(int) opens a field, so b() before that writes nothing.
     */
    private int currentField = -1;
    private int position = 0;

    ParcelVersionedParcel(Parcel p, int start, int end, String prefix) {
        parcel = p;
        startPosition = start;
        endPosition = end;
        position = startPosition;
        this.prefix = prefix;
    }

    public ParcelVersionedParcel(Parcel p) {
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
            position += skip;

            if (candidateId == fieldId) {
                return parcel.dataPosition();
            }
        }

        return -1;
    }

    // Moves the parcel to the given field; false if the field is absent
    @Override
    public boolean b(int fieldId) {
        final int offset = seekToField(fieldId);
        if (offset == -1) {
            return false;
        }

        parcel.setDataPosition(offset);
        return true;
    }

    // Starts writing a new field
    @Override
    public void c(int fieldId) {
        // Close the field, if open
        b();
        currentField = fieldId;
        offsets.put(fieldId, parcel.dataPosition());
        // b() overwrites this with the byte count from here to the field's end, e.g. an int
        // payload gives 4 + 4 + 4 = 12.
        a(0);  // Placeholder for the size
        a(fieldId);
    }

    // Closes the current field
    @Override
    public void b() {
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
    public VersionedParcel c() {
        // Before any field is sought, the nested parcel may read to this parcel's end; afterwards
        // it stops where the field just found ends, since position already points past it.
        return new ParcelVersionedParcel(
                parcel, parcel.dataPosition(), position == startPosition ? endPosition : position,
                prefix + "  ");
    }

    @Override
    public void a(byte[] b) {
        if (b != null) {
            // The length lets f() size the array before readByteArray; -1 marks null, and f() maps
            // any negative length back to null.
            parcel.writeInt(b.length);
            parcel.writeByteArray(b);
        } else {
            parcel.writeInt(-1);
        }
    }

    @Override
    public void a(int i) {
        parcel.writeInt(i);
    }

    @Override
    public void a(String s) {
        parcel.writeString(s);
    }

    @Override
    public void a(Parcelable p) {
        parcel.writeParcelable(p, 0);
    }

    @Override
    public int d() {
        return parcel.readInt();
    }

    @Override
    public String e() {
        return parcel.readString();
    }

    @Override
    public byte[] f() {
        final int len = parcel.readInt();
        if (len >= 0) {
            final byte[] bytes = new byte[len];
            parcel.readByteArray(bytes);
            return bytes;
        }
        return null;
    }

    @Override
    public <T extends Parcelable> T g() {
        return parcel.readParcelable(getClass().getClassLoader());
    }
}
