/*
 * Inflates view_prinono_addresses and binds its progress bar, search field, list and toolbar as
 * public fields. The field names differ from the layout ids (etLorneRaSearch is read from
 * et_prinono_addresses_search, for example), so searching the layout for a Java field name will
 * not find it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hivetaxi.driver.mayshahrisabz.R;

import ru.aldera.hivetaxidriverapp.common.views.Toolbar;

public final class LorneRaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar cpiPrinonoAddress;

  @NonNull
  public final AppCompatEditText etLorneRaSearch;

  @NonNull
  public final RecyclerView rvLorneRa;

  @NonNull
  public final Toolbar toolbarLorneRa;

  /**
   * Arguments are assigned one to one; inflate passes them in the same order in which it looked
   * them up.
   */
  private LorneRaBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar cpiPrinonoAddress,
      @NonNull AppCompatEditText etLorneRaSearch,
      @NonNull RecyclerView rvLorneRa, @NonNull Toolbar toolbarLorneRa) {
    this.rootView = rootView;
    this.cpiPrinonoAddress = cpiPrinonoAddress;
    this.etLorneRaSearch = etLorneRaSearch;
    this.rvLorneRa = rvLorneRa;
    this.toolbarLorneRa = toolbarLorneRa;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LorneRaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false: the parent, if given, shapes the layout parameters only, and the root
    // stays outside any hierarchy until the caller adds it.
    View rootView = inflater.inflate(R.layout.view_prinono_addresses, parent, false);
    // A missing child view breaks out with its id set.
    int id;
    // Four lookups, each required; the first null ends the block with id still pointing at that
    // view, and the later ones are skipped.
    missingId: {
      id = R.id.cpi_prinono_address;
      ProgressBar cpiPrinonoAddress = ViewBindings.findChildViewById(rootView, id);
      if (cpiPrinonoAddress == null) {
        break missingId;
      }

      id = R.id.et_prinono_addresses_search;
      AppCompatEditText etLorneRaSearch = ViewBindings.findChildViewById(rootView, id);
      if (etLorneRaSearch == null) {
        break missingId;
      }

      id = R.id.rv_prinono_addresses;
      RecyclerView rvLorneRa = ViewBindings.findChildViewById(rootView, id);
      if (rvLorneRa == null) {
        break missingId;
      }

      id = R.id.toolbar_prinono_addresses;
      Toolbar toolbarLorneRa = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLorneRa == null) {
        break missingId;
      }

      // Reached only with all four views found; the cast requires the layout's root to be a
      // LinearLayout.
      return new LorneRaBinding((LinearLayout) rootView, cpiPrinonoAddress,
          etLorneRaSearch, rvLorneRa, toolbarLorneRa);
    }
    // Resolves the failing id to its resource name so the exception text identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
