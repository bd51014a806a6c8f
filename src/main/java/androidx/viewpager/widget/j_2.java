/*
 * Parcelable saved state that holds an int position c, a nested Parcelable d and the ClassLoader
 * used to read it back.
 */
package androidx.viewpager.widget;

import android.os.Parcel;
import android.os.Parcelable;

public final class j_2 extends a2.b_2 {
    public static final Parcelable.Creator<j_2> CREATOR = new C1.e_2(5);
    public int c;
    public Parcelable d;
    public ClassLoader e;

    public j_2(Parcelable parcelable) {
        super(parcelable);
    }

    public j_2(Parcel source, ClassLoader loader) {
        super(source, loader);
        // A null loader falls back to this class's own loader, and that loader is kept in e.
        if (loader == null) {
            loader = j_2.class.getClassLoader();
        }
        this.c = source.readInt();
        this.d = source.readParcelable(loader);
        this.e = loader;
    }

    @Override
    public final String toString() {
        return Y.f_2.p(new StringBuilder("FragmentPager.SavedState{")
                .append(Integer.toHexString(System.identityHashCode(this))).append(" position="), this.c, "}");
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Writes the int first and then the Parcelable, the same order the Parcel constructor
        // reads them; changing one order without the other breaks restoring.
        dest.writeInt(this.c);
        dest.writeParcelable(this.d, flags);
    }
}
