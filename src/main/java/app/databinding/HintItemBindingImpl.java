/*
 * Shows or hides an empty-result hint based on an int variable. setEmptyResId, or setVariable with
 * id 14, stores the value, sets bit 0x1 and requests a rebind. executeBindings then makes the root
 * VISIBLE only when the value equals 2, and GONE otherwise. The icon and two text views are found
 * by id and receive no bound data.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class HintItemBindingImpl extends SearchEmptyBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Maps view ids to slots 1 to 3 so mapBindings can find these views without tags. Slot 0 is
    // left for the root.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(com.nn.accelerator.overseas.R.id.iv_icon, 1);
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.tv_des, 2);
        sViewsWithIds.put(com.nn.accelerator.overseas.R.id.tv_tell, 3);
    }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public HintItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: the root plus the three id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private HintItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.nn.accelerator.overseas.widget.CustomImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Only the root carried a binding tag to clear, because the other views are found by id.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only the whole-layout bit 0x2. The 0x3 mask in executeBindings accepts it, so the
        // visibility is recomputed.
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
      // Id 14 matches the id setEmptyResId reports. The (int) cast unboxes, so the value must be a
      // non-null Integer or the call throws.
      if (14 == variableId) {
          setEmptyResId((int) variable);
      }
      else {
          variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setEmptyResId(int EmptyResId) {
    // The value is stored before the flag is set, so the rebind reads the new value.
    this.emptyResId = EmptyResId;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(14);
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
        // Read once into a local so the comparison and the visibility come from one snapshot.
        int emptyResId = this.emptyResId;
        boolean emptyResIdIsTwo = false;
        int rootVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {


                emptyResIdIsTwo = (emptyResId) == (2);
            if((dirtyFlags & 0x3L) != 0) {
                if(emptyResIdIsTwo) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // Example: emptyResId 2 gives VISIBLE. Any other value, including 0 before
                // anything is set, gives GONE.
                rootVisibility = ((emptyResIdIsTwo) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Only the root's visibility is bound, and the child views keep whatever state they
            // have.
            this.mboundView0.setVisibility(rootVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): emptyResId
        flag 1 (0x2L): null
        flag 2 (0x4L): emptyResId != 2
        flag 3 (0x8L): emptyResId == 2
    flag mapping end*/
}
