/*
 * Drives the first screen of driver registration. onCreate shows the progress frame and asks the
 * Hive API for the driver-app list, handing the result to AppsCallback. updateScreen either shows
 * the preparation buttons and requests registration-number masks through RegNumCallback, or goes
 * straight to the code-input buttons when no driver apps are loaded. The loading flag blocks back
 * navigation while masks are requested. preparingShown records that the input panel was opened
 * from the preparation panel. Package-level static accessors expose the private lists and flags to
 * other classes in this package.
 */
package ru.aldera.hivetaxidriverapp.ribs.registration;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hivetaxi.driver.mayshahrisabz.R;

import java.util.ArrayList;
import java.util.List;

import app.config.constants.AppConstants;
import app.domain.store.SessionPreferences;
import app.registration.listeners.StartRegistrationClickListener;
import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.rest.hive.HRApi;
import ru.aldera.hivetaxidriverapp.data.network.rest.hive.ItemDriverAppRestApi;
import ru.aldera.hivetaxidriverapp.data.network.rest.hive.RegNumMask;
import ru.aldera.hivetaxidriverapp.ribs.start.ActivityStart;

/**
 * Start screen: loads the list of driver apps and offers registration, login or code input.
 */
public final class ActivityStartRegistration extends AppCompatActivity {
	@BindView(R.id.start_reg_progress_frame)
	View startRegProgressFrame;
	@BindView(R.id.show_12_reg_code)
	View show12RegCode;
	@BindView(R.id.preparing_cont_buttons)
	FrameLayout preparingContButtons;
	@BindView(R.id.input_cont_buttons)
	FrameLayout inputContButtons;
	@BindView(R.id.reg_change_server)
	TextView tvChengeServer;
	@BindView(R.id.reg_toolbar)
	LinearLayout toolbar;

	private List<RegNumMask> regNumMasks;
	/**
	 * Names shown in the department dialog; while this is null, onPreparingReg skips the dialog
	 * and opens registration directly.
	 */
	private String[] departmentNames;
	/**
	 * Indexed by openFleetRegistration with a chosen position; an index outside its size throws.
	 */
	private ArrayList<ItemDriverAppRestApi> driverItems;

	/**
	 * True once the input panel has been opened from the preparation panel; back then rebuilds the
	 * preparation panel instead of leaving.
	 */
	private boolean preparingShown = false;
	/**
	 * Set when the mask request is sent and reset only through clearLoading; while it is true,
	 * back presses are ignored.
	 */
	private boolean loading = false;

	private final SessionPreferences serverSettings = App.instance.getComponent().getPreferences();
	private final HRApi hiveApi;

	public ActivityStartRegistration() {
		// The API may be null; onCreate and updateScreen check it before enqueueing calls.
		hiveApi = App.instance.getComponent().getApiProvider().getHiveApi();
	}

	/**
	 * NEW_TASK lets a non-activity context start this screen, and CLEAR_TOP removes activities
	 * above an existing instance in the task.
	 */
	public static void launch(Context context) {
		Intent intent = new Intent(context, ActivityStartRegistration.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
	@OnClick(R.id.reg_change_server)
	public void changeServer() {
		// Resets the central login helper and stored credentials, then closes this screen and
		// opens ActivityStart.
		App.instance.getComponent().getApiProvider().getCentralLoginHelper().reset();
		serverSettings.clearCredentials();
		finish();
		this.startActivity(new Intent(this, ActivityStart.class));
	}

	@Override
	public final void onBackPressed() {
		// Back does nothing while the mask request is pending.
		if (this.loading) {
			return;
		}
		if (this.preparingShown) {
			updateScreen();
		} else {
			super.onBackPressed();
		}
	}

	@OnClick(R.id.preparing_reg)
	public void onPreparingReg() {
		String[] languages = AppConstants.languages;
		String[] departments = this.departmentNames;
		// Without department names there is nothing to choose from, so registration opens without
		// setting a fleet.
		if (departments == null) {
			this.startActivity(new Intent(this, ActivityRegistration.class));
			return;
		}
		String title = this.getString(R.string.title_dialog_set_item_departament);
		StartRegistrationClickListener onClickListener = new StartRegistrationClickListener(this);
		AlertDialog.Builder builder;
		// Skips the dialog when the activity is finishing, so it is not attached to a window that
		// is going away.
		if (!this.isFinishing()) {
			builder = new AlertDialog.Builder(this, R.style.OrderDialog);
			builder.setTitle(title).setItems(departments, onClickListener);
			builder.show();
		}
	}

	/**
	 * Stores the fleet id of the driver app at the given position in App.instance.selectedFleetId,
	 * then opens registration.
	 */
	public static void openFleetRegistration(
			ActivityStartRegistration activityStartRegistration,
			int fleet
	) {
		App.instance.selectedFleetId = activityStartRegistration.driverItems.get(fleet).fleetId;
		activityStartRegistration.startActivity(new Intent(activityStartRegistration, ActivityRegistration.class));
	}

	@OnClick(R.id.reg_toolbar_back)
	public void onLoginBackInput() {
		onBackPressed();
	}

	@OnClick(R.id.preparing_input)
	public void onPreparingInput() {
		// Taps are ignored once the input panel is already open.
		if (this.preparingShown) {
			return;
		}
		this.preparingContButtons.setVisibility(View.GONE);
		this.inputContButtons.setVisibility(View.VISIBLE);
		this.toolbar.setVisibility(View.VISIBLE);
		this.preparingShown = true;
	}

	@OnClick(R.id.preparing_login)
	public void onPreparingLogin() {
		// The mode_login extra picks login (true) here and new registration (false) in
		// onPreparingRegister; in both cases this screen finishes, so back does not return to it.
		Intent intent = new Intent(this, ActivityLogin.class);
		intent.putExtra("mode_login", true);
		this.startActivity(intent);
		this.finish();
	}

	@OnClick(R.id.preparing_register)
	public void onPreparingRegister() {
		Intent intent = new Intent(this, ActivityLogin.class);
		intent.putExtra("mode_login", false);
		this.startActivity(intent);
		this.finish();
	}

	/**
	 * Shows only the code-input buttons and hides the toolbar, progress and preparation panel,
	 * which is the same layout as updateScreen's empty branch.
	 */
	static void showInputButtons(ActivityStartRegistration activityStartRegistration) {
		activityStartRegistration.toolbar.setVisibility(View.GONE);
		activityStartRegistration.startRegProgressFrame.setVisibility(View.GONE);
		activityStartRegistration.preparingContButtons.setVisibility(View.GONE);
		activityStartRegistration.inputContButtons.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.f_preparing_for_registration);
		ButterKnife.bind(this);
		// Clears any fleet chosen on an earlier visit, so a new registration starts without one.
		App.instance.selectedFleetId = null;

		startRegProgressFrame.setVisibility(View.VISIBLE);
		// With no API, the progress frame stays visible and no list is requested.
		if (hiveApi != null) {
			hiveApi.initDriverAppRestApi()
					.enqueue(new AppsCallback(this));
		}
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Rebuilds the screen from the loaded driver apps; it is reached from back navigation and
	 * through refreshView.
	 */
	private void updateScreen() {
		// The change-server link appears only when the stored settings know other organizations.
		tvChengeServer.setVisibility(serverSettings.hasOtherOrganizations() ? View.VISIBLE : View.GONE);
		show12RegCode.setVisibility(View.VISIBLE);

		// Example: with two driver apps the preparation buttons show, loading is set and masks are
		// requested; with a null or empty list the code-input panel shows instead.
		if (driverItems != null && driverItems.size() != 0) {
			this.loading = true;
			preparingContButtons.setVisibility(View.VISIBLE);
			if (this.hiveApi == null) {
				Toast.makeText(getApplicationContext(), R.string.central_server_access_error, Toast.LENGTH_LONG)
						.show();
			} else {
				this.hiveApi.initRegNumMask()
						.enqueue(new RegNumCallback(this));
			}
		}
		else {
			String[] languages = AppConstants.languages;
			toolbar.setVisibility(View.GONE);
			startRegProgressFrame.setVisibility(View.GONE);
			preparingContButtons.setVisibility(View.GONE);
			inputContButtons.setVisibility(View.VISIBLE);
		}
		// Cleared in both branches, so the next back press (once loading is false) leaves the
		// activity.
		this.preparingShown = false;
	}

	/**
	 * Raw, unparameterized accessors for other classes in this package; the setters replace
	 * references without copying.
	 */
	static List getRegNumMasks(ActivityStartRegistration activityStartRegistration) {
		return activityStartRegistration.regNumMasks;
	}

	static String[] getDriverAppNames(ActivityStartRegistration activityStartRegistration) {
		return activityStartRegistration.departmentNames;
	}

	static ArrayList getDriverApps(ActivityStartRegistration activityStartRegistration) {
		return activityStartRegistration.driverItems;
	}

	static void setRegNumMasks(ActivityStartRegistration activityStartRegistration, List list) {
		activityStartRegistration.regNumMasks = list;
	}

	static void setDriverAppNames(ActivityStartRegistration activityStartRegistration, String[] strArr) {
		activityStartRegistration.departmentNames = strArr;
	}

	static void clearLoading(ActivityStartRegistration activityStartRegistration) {
		activityStartRegistration.loading = false;
	}

	static void setDriverApps(ActivityStartRegistration activityStartRegistration, ArrayList arrayList) {
		activityStartRegistration.driverItems = arrayList;
	}

	static void refreshView(ActivityStartRegistration activityStartRegistration) {
		activityStartRegistration.updateScreen();
	}
}
