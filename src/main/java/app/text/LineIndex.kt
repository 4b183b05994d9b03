package app.text

import app.layout.LineLayout

// бинарный поиск по mLineBreaks; если значение не найдено, возвращается точка вставки
fun LineLayout.findLineIndex(index: Int): Int {
    // Looks up index + 1, so a break exactly one past index counts as a match. With breaks [3, 7]
    // and index 4, the result is 1.
    val mLineBreaks = mLineBreaks
    val index2 = index + 1
    var from = 0
    // The upper bound comes from mBuilder.size, not from mLineBreaks.
    var to = mBuilder.size - 1
    while (from <= to) {
        val k = (from + to) / 2
        val d = mLineBreaks[k]
        if (d < index2) {
            from = k + 1
        } else if (d > index2) {
            to = k - 1
        } else {
            return k
        }
    }
    // from is never negative, so idx is always negative and inv() gives back from.
    val idx = -from - 1
    return if (idx < 0) idx.inv() else idx
}
