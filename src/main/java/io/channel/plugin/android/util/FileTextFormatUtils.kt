package io.channel.plugin.android.util

import android.content.Context

import com.dordavel.channel.plugin.android.model.rest.File
import com.dordavel.channel.plugin.android.util.ResUtils

/**
 * 파일, 이미지, 비디오 멀티 업로드에 대한 대체 텍스트 포맷 유틸
 *
 * 아래 7가지 case에 adaptive하게 보여줌
 * - 1. 단일 이미지 리스트 [ch.popup.alt_text.image]
 * - 2. 단일 비디오 리스트 [ch.popup.alt_text.video]
 * - 3. 단일 파일 리스트 [ch.popup.alt_text.file]
 * - 4. 멀티 이미지 [ch.popup.alt_text.images]
 * - 5. 멀티 비디오 [ch.popup.alt_text.videos]
 * - 6. 멀티 파일 [ch.popup.alt_text.files]
 * - 7. 기타 (ex: 이미지 + 파일, 비디오 + 파일...) [ch.popup.alt_text.files]
 */
internal object FileTextFormatUtils {
    fun formatPlainTextMessage(context: Context, files: List<File>): String {
        val isAllVideos = files.all { it.isVideo() }
        val isAllImages = files.all { it.isImage() }
        val isSingle = files.size == 1

        // Video is checked before image, so a single file that is both gets the video text. Mixed
        // lists fall through to the files text. An empty list counts as all videos.
        val pattern =
            if (isSingle && isAllVideos) "ch.popup.alt_text.video"
            else if (isSingle && isAllImages) "ch.popup.alt_text.image"
            else if (isSingle) "ch.popup.alt_text.file"
            else if (isAllVideos) "ch.popup.alt_text.videos"
            else if (isAllImages) "ch.popup.alt_text.images"
            else "ch.popup.alt_text.files"

        val result = ResUtils.getString(context, pattern)

        // Plural strings take the count as a format argument, so three images are formatted with
        // 3. Single strings are used as they are.
        return if (isSingle) result
        else String.format(result, files.size)
    }
}
