package resource

/**
 * Through Factory, message is set only for ERROR, and data may be null in any state.
 */
data class Resource<out T>(
    val status: ResourceStatus,
    val data: T?,
    val message: String?
) {
    companion object Factory {
        /**
         * Creates Resource object with [T] wrapped data
         */
        fun <T> success(data: T?): Resource<T> {
            return Resource(ResourceStatus.SUCCESS, data, null)
        }

        /**
         * Creates Resource object in loading state with given [data]
         */
        fun <T> loading(data: T?): Resource<T> {
            return Resource(ResourceStatus.LOADING, data, null)
        }

        /**
         * Creates Resource object with given [msg] and optional [data]
         */
        fun <T> error(msg: String, data: T? = null): Resource<T> {
            // data defaults to null when the error carries no payload.
            return Resource(ResourceStatus.ERROR, data, msg)
        }
    }
}
