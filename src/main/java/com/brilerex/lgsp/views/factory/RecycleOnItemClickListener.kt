/*
 * Carries section clicks as an event code, the section type and an optional item.
 */
package com.brilerex.lgsp.views.factory

import com.brilerex.lgsp.bean.MovieModuleBean

interface RecycleOnItemClickListener {
    fun onItemClickListener(eventType: Int, dataType: Int, movieModuleBean: MovieModuleBean?)
}
