/*
 * Keeps its own copy of the orders, replaced as a whole by setData, and binds each row by looking
 * up four keys in that order's map and showing their string values. Nothing here parses JSON; the
 * maps arrive already built.
 */
package com.nn.accelerator.overseas.ui.mine.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.nn.accelerator.overseas.R

/**
 * The order history. The backend's orders arrive as JSON objects (maps); each row shows the
 * package name, the amount, the creation time and the order number.
 */
class OrderPagingAdapter : RecyclerView.Adapter<OrderPagingAdapter.Holder>() {

    /**
     * The elements are Any? so setData accepts a list of any element type; the type is only
     * checked when a row is bound.
     */
    private val list = ArrayList<Any?>()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val goodsName = view.findViewById<TextView>(R.id.tv_goods_name)!!
        val amount = view.findViewById<TextView>(R.id.tv_amount)!!
        val time = view.findViewById<TextView>(R.id.tv_time)!!
        val orderNo = view.findViewById<TextView>(R.id.tv_order_no)!!
    }

    /**
     * The elements are copied into this adapter's list, so later changes to the caller's list stay
     * hidden until setData runs again. No diff is made, so every row is redrawn.
     */
    fun setData(data: List<*>) {
        list.clear()
        list.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount() = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_order, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // A null entry or one that is not a map becomes an empty map, so the row shows four blank
        // texts instead of failing the cast. A missing key also gives null text, and a value such
        // as 9.99 shows as "9.99".
        val order = list[position] as? Map<*, *> ?: emptyMap<Any, Any>()
        holder.goodsName.text = order["goodsName"]?.toString()
        holder.amount.text = order["amount"]?.toString()
        holder.time.text = order["createTime"]?.toString()
        holder.orderNo.text = order["orderNo"]?.toString()
    }
}
