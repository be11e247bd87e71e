package adapter

/**
 * Base of every model that sits in an adapter list or a [com.teldalio.framework.customview.BaseView].
 */
open class AdapterItem
