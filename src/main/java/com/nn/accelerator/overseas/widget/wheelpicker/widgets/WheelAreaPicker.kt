package com.nn.accelerator.overseas.widget.wheelpicker.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.nn.accelerator.overseas.widget.wheelpicker.WheelPicker
import com.nn.accelerator.overseas.widget.wheelpicker.model.Province

/**
 * Two wheels side by side: the provinces, and the cities of the selected province. The list is
 * read from the assets file wheel_area.json.
 */
class WheelAreaPicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val provinces: List<Province> = loadProvinces(context)
    private val provinceWheel = WheelPicker(context, attrs)
    private val cityWheel = WheelPicker(context, attrs)

    /** The selected province, or null when there is none to pick. */
    val province1: Province?
        get() = provinces.getOrNull(provinceWheel.currentItemPosition)

    /** The selected city of province1, or null when it has none. */
    val city1: Province.City?
        get() = province1?.cities?.getOrNull(cityWheel.currentItemPosition)

    init {
        orientation = HORIZONTAL
        addView(provinceWheel, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(cityWheel, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        provinceWheel.setData(provinces)
        showCities()
        provinceWheel.setOnItemSelectedListener(WheelPicker.OnItemSelectedListener { _, _, _ ->
            showCities()
            cityWheel.setSelectedItemPosition(0)
        })
    }

    /** Selects the province and city with these names, where the list has them. */
    fun setDefaultArea(provinceName: String, cityName: String) {
        val p = provinces.indexOfFirst { it.provinceName == provinceName }
        if (p < 0) return
        provinceWheel.setSelectedItemPosition(p)
        showCities()
        val c = provinces[p].cities.indexOfFirst { it.cityName == cityName }
        cityWheel.setSelectedItemPosition(c.coerceAtLeast(0))
    }

    private fun showCities() {
        cityWheel.setData(province1?.cities ?: emptyList())
    }

    private fun loadProvinces(context: Context): List<Province> {
        return try {
            context.assets.open("wheel_area.json").bufferedReader().use {
                Gson().fromJson(it, object : TypeToken<List<Province>>() {}.type)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }
    }
}
