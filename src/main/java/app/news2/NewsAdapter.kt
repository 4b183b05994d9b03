/*
 * Shows a list of Trip entries in a RecyclerView, one card per trip, inflated from item_news and
 * accessed through view binding. Each bind clears the card's content container and rebuilds it
 * from the trip's items: image items become centred ImageViews filled asynchronously by Coil, and
 * text items become full-width, selectable TextViews with web links. The card colour and title
 * visibility are reset on every bind, so recycled holders show no state from an earlier trip.
 */
package app.news2

import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.NewsItemBinding
import app.trips.Trip
import app.ui.util.getThemeColor
import coil.Coil
import coil.request.ImageRequest
import com.hivetaxi.driver.mayshahrisabz.R

class NewsAdapter(private val itemsList: List<Trip>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = itemsList.size

    /**
     * The trip id serves as the item id; RecyclerView treats it as stable only if
     * setHasStableIds(true) is set on the adapter.
     */
    override fun getItemId(position: Int) = itemsList[position].id

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder creates only NewsViewHolder, whatever the
        // viewType.
        val newsHolder = holder as NewsViewHolder
        newsHolder.bind(itemsList[position])
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_news, parent, false)
        return NewsViewHolder(view)
    }

    class NewsViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val binding = NewsItemBinding.bind(view)

        fun bind(news: Trip) {
            // Assigned exactly once in the if/else further down.
            val color: Int
            val context = itemView.context

            val v = binding
            v.dateText.text = news.date
            // Visibility is set in both branches so a recycled holder does not keep the previous
            // trip's state; GONE also frees the title's space.
            if (news.title != null) {
                v.titleText.visibility = View.VISIBLE
                v.titleText.text = news.title
            } else {
                v.titleText.visibility = View.GONE
            }
            // Without this, views from a previously bound trip would pile up in the recycled card.
            v.newsContent.removeAllViews()

            for (item in news.items) {
                val view = when (item) {
                    is Trip.TripItem.ImageItem -> ImageView(itemView.context).apply {
                        val url = item.label
                        val lp = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        lp.gravity = Gravity.CENTER
                        layoutParams = lp

                        // Loads the image from the URL into this view
                        val imageLoader = Coil.imageLoader(context)
                        val requestBuilder = ImageRequest.Builder(context)
                        requestBuilder.data(url)
                        requestBuilder.target(this)
                        requestBuilder.crossfade(true)
                        // Loading runs asynchronously, so the image appears after bind returns,
                        // fading in.
                        imageLoader.enqueue(requestBuilder.build())
                    }
                    is Trip.TripItem.TextItem -> TextView(itemView.context).apply {
                        val label = item.label
                        val p = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        layoutParams = p

                        text = label
                        autoLinkMask = Linkify.WEB_URLS
                        linksClickable = true

                        typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)

                        includeFontPadding = false
                        // LinkMovementMethod makes the linked spans respond to taps.
                        movementMethod = LinkMovementMethod.getInstance()
                        setTextIsSelectable(true)
                        // getDimension already returns pixels, so the PX unit avoids scaling the
                        // size a second time.
                        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(com.intuit.sdp.R.dimen._16sdp))
                        setLinkTextColor(ContextCompat.getColor(context, R.color.text_link))
                        setTextColor(getThemeColor(R.attr.color_text_primary, context))
                    }
                }
                v.newsContent.addView(view)
            }

            // Completed trips take the toolbar background colour; all others take the new-order
            // colour.
            if (news.completed) {
                color = getThemeColor(R.attr.color_background_toolbar, context)
            } else {
                color = getThemeColor(R.attr.color_new_order, context)
            }
            v.rootCard.setCardBackgroundColor(color)
        }
    }
}
