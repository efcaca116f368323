/*
 * Fills a game list item from a GameBean: the thumbnail string goes through
 * BindingAdapters.bindSetCustomIcon, and the name and intro go to two text views. setGame, or
 * setVariable with id 2, records a dirty bit and requests a rebind. executeBindings then copies
 * and clears the flags under the object lock, reads the bean once and pushes its values to the
 * views. All four views are found by tag, since no id table is given.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.BindingAdapters;

public class GameItemBindingImpl2 extends ItemHistoryRecommendBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public GameItemBindingImpl2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: index 0 is the root, and 1 to 3 are the icon and the two text views cast below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private GameItemBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.nn.accelerator.overseas.widget.CustomImageView) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    // Removes the tags mapBindings used to locate each view.
    this.ivIcon.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvDesc.setTag(null);
    this.tvName.setTag(null);
    setRootTag(root);
    // Marks the whole layout dirty so the first executeBindings pushes the current game, even if
    // it is still null.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the whole-layout bit. It lies inside the 0x3 mask checked in executeBindings, so
        // a full invalidate rebinds all three views.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Id 2 is the id setGame reports through notifyPropertyChanged. Any other id returns false
      // and changes nothing, and a value that is not a GameBean throws ClassCastException.
      if (2 == variableId) {
          setGame((com.nn.accelerator.overseas.data.db.table.GameBean) variable);
      }
      else {
          variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setGame(@Nullable com.nn.accelerator.overseas.data.db.table.GameBean Game) {
    this.game = Game;
    synchronized(this) {
        // The bit is set under the lock before requestRebind so the scheduled pass sees it.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once, so name, thumbnail and intro all come from the same bean even if
        // setGame runs during the pass.
        com.nn.accelerator.overseas.data.db.table.GameBean game = this.game;
        java.lang.String iconGame = null;
        java.lang.String name = null;
        java.lang.String des = null;

        // After setGame the flags are 0x1, and after invalidateAll they are 0x2. Both pass the 0x3
        // mask, while flags of 0 leave the views untouched.
        if ((dirtyFlags & 0x3L) != 0) {


                // A null game leaves all three strings null, so the views receive null instead of
                // keeping old values.
                if (game != null) {
                    // read game.name
                    name = game.getName();
                    // read game.gameThumb
                    iconGame = game.getGameThumb();
                    // read game.intro
                    des = game.getIntro();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All three views are updated in the same pass, so they never show parts of different
            // games.
            BindingAdapters.bindSetCustomIcon(this.ivIcon, iconGame);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDesc, des);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, name);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): game
        flag 1 (0x2L): null
    flag mapping end*/
}
