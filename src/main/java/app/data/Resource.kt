/*
 * A generic wrapper for LOADING, SUCCESS and ERROR states, created through the companion
 * factories; out T lets a Resource of a subtype stand where a supertype is expected.
 */
package app.data

/**
 * Immutable status with optional data and message. equals and hashCode both cover all three
 * fields.
 */
data class Resource<out T>(val status: Status, val data: T?, val message: String?) {
    companion object {
        /**
         * Only error carries a message. Loading and success always have a null message.
         */
        fun <T> error(msg: String, data: T? = null): Resource<T> = Resource(Status.ERROR, data, msg)

        fun <T> loading(data: T?): Resource<T> = Resource(Status.LOADING, data, null)

        fun <T> success(data: T?): Resource<T> = Resource(Status.SUCCESS, data, null)
    }

    /**
     * Overrides the generated data-class text only to label the message as msg.
     */
    override fun toString(): String = "Resource(status=$status, data=$data, msg=$message)"
}
