package com.nn.accelerator.overseas.data.db.table

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.nn.accelerator.overseas.ui.acc.bean.AreaDTOS
import com.nn.accelerator.overseas.ui.acc.bean.BannerBean
import com.google.gson.Gson
import com.nn.accelerator.overseas.ui.acc.bean.LabelDTOS

/**
 * A game or app as the backend lists it, cached in `games`. The three lists are stored as JSON
 * through Converters. location: 1 and 2 are games that need the Google services, 4 a real game.
 * It travels in a Parcel as its JSON.
 */
@Entity(tableName = "games")
data class GameBean(
    @PrimaryKey
    var gameBaseId: String = "",
    var location: Int? = null,
    var backgroundImage: String? = null,
    var downloadUrl: String? = null,
    var packName: String = "",
    var name: String = "",
    var foreignName: String? = null,
    var gamePic: String? = null,
    var gameThumb: String = "",
    var intro: String? = null,
    var introUrl: String? = null,
    var labelDTOS: List<LabelDTOS>? = null,
    var areaDTOS: List<AreaDTOS>? = null,
    var tipDTOS: List<BannerBean>? = null,
    var md5: String? = null,
    var middleImage: String? = null,
    var signature: String? = null,
    var gameVersion: String? = null,
    var versionCode: Long? = null,
    var score: Float? = null,
    var isFree: Int? = null,
    var subscript: String? = null,
    var playNum: String? = null,
    var isStar: Int = 0,
    var isShowLink: Int = 0,
    var isReserve: Int = 0,
    var isUserReserve: Int = 0,
    var reserveNum: String? = null,
    var packSize: String? = null,
    var packUpdateDate: String? = null,
    var reserveDate: String? = null,
    var areaId: String = "",
    var serverAddr: String? = null,
    var appType: String? = null,
) : Parcelable {
    var isSelect: Boolean = false

    /** The download record of this game while it is on screen; not stored. */
    @Ignore
    var state: DownloadInfo? = null

    /** Size in bytes of the package; not stored. */
    @Ignore
    var fileLength: Long = 0

    /** The game selection list puts a label's title row in the list as a GameBean. */
    @Ignore
    var isTitle: Boolean = false

    @Ignore
    var titleName: String = ""

    @Ignore
    var tag: String = ""

    /** Games of another package that the acceleration also covers. */
    @Ignore
    var extraPackNames: String? = null

    /** Installed on this device. */
    @Ignore
    var isLocal: Boolean = false

    @Ignore
    var sort: Int = 0

    /** When the game was last used, for ordering the local games. */
    @Ignore
    var sortTime: Long = 0

    /** Running acceleration time shown on the game's button; empty while not accelerated. */
    @Ignore
    var countTime: String? = null

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(Gson().toJson(this))

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GameBean> {
            override fun createFromParcel(parcel: Parcel): GameBean = Gson().fromJson(parcel.readString(), GameBean::class.java)

            override fun newArray(size: Int) = arrayOfNulls<GameBean>(size)
        }
    }
}
