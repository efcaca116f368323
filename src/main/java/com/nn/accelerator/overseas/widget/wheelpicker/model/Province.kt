package com.nn.accelerator.overseas.widget.wheelpicker.model

/**
 * A province and its cities, as listed in the assets file that WheelAreaPicker reads.
 */
class Province(val provinceId: Int?, val provinceName: String, val cities: List<City>) {

    class City(val cityId: Int?, val cityName: String) {
        override fun toString() = cityName
    }

    override fun toString() = provinceName
}
