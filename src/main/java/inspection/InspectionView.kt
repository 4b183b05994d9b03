/*
 * Renders the inspection screen from the view model's state: a toolbar, a set of photo slots and a
 * send button. InspectionScreen collects the state flow, builds one click handler and passes it,
 * with a shared LazyListState, to either the portrait or the landscape layout, chosen by
 * isPortrait() on each composition. Slots and the button report their PhotoType through that
 * handler, which turns it into a ListItem action for the view model. Portrait lists photos and
 * button vertically in state order, while landscape scrolls only the photos sideways and pins one
 * button beneath them.
 */
package inspection

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.IconButton
import androidx.compose.material.Button
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.compose.colorBackground
import app.ui.compose.colorBackgroundToolbar
import app.ui.compose.colorDisabled
import app.ui.compose.colorSuccess
import app.ui.compose.colorTextDisabled
import app.ui.compose.colorTextPrimaryDarkTheme
import app.ui.compose.colorTextSecondary
import app.ui.compose.dpToSp
import app.ui.compose.isPortrait
import app.ui.compose.robotoBold
import app.ui.compose.robotoRegular
import com.intuit.sdp.R
import com.hivetaxi.driver.mayshahrisabz.R as AppR
import photos.ListItem
import photos.PhotoItem

/**
 * Draws the send button inside a centered Row; a click passes the item's own itemType up, which
 * InspectionScreen checks against BUTTON_SEND_PHOTO.
 */
@Composable
private fun ButtonItem(
    modifier: Modifier = Modifier,
    item: PhotoItem.ButtonSendPhotos,
    onClick: (PhotoItem.PhotoType) -> Unit
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the button all the Row width left after the caller's modifier, so the
        // 110sdp side paddings used in landscape make it narrower.
        Button(
            onClick = { onClick(item.itemType) },
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .height(dimensionResource(id = R.dimen._42sdp)),
            enabled = item.enabled,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = colorSuccess(),
                disabledBackgroundColor = colorDisabled(),
            ),
        ) {
            val text = stringResource(id = AppR.string.inspection_button_send_photo).uppercase()

            // The text colour follows item.enabled here because the buttonColors call above sets
            // only background colours.
            Text(
                text = text,
                color = if (item.enabled) colorTextPrimaryDarkTheme() else colorTextDisabled(),
                fontSize = dimensionResource(id = R.dimen._14sdp).dpToSp(),
                fontFamily = robotoBold(),
                textAlign = TextAlign.Center,
                maxLines = 1,
            )
        }
    }
}

@Composable
internal fun InspectionScreen(
    presenter: InspectionViewModel,
) {
    // collectAsState recomposes the screen on each new state, and reading state.value inside the
    // content lambda ties both layouts to it.
    val state = presenter.getState().collectAsState()
    // One scroll state is held here and handed to whichever layout is shown, so the position, kept
    // as an item index, carries over when the layout switches between the vertical and horizontal
    // list.
    val listState = rememberLazyListState()
    // Photo slots and the send button share this callback: BUTTON_SEND_PHOTO dispatches
    // ListItem.SpacerItem, and any other type is wrapped, so a tap on the FRONT slot dispatches
    // PhotoTypeItem(FRONT).
    val onItemClick: (PhotoItem.PhotoType) -> Unit = {
        if (it == PhotoItem.PhotoType.BUTTON_SEND_PHOTO) presenter.dispatchAction(ListItem.SpacerItem)
        else presenter.dispatchAction(ListItem.PhotoTypeItem(it))
    }
    // The toolbar's back click dispatches ListItem.PlaceholderItem; the layout choice is made
    // inside content, so a rotation swaps layouts without touching state or listState.
    Scaffold(
        topBar = {
            Toolbar(stringResource(AppR.string.inspection_title)) { presenter.dispatchAction(ListItem.PlaceholderItem) }
        },
        backgroundColor = colorBackground(),
        content = { _ ->
            if (isPortrait()) PortraitContent(state.value.items, listState, onItemClick)
            else LandscapeContent(state.value.items, listState, onItemClick)
        }
    )
}

/**
 * Splits the items into a photo row with weight 1 and, when present, a button with weight .25, so
 * the row gets 1 / 1.25 = 80% of the column height and the button 20%.
 */
@Composable
internal fun LandscapeContent(
    items: List<PhotoItem>,
    listState: LazyListState,
    onItemClick: (PhotoItem.PhotoType) -> Unit,
) = Column(
    modifier = Modifier.fillMaxSize(),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
) {
    LazyRow(
        modifier = Modifier
            .weight(1f)
            .background(Color.Transparent)
            .fillMaxSize(),
        state = listState,
        contentPadding = PaddingValues(dimensionResource(id = R.dimen._13sdp)),
        horizontalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen._13sdp)),
    ) {
        // filterIsInstance drops button entries, so the row holds only Photo slots, each 250sdp
        // wide and as tall as the row.
        items(items.filterIsInstance<PhotoItem.Photo>()) { item ->
            PhotoItem(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(dimensionResource(R.dimen._250sdp)),
                item = item,
                onClick = onItemClick
            )
        }
    }

    // findLast draws only the last ButtonSendPhotos if several exist; with none, nothing is added
    // and the row takes the whole height. The cast is needed because findLast returns a plain
    // PhotoItem.
    items.findLast { item -> item is PhotoItem.ButtonSendPhotos }?.let { item ->
        ButtonItem(
            modifier = Modifier
                .weight(.25f)
                .padding(
                    start = dimensionResource(id = R.dimen._110sdp),
                    end = dimensionResource(id = R.dimen._110sdp),
                    bottom = dimensionResource(id = R.dimen._10sdp)
                ),
            item = (item as PhotoItem.ButtonSendPhotos),
            onClick = onItemClick
        )
    }
}

/**
 * Keeps the state's order, so the button appears wherever it sits in items rather than being
 * pinned.
 */
@Composable
internal fun PortraitContent(
    items: List<PhotoItem>,
    listState: LazyListState,
    onItemClick: (PhotoItem.PhotoType) -> Unit,
) = LazyColumn(
    modifier = Modifier
        .background(Color.Transparent)
        .fillMaxSize(),
    state = listState,
    contentPadding = PaddingValues(dimensionResource(id = R.dimen._13sdp)),
    verticalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen._13sdp)),
) {
    // Each entry is drawn by subtype: photos are full width and 160sdp tall, the button gets extra
    // space above and below.
    items(items) { item ->
        when (item) {
            is PhotoItem.Photo -> PhotoItem(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dimensionResource(R.dimen._160sdp)),
                item = item,
                onClick = onItemClick
            )
            is PhotoItem.ButtonSendPhotos -> ButtonItem(
                modifier = Modifier.padding(
                    top = dimensionResource(R.dimen._10sdp),
                    bottom = dimensionResource(R.dimen._6sdp)
                ),
                item = item,
                onClick = onItemClick
            )
        }
    }
}

/**
 * Shows a one-line label above a tappable slot; the slot's content is PhotoPlaceholderContent
 * given the photo path, and a tap reports the slot's type.
 */
@Composable
internal fun PhotoItem(
    modifier: Modifier = Modifier,
    item: PhotoItem.Photo,
    onClick: (PhotoItem.PhotoType) -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // Any type not listed here, such as BUTTON_SEND_PHOTO, gets an empty label, leaving only
        // the Text's bottom padding.
        val text = when (item.itemType) {
            PhotoItem.PhotoType.FRONT -> stringResource(id = AppR.string.inspection_car_front)
            PhotoItem.PhotoType.BACK -> stringResource(id = AppR.string.inspection_car_back)
            PhotoItem.PhotoType.LEFT -> stringResource(id = AppR.string.inspection_car_left)
            PhotoItem.PhotoType.RIGHT -> stringResource(id = AppR.string.inspection_car_right)
            PhotoItem.PhotoType.INNER_FRONT -> stringResource(id = AppR.string.inspection_car_inner_front)
            PhotoItem.PhotoType.INNER_BACK -> stringResource(id = AppR.string.inspection_car_inner_back)
            else -> ""
        }

        Text(
            modifier = Modifier
                .padding(
                    bottom = dimensionResource(id = R.dimen._6sdp),
                ),
            text = text,
            color = colorTextSecondary(),
            fontSize = dimensionResource(id = R.dimen._16sdp).dpToSp(),
            fontFamily = robotoRegular(),
            maxLines = 1,
        )

        val photoPath = item.photoPath

        // fillMaxSize makes the slot take the height left in the Column after the label, so the
        // caller's modifier size decides the slot size.
        OutlinedButton(
            onClick = { onClick(item.itemType) },
            modifier = Modifier.fillMaxSize(),
            shape = RoundedCornerShape(
                dimensionResource(R.dimen._6sdp),
                dimensionResource(R.dimen._6sdp),
                dimensionResource(R.dimen._6sdp),
                dimensionResource(R.dimen._6sdp)
            ),
            // Only an empty slot (no photo yet) gets a border
            border = when (photoPath) {
                null -> BorderStroke(
                    dimensionResource(R.dimen._1sdp),
                    colorSuccess()
                )
                else -> null
            },
            colors = ButtonDefaults.buttonColors(
                backgroundColor = Color.Transparent,
            ),
            contentPadding = PaddingValues(0.dp),
        ) { PhotoPlaceholderContent(photoPath) }
    }
}

/**
 * The bar is 47sdp tall in portrait and 40sdp in landscape; its back icon comes from
 * InspectionViewSingletons and calls onBack.
 */
@Composable
internal fun Toolbar(
    title: String,
    onBack: () -> Unit,
) {
    val elevation = dimensionResource(R.dimen._4sdp)

    // ToolbarContent(title) is called here rather than wrapped in a lambda, so its return value is
    // used directly as the title slot.
    TopAppBar(
        title = ToolbarContent(title),
        modifier = Modifier
            .fillMaxWidth()
            .height(dimensionResource(if (isPortrait()) R.dimen._47sdp else R.dimen._40sdp)),
        navigationIcon = { IconButton(onClick = onBack, content = InspectionViewSingletons.backArrowIcon) },
        backgroundColor = colorBackgroundToolbar(),
        elevation = elevation,
    )
}
