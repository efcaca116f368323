/*
 * View models are built through provideFactory on the AppDatabase that getInstance returns for the
 * application context. Each create call picks a constructor by the requested class and passes it
 * the matching repository's getInstance result. OtherViewModel is the exception and takes no
 * repository.
 */
package com.nn.accelerator.overseas.data.vm.factory

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.acc.repository.AccRepository
import app.acc.repository.AccViewModel
import app.game.repository.GameRepository
import app.mine.repository.MineRepository
import app.mine.repository.MineViewModel
import app.vm.download.DownloadTaskViewModel
import com.nn.accelerator.overseas.data.db.AppDatabase
import com.nn.accelerator.overseas.data.vm.other.OtherViewModel

/**
 * The one view-model provider: each screen's view models come from provideFactory, built on the
 * repositories of the app's database.
 */
object ViewModelFactories {

    fun getMineRepository(context: Context): MineRepository =
        MineRepository.getInstance(AppDatabase.getInstance(context.applicationContext))

    fun provideFactory(context: Context): ViewModelProvider.Factory {
        // The database is looked up once per factory, so every view model from one factory gets
        // repositories over the same database object.
        val database = AppDatabase.getInstance(context.applicationContext)
        return object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
                MineViewModel::class.java -> MineViewModel(MineRepository.getInstance(database))
                AccViewModel::class.java -> AccViewModel(AccRepository.getInstance(database))
                DownloadTaskViewModel::class.java -> DownloadTaskViewModel(GameRepository.getInstance(database))
                OtherViewModel::class.java -> OtherViewModel()
                else -> throw IllegalArgumentException("no view model ${modelClass.name}")
            } as T
        }
    }
}
