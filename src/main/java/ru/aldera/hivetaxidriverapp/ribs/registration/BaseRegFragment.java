/*
 * Base for the registration step fragments: it shows errors as long toasts and toggles the
 * progress bar owned by the hosting ActivityRegistration.
 */
package ru.aldera.hivetaxidriverapp.ribs.registration;

import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.hivetaxi.driver.mayshahrisabz.R;

public class BaseRegFragment extends Fragment {

  public final void showServerError() {
    Toast.makeText(requireContext(), R.string.central_server_access_error, Toast.LENGTH_LONG).show();
  }

  public void showError(String message) {
    Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show();
  }

  final void hideProgress() {
    ActivityRegistration activity = (ActivityRegistration) getActivity();

    // Hiding is skipped when the fragment is not visible or is detached, since getActivity is null
    // then; the cast assumes the host is an ActivityRegistration.
    if (isVisible() && (activity != null)) {
      activity.vProgressBar.setVisibility(View.GONE);
    }
  }

  final void showProgress() {
    ActivityRegistration activity = (ActivityRegistration) getActivity();

    // Unlike hideProgress, this shows the bar whatever the fragment's visibility is.
    if (activity != null) {
      activity.vProgressBar.setVisibility(View.VISIBLE);
    }
  }

}
