package app.bradanor.model.crowdin

/**
 * Items of a <string-array> resource, in file order.
 */
class ArrayData(val values: Array<String>)
