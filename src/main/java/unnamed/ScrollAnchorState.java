package unnamed;

import androidx.recyclerview.widget.RecyclerView;

// Holds a recycler view together with its scroll bookkeeping values.
public final class ScrollAnchorState {
  /**
   * The remaining fields are plain public state with no checks.
   */
  public boolean valid;

  public int position;

  public int offset;

  public RecyclerView recyclerView;

  public int itemCount;
}
