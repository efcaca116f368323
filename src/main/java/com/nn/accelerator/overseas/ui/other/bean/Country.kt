package com.nn.accelerator.overseas.ui.other.bean

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.nn.accelerator.overseas.R
import java.util.Locale

/**
 * A country of the calling-code picker: its name in the user's language, calling code, region
 * (locale, for the phone number formatter) and flag image.
 */
data class Country(val name: String, val code: String, val locale: String, val flag: Int) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(code)
        parcel.writeString(locale)
        parcel.writeInt(flag)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Country> {
            override fun createFromParcel(parcel: Parcel) =
                Country(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readInt())

            override fun newArray(size: Int) = arrayOfNulls<Country>(size)
        }

        private var all: List<Country> = emptyList()

        /** First letter of a name -> position of the first country with it in getAll(). */
        var letters: Map<String, Int> = emptyMap()
            private set

        /**
         * Builds the list, sorted by name, from the regions the phone number library knows. The
         * project has one flag image, flag_cn, so every country shows it.
         */
        fun load(context: Context) {
            val language = context.resources.configuration.locales[0]
            val util = PhoneNumberUtil.getInstance()
            all = util.supportedRegions.map {
                Country(Locale("", it).getDisplayCountry(language), util.getCountryCodeForRegion(it).toString(), it, R.drawable.flag_cn)
            }.filter { it.name.isNotEmpty() }.sortedBy { it.name }
            val map = linkedMapOf<String, Int>()
            all.forEachIndexed { index, country -> map.putIfAbsent(country.name[0].toString(), index) }
            letters = map
        }

        fun getAll(): List<Country> = all
    }
}
