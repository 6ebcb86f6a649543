package com.peltelin.driver.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.peltelin.driver.home.model.HomePageInfo
import com.peltelin.driver.home.model.NIndexMenuResponse

/** The home screen's data: what the server says the home page is (homeData) and the whole page (pageInfo). */
class HomeViewModel : ViewModel(), HomeRepository.Callback {

    private val homeData = MutableLiveData<NIndexMenuResponse.Data>()
    private val pageInfo = MutableLiveData<HomePageInfo>()

    fun getHomeData(): LiveData<NIndexMenuResponse.Data> = homeData

    fun getPageInfo(): LiveData<HomePageInfo> = pageInfo

    fun loadHomeData() = HomeRepository.load(this)

    override fun onRequestFinish(homePageInfo: HomePageInfo) {
        // Only a load with home data updates homeData, so a failure keeps the last data shown;
        // pageInfo is posted every time.
        homePageInfo.indexData?.let { homeData.postValue(it) }
        pageInfo.postValue(homePageInfo)
    }
}
