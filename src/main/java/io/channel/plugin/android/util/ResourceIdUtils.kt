/*
 * Reads the resources that a view's XML attributes point to and tags each as a color or a
 * drawable. The vararg getResourceIds does the work: it reads the attributes into a TypedArray,
 * classifies each set one by the resolved value's type, and keys the results by attribute id in
 * ResourceIds. The list overload and the single-attribute getResourceId both delegate to it.
 */
package io.channel.plugin.android.util

import android.content.Context
import android.content.res.Resources
import android.content.res.TypedArray
import android.util.AttributeSet
import android.util.TypedValue

import io.channel.plugin.android.model.resource.ColorResourceId
import io.channel.plugin.android.model.resource.DrawableResourceId
import io.channel.plugin.android.model.resource.ResourceId
import io.channel.plugin.android.model.resource.ResourceIds

internal object ResourceIdUtils {

    /**
     * Returned by TypedArray when an attribute is unset or holds no resource reference.
     */
    private const val DEFAULT_RESOURCE_ID = -1

    @JvmStatic
    fun getResourceId(context: Context, attributeSet: AttributeSet, attrId: Int): ResourceId {
        // Looks up the result for attrId; an attribute with no resource is absent from the map.
        return getResourceIds(context = context, attributeSet = attributeSet, attributeIds = listOf(attrId))[attrId]
    }

    @JvmStatic
    fun getResourceIds(
        context: Context,
        attributeSet: AttributeSet,
        vararg attributeIds: Int
    ): ResourceIds {
        // Entries in the TypedArray follow the order of attributeIds, so the index maps back to
        // the attribute id.
        val typedArray: TypedArray = context.obtainStyledAttributes(attributeSet, attributeIds)
        val resources = context.resources
        // For example, with attributeIds [x, y] where only y is set, index 1 gives y to its
        // ResourceId and x is dropped.
        val result: Map<Int, ResourceId> = attributeIds
            .asSequence()
            .mapIndexedNotNull { index, attrId ->
                getResourceId(typedArray, resources, index)?.let { attrId to it }
            }
            .toMap()

        // The TypedArray is recycled only after every index has been read.
        typedArray.recycle()
        return ResourceIds(result)
    }

    @JvmStatic
    fun getResourceIds(
        context: Context,
        attributeSet: AttributeSet,
        attributeIds: List<Int>
    ): ResourceIds {
        // Spreads the list into the vararg overload.
        return getResourceIds(
            context = context,
            attributeSet = attributeSet,
            attributeIds = *attributeIds.toIntArray(),
        )
    }

    private fun getResourceId(typedArray: TypedArray, resources: Resources, index: Int): ResourceId? {
        val resId = typedArray.getResourceId(index, DEFAULT_RESOURCE_ID)

        if (resId == DEFAULT_RESOURCE_ID) {
            return null
        }

        // Anything that does not resolve to a color value is treated as a drawable.
        return if (isColorResId(resId = resId, resources = resources)) {
            ColorResourceId(resId)
        } else {
            DrawableResourceId(resId)
        }
    }

    // A color resource resolves to one of the color int value types
    private fun isColorResId(
        resId: Int,
        resources: Resources
    ): Boolean {
        val typedValue = TypedValue()
        // Passing true follows references, so an alias that points to a color is also classified
        // as a color.
        resources.getValue(resId, typedValue, true)
        return typedValue.type >= TypedValue.TYPE_FIRST_COLOR_INT && typedValue.type <= TypedValue.TYPE_LAST_COLOR_INT
    }
}
