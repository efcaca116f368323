/*
 * Shows countries with flag, name and dialing code in a RecyclerView. A letter header appears
 * above the first country of each initial. getItemViewType decides headers by matching a position
 * against the index stored in Country.letters, and onCreateViewHolder turns HEAD into a visible
 * tvHead. Once setData supplies fewer items than the full list, every row becomes ITEM. Tapping a
 * row passes its Country to onItemClick.
 */
package app.country.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.util.gone
import app.util.visible
import app.databinding.ItemCountryCodeBinding
import com.nn.accelerator.overseas.ui.other.bean.Country

//头部
private const val HEAD = 0

//正常
private const val ITEM = 1

class CountryCodeAdapter(private val context: Context, private val onItemClick: (Country) -> Unit) :
    RecyclerView.Adapter<CountryCodeAdapter.CountryCodeViewHolder>() {
    private val countries: MutableList<Country> = Country.getAll().toMutableList()
    /**
     * Size of the unfiltered list, kept to detect when setData has narrowed the data.
     */
    private val initSize = Country.getAll().size
    private val letters = Country.letters.toMutableMap()

    inner class CountryCodeViewHolder(
        val binding: ItemCountryCodeBinding,
        isShowHead: Boolean
    ) : RecyclerView.ViewHolder(binding.root) {
        init {
            if (isShowHead) {
                binding.tvHead.visible()
            } else {
                binding.tvHead.gone()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: CountryCodeViewHolder, position: Int) {
        holder.binding.apply {
            val country = countries[position]
            // Set on every row but only visible in HEAD holders.
            tvHead.text = country.name[0].toString()
            ivFlag.setImageDrawable(ContextCompat.getDrawable(context, country.flag))
            tvCountryName.text = country.name
            tvCode.text = "+${country.code}"
            root.setOnClickListener {
                onItemClick(country)
            }
        }
    }

    override fun getItemCount(): Int {
        return countries.size
    }

    override fun getItemViewType(position: Int): Int {
        // The indices in letters refer to the full list, so they are only trusted at full size. If
        // letters maps "B" to 12, position 12 starting with 'B' is HEAD; a filtered list of 5
        // items shows no headers.
        return if (countries.size < initSize) {
            ITEM
        } else {
            val char = countries[position].name[0]
            letters[char.toString()].let {
                if (it != null && it == position) {
                    HEAD
                } else {
                    ITEM
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CountryCodeViewHolder(
            ItemCountryCodeBinding.inflate(LayoutInflater.from(context), parent, false),
            viewType == HEAD
        )

    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: List<Country>) {
        countries.clear()
        countries.addAll(data)
        notifyDataSetChanged()
    }
}
