/*
 * Describes a theme as image paths, an id, a colour string and per-type icons in TypeImg. Each
 * get_ accessor turns its stored image path into a full address through ServerUrl.getImageUrl. The
 * @JvmName annotations fix the names Java callers see.
 */
package com.raldaren.module_decompress.model

import com.raldaren.module_basic.host.ServerUrl

data class ThemeDateBean(
    val bgimg: String,
    val bubbleImg: String,
    val closeImg: String,
    val cover: String,
    val id: Int,
    val readIcon: String,
    val returnImg: String,
    val skinImg: String,
    val readIcon2: String,
    val color:String,
    val typeImgList: List<TypeImg>
) {

    val get_bgImg: String
        @JvmName("get_bgImg")
        get() = ServerUrl.getImageUrl(bgimg)

    val get_bubbleImg: String
        @JvmName("get_bubbleImg")
        get() = ServerUrl.getImageUrl(bubbleImg)

    val get_closeImg: String
        @JvmName("get_closeImg")
        get() = ServerUrl.getImageUrl(closeImg)

    val get_cover: String
        @JvmName("get_cover")
        get() = ServerUrl.getImageUrl(cover)

    val get_readIcon: String
        @JvmName("get_readIcon")
        get() = ServerUrl.getImageUrl(readIcon)

    val get_returnImg: String
        @JvmName("get_returnImg")
        get() = ServerUrl.getImageUrl(returnImg)

    val get_skinImg: String
        @JvmName("get_skinImg")
        get() = ServerUrl.getImageUrl(skinImg)

    val get_readIcon2: String
        @JvmName("get_readIcon2")
        get() = ServerUrl.getImageUrl(readIcon2)

    /**
     * Unlike the image accessors, this returns the colour string unchanged, with no ServerUrl
     * conversion.
     */
    val get_storeColor:String
        @JvmName("get_storeColor")
        get() = color
}
