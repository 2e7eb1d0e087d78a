package unnamed

import android.view.View
import androidx.databinding.DataBinderMapper
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding

/**
 * The data-binding mappers of the app's library modules, which AppDataBinderMapper lists as its
 * dependencies. The modules' layouts share one res/ with the app here, and AppDataBinderMapper
 * binds all of them, so each module mapper binds none of its own.
 */
abstract class ModuleDataBinderMapper : DataBinderMapper() {
    override fun getDataBinder(bindingComponent: DataBindingComponent?, view: View?, layoutId: Int): ViewDataBinding? = null

    override fun getDataBinder(bindingComponent: DataBindingComponent?, views: Array<out View>?, layoutId: Int): ViewDataBinding? = null

    override fun getLayoutId(tag: String?): Int = 0

    override fun convertBrIdToString(localId: Int): String? = null
}

class DataBinderMapperBravo : ModuleDataBinderMapper()
class DataBinderMapperCharlie : ModuleDataBinderMapper()
class DataBinderMapperDelta : ModuleDataBinderMapper()
class DataBinderMapperEcho : ModuleDataBinderMapper()
class DataBinderMapperFoxtrot : ModuleDataBinderMapper()
class DataBinderMapperGolf : ModuleDataBinderMapper()
class DataBinderMapperHotel : ModuleDataBinderMapper()
class DataBinderMapperIndia : ModuleDataBinderMapper()
