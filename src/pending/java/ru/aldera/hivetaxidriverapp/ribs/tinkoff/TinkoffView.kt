/*
 * Drives the bank card payment screen. onCreate binds the views, creates acquiringSdk and loads
 * the saved cards off the main thread, then lists them with delete and select actions. cardViews
 * mirrors the rows in vCardList, and the row whose selection marker is visible is the card that
 * onContinueClicked uses. Adding a card first asks the backend for the customer and calls
 * addCustomer when that reply is unsuccessful; both paths lead to startPayment. Continue works in
 * two steps: the first press reveals the amount field, and a later press checks the amount.
 */
package ru.aldera.hivetaxidriverapp.ribs.tinkoff

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import app.binding.PayCardBinding
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import cards.CardData
import cards.CardStatus
import com.hivetaxi.driver.mayshahrisabz.R
import app.config.constants.AppConstants
import interactor.TinkoffInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.ApiCall
import network.ApiCallback
import network.ApiResponse
import ru.aldera.hivetaxidriverapp.App
import ru.aldera.hivetaxidriverapp.common.baserib.BaseFrameLayout
import ru.aldera.hivetaxidriverapp.common.views.Toolbar
import ru.aldera.hivetaxidriverapp.data.network.rest.tinkoff.ResponseAddCustomer
import ru.aldera.hivetaxidriverapp.data.network.rest.tinkoff.TinkoffApi
import ru.tinkoff.acquiring.sdk.AcquiringSdkException
import ru.tinkoff.acquiring.sdk.b_2
import app.domain.store.DriverState
import app.ui.util.isLightTheme
import app.ui.util.TimeUtils
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

@SuppressLint("ViewConstructor")
class TinkoffView(binding: PayCardBinding, vm: TinkoffInteractor, context: Context) :
    BaseFrameLayout<PayCardBinding, TinkoffInteractor>(
        binding, vm, context
    ) {
    @BindView(R.id.pc_toolbar)
    lateinit var vToolbar: Toolbar

    @BindView(R.id.pc_money_placement)
    lateinit var vMoneyPlacement: LinearLayout

    @BindView(R.id.pc_money_summ)
    lateinit var vMoneySum: EditText

    @BindView(R.id.pc_continue)
    lateinit var vContinue: View

    @BindView(R.id.oferta_link)
    lateinit var ofertaLink: View

    @BindView(R.id.pc_comission_value)
    lateinit var comissionValue: TextView

    @BindView(R.id.pc_cardlist)
    lateinit var vCardList: LinearLayout
    /**
     * Set in init from the app component; chatId feeds workerId, and the first contact feeds the
     * payment description.
     */
    private val profile: DriverState
    private val api: TinkoffApi
    /**
     * Holds one entry for each row that showCards added; removeCard drops entries, and the
     * selection code scans them in order.
     */
    private val cardViews: ArrayList<CardView>
    /**
     * Stays null until onCreate assigns it, and loadCardList dereferences it with !!, so that call
     * must come after the assignment.
     */
    private var acquiringSdk: b_2? = null
    /**
     * Rebuilt from profile.chatId on every read instead of being cached, e.g. chatId 42 gives
     * "worker_42".
     */
    private val workerId: String
        get() = buildWorkerId()

    @SuppressLint("DefaultLocale")
    private fun buildWorkerId(): String {
        return String.format("worker_%d", profile.chatId)
    }

    /**
     * Returns the SHA-256 digest of the UTF-8 bytes of s as 64 lowercase hex characters. Adding
     * 256 to each masked byte makes toHexString always give three digits, and dropping the first
     * keeps two: byte -1 → 255 → 511 → "1ff" → "ff", and byte 5 → 261 → "105" → "05".
     */
    @Throws(NoSuchAlgorithmException::class)
    private fun sha256Hex(s: String): String {
        val d = MessageDigest.getInstance("SHA-256")
        d.reset()
        val bytes = s.toByteArray(Charset.forName("UTF-8"))
        val digest = d.digest(bytes)
        val sb = StringBuilder()
        var b: Byte
        var h: String
        for (b_iter in digest) {
            b = b_iter
            h = Integer.toHexString(256 + (b.toInt() and 0xff))
            h = h.substring(1)
            sb.append(h)
        }
        return sb.toString()
    }

    /**
     * Registers the driver as a customer under workerId and signs the fields with sha256Hex.
     * AddCustomerCallback receives the reply. If hashing throws, the error is only printed and the
     * request still goes out with a null signature.
     */
    fun addCustomer() {
        val notificationContact: String? =
            if (AppConstants.languages.equals("UZ")) "uz" else if (AppConstants.languages.equals("ru")) "ru" else null
        val workerId = workerId
        var signature: String? = null
        try {
            signature = sha256Hex(workerId + notificationContact + null)
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        val request = api.initAddCustomer(notificationContact, workerId, signature)
        request.enqueue(
            AddCustomerCallback(
                this
            )
        )
    }

    fun startPayment() {
        val email: String? =
            if (AppConstants.languages.equals("UZ")) "uz" else if (AppConstants.languages.equals("ru")) "ru" else "en"
        val workerId = workerId
        val interactor = viewModel
        // no terminal key is available, so the payment cannot start
        throw NullPointerException("terminalKey must not be null")
    }

    /**
     * The row and its cardViews entry are removed at once, before RemoveCardCoroutine runs on
     * Dispatchers.IO; nothing here puts them back later.
     */
    @Suppress("UNCHECKED_CAST")
    private fun removeCard(root: View, view: CardView, pc: CardData) {
        vCardList.removeView(root)
        cardViews.remove(view)
        scope.launch(Dispatchers.IO, block = RemoveCardCoroutine(this, pc, null) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * Hides every marker and then shows the tapped one, so at most one is visible, which
     * onContinueClicked relies on.
     */
    private fun selectCard(selected: View) {
        for (view in cardViews) {
            view.selectedView.visibility = INVISIBLE
        }
        selected.visibility = VISIBLE
    }

    /**
     * Calls f on acquiringSdk on the IO dispatcher and passes the result to showCards on the main
     * thread, where views may be touched. AcquiringSdkException and IllegalStateException are only
     * printed, and the list stays as it was.
     */
    private fun loadCardList() {
        scope.launch(Dispatchers.IO) {
            try {
                val spcParams = acquiringSdk!!.f(workerId)

                withContext(Dispatchers.Main) {
                    showCards(spcParams)
                }
            } catch (e: AcquiringSdkException) {
                e.printStackTrace()
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Skips DELETED cards. Each remaining row gets a theme-dependent trash icon that calls
     * removeCard and a tap handler that calls selectCard. With nothing added (null, empty or all
     * deleted), Continue and the offer link are hidden. Otherwise the first cardViews entry is
     * preselected and Continue is shown, and the offer link appears only when languages equals
     * "uz".
     */
    private fun showCards(spcParams: Array<CardData>?) {
        vCardList.removeAllViews()
        var noCards = true
        if (spcParams != null && spcParams.size > 0) {
            val inflater = LayoutInflater.from(vCardList.context)
            for (card in spcParams) {
                if (card.status === CardStatus.DELETED) {    // deleted cards are not shown
                    continue
                }
                val body: View = inflater.inflate(R.layout.i_pay_card, vCardList, false)
                val vName = body.findViewById<TextView>(R.id.ipc_name)
                vName.text = card.name
                val vGarbage: ImageView = body.findViewById(R.id.ipc_garbage)
                vGarbage.setImageResource(if (!isLightTheme(context)) R.drawable.garbage else R.drawable.garbage_n)
                vCardList.addView(body)
                val selectedView: View = body.findViewById(R.id.ipc_selected)
                val viewData = CardView(card, selectedView)
                cardViews.add(viewData)
                vGarbage.setOnClickListener { removeCard(body, viewData, card) }
                body.setOnClickListener { selectCard(selectedView) }
                noCards = false
            }
        }
        if (noCards) {
            vContinue.visibility = GONE
            ofertaLink.visibility = GONE
        } else {
            cardViews[0].selectedView.visibility = VISIBLE
            vContinue.visibility = VISIBLE
            ofertaLink.visibility = if (AppConstants.languages.equals("uz")) VISIBLE else GONE
        }
    }

    /**
     * Bound to the toolbar's left button: an open amount panel is closed first, and only when it
     * is hidden does back reach viewModel.onBackClicked.
     */
    fun toggleMoneyPlacement() {
        if (vMoneyPlacement.visibility == VISIBLE) {
            vMoneyPlacement.visibility = GONE
        } else {
            viewModel.onBackClicked()
        }
    }

    /**
     * Looks the customer up with getCustomer. A successful reply goes straight to startPayment;
     * otherwise addCustomer registers one first. A null body ends the flow without a toast.
     */
    @OnClick(R.id.pc_add_card)
    fun onAddCardClicked() {
        val email: String? =
            if (AppConstants.languages.equals("UZ")) "uz" else if (AppConstants.languages.equals("ru")) "ru" else null
        val workerId = workerId
        var signature: String? = null
        try {
            signature = sha256Hex(workerId + email + null)
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        val request = api.getCustomer(email, workerId, signature)
        request.enqueue(object : ApiCallback<ResponseAddCustomer?> {
            override fun onFailure(
                call: ApiCall<ResponseAddCustomer?>,
                t: Throwable
            ) {
                t.printStackTrace()
                Toast.makeText(context, t.localizedMessage, Toast.LENGTH_LONG).show()
            }

            override fun onResponse(
                call: ApiCall<ResponseAddCustomer?>,
                response: ApiResponse<ResponseAddCustomer?>
            ) {
                val body = response.body() ?: return
                if (body.Success) {
                    startPayment()
                } else {
                    addCustomer()
                }
            }
        })
    }

    /**
     * Returns at once when there are no cards, and falls back to onAddCardClicked when no marker
     * is visible.
     */
    @OnClick(R.id.pc_continue)
    fun onContinueClicked() {
        if (cardViews.size == 0) {
            return
        }
        var pc: CardData? = null
        for (card in cardViews) {
            if (card.selectedView.visibility === VISIBLE) {
                pc = card.card
                break
            }
        }
        if (pc == null) {
            onAddCardClicked()
            return
        }
        if (vMoneyPlacement.visibility == VISIBLE) {
            var summ = vMoneySum.getText().toString()
            // An empty field becomes "0", which parses to 0.0 and triggers the text_set_summ
            // toast; "150" parses to 150.0 and passes.
            if (summ.isEmpty()) {
                summ = "0"
            }
            val value = java.lang.Double.valueOf(summ)
            if (value <= 0) {
                Toast.makeText(context, R.string.text_set_summ, Toast.LENGTH_LONG).show()
                return
            }
            val email: String? =
                if (AppConstants.languages.equals("UZ")) "uz" else if (AppConstants.languages.equals("ru")) "ru" else "en"
            comissionValue.visibility = GONE
            val descMsg = context.getString(R.string.fc_pay_title)
            // Needs at least one profile contact; a value of "+12345" yields "descMsg : 12345" as
            // the description.
            val contact = profile.contacts[0]
            val descPhone = contact.value.replace("+", "")
            val desc = "$descMsg : $descPhone"
            val orderNum = TimeUtils.sessionTime
            val workerId = workerId
            val interactor = viewModel
            // no terminal key is available, so the payment cannot start
            throw NullPointerException("terminalKey must not be null")
        } else {
            vMoneyPlacement.visibility = VISIBLE
        }
    }

    @OnClick(R.id.oferta_link)
    fun onOfertaLink() {
        viewModel.onOfertaClicked()
    }

    override fun onCreate() {
        super.onCreate()
        ButterKnife.bind(this)
        b_2.l()
        val email: String? =
            if (AppConstants.languages.equals("UZ")) "uz" else if (AppConstants.languages.equals("ru")) "ru" else "en"
        vMoneySum.setHint(String.format("0%s", "so\u2019m"))
        acquiringSdk = b_2(
            null,
            null,
            null
        )
        vToolbar.setTitle(context.getString(R.string.bank_card))
        vToolbar.setLeftClickListener { toggleMoneyPlacement() }
        loadCardList()
        comissionValue.visibility = GONE
    }

    /**
     * Runs during construction, before onCreate, so profile, api and the empty cardViews list
     * exist before any callback uses them.
     */
    init {
        profile = App.instance.component.driverState
        api = App.instance.component.apiProvider.tinkoffApi
        cardViews = ArrayList()
    }
}
