package ru.aldera.hivetaxidriverapp.ribs.registration;

import model.RegistrationResponse;

import u1.b0;
import u1.b_2;
import u1.d;

final class StepFourCodeCallback implements d<RegistrationResponse> {

  private final FRegStep4 step;
  private final ActivityRegistration registration;

  StepFourCodeCallback(FRegStep4 step, ActivityRegistration activity) {
    this.step = step;
    this.registration = activity;
  }

  @Override
  public final void onFailure(b_2<RegistrationResponse> apiCall, Throwable throwable) {
    throwable.printStackTrace();
    step.hideProgress();
    if (step.isVisible()) step.showServerError();
  }

  @Override
  public void onResponse(b_2<RegistrationResponse> apiCall, b0<RegistrationResponse> apiResponse) {
    RegistrationResponse responseBody = apiResponse.a();

    step.hideProgress();

    if (responseBody.error != null) {
      step.showError(responseBody.error.message);
    } else {
      FRegStep4.getSessionStorage(step).saveAuth(responseBody.result.auth);

      registration.exitRegistration();

      FRegStep4.getSessionStorage(step).saveProfile(responseBody.result.profile);
    }
  }

}
