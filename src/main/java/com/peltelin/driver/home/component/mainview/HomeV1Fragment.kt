/*
 * Builds the V1 home list from two sources: the page info posted to the activity's HomeViewModel
 * and the messages stored by HomeMsgHandler. A change in either calls refresh. refresh rebuilds
 * the whole item list in a fixed order (header, reward header, reward banner, server cards,
 * messages) and hands it to the adapter. The message listener is added when the view is created
 * and removed with it.
 */
package com.peltelin.driver.home.component.mainview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.core.home.HHHomeListAdapter
import com.didi.sdk.business.core.home.HHHomeListAdapter.ItemData
import com.peltelin.driver.R
import com.peltelin.driver.home.HomeViewModel
import com.peltelin.driver.home.model.HomePageInfo
import com.peltelin.driver.msg.HomeMsgHandler

/** The V1 home page: the home list (header, rewards, the server's cards and the driver's messages). */
open class HomeV1Fragment : Fragment() {

    /**
     * A subclass can set another layout, but it must still hold a RecyclerView with the id
     * home_list.
     */
    protected open val layoutId = R.layout.hh_home_fragment_home_v1

    private val adapter = HHHomeListAdapter()
    private var pageInfo: HomePageInfo? = null
    /**
     * Kept as one instance, so removeListener gets the same Runnable that addListener stored.
     */
    private val msgListener = Runnable { refresh() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(layoutId, container, false)
        val list = view.findViewById<RecyclerView>(R.id.home_list)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The ViewModel is scoped to the activity, so this fragment sees loads the activity
        // starts; observing also delivers a value that was already posted.
        ViewModelProvider(requireActivity()).get(HomeViewModel::class.java).getPageInfo().observe(viewLifecycleOwner) {
            pageInfo = it
            refresh()
        }
        HomeMsgHandler.addListener(msgListener)
        // Builds the list at once, from messages alone until the first page info arrives.
        refresh()
    }

    override fun onDestroyView() {
        HomeMsgHandler.removeListener(msgListener)
        super.onDestroyView()
    }

    private fun refresh() {
        val items = mutableListOf<ItemData>()
        val data = pageInfo?.indexData
        data?.header?.let { items.add(ItemData(HHHomeListAdapter.TYPE_HEADER, it)) }
        pageInfo?.reward?.head?.let { items.add(ItemData(HHHomeListAdapter.TYPE_REWARD_HEADER, it)) }
        pageInfo?.reward?.banners?.takeIf { it.isNotEmpty() }?.let {
            items.add(ItemData(HHHomeListAdapter.TYPE_BANNER, HomePageInfo.BannerInfo().apply { list = it }))
        }
        // The number of header-type rows. If no cards or messages follow, one empty row is added.
        // For example, a header and a reward head with no cards or messages give msgCount 2, the
        // size stays 2, and TYPE_EMPTY is appended.
        val msgCount = items.size
        data?.cards?.forEach { items.add(ItemData(it.type, it.msg)) }
        HomeMsgHandler.getMessages().forEach {
            // A message with a left picture gets the picture row type; any other message gets the
            // plain one.
            val type = if (it.mLeftPicUrl.isNullOrEmpty()) HHHomeListAdapter.TYPE_NORMAL_MSG else HHHomeListAdapter.TYPE_PIC_MSG
            items.add(ItemData(type, it))
        }
        if (items.size == msgCount) {
            items.add(ItemData(HHHomeListAdapter.TYPE_EMPTY, null))
        }
        adapter.setData(items)
    }
}
