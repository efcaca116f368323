/*
 * A game search screen in which every change to the input box starts a search through
 * AccViewModel, and the results fill one RecyclerView through a vlayout DelegateAdapter. The
 * hotSearch LiveData builds the default screen of history and recommendations. A non-null search
 * result builds the result screen, and a null one sets binding index 2. Adapter lists are built
 * once for each UiType and cached in adapterMap, so later visits only push new data into them.
 * searchJob keeps just the newest search able to change the screen.
 */
package com.nn.accelerator.overseas.ui.other.activity

import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.nn.accelerator.overseas.R
import com.nn.accelerator.overseas.base.BaseActivity
import app.acc.repository.AccViewModel
import com.nn.accelerator.overseas.data.vm.factory.ViewModelFactories
import app.databinding.SearchActivityBinding as ActivitySearchBinding
import com.nn.accelerator.overseas.ui.other.adapter.GameListAdapter
import com.nn.accelerator.overseas.ui.other.adapter.HeaderAdapter
import com.nn.accelerator.overseas.ui.other.adapter.HistoryAdapter
import com.nn.accelerator.overseas.ui.other.bean.GameSearchDefaultBean
import com.nn.accelerator.overseas.ui.other.bean.GameSearchResultBean
import app.ui.dialog.GameReportDialog
import app.util.DialogUtil
import com.nn.accelerator.overseas.util.FastClickUtil
import app.util.DeviceUtils
import com.nn.accelerator.overseas.widget.ClearEditText
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SearchActivity : BaseActivity<ActivitySearchBinding>(), View.OnClickListener {

    private val accViewModel by viewModels<AccViewModel> { ViewModelFactories.provideFactory(this) }

    /**
     * Keyed by UiType.ordinal. The position of each adapter in a list is fixed by the order it is
     * added in, and the update paths cast by those positions.
     */
    private val adapterMap = HashMap<Int, MutableList<DelegateAdapter.Adapter<*>>>()

    private val layoutManager by lazy {
        VirtualLayoutManager(this)
    }

    private val delegateAdapter by lazy {
        DelegateAdapter(layoutManager)
    }

    /**
     * Tracks which screen is on display, so the clear button can skip a refresh when the default
     * screen is already showing.
     */
    private var currentUI: UiType = UiType.DEFAULT_UI

    /**
     * Empty input returns before touching the UI, so deleting all text leaves the last screen in
     * place until onClear or a hot-search emission replaces it.
     */
    private fun search(text: String?) {
        if (text.isNullOrEmpty()) {
            return
        }

        binding.layoutError.root.visibility = View.GONE
        // Cancelling first means that typing "ab" drops the pending request for "a", and a slower
        // older reply cannot overwrite the newer one.
        searchJob?.cancel()
        searchJob = lifecycleScope.launch {
            val bean = accViewModel.gameSearchByName(text.trim())
            // A null reply sets index 2 instead of the 0 that both list screens set.
            if (bean == null) {
                currentUI = UiType.EMPTY_UI
                binding.index = 2
            } else {
                displaySearching(bean)
                binding.index = 0
            }
        }
    }

    private var searchJob: Job? = null
    /**
     * The error layout shows only when the hot list is empty and the input is blank; any typed
     * text hides it.
     */
    private fun defaultSearchUI(bean: GameSearchDefaultBean) {
        if (bean.gameList.isNullOrEmpty()) {
            if (binding.searchInput.text?.trim().isNullOrEmpty()) {
                binding.layoutError.root.visibility = View.VISIBLE
            } else {
                binding.layoutError.root.visibility = View.GONE
            }

        } else {
            binding.layoutError.root.visibility = View.GONE
        }
        binding.index = 0
        binding.resultList.layoutManager = layoutManager
        binding.resultList.adapter = delegateAdapter
        currentUI = UiType.DEFAULT_UI
        // Positions 0 and 2 hold the history and game-list adapters. Position 1 is the unchanging
        // header.
        if (adapterMap.containsKey(currentUI.ordinal)) {
            val list = adapterMap[currentUI.ordinal]
            val historyAdapter = list!![0] as HistoryAdapter
            historyAdapter.setData(bean.historyList)
            val gameListAdapter = list[2] as GameListAdapter
            gameListAdapter.setData(bean.gameList)
        } else {
            val ads = ArrayList<DelegateAdapter.Adapter<*>>()
            ads.add(HistoryAdapter(this, bean.historyList))
            ads.add(HeaderAdapter(getString(R.string.popular_recommendation)))
            ads.add(GameListAdapter(this, bean.gameList, 2))
            adapterMap[currentUI.ordinal] = ads
        }
        // Called on every update because both screens share one delegateAdapter, so switching
        // screens swaps the whole adapter set.
        delegateAdapter.setAdapters(adapterMap[currentUI.ordinal])
    }

    private fun displaySearching(bean: GameSearchResultBean) {
        binding.index = 0
        binding.resultList.layoutManager = layoutManager
        binding.resultList.adapter = delegateAdapter
        currentUI = UiType.SEARCHING_UI
        // Positions 1 and 3 are the result and hot lists. Positions 0 and 2 are headers.
        if (adapterMap.containsKey(currentUI.ordinal)) {
            val list = adapterMap[currentUI.ordinal]
            val resultListAdapter = list!![1] as GameListAdapter
            resultListAdapter.setData(bean.result)
            val hotListAdapter = list[3] as GameListAdapter
            hotListAdapter.setData(bean.hot)
        } else {
            val ads = ArrayList<DelegateAdapter.Adapter<*>>()
            ads.add(HeaderAdapter(getString(R.string.result_search)))
            // The third argument is 1 for search results and 2 for the hot lists on both screens.
            ads.add(GameListAdapter(this, bean.result, 1))
            ads.add(HeaderAdapter(getString(R.string.popular_recommendation)))
            ads.add(GameListAdapter(this, bean.hot, 2))
            adapterMap[currentUI.ordinal] = ads
        }
        delegateAdapter.setAdapters(adapterMap[currentUI.ordinal])
    }

    override fun initData() {

        binding.layoutError.root.visibility = View.GONE

        // The reply arrives through the hotSearch observer set up in initViewModel, not here.
        accViewModel.refreshHotSearch()
    }

    enum class UiType {
        DEFAULT_UI, SEARCHING_UI, EMPTY_UI
    }

    override fun dataBinding(): ActivitySearchBinding {
        return DataBindingUtil.setContentView(this, R.layout.activity_search)
    }


    override fun initListener() {

        binding.tvCancel.setOnClickListener(this)
        binding.searchInput.apply {
            filters = arrayOf(object : InputFilter {
                // Emoji and other symbol characters are not accepted in the search box
                override fun filter(source: CharSequence, start: Int, end: Int,
                                    dest: Spanned, dstart: Int, dend: Int): CharSequence? {
                    // Returning "" rejects the whole inserted chunk, so pasting "ab😀" inserts
                    // nothing, because the emoji is a surrogate pair. Returning null keeps the
                    // input as typed.
                    for (index in start until end) {
                        val type = Character.getType(source[index])
                        if (type == Character.SURROGATE.toInt() || type == Character.OTHER_SYMBOL.toInt()) {
                            return ""
                        }
                    }
                    return null
                }
            })

            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int,
                                               count: Int,
                                               after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int,
                                           before: Int,
                                           count: Int) {
                    // There is no delay between keystrokes; only the cancellation in search limits
                    // overlapping requests.
                    search(s.toString().trim())
                }

                override fun afterTextChanged(s: Editable?) {

                }

            })
        }

        binding.searchInput.setOnClearListener(object : ClearEditText.OnClearListener {
            override fun onClear() {
                if (currentUI == UiType.DEFAULT_UI) {
                    return
                }
                // Brings back the default screen after results or the empty state were shown.
                accViewModel.refreshHotSearch()
            }
        })

        binding.searchInput.setOnEditorActionListener { _, actionId, _ ->
            //按下enter键
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //隐藏键盘
                val input = binding.searchInput.text.toString()
                // The untrimmed text is stored, so trailing spaces go into history, and
                // blank-but-spaced input still counts as non-empty.
                if (input.isNotEmpty()) {
                    accViewModel.addHistory(input)
                    DeviceUtils.hideKeyboard(this)
                }
                // Consuming the search action stops the IME from handling it further; other
                // actions fall through with false.
                return@setOnEditorActionListener true
            }
            false
        }

        binding.layoutSearchEmpty.reportButton.setOnClickListener { gameReport() }

        binding.layoutError.emptyButton.setOnClickListener {
            accViewModel.refreshHotSearch()
        }
    }

    private fun gameReport() {
        GameReportDialog(this) {
            // Launched in lifecycleScope so the report call is cancelled if the activity is
            // destroyed.
            lifecycleScope.launch {
                accViewModel.gameReport(it)
            }
        }.show()
    }

    fun addHistory() {
        val input = binding.searchInput.text.toString()
        // Like the editor action, this records the raw untrimmed text.
        if (input.isNotEmpty()) {
            accViewModel.addHistory(input)
        }
    }

    fun clickSearch(text: String?) {
        if (text.isNullOrEmpty()) {
            return
        }
        // setText fires onTextChanged, which runs the search, so the tapped text is searched
        // without a separate call.
        binding.searchInput.setText(text)
        // The cursor goes to the trimmed length: for "abc " that is 3, so it lands before the
        // trailing space.
        binding.searchInput.setSelection(binding.searchInput.text.toString().trim().length)
    }

    fun deleteHistory() {
        DialogUtil.showWhiteDoubleButtonDialog(this, getString(R.string.reminder),
            getString(R.string.whether_clear_search_history), getString(R.string.keep),
            getString(R.string.clear), true) {
            // History is cleared only by the right-hand (clear) button.
            accViewModel.deleteHistory()
        }
    }

    override fun initViewModel() {
        // Each non-null emission rebuilds the default screen, even while results are showing. Null
        // values are ignored.
        accViewModel.hotSearch.observe(this) {
            if (it != null) {
                defaultSearchUI(it)
            }
        }
    }

    override fun onClick(v: View?) {
        // Repeated taps inside the fast-click window are dropped. Only the cancel view is handled,
        // and it closes the screen.
        if (FastClickUtil.isFastClick()) return
        when (v?.id) {
            R.id.tv_cancel -> {
                finish()
            }
        }
    }
}
