/* Stand-in for AndroidX's LinearLayoutManager: the orientation the RecyclerView stand-in lays its rows in. */
package androidx.recyclerview.widget;

public class LinearLayoutManager {
    public final int mOrientation;

    public LinearLayoutManager(int orientation) {
        mOrientation = orientation;
    }
}
