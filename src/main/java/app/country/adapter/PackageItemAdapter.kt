/*
 * Shows purchasable packages as a single-selection list and highlights the row whose index matches
 * the adapter's stored selection. A tap in a view holder calls back into setSelected, which stores
 * the new index and rebinds every row so the old highlight clears and the new one appears.
 * getSelectedBean reads the item at that same index for the caller.
 */
package app.country.adapter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemPackageBinding
import app.util.FontHelper
import app.util.SafeClickListener
import com.nn.accelerator.overseas.R
import com.nn.accelerator.overseas.ui.mine.bean.AcceleratePackageBean2

class PackageItemAdapter : ListAdapter<AcceleratePackageBean2, PackageItemAdapter.MenuViewHolder>(DIFF_CALLBACK) {

    /**
     * 选中的位置
     */
    private var isSelectedPosition = 0;

    fun getSelectedBean(): AcceleratePackageBean2? = getItem(isSelectedPosition)

    override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
        val data = getItem(position)
        data?.let { holder.bind(it, position) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ItemPackageBinding.inflate(layoutInflater, parent, false)
        return MenuViewHolder(binding, this)
    }

    fun setSelected(position: Int) {
        // A value of -1 is RecyclerView.NO_POSITION, which absoluteAdapterPosition returns when
        // the holder has no position, so that tap is dropped and the old selection is kept.
        if (-1 == position) {//未选择
            return
        }
        isSelectedPosition = position
        // A full rebind is needed because both the previously selected row and the new one must
        // redraw; for example, moving from 0 to 2 clears row 0's background and sets row 2's.
        notifyDataSetChanged()
    }

    class MenuViewHolder(
        private val binding: ItemPackageBinding,
        private val adapter: PackageItemAdapter
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            // The listener is set once per holder, so the position is read when the click happens
            // rather than captured at bind time.
            binding.root.setOnClickListener(object : SafeClickListener() {
                override fun onSafeClick(v: View?) {
                    adapter.setSelected(absoluteAdapterPosition)
                }
            })
        }

        fun bind(item: AcceleratePackageBean2, position: Int) {

            binding.tvPackageName.text = item.vipComboName

            val tv1 = binding.tvPrice
            tv1.setTypeface(FontHelper.TypefaceProvider.getTypeface(), Typeface.BOLD)
            // A missing per-day price shows as 0.0 rather than as blank text.
            tv1.text = (item.priceUnitDollarDay ?: 0.0).toString()
            binding.tvTotal.text =binding.root.context.getString(R.string.total,(item.preferentialDollarPrice.toString()))
            if (item.isHot == 1) {
                binding.ivDiscount.visibility = View.VISIBLE
            } else {
                binding.ivDiscount.visibility = View.GONE
            }

            // Selection is shown only through the background view's selected state, so the look
            // comes from how that view draws its selected state.
            binding.viewBg.isSelected = position == adapter.isSelectedPosition

        }
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<AcceleratePackageBean2>() {
            // Items are matched by product id, so two packages sharing an id count as the same
            // row; changes in content are then found with equals.
            override fun areItemsTheSame(oldItem: AcceleratePackageBean2, newItem: AcceleratePackageBean2): Boolean =
                oldItem.googleProductId == newItem.googleProductId

            override fun areContentsTheSame(oldItem: AcceleratePackageBean2, newItem: AcceleratePackageBean2): Boolean =
                oldItem == newItem
        }
    }
}
