package callback

/** The answer to one action sent to a cast device. */
interface ActionCallback<T> {
    fun onSuccess(result: T)

    fun onFailure(msg: String)
}
