/*
 * Handles the Retrofit result of the step four code request. In every case it hides the progress
 * bar. It then shows a server error or the server's error message, or it saves the returned auth,
 * leaves registration and saves the profile.
 */
package ru.aldera.hivetaxidriverapp.ribs.registration;

import model.RegistrationResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class StepFourCodeCallback implements Callback<RegistrationResponse> {

  private final FRegStep4 step;
  private final ActivityRegistration registration;

  StepFourCodeCallback(FRegStep4 step, ActivityRegistration activity) {
    this.step = step;
    this.registration = activity;
  }

  @Override
  public final void onFailure(Call<RegistrationResponse> apiCall, Throwable throwable) {
    throwable.printStackTrace();
    step.hideProgress();
    // The toast appears only while the step is visible, so a result that arrives after the user
    // has left stays silent.
    if (step.isVisible()) step.showServerError();
  }

  @Override
  public void onResponse(Call<RegistrationResponse> apiCall, Response<RegistrationResponse> apiResponse) {
    RegistrationResponse responseBody = apiResponse.body();

    step.hideProgress();

    if (responseBody == null) {
      if (step.isVisible()) step.showServerError();
    } else if (responseBody.error != null) {
      step.showError(responseBody.error.message);
    } else {
      // Auth is saved before exitRegistration runs, and the profile only after it.
      FRegStep4.getSessionStorage(step).saveAuth(responseBody.result.auth);

      registration.exitRegistration();

      FRegStep4.getSessionStorage(step).saveProfile(responseBody.result.profile);
    }
  }

}
