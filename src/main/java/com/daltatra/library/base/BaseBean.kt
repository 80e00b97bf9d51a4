package com.daltatra.library.base

import java.io.Serializable

/**
 * Base of the server beans: Serializable, so a bean can travel in an Intent extra.
 */
open class BaseBean : Serializable
