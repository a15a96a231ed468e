/*
 * Metadata entry for an embedded picture: a type code, MIME type, description, dimensions, colour
 * depth and colour count, plus the raw image bytes. parse reads these fields from a byte stream in
 * a fixed order. The Parcel constructor and writeToParcel carry them across processes in their own
 * fixed order. populateMediaMetadata hands the bytes to a MediaMetadata builder as artwork.
 * Equality and hashing cover every field and compare the image by content.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.util.ParsableByteArray;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class Picture implements Metadata.Entry {

    public static final Parcelable.Creator<Picture> CREATOR;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        return "Picture: mimeType=" + this.mimeType + ", description=" + this.description;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Changing one side without
     * the other corrupts every later field.
     */
    public Picture(final Parcel parcel) {
        this.pictureType = parcel.readInt();
        this.mimeType = parcel.readString();
        this.description = parcel.readString();
        this.width = parcel.readInt();
        this.height = parcel.readInt();
        this.depth = parcel.readInt();
        this.colors = parcel.readInt();
        this.data = parcel.createByteArray();
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier hash seeded with 527 (17 * 31), folding in each field in the same
        // order equals checks them.
        return 31 * (31 * (31 * (31 * (31 * (31 * (31 * (527 + this.pictureType) + this.mimeType.hashCode())
                + this.description.hashCode()) + this.width) + this.height) + this.depth) + this.colors)
                + Arrays.hashCode(this.data);
    }

    public Picture(final int pictureType, final String mimeType, final String description, final int width, final int height, final int depth, final int colors, final byte[] data) {
        this.pictureType = pictureType;
        this.mimeType = mimeType;
        this.description = description;
        this.width = width;
        this.height = height;
        this.depth = depth;
        this.colors = colors;
        this.data = data;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        if (Picture.class != o.getClass()) {
            return false;
        }
        final Picture picture = (Picture) o;
        return this.pictureType == picture.pictureType
			&& this.mimeType.equals(picture.mimeType)
			&& this.description.equals(picture.description)
			&& this.width == picture.width
			&& this.height == picture.height
			&& this.depth == picture.depth
			&& this.colors == picture.colors
			&& Arrays.equals(this.data, picture.data);
    }

    @Override
    public final void populateMediaMetadata(final MediaMetadata.Builder metadataBuilder) {
        // The picture type code is passed alongside the bytes as the artwork type.
        metadataBuilder.setArtworkData(this.data, this.pictureType);
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int n) {
        parcel.writeInt(this.pictureType);
        parcel.writeString(this.mimeType);
        parcel.writeString(this.description);
        parcel.writeInt(this.width);
        parcel.writeInt(this.height);
        parcel.writeInt(this.depth);
        parcel.writeInt(this.colors);
        parcel.writeByteArray(this.data);
    }

    /**
     * Integers are read big-endian, and each string is preceded by a 4-byte length. The MIME type
     * is read as US-ASCII and normalised, while the description uses ParsableByteArray's default
     * charset. The data length comes last and is checked in readData.
     */
    public static Picture parse(final ParsableByteArray parsableByteBuffer) {
        final int pictureType = parsableByteBuffer.readInt();
        final String mimeType = MimeTypes.normalizeMimeType(parsableByteBuffer.readString(parsableByteBuffer.readInt(), StandardCharsets.US_ASCII));
        final String description = parsableByteBuffer.readString(parsableByteBuffer.readInt());
        final int width = parsableByteBuffer.readInt();
        final int height = parsableByteBuffer.readInt();
        final int depth = parsableByteBuffer.readInt();
        final int colors = parsableByteBuffer.readInt();
        final int dataLength = parsableByteBuffer.readInt();
        final byte[] data = readData(parsableByteBuffer, dataLength);
        return new Picture(pictureType, mimeType, description, width, height, depth, colors, data);
    }

    /**
     * Copies length bytes through a buffer of at most 8192 bytes, so the initial allocation stays
     * bounded whatever length is declared. A negative length is rejected, and zero gives an empty
     * array. Example: 20000 bytes are read as 8192, 8192 and 3616.
     */
    private static byte[] readData(final ParsableByteArray parsableByteBuffer, final int length) {
        if (length < 0) {
            throw new IllegalArgumentException("Invalid picture data length: " + length);
        }
        final byte[] chunk = new byte[Math.min(length, 8192)];
        final ByteArrayOutputStream out = new ByteArrayOutputStream(chunk.length);
        int remaining = length;
        while (remaining > 0) {
            final int count = Math.min(remaining, chunk.length);
            parsableByteBuffer.readBytes(chunk, 0, count);
            out.write(chunk, 0, count);
            remaining -= count;
        }
        return out.toByteArray();
    }

    static {
        CREATOR = new ParcelCreator(19);
    }

    public final String mimeType;
    public final String description;

    public final byte[] data;

    public final int height;

    public final int width;

    public final int colors;

    public final int depth;

    public final int pictureType;
}
