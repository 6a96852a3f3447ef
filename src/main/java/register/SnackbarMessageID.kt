package register

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Message given by a string resource and its format arguments.
 */
@Parcelize
data class SnackbarMessageID(
        /** message resource ID */
        val id: Int,
        /** resource ID arguments */
        val formatArgsId: IntArray,
        /** plain text arguments */
        val formatArgsString: Array<String>
) : Parcelable {

    /**
     * Arrays are compared by content, because the default data class equals would compare array
     * identity. hashCode matches this rule.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as SnackbarMessageID
        if (id != other.id) return false
        if (!formatArgsId.contentEquals(other.formatArgsId)) return false
        return formatArgsString.contentEquals(other.formatArgsString)
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + formatArgsId.contentHashCode()
        result = 31 * result + formatArgsString.contentHashCode()
        return result
    }

    companion object {
        /**
         * Copy a message with another resource ID.
         * @param value message to copy.
         * @param id message resource ID.
         * @return message with the arguments of [value].
         */
        @JvmStatic
        inline fun withId(value: SnackbarMessageID, id: Int): SnackbarMessageID {
            // The arrays are shared, not copied, so changing one array changes both messages.
            val intArray = value.formatArgsId
            val stringArray = value.formatArgsString
            return SnackbarMessageID(id, intArray, stringArray)
        }
    }
}
