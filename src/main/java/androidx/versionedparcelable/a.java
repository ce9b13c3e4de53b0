/*
 * Writes typed values into an Android Parcel and reads them back, each value wrapped in a frame
 * made of a size int, an id int and the payload. On writing, F opens a frame. The next F, or a
 * direct call to a, then writes the frame's real size into its header once the payload is in
 * place. On reading, s walks frame headers from the read cursor toward the end bound, and the
 * plain read methods then take the payload from the parcel's current position. Every instance made
 * by c shares one Parcel and its single data position, so reads and writes on a parent and its
 * children move the same position.
 */
package androidx.versionedparcelable;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.collection.ArrayMap;

class a extends VersionedParcel
{

    /**
     * Maps each id opened by F to the parcel offset where its frame header starts; a looks up the
     * open id here to find where to patch the size.
     */
    private final SparseIntArray d;
    /**
     * Id of the frame currently open for writing, or -1 before the first F, in which case a
     * patches nothing.
     */
    private int i;
    /**
     * Id from the last frame header that s read, or -1 before any header has been read.
     */
    private int k;
    private final Parcel e;
    private final int f;
    private final int g;
    /**
     * Read cursor holding the offset of the next unread frame header; it starts at f and s only
     * moves it forward.
     */
    private int j;
    /**
     * Prefix string; each child made by c gets this string plus two spaces.
     */
    private final String h;

    a(Parcel parcel)
    {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new ArrayMap(), new ArrayMap(), new ArrayMap());
    }

    private a(Parcel parcel, int i, int j, String s, ArrayMap arraymap, ArrayMap arraymap1, ArrayMap arraymap2)
    {
        super(arraymap, arraymap1, arraymap2);
        d = new SparseIntArray();
        this.i = -1;
        k = -1;
        e = parcel;
        f = i;
        g = j;
        this.j = f;
        h = s;
    }

    public Parcelable A()
    {
        return e.readParcelable(getClass().getClassLoader());
    }

    public String C()
    {
        return e.readString();
    }

    public IBinder D()
    {
        return e.readStrongBinder();
    }

    /**
     * The previous frame is closed first so its size is final before the new one begins; the 0
     * written here is only a placeholder that a later overwrites.
     */
    public void F(int i)
    {
        a();
        this.i = i;
        d.put(this.i, e.dataPosition());
        T(0);
        T(this.i);
    }

    public void H(boolean flag)
    {
        e.writeInt(flag ? 1 : 0);
    }

    public void J(Bundle bundle)
    {
        e.writeBundle(bundle);
    }

    public void K(byte abyte0[])
    {
        if (abyte0 != null)
        {
            e.writeInt(abyte0.length);
            e.writeByteArray(abyte0);
            return;
        } else
        {
            e.writeInt(-1);
            return;
        }
    }

    public void L(byte abyte0[], int i, int j)
    {
        if (abyte0 != null)
        {
            e.writeInt(j);
            e.writeByteArray(abyte0, i, j);
            return;
        } else
        {
            e.writeInt(-1);
            return;
        }
    }

    protected void M(CharSequence charsequence)
    {
        TextUtils.writeToParcel(charsequence, e, 0);
    }

    public void P(double d)
    {
        e.writeDouble(d);
    }

    public void R(float f)
    {
        e.writeFloat(f);
    }

    public void T(int i)
    {
        e.writeInt(i);
    }

    public void V(long l)
    {
        e.writeLong(l);
    }

    public void Y(Parcelable parcelable)
    {
        e.writeParcelable(parcelable, 0);
    }

    /**
     * Example: a frame opened at offset 100 whose payload ends at 124 gets 24 written at offset
     * 100, a length that includes the 4-byte size and the 4-byte id. The position then returns to
     * 124 so writing continues at the end.
     */
    public void a()
    {
        if (i >= 0)
        {
            int start = d.get(i);
            int position = e.dataPosition();
            e.setDataPosition(start);
            e.writeInt(position - start);
            e.setDataPosition(position);
        }
    }

    public void a0(String s)
    {
        e.writeString(s);
    }

    public void b0(IBinder ibinder)
    {
        e.writeStrongBinder(ibinder);
    }

    /**
     * The child reads from the current position up to j, the end of the frame s last stepped past,
     * or up to g when the cursor has not moved since construction; it shares the parent's three
     * maps.
     */
    protected VersionedParcel c()
    {
        return new a(e, e.dataPosition(), j == f ? g : j, (new StringBuilder()).append(h).append("  ").toString(), a, b, c);
    }

    public void c0(IInterface iinterface)
    {
        e.writeStrongInterface(iinterface);
    }

    public boolean i()
    {
        return e.readInt() != 0;
    }

    public Bundle k()
    {
        return e.readBundle(getClass().getClassLoader());
    }

    /**
     * Any negative length, such as the -1 that K and L write for a null array, yields null instead
     * of an array.
     */
    public byte[] l()
    {
        int i = e.readInt();
        if (i < 0)
        {
            return null;
        } else
        {
            byte abyte0[] = new byte[i];
            e.readByteArray(abyte0);
            return abyte0;
        }
    }

    protected CharSequence m()
    {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(e);
    }

    public double o()
    {
        return e.readDouble();
    }

    /**
     * Returns true as soon as the last header read carries id i. Otherwise it reads the next
     * header at j, which leaves the position just after that id so the payload can be read next.
     * Once j reaches g, the answer depends only on the last header read.
     */
    public boolean s(int i)
    {
        do
        {
            if (j >= g)
            {
                boolean flag;
                if (k == i)
                {
                    flag = true;
                } else
                {
                    flag = false;
                }
                return flag;
            }
            if (k == i)
            {
                return true;
            }
            // Ids are compared as decimal strings, not as numbers: with k = 5 and i = 12, "5"
            // sorts after "12", so the search stops and returns false.
            if (String.valueOf(k).compareTo(String.valueOf(i)) > 0)
            {
                return false;
            }
            e.setDataPosition(j);
            int size = e.readInt();
            k = e.readInt();
            // The stored size is measured from the header's start, so adding it to j lands exactly
            // on the next frame's header.
            j = size + j;
        } while (true);
    }

    public float t()
    {
        return e.readFloat();
    }

    public int w()
    {
        return e.readInt();
    }

    public long y()
    {
        return e.readLong();
    }
}
