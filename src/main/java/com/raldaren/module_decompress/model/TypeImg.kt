/*
 * Holds the off and on icons for one type, with full image addresses built by ServerUrl.
 */
package com.raldaren.module_decompress.model

import com.raldaren.module_basic.host.ServerUrl

data class TypeImg(
    val id: String,
    val typeIconOff: String,
    val typeIconOn: String
) {

    val get_norImg: String
        @JvmName("get_norImg")
        get() = ServerUrl.getImageUrl(typeIconOff)
    val get_clickImg: String
        @JvmName("get_clickImg")
        get() = ServerUrl.getImageUrl(typeIconOn)



    /**
     * This flag is outside the constructor, so equals, hashCode and copy ignore it.
     */
    var isSelect = false
}
