/*
 * Collects settings for one layout id: an optional Divider, a bind callback, an item-click
 * callback, a type string and a recyclable flag. They can be set through chainable with* methods
 * or through plain setters, and getters expose them to whatever reads them later. Nothing is
 * validated, and each call simply overwrites the previous value.
 */
package t.divider

import me.simple.building.BuildingViewHolder

/**
 * layoutId is fixed at construction. The other fields start as null, an empty string, or true.
 */
class DividerBuilder(private val layoutId: Int) {

    private var divider: Divider? = null
    private var bindBlock: ((BuildingViewHolder) -> Unit)? = null
    private var itemClickBlock: ((BuildingViewHolder) -> Unit)? = null

    private var type: String = ""
    private var recyclable: Boolean = true

    /**
     * Applies one padding value to both sides. The defaults equal Divider's constants but are
     * written out again here rather than referenced.
     */
    fun setUniformDivider(padding: Int = 0, color: Int = 0xFFCCCCCC.toInt(), size: Int = 1): DividerBuilder = withDivider(Divider(padding, padding, color, size))

    fun withDivider(paddingLeft: Int = 0, paddingRight: Int = 0, color: Int = 0xFFCCCCCC.toInt(), size: Int = 1): DividerBuilder = withDivider(Divider(paddingLeft, paddingRight, color, size))

    fun withDivider(divider: Divider) = apply { this.divider = divider }

    fun getDivider() = divider

    fun getLayoutId() = layoutId

    fun getBindBlock() = bindBlock

    fun getItemClickBlock() = itemClickBlock

    fun isRecyclable() = recyclable

    fun getType() = type

    fun withBindBlock(block: (BuildingViewHolder) -> Unit) = apply { bindBlock = block }

    fun withItemClickBlock(onItemClick: (BuildingViewHolder) -> Unit) = apply { itemClickBlock = onItemClick }

    /**
     * Does the same as setRecyclableFlag. Unlike the with* methods, these setters return Unit, so
     * they cannot be chained.
     */
    fun setRecyclable(recyclable: Boolean) {
        this.recyclable = recyclable
    }

    /**
     * Passing null clears any divider set earlier, so getDivider returns null afterwards.
     */
    fun setDivider(divider: Divider?) {
        this.divider = divider
    }

    fun setBindBlock(block: ((BuildingViewHolder) -> Unit)?) {
        this.bindBlock = block
    }

    fun setItemClickBlock(onItemClick: ((BuildingViewHolder) -> Unit)?) {
        this.itemClickBlock = onItemClick
    }

    fun setRecyclableFlag(flag: Boolean) {
        this.recyclable = flag
    }

    fun setType(type: String) {
        this.type = type
    }

    fun withType(type: String) = apply { this.type = type }
}
