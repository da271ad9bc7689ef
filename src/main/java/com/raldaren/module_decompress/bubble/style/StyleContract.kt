/*
 * Pairs a view and presenter: the presenter loads a theme's bubble types by id, exposes the result
 * as themeDate and bubbleList, then calls updateBottom so the view redraws.
 */
package com.raldaren.module_decompress.bubble.style

import com.raldaren.module_basic.mvpbase.ExBasePresenter
import com.raldaren.module_basic.mvpbase.ExBaseView
import com.raldaren.module_decompress.model.ThemeDateBean
import com.raldaren.module_decompress.model.TypeImg

interface StyleContract {

    interface StyleView : ExBaseView {
        fun updateBottom()
    }

    interface StylePresenter : ExBasePresenter<StyleView> {
        fun getBubbleTypes(typeId: String)
        val themeDate : ThemeDateBean?
        val bubbleList : MutableList<TypeImg>
    }
}
