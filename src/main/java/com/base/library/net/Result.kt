package com.base.library.net

/**
 * The state of a list load: loading, success with its value, or failure with its exception.
 * value is the success value, the Failure or the Loading itself.
 */
class Result<T> private constructor(val value: Any?) {
    val isSuccess: Boolean get() = value !is Failure && value !is Loading
    val isFailure: Boolean get() = value is Failure

    class Failure(val exception: Throwable)

    class Loading(val enableCancel: Boolean)

    companion object {
        fun <T> success(list: List<T>?): Result<T> = Result(list)

        fun <T> fromError(exception: Throwable): Result<T> = Result(Failure(exception))

        fun <T> loading(enableCancel: Boolean): Result<T> = Result(Loading(enableCancel))
    }
}
