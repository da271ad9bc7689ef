/*
 * Fetches a theme's bubble types from the server through a Retrofit service and keeps them for the
 * view. getBubbleTypes sends the id as the themeId parameter. On a non-null payload it stores the
 * bean, marks the first type selected, refills the list and calls updateBottom. Errors are passed
 * to showToast.
 */
package com.raldaren.module_decompress.bubble.style

import android.annotation.SuppressLint
import com.raldaren.module_basic.client.KRetrofitFactory
import com.raldaren.module_basic.host.ServerUrl
import com.raldaren.module_basic.mvpbase.ExBasePresenterImpl
import com.raldaren.module_common.base.BaseEntity
import com.raldaren.module_decompress.DecompressMethodPath
import com.raldaren.module_decompress.decompressServerApi
import com.raldaren.module_decompress.model.ThemeDateBean
import com.raldaren.module_decompress.model.TypeImg
import io.reactivex.Observable
import io.reactivex.functions.Consumer

class StylePresenterImpl : ExBasePresenterImpl<StyleContract.StyleView>(), StyleContract.StylePresenter {

    var themeDateBean: ThemeDateBean? = null
    var list: MutableList<TypeImg> = mutableListOf()

    /**
     * Returns the same list object on every read, so whoever holds it sees later refills.
     */
    override val bubbleList: MutableList<TypeImg> get() {
        return list
    }

    override val themeDate: ThemeDateBean? get() {
        return themeDateBean
    }

    @SuppressLint("CheckResult")
    override fun getBubbleTypes(themeId: String) {
        val params: MutableMap<String, String> = HashMap()
        params["themeId"] = themeId

        this.getBubbleListApi(params)
                .compose(handleEverythingResult(false))
                .subscribe(Consumer { entity ->
                    if (entity != null) {
                        // A null payload keeps the previous bean and list and does not update the
                        // view.
                        entity.data?.let {
                            themeDateBean = it
                            // After each load the first entry is the selected one; an empty list
                            // leaves none selected.
                            if (it.typeImgList.size > 0) {
                                it.typeImgList[0].isSelect = true
                            }
                            // Cleared and refilled in place instead of reassigned, so a reference
                            // taken earlier through bubbleList shows the new items.
                            list.clear()
                            list.addAll(it.typeImgList)
                            getView()?.updateBottom()
                        }

                    }
                }, Consumer<Throwable> { it -> getView()?.showToast(it.message) })
    }


    private fun getBubbleListApi(params: Map<String, String>): Observable<BaseEntity<ThemeDateBean>> {
        return KRetrofitFactory.createService(decompressServerApi::class.java).getThemeList(ServerUrl.getUrl(DecompressMethodPath.getThemeList), params)
    }
}
