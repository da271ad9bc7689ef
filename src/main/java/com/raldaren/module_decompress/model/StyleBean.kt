/*
 * Holds one selectable style (cover, name, id, used flag) and carries it between Android
 * components as a Parcelable.
 */
package com.raldaren.module_decompress.model

import android.os.Parcel
import android.os.Parcelable
import com.raldaren.module_basic.host.ServerUrl

data class StyleBean(
    val cover: String,
    val name: String,
    val id: String,
    val used: Boolean
) : Parcelable {

    /**
     * Reads fields in the same order writeToParcel writes them; used comes back true only for the
     * int 1.
     */
    constructor(source: Parcel) : this(
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        1 == source.readInt()
    )


    override fun writeToParcel(dest: Parcel, flags: Int) =
        with(dest) {
            writeString(cover)
            writeString(name)
            writeString(id)
            writeInt((if (used) 1 else 0))
        }

    override fun describeContents() = 0

    /**
     * Turns the stored cover path into a full image address through ServerUrl.
     */
    val get_Img: String
        @JvmName("get_Img")
        get() = ServerUrl.getImageUrl(cover)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StyleBean> = object : Parcelable.Creator<StyleBean> {
            override fun createFromParcel(source: Parcel): StyleBean = StyleBean(source)
            override fun newArray(size: Int): Array<StyleBean?> = arrayOfNulls(size)
        }
    }
}
