/*
 * Base RecyclerView adapter that keeps the context, an inflater made from it and a listener for
 * subclasses. It builds each holder in two abstract steps: createBinding makes the binding for the
 * view type, then getHolder wraps it. Every item is view type 0 unless a subclass overrides
 * getItemViewType.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.ui.acc.listener.RvListener
import app.ui.adapter.holder.RvHolder

abstract class RvAdapter<T>

constructor(context: Context, listener: RvListener) : RecyclerView.Adapter<RvHolder<T>>() {

    protected var mContext: Context
    protected var mInflater: LayoutInflater
    protected var mListener: RvListener? = null
    /**
     * Holds only the most recently created binding, because each onCreateViewHolder call
     * overwrites it.
     */
    private lateinit var dataBinding: ViewDataBinding

    init {
        this.mContext = context
        this.mInflater = LayoutInflater.from(context)
        this.mListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RvHolder<T> {
        dataBinding = createBinding(parent, viewType)
        return getHolder(dataBinding, viewType)
    }

    override fun getItemViewType(position: Int): Int {
        return 0
    }

    protected abstract fun createBinding(parent: ViewGroup, viewType: Int): ViewDataBinding

    abstract fun getHolder(binding: ViewDataBinding, viewType: Int): RvHolder<T>

}
