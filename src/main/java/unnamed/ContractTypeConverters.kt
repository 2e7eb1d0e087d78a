/*
 * Room type converters for Contract columns: dates are stored as epoch milliseconds, condition
 * lists as JSON text through Gson, and contract states as their code strings. Each pair is the
 * inverse of the other, so a value read back matches the value written.
 */
package unnamed

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.pelderio.contractrepo.models.Contract
import java.util.Date

class ContractTypeConverters {
    @TypeConverter
    fun fromTimestamp(value: Long): Date {
        return Date(value)
    }

    @TypeConverter
    fun dateToTimestamp(date: Date): Long {
        return date.time
    }

    @TypeConverter
    fun fromConditionList(value: String?): List<Any>? {
        if (value == null) {
            return null
        }
        val listType = ConditionListTypeToken().type
        return Gson().fromJson<List<Any>>(value, listType)
    }

    @TypeConverter
    fun conditionListToString(conditions: List<Any>?): String {
        // Gson writes a null list as the text "null", which fromConditionList parses back to null.
        return Gson().toJson(conditions)
    }

    @TypeConverter
    fun contractStateToString(contractState: Contract.ContractState?): String? = contractState?.code

    @TypeConverter
    fun stringToContractState(state: String?): Contract.ContractState? {
        return when {
            Contract.ContractState.ACTIVE.code.equals(state, ignoreCase = true) -> Contract.ContractState.ACTIVE
            Contract.ContractState.PENDING.code.equals(state, ignoreCase = true) -> Contract.ContractState.PENDING
            Contract.ContractState.ENDED.code.equals(state, ignoreCase = true) -> Contract.ContractState.ENDED
            Contract.ContractState.CANCELLED.code.equals(state, ignoreCase = true) -> Contract.ContractState.CANCELLED
            else -> null
        }
    }
}
