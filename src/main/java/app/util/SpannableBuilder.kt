package app.util

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat

/** Builds a text with clickable and coloured ranges; [builder] is the result. */
class SpannableBuilder(text: CharSequence) {
    val builder = SpannableStringBuilder(text)

    fun addClickableSpan(start: Int, end: Int, span: ClickableSpan): SpannableBuilder {
        builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    /** colorRes is a colour resource id. */
    fun addColorSpan(context: Context, start: Int, end: Int, colorRes: Int): SpannableBuilder {
        builder.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, colorRes)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }
}
