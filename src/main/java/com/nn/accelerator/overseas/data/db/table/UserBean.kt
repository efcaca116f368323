/*
 * Room maps each constructor property to a column of users, with userId as the key and every other
 * column nullable. Parcelling writes the whole object as one Gson JSON string, and reading
 * rebuilds it from that string. No field-by-field write and read order has to be kept in step.
 */
package com.nn.accelerator.overseas.data.db.table

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.Gson

/**
 * The logged-in user, kept in the user database (UserDatabase) as the one row of `users`. It
 * travels in a Parcel as its JSON.
 */
@Entity(tableName = "users")
data class UserBean(
    @PrimaryKey
    var userId: Int = 0,
    var token: String? = null,
    var userUrl: String? = null,
    var telNum: String? = null,
    var nickName: String? = null,
    var nnNumber: String? = null,
    var countryCode: String? = null,
    var email: String? = null,
    var userType: String? = null,
    var sex: String? = null,
    var birthday: String? = null,
    var regionCode: String? = null,
    var isLimitFree: Int? = null,
    var createTime: String? = null,
    var updaeTime: String? = null,
    var localTimeStamp: Long? = null,
    var provinceId: Int? = null,
    var cityId: Int? = null,
    var provinceName: String? = null,
    var cityName: String? = null,
    var userUrlNn: String? = null,
    var signature: String? = null,
    var avatar: String? = null,
) : Parcelable {
    /**
     * A default Gson omits null fields, so they come back as null after createFromParcel. flags is
     * not used.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(Gson().toJson(this))

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserBean> {
            override fun createFromParcel(parcel: Parcel): UserBean = Gson().fromJson(parcel.readString(), UserBean::class.java)

            // The array starts filled with nulls for the framework to fill.
            override fun newArray(size: Int) = arrayOfNulls<UserBean>(size)
        }
    }
}
