/*
 * Keeps the title TextView in step with the game variable. setGame and invalidateAll set bits in
 * dirtyFlags and ask for a rebind. executeBindings later swaps the flags out under the lock and,
 * if either bit is set, writes the game's title name into the view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.nn.accelerator.overseas.data.db.table.GameBean;

public class GameTitleItemBindingImpl extends GameTitleItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Bit 0x1 marks a new game value and 0x2 a full invalidation. The start value -1 has every bit
   * set until the constructor's invalidateAll replaces it.
   */
  private long dirtyFlags = -1;

  public GameTitleItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Two slots: index 0 is the root LinearLayout and index 1 the title view. No views are looked
    // up by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private GameTitleItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A plain assignment, not an OR, so a pending 0x1 bit is dropped; the 0x3 mask in
        // executeBindings still covers the rebind.
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 5 is accepted. Any other id returns false and leaves the binding unchanged.
    if (5 == variableId) {
      setGame((GameBean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setGame(@Nullable GameBean Game) {
    this.game = Game;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing the flags under the lock means a setGame arriving during binding sets a
    // fresh bit, which the next pass handles.
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    String gameGetTitleName = null;
    GameBean game = this.game;

    if ((dirtyFlags & 0x3L) != 0) {
                // A null game leaves the text null, so the view is cleared. Example: flags 0x1
                // after setGame give 0x1 & 0x3 = 1, so the text is set; flags 0 skip the write.
                if (game != null) {
                    gameGetTitleName = game.getTitleName();
                }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        TextViewBindingAdapter.setText(this.titleText, gameGetTitleName);
    }
  }
}
