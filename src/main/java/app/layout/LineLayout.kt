package app.layout

// Text laid out in lines: the lines and the offset each line breaks at
class LineLayout(
    @JvmField val mBuilder: List<CharSequence>,
    @JvmField val mLineBreaks: IntArray
)
