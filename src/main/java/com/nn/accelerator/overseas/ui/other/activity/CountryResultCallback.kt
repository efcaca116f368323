/*
 * Acts as the adapter's tap handler. It wraps the chosen Country as a Parcelable under "country"
 * in a Bundle, puts that Bundle in the "data" extra, sets RESULT_OK, and finishes the activity.
 */
package com.nn.accelerator.overseas.ui.other.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.nn.accelerator.overseas.ui.other.bean.Country

internal class CountryResultCallback(
    private val activity: CountryCodeActivity
) : (Country) -> Unit {
    private fun onCountrySelected(country: Country) {
        val intent = Intent()
        val bundle = Bundle()
        bundle.putParcelable("country", country)
        intent.putExtra("data", bundle)
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }

    override fun invoke(country: Country) {
        onCountrySelected(country)
    }
}
