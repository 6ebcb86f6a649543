package com.didi.sdk.business.core.home.component.widgets.sidepage

import androidx.fragment.app.Fragment

/** A page opened beside home; the side bar's page reports count it as "home_side_page". */
open class SidePageFragment : Fragment()
