/*
 * Binds ActivityStartRegistration to its inflated layout. The constructor resolves six view fields
 * by id, casting where the field type requires it. It then attaches one debounced click listener
 * per handler: change server, department registration, toolbar back, code input, register and
 * login. Each clickable view is kept so unbind can detach its listener. unbind also nulls every
 * bound field on the activity, and a second call throws because the target is already cleared.
 */
package ru.aldera.hivetaxidriverapp.ribs.registration;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hivetaxi.driver.mayshahrisabz.R;

public final class ActivityStartRegistration_ViewBinding implements Unbinder {
    private ActivityStartRegistration target;
    private View changeServerButton;
    private View preparingRegButton;
    private View loginBackButton;
    private View preparingInputButton;
    private View preparingRegisterButton;
    private View preparingLoginButton;

    @UiThread
    public ActivityStartRegistration_ViewBinding(ActivityStartRegistration target, View view) {
        this.target = target;
        // findRequiredViewAsType fails when the id is missing or the view has another type, so a
        // layout that drops one of these ids breaks here at bind time.
        target.preparingContButtons = Utils.findRequiredViewAsType(view, R.id.preparing_cont_buttons, "field 'preparingContButtons'", FrameLayout.class);
        target.inputContButtons = Utils.findRequiredViewAsType(view, R.id.input_cont_buttons, "field 'inputContButtons'", FrameLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(view, R.id.reg_toolbar, "field 'toolbar'", LinearLayout.class);
        target.show12RegCode = Utils.findRequiredView(view, R.id.show_12_reg_code, "field 'show12RegCode'");
        target.startRegProgressFrame = Utils.findRequiredView(view, R.id.start_reg_progress_frame, "field 'startRegProgressFrame'");
        // This view is both a field and a click target, so it is looked up once and then cast to
        // TextView.
        View changeServerView = Utils.findRequiredView(view, R.id.reg_change_server, "field 'tvChengeServer' and method 'changeServer'");
        target.tvChengeServer = Utils.castView(changeServerView, R.id.reg_change_server, "field 'tvChengeServer'", TextView.class);
        this.changeServerButton = changeServerView;
        changeServerView.setOnClickListener(new ChangeServerClickListener(target));
        // The remaining five views are only click targets; they are held here for unbind and are
        // not stored on the activity.
        View preparingButton = Utils.findRequiredView(view, R.id.preparing_reg, "method 'onPreparingReg'");
        this.preparingRegButton = preparingButton;
        preparingButton.setOnClickListener(new PreparingRegClickListener(target));
        View backButton = Utils.findRequiredView(view, R.id.reg_toolbar_back, "method 'onLoginBackInput'");
        this.loginBackButton = backButton;
        backButton.setOnClickListener(new LoginBackClickListener(target));
        View inputButton = Utils.findRequiredView(view, R.id.preparing_input, "method 'onPreparingInput'");
        this.preparingInputButton = inputButton;
        inputButton.setOnClickListener(new PreparingInputClickListener(target));
        View registerButton = Utils.findRequiredView(view, R.id.preparing_register, "method 'onPreparingRegister'");
        this.preparingRegisterButton = registerButton;
        registerButton.setOnClickListener(new PreparingRegisterClickListener(target));
        View loginButton = Utils.findRequiredView(view, R.id.preparing_login, "method 'onPreparingLogin'");
        this.preparingLoginButton = loginButton;
        loginButton.setOnClickListener(new PreparingLoginClickListener(target));
    }

    @Override
    public final void unbind() {
        ActivityStartRegistration target = this.target;
        if (target != null) {
            // target is nulled first, so a repeated unbind reaches the exception below instead of
            // clearing twice.
            this.target = null;
            target.preparingContButtons = null;
            target.inputContButtons = null;
            target.toolbar = null;
            target.show12RegCode = null;
            target.startRegProgressFrame = null;
            target.tvChengeServer = null;
            // Removing the listeners drops the references these views hold to the activity.
            this.changeServerButton.setOnClickListener(null);
            this.changeServerButton = null;
            this.preparingRegButton.setOnClickListener(null);
            this.preparingRegButton = null;
            this.loginBackButton.setOnClickListener(null);
            this.loginBackButton = null;
            this.preparingInputButton.setOnClickListener(null);
            this.preparingInputButton = null;
            this.preparingRegisterButton.setOnClickListener(null);
            this.preparingRegisterButton = null;
            this.preparingLoginButton.setOnClickListener(null);
            this.preparingLoginButton = null;
        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
