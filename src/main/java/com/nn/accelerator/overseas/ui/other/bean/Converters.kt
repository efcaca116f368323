/*
 * Room type converters that store lists and objects as Gson JSON text and DownloadState as its
 * ordinal. Room calls each save method on writes and its restore partner on reads, so each pair
 * must stay symmetric.
 */
package com.nn.accelerator.overseas.ui.other.bean

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.nn.accelerator.overseas.data.db.table.GameBean
import com.nn.accelerator.overseas.ui.acc.bean.AreaDTOS
import com.nn.accelerator.overseas.ui.acc.bean.BannerBean
import com.nn.accelerator.overseas.ui.acc.bean.LabelDTOS
import app.download.DownloadState

class Converters {


    @TypeConverter
    fun saveLabelDTOS(list: List<LabelDTOS>?) :String{
        return Gson().toJson(list)
    }

    @TypeConverter
    fun restoreLabelDTOS(s: String?) :List<LabelDTOS>?{
        // The anonymous TypeToken keeps the element type, which generics would otherwise erase, so
        // Gson builds LabelDTOS objects rather than maps. The same holds for the other restore
        // methods.
        return Gson().fromJson(s, object : TypeToken<List<LabelDTOS>>() {}.type) as List<LabelDTOS>?
    }

    @TypeConverter
    fun saveAreaDTOS(list: List<AreaDTOS>?) :String{
        return Gson().toJson(list)
    }

    @TypeConverter
    fun restoreAreaDTOS(s: String?) :List<AreaDTOS>?{
        return Gson().fromJson(s, object : TypeToken<List<AreaDTOS>>() {}.type) as List<AreaDTOS>?
    }

    @TypeConverter
    fun saveBannerBean(list: List<BannerBean>?) :String{
        return Gson().toJson(list)
    }

    @TypeConverter
    fun restoreBannerBean(s: String?) :List<BannerBean>?{
        return Gson().fromJson(s, object : TypeToken<List<BannerBean>>() {}.type) as List<BannerBean>?
    }

    @TypeConverter
    fun saveDownloadError(error: DownloadError?) :String?{
        // Null is stored as a null column rather than the JSON text "null" that Gson gives for a
        // null list in the list converters.
        return if (error == null)null else Gson().toJson(error)
    }

    @TypeConverter
    fun restoreDownloadError(s: String?) :DownloadError?{
        return if (s == null)null else Gson().fromJson(s, object : TypeToken<DownloadError>() {}.type) as DownloadError?
    }

    @TypeConverter
    fun saveGameBean(gameBean: GameBean?) :String?{
        return if (gameBean == null)null else Gson().toJson(gameBean)
    }

    @TypeConverter
    fun restoreGameBean(gameStr: String?) :GameBean?{
        return if (gameStr == null)null else Gson().fromJson(gameStr, object : TypeToken<GameBean>() {}.type) as GameBean?
    }

    @TypeConverter
    fun toOrdinal(state: DownloadState): Int {
        // Only the ordinal is stored, so reordering or inserting DownloadState constants changes
        // what existing rows decode to.
        return state.ordinal
    }

    @TypeConverter
    fun toDownloadState(ordinal: Int): DownloadState {
        // If no constant has this ordinal, first throws NoSuchElementException; for example,
        // stored value 7 with only five states fails on read.
        return DownloadState.values().first { it.ordinal == ordinal }
    }


}
