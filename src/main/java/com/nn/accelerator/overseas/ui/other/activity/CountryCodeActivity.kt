/*
 * Shows a searchable list of countries so the user can pick one. initData calls Country.load
 * before wiring the adapter to the RecyclerView, and the search field's text watcher sends each
 * edit to onSearch. onSearch filters the full Country.getAll() list and replaces the adapter's
 * data. A tap on a row goes to CountryResultCallback.
 */
package com.nn.accelerator.overseas.ui.other.activity

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.internal.TextWatcherAdapter
import com.nn.accelerator.overseas.R
import com.nn.accelerator.overseas.base.BaseActivity
import com.nn.accelerator.overseas.ui.other.bean.Country
import app.country.adapter.CountryCodeAdapter
import app.databinding.CountryCodeBinding as ActivityCountryCodeBinding

class CountryCodeActivity : BaseActivity<ActivityCountryCodeBinding>() {

    /**
     * Created on first access; the adapter reports taps through CountryResultCallback.
     */
    private val countryCodeAdapter by lazy {
        CountryCodeAdapter(this, CountryResultCallback(this))
    }

    private fun onSearch(key: String) {
        val countries = Country.getAll()
        // An empty key, for example after clearing the field, restores the full list.
        if (key.isEmpty()) {
            countryCodeAdapter.setData(countries)
            return
        }
        val filteredCountries = countries.filter {
            // Names match case-insensitively; codes match on their decimal text, so key "44"
            // matches code 44 and also code 440.
            it.name.lowercase().contains(key.lowercase()) || it.code.toString().contains(key)
        }
        countryCodeAdapter.setData(filteredCountries)
    }

    override fun initData() {
        Country.load(this)
        val binding = this.binding

        binding.recyclerView.adapter = countryCodeAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
    }

    override fun initListener() {
        val binding = this.binding
        binding.searchEdit.addTextChangedListener(object : TextWatcherAdapter() {
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                onSearch(charSequence.toString())
            }
        })
    }

    override fun dataBinding(): ActivityCountryCodeBinding {
        return DataBindingUtil.setContentView(this, R.layout.activity_country_code)
    }

    override fun isUseToolbar(): Boolean {
        return true
    }
}
