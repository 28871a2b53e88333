/* Stand-in for AndroidX's RecyclerView.Adapter (obfuscated c0.I_2): a() counts the items, d makes a row, c binds it; a is the list it shows in, which takes its notifications. */
package c0;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class I_2 {
    public RecyclerView a;

    public abstract int a();

    public abstract void c(i0_2 holder, int position);

    public abstract i0_2 d(ViewGroup parent);
}
