/*
 * Inflates dialog_sound with a LinearLayoutCompat root and binds a container frame, a progress
 * bar, a list and a title text. All four are required: the first one absent aborts inflate with a
 * NullPointerException naming its id, and otherwise every field is set once in the private
 * constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hivetaxi.driver.mayshahrisabz.R;

public final class SoundDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final FrameLayout flDialogSoundContainer;

  @NonNull
  public final ProgressBar pbDialogSound;

  @NonNull
  public final RecyclerView rvDialogSound;

  @NonNull
  public final TextView tvDialogSoundTitle;

  private SoundDialogBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FrameLayout flDialogSoundContainer, @NonNull ProgressBar pbDialogSound,
      @NonNull RecyclerView rvDialogSound, @NonNull TextView tvDialogSoundTitle) {
    this.rootView = rootView;
    this.flDialogSoundContainer = flDialogSoundContainer;
    this.pbDialogSound = pbDialogSound;
    this.rvDialogSound = rvDialogSound;
    this.tvDialogSoundTitle = tvDialogSoundTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SoundDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Created detached; the parent only contributes layout parameters, and showing the view is up
    // to the caller.
    View rootView = inflater.inflate(R.layout.dialog_sound, parent, false);
    // A missing child view breaks out with its id set.
    int id;
    // Checks run container, progress bar, list, title; if both the list and the title are missing,
    // only rv_dialog_sound is reported.
    missingId: {
      id = R.id.fl_dialog_sound_container;
      FrameLayout flDialogSoundContainer = ViewBindings.findChildViewById(rootView, id);
      if (flDialogSoundContainer == null) {
        break missingId;
      }

      id = R.id.pb_dialog_sound;
      ProgressBar pbDialogSound = ViewBindings.findChildViewById(rootView, id);
      if (pbDialogSound == null) {
        break missingId;
      }

      id = R.id.rv_dialog_sound;
      RecyclerView rvDialogSound = ViewBindings.findChildViewById(rootView, id);
      if (rvDialogSound == null) {
        break missingId;
      }

      id = R.id.tv_dialog_sound_title;
      TextView tvDialogSoundTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogSoundTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayoutCompat, and it throws
      // ClassCastException otherwise.
      return new SoundDialogBinding((LinearLayoutCompat) rootView, flDialogSoundContainer,
          pbDialogSound, rvDialogSound, tvDialogSoundTitle);
    }
    // The id holds the last value assigned before the break, which is that of the view that came
    // back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
