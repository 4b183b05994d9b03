/*
 * Shows one news item from the interactor and rebuilds its body whenever the item changes.
 * onCreate subscribes to viewModel.newsState, and every emitted CarFleetNewsItem goes through
 * bindState. bindState fills the header and the position counter, then builds a list of child
 * views from the item's text and image parts. Clicks on the read button and the close container
 * come back through onClick, which forwards them to the interactor by view id.
 */
package ru.aldera.hivetaxidriverapp.ribs.readnews

import android.annotation.SuppressLint
import android.content.Context
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.binding.ReadNewsBinding
import coil.Coil
import coil.request.ImageRequest
import com.hivetaxi.driver.mayshahrisabz.R
import news.CarFleetNewsItem
import newsreader.ReadNewsInteractor
import ru.aldera.hivetaxidriverapp.common.baserib.BaseFrameLayout
import app.ui.util.getThemeColor

@SuppressLint("ViewConstructor")
class ReadNewsView(
    binding: ReadNewsBinding,
    viewModel: ReadNewsInteractor,
    context: Context
) : BaseFrameLayout<ReadNewsBinding, ReadNewsInteractor>(binding, viewModel, context),
    View.OnClickListener {

    override fun onCreate() {
        super.onCreate()
        // Each new state re-runs bindState, so the screen mirrors the latest item.
        observe(viewModel.newsState) { state ->
            bindState(this, state)
        }
        binding.button.setOnClickListener(this)
    }

    @SuppressLint("SetTextI18n")
    private fun bindState(view: ReadNewsView, item: CarFleetNewsItem) {
        with(view.binding) {
            // Kind 1 picks the push label; any other kind, including unknown ones, falls back to
            // the news label.
            this.type.text = if (item.kind == 1) {
                view.resources.getString(R.string.read_news_type_push)
            } else {
                view.resources.getString(R.string.read_news_type_news)
            }
            // The counter and close control only appear when several items are queued:
            // currentIndex 2 and totalCount 3 fill the read_news_count format with 2 and 3, while
            // a total of 1 hides both.
            if (viewModel.totalCount > 1) {
                count.visibility = View.VISIBLE
                count.text = view.resources.getString(
                    R.string.read_news_count,
                    viewModel.currentIndex,
                    viewModel.totalCount
                )
                closeContainer.visibility = View.VISIBLE
                closeContainer.setOnClickListener(view)
            } else {
                count.visibility = View.GONE
                closeContainer.visibility = View.GONE
            }
            this.time.text = item.time
            title.text = item.title
            // Clearing first keeps children from piling up when the same view binds a second item;
            // a null contents list leaves the body empty.
            content.removeAllViews()
            item.contents?.forEach { contentItem ->
                content.addView(
                    when (contentItem) {
                        is CarFleetNewsItem.Content.TextContent -> {
                            contentItem.createTextView(view.context)
                        }
                        is CarFleetNewsItem.Content.ImageContent -> {
                            contentItem.createImageView(view.context)
                        }
                    }
                )
            }
        }
    }

    private fun CarFleetNewsItem.Content.TextContent.createTextView(context: Context): TextView {
        return TextView(context).apply {
            layoutParams =
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT)
            text = value
            // Web URLs in the text become links, and LinkMovementMethod lets taps on them be
            // handled while the text stays selectable.
            autoLinkMask = Linkify.WEB_URLS
            setLinksClickable(true)
            includeFontPadding = false
            typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
            movementMethod = LinkMovementMethod.getInstance();
            setTextIsSelectable(true);
            // getDimension already returns pixels, hence COMPLEX_UNIT_PX; passing the value as sp
            // would scale it a second time.
            setTextSize(TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(com.intuit.sdp.R.dimen._16sdp))
            setLinkTextColor(ContextCompat.getColor(context, R.color.text_link))
            setTextColor(getThemeColor(R.attr.color_text_primary, context))
        }
    }

    private fun CarFleetNewsItem.Content.ImageContent.createImageView(context: Context): ImageView {
        return ImageView(context).apply {
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    gravity = Gravity.CENTER
            }
            // The picture is loaded asynchronously into this view
            val imageLoader = Coil.imageLoader(context)
            // Coil takes value as the source and this ImageView as the target with a crossfade;
            // enqueue returns at once, so the view is added empty and filled later.
            val request = ImageRequest.Builder(context)
            request.data(value)
            request.target(this)
            request.crossfade(true)
            imageLoader.enqueue(request.build())
            layoutParams = params
        }
    }

    override fun onClick(view: View?) {
        // A null view matches no branch and is ignored, as is any id other than the two below.
        when (view?.id) {
            R.id.fl_read_news_close -> viewModel.onCloseClick()
            R.id.btn_read_news -> viewModel.onReadClick()
        }
    }
}
