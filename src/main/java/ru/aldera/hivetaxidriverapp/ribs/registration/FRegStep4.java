/*
 * Fourth registration step. It reads the code typed by the driver and sends it with the
 * registration session id for confirmation, showing progress first. The keyboard's editor action
 * goes to StepFourEditorActionListener, and the request's outcome goes to StepFourCodeCallback.
 */
package ru.aldera.hivetaxidriverapp.ribs.registration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hivetaxi.driver.mayshahrisabz.R;

import app.domain.store.SessionPreferences;
import app.ui.util.KeyboardUtils;

import ru.aldera.hivetaxidriverapp.App;

public final class FRegStep4 extends BaseRegFragment {
    @BindView(R.id.reg_step_four_code)
    EditText regStepFourCode;

    static ActivityRegistration getActivityRegistration(FRegStep4 step) {
        // Casts the host activity: a different host throws ClassCastException, and a detached
        // fragment yields null.
        return (ActivityRegistration) step.getActivity();
    }

    static SessionPreferences getSessionStorage(FRegStep4 step) {
        return App.instance.getComponent().getPreferences();
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.f_reg_step_4, viewGroup, false);
        ButterKnife.bind(this, view);
        this.regStepFourCode.setOnEditorActionListener(new StepFourEditorActionListener(this));
        return view;
    }

    @Override
    public final void onDestroyView() {
        // Hides the keyboard through the code field before the base class tears the view down.
        KeyboardUtils.hideKeyboard(this.regStepFourCode);
        super.onDestroyView();
    }

    @OnClick({R.id.send_step_four_code})
    void sendStepTreeCode() {
        // Surrounding whitespace is trimmed, so a code of only spaces counts as empty and shows
        // error_count_edit without sending a request.
        String code = this.regStepFourCode.getText().toString().trim();
        if (code.isEmpty()) {
            showError(getResources().getString(R.string.error_count_edit));
            return;
        }
        ActivityRegistration activity = getActivityRegistration(this);
        // Progress is shown before the call is queued; enqueue returns at once, and the result
        // arrives later in StepFourCodeCallback.
        showProgress();
        App.instance.getComponent().getApiProvider().getHiveApi()
                .initDriverConfirm(activity.state.sessionId, code)
                .enqueue(new StepFourCodeCallback(this, activity));
    }
}
