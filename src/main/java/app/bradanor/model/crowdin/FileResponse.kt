package app.bradanor.model.crowdin

/**
 * Response body of the file list, each entry wrapping one File in its data field.
 */
data class FileResponse(val data: List<FileData>)

data class FileData(val data: File)
