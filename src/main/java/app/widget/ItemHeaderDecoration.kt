/*
 * Draws a sticky group header over the top of a RecyclerView of GameBean rows and reports when the
 * top group changes. The caller sets the games list, which is indexed by adapter position, the
 * starting tag and a listener. On every frame, onDrawOver finds the first visible row and reads
 * its tag, then drawHeader inflates, measures, lays out and paints a title view for that row. When
 * the next row starts a new group and the top row's bottom rises above the header height, the
 * canvas is shifted up so the next header seems to push this one away. currentTag is kept between
 * frames so the listener fires only on a change.
 */
package app.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.acc.listener.GameListScrollListener
import com.nn.accelerator.overseas.R
import com.nn.accelerator.overseas.data.db.table.GameBean

class ItemHeaderDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * The tag last reported to the listener; it is parsed with toInt before being passed on, so
     * tags must be integer strings.
     */
    private var currentTag = "0"
    private var games: List<GameBean>? = null
    /**
     * Header height in pixels, used both as the push threshold and as the exact height when the
     * layout gives a fixed height.
     */
    private val titleHeight =
        context.resources.getDimensionPixelSize(R.dimen.dp_44);
    private var scrollListener: GameListScrollListener? = null

    fun setCurrentTag(currentTag: String) {
        this.currentTag = currentTag
    }

    fun setGames(games: List<GameBean>?) {
        this.games = games
    }

    fun setGameScrollListener(listener: GameListScrollListener) {
        this.scrollListener = listener
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager
        val linearLayoutManager = layoutManager as? LinearLayoutManager
        //获取第一个可见的item的位置
        val i: Int = linearLayoutManager?.findFirstVisibleItemPosition() ?: 0

        // findFirstVisibleItemPosition returns RecyclerView.NO_POSITION (-1) when no row is
        // visible.
        if (i < 0) return

        //根据第一个可见的item的位置获取第一个可见item的view
        games ?: return

        val tag = games!![i].tag

        val viewHolder = parent.findViewHolderForLayoutPosition(i)
        val view: View? = viewHolder?.itemView

        //item的上面是否是要浮动的悬浮块
        var b = false
        //与下一个item的标签比较
        if (i + 1 < games!!.size && !TextUtils.equals(tag, games!![i + 1].tag)) {
            //包含下一个悬浮标签
            val vBottom: Int = view?.bottom ?: 0
            // Example: with titleHeight 132 px and the row bottom at 100 px, the canvas moves by
            // -32, pushing the header up 32 px; a missing view holder gives bottom 0 and a full
            // shift of -titleHeight.
            if (vBottom < titleHeight) {
                c.save()
                c.translate(0f, (vBottom - titleHeight).toFloat())
                b = true
            }
        }
        drawHeader(parent, i, c)
        // Restore only pairs with the save made in the push branch.
        if (b) c.restore()
        //标签变化时回调滚动监听
        if (!TextUtils.equals(tag, currentTag)) {
            currentTag = tag
            scrollListener?.scroll(currentTag.toInt(), true)
        }
    }

    /**
     * 绘制悬浮的header
     */
    private fun drawHeader(parent: RecyclerView, position: Int, c: Canvas) {
        //获取布局文件
        val inflate = inflater.inflate(R.layout.item_game_title, parent, false)
        // A fresh view is inflated on every frame and never attached to the parent; it exists only
        // to be painted onto the canvas.
        val header = inflate.findViewById<View>(R.id.tv_title)

        //这两句是给头布局设置文字
        val textView = header as? TextView
        textView?.text = games!![position].titleName

        //以下是测量、布局并绘制头布局

        //得到头布局的LayoutParams对象
        var layoutParams = inflate.layoutParams as? RecyclerView.LayoutParams
        // Fallback for an inflated root without RecyclerView layout params: full width and wrapped
        // height.
        if (layoutParams == null) {
            layoutParams =
                RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT);//设置一个默认的
            inflate.layoutParams = layoutParams
        }
        inflate.layoutParams = layoutParams
        //宽度测量规则
        val widthSpec: Int
        widthSpec = when (layoutParams.width) {
            RecyclerView.LayoutParams.MATCH_PARENT -> View.MeasureSpec.makeMeasureSpec(
                parent.width
                        - parent.paddingLeft - parent.paddingRight,
                View.MeasureSpec.EXACTLY
            )

            RecyclerView.LayoutParams.WRAP_CONTENT -> View.MeasureSpec.makeMeasureSpec(
                parent.width
                        - parent.paddingLeft - parent.paddingRight,
                View.MeasureSpec.AT_MOST
            )

            else -> View.MeasureSpec.makeMeasureSpec(layoutParams.width, View.MeasureSpec.EXACTLY)
        }
        //高度测量规则
        val heightSpec: Int
        // A fixed layout height is replaced by titleHeight, so the drawn header always matches the
        // push threshold.
        heightSpec = when (layoutParams.height) {
            RecyclerView.LayoutParams.MATCH_PARENT -> View.MeasureSpec.makeMeasureSpec(
                parent.height
                        - parent.paddingTop - parent.paddingBottom,
                View.MeasureSpec.EXACTLY
            )

            RecyclerView.LayoutParams.WRAP_CONTENT -> View.MeasureSpec.makeMeasureSpec(
                parent.height
                        - parent.paddingTop - parent.paddingBottom,
                View.MeasureSpec.AT_MOST
            )

            else -> View.MeasureSpec.makeMeasureSpec(
                titleHeight,
                View.MeasureSpec.EXACTLY
            )
        }
        inflate.measure(widthSpec, heightSpec)
        // Placed at the parent's top-left padding corner; any push offset comes from the canvas
        // translation.
        inflate.layout(
            parent.paddingLeft, parent.paddingTop,
            parent.paddingLeft + inflate.measuredWidth,
            parent.paddingTop + inflate.measuredHeight
        )
        // White background so rows under the header do not show through it.
        inflate.setBackgroundColor(Color.WHITE)
        inflate.draw(c)
    }
}
