/*
 * Shared base for fragments hosted by ActivityInitPin: it unregisters from the app event bus when
 * its view is destroyed and lets subclasses allow back navigation.
 */
package ru.aldera.hivetaxidriverapp.ribs.registration;

import androidx.fragment.app.Fragment;

import ru.aldera.hivetaxidriverapp.App;

public class BaseInitPinFragment extends Fragment {

  @Override
  public void onDestroyView() {
    App.instance.getComponent().getHiveBus().unregister(this);
    super.onDestroyView();
  }

  //по умолчанию false
  public boolean canGoBack() {
    return false;
  }

  final ActivityInitPin getPinActivity() {
    return (ActivityInitPin) getActivity();
  }

}
