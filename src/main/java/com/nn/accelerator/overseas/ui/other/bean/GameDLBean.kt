package com.nn.accelerator.overseas.ui.other.bean

import app.data.constant.GameConstant
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.nn.accelerator.overseas.data.db.table.DownloadInfo
import com.nn.accelerator.overseas.data.db.table.GameBean

/**
 * A game with its download record, as the lists show it. itemType -1 is a section title;
 * needUpdate and hasNew: the installed version is older than the game's. It travels in a Parcel as
 * its JSON.
 */
data class GameDLBean(
    var game: GameBean,
    var state: DownloadInfo?,
    var needUpdate: Boolean = false,
    var itemType: Int = GameConstant.TYPE_GAME,
) : Parcelable {
    var hasNew: Boolean = false

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(Gson().toJson(this))

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GameDLBean> {
            override fun createFromParcel(parcel: Parcel): GameDLBean = Gson().fromJson(parcel.readString(), GameDLBean::class.java)

            override fun newArray(size: Int) = arrayOfNulls<GameDLBean>(size)
        }
    }
}
