package unnamed

import androidx.databinding.BaseObservable

/**
 * A row of the car page: an icon (or animation), the icon on its right, a title and a value.
 */
class CarItem(
        icon: Int,
        rightIcon: Int,
        contentDescription: String?,
        content: String?
) : BaseObservable() {

    @JvmField
    val icon: Int = icon

    @JvmField
    val secondIcon: Int = rightIcon

    @JvmField
    val title: String? = contentDescription

    @JvmField
    val value: String? = content
}
