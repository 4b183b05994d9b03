/*
 * A RecyclerView with no added behavior; its overloaded constructor lets layouts inflate it.
 */
package ru.aldera.hivetaxidriverapp.ribs.chat.recycler

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class ChatRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RecyclerView(context, attrs)
