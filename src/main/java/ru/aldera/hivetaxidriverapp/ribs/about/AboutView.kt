/*
 * Fills the about screen from the state the view model returns and turns taps into actions.
 * onCreate reads getState() once and shows or hides the owner link, owner name and powered-by icon
 * depending on which fields are present. onClick maps each tapped view id to a different
 * ScreenState value passed to viewModel.onAction.
 */
package ru.aldera.hivetaxidriverapp.ribs.about

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.view.View
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import app.about.AboutInteractor
import app.binding.AboutBinding
import com.hivetaxi.driver.mayshahrisabz.R
import policy.ScreenState
import ru.aldera.hivetaxidriverapp.common.baserib.BaseFrameLayout

/**
 * Отображение экрана «О программе»
 */
@SuppressLint("ViewConstructor")
class AboutView(binding : AboutBinding, interactor: AboutInteractor, context: Context)
    : BaseFrameLayout<AboutBinding, AboutInteractor>(binding, interactor, context), View.OnClickListener {


    override fun onCreate() {
        super.onCreate()
        // инициализация toolbar
        binding.toolbar.apply {
            setTitle(resources.getString(R.string.on_the_program))
            setLeftClickListener { viewModel.close() }
        }

        // заполняем все данными
        val policyInfo = viewModel.getState()
        // For example, a version label "Version" and a title "2.5" give "Version 2.5".
        val versionTitle = String.format("%s %s", resources.getString(R.string.home_drawer_version), policyInfo.title)
        binding.appVersion.text = versionTitle

        // данные по владельцу приложения
        val footer = policyInfo.footer
        if(footer != null) {
            val strOwnerUrl = "<u>%s</u>".format(footer)
            // The two-argument fromHtml exists only from API 24 (N), so older devices use the
            // single-argument form.
            val ownerUrl: Spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(strOwnerUrl, Html.FROM_HTML_MODE_LEGACY)
            } else {
                Html.fromHtml(strOwnerUrl)
            }
            binding.ownerUrl.apply{
                // Parsing drops the <u> tag, so the text set here is the footer's plain
                // characters; the click listener is attached only when a footer exists.
                text = ownerUrl.toString()
                setOnClickListener(this@AboutView)
            }
        } else {
            binding.ownerUrl.visibility = View.GONE
        }

        // данные по владельцу приложения
        if(policyInfo.subtitle != null) {
            // ownerContainer is made visible only here; with a null subtitle its visibility stays
            // as the layout defines it.
            binding.apply {
                ownerContainer.visibility = View.VISIBLE
                ownerName.setText(policyInfo.subtitle)
            }
        }

        // данные по поставщику ПО
        if(policyInfo.isEnabled) {
            val drawable = VectorDrawableCompat
                    .create(resources, R.drawable.ic_poweredby, context.theme)
            binding.forumIcon.apply{
                setImageDrawable(drawable)
                visibility = View.VISIBLE
                setOnClickListener(this@AboutView)
            }
        } else {
            // INVISIBLE, unlike GONE, keeps the icon's space in the layout, and no click listener
            // is set on it in this branch.
            binding.forumIcon.visibility = View.INVISIBLE
        }

        binding.apply{
            // обработчик нажатия на политику использования
            privacyPolicy.setOnClickListener(this@AboutView)
            // обработчик нажатия на пользовательский договор
            userAgreement.setOnClickListener(this@AboutView)
        }

    }

    override fun onClick(v: View?) {
        // A null view is ignored; ids that match none of the branches below also fall through with
        // no action.
        if(v == null)
            return

        when(v.id) {
            R.id.iv_support_forum -> {
                // переход по ссылке поставщика ПО
                viewModel.onAction(ScreenState.Content)
            }
            R.id.tv_owner_privacy_policy -> {
                // переход к просмотру политики использования
                viewModel.onAction(ScreenState.Empty)
            }
            R.id.tv_owner_url -> {
                viewModel.onAction(ScreenState.Loading)
            }
            R.id.tv_owner_user_agreement -> {
                // переход к просмотру пользовательского соглашения
                viewModel.onAction(ScreenState.Error)
            }
        }
    }

}
