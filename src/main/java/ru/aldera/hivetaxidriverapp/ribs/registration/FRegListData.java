/*
 * Shows one list of car attributes during registration, chosen by the mode argument: 1 brands, 2
 * models of the chosen brand, 3 colors, 4 body types. onCreateView builds the response callback,
 * and onActivityCreated, which runs after it, enqueues the matching Hive API request. The callback
 * sets the activity title, stores the items and builds a filterable list. Picking an item writes
 * it into the RegistrationData shared with ActivityRegistration and asks that activity to show the
 * next step.
 */
package ru.aldera.hivetaxidriverapp.ribs.registration;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hivetaxi.driver.mayshahrisabz.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.rest.hive.HRApi;
import ru.aldera.hivetaxidriverapp.data.network.rest.hive.HRError;

import app.ui.adapters.FilterableListAdapter;
import model.CarOption;
import model.ListResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import timber.log.Timber;
import app.registration.listeners.RegListItemClickListener;
import app.registration.listeners.RegistrationData;

/**
 * Registration step that lists car brands, models, colors or body types with a filter field on top.
 */
public final class FRegListData extends BaseRegFragment {
	private static final String TAG = FRegListData.class.getName();
	private List<CarOption> items;
	@BindView(R.id.reg_list_search)
	ListView regListSearch;
	@BindView(R.id.reg_edit_filter)
	EditText regEditFilter;
	/**
	 * 1 brand, 2 model, 3 color, 4 body type; it stays 0 when onCreate finds no arguments, and
	 * then no request is made.
	 */
	private int mode;
	/**
	 * The same object as ActivityRegistration.state.dataSource, so selections made here are
	 * visible to that activity.
	 */
	private RegistrationData registrationData;
	private final HRApi hiveApi;
	private FilterableListAdapter adapter = null;
	/**
	 * Created in onCreateView and used in onActivityCreated, which relies on the fragment
	 * lifecycle calling onCreateView first.
	 */
	private Callback<ListResponse> responseCallback;

	public FRegListData() {
		hiveApi = App.instance.getComponent().getApiProvider().getHiveApi();
	}

	@Override
	public final void onActivityCreated(Bundle bundle) {
		super.onActivityCreated(bundle);
		showProgress();
		if (hiveApi == null) {
			return;
		}

		switch (mode) {
			case 1: {
				hiveApi.initBrands()
						.enqueue(responseCallback);
				break;
			}
			case 2: {
				// Models need the brand picked in mode 1, so registrationData.brand must be set
				// before this mode is shown.
				hiveApi.initModels(registrationData.brand.id)
						.enqueue(responseCallback);
				break;
			}
			case 3: {
				hiveApi.initColors()
						.enqueue(responseCallback);
				break;
			}
			case 4: {
				hiveApi.initBodyTypes()
						.enqueue(responseCallback);
			}
		}
	}

	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		ActivityRegistration activity = (ActivityRegistration) getActivity();

		// Needs both the arguments and the activity; otherwise mode stays 0 and registrationData
		// stays null.
		if (getArguments() != null && activity != null) {
			mode = getArguments().getInt("mode");
			registrationData = activity.state.dataSource;
		}
	}

	@Override
	public final View onCreateView(
			@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup,
			Bundle bundle
	) {
		View view = layoutInflater.inflate(R.layout.f_reg_list_data, viewGroup, false);
		ButterKnife.bind(this, view);
		responseCallback = new Callback<ListResponse>() {
			@Override
			public final void onFailure(@NotNull Call<ListResponse> apiCall, @NotNull Throwable th) {
				FRegListData.this.hideProgress();
				FRegListData.this.showServerError();
			}

			@Override
			public final void onResponse(@NotNull Call<ListResponse> apiCall, @NotNull Response<ListResponse> apiResponse) {
				ListResponse listResponse = apiResponse.body();
				// A response that arrives after the fragment is hidden or detached is dropped
				// without touching the views.
				if (!FRegListData.this.isVisible()) {
					return;
				}
				FRegListData.this.hideProgress();
				// A null body, which Retrofit returns for a non-2xx status, is treated like a
				// network failure.
				if (listResponse == null) {
					FRegListData.this.showServerError();
					return;
				}
				// A server-reported error is logged and shown, and no list is built.
				HRError error = listResponse.error;
				if (error != null) {
					Timber.tag(FRegListData.TAG).e("initRegistration failed:"
									+ error.code
									+ " "
									+ error.message);
					FRegListData.this.showError(error.message);
				} else {
					List<CarOption> list = listResponse.items;
					ActivityRegistration activity = (ActivityRegistration) FRegListData.this.getActivity();
					if (activity == null) {
						return;
					}
					// Sets the title for the current mode; any other mode keeps the current title.
					switch (FRegListData.getMode(FRegListData.this)) {
						case 1: {
							activity.setTitleText(FRegListData.this.getResources()
									.getString(R.string.reg_select_brand));
							break;
						}
						case 2: {
							activity.setTitleText(FRegListData.this.getResources()
									.getString(R.string.reg_select_model));
							break;
						}
						case 3: {
							activity.setTitleText(FRegListData.this.getResources()
									.getString(R.string.reg_select_color));
							break;
						}
						case 4: {
							activity.setTitleText(FRegListData.this.getResources()
									.getString(R.string.reg_select_type_of_body));
						}
					}
					// Items must be stored before setupList, which builds the adapter from them.
					FRegListData.setItems(FRegListData.this, list);
					FRegListData.setupList(FRegListData.this);
				}
			}
		};
		return view;
	}

	@Override
	public final void onDestroyView() {
		// Restores the general registration title that onResponse replaced.
		ActivityRegistration activity = (ActivityRegistration) getActivity();
		if (activity != null) {
			activity.setTitleText(getString(R.string.login_mod_reg));
		}
		super.onDestroyView();
	}

	public static void onItemSelected(FRegListData listData, View view) {
		// The row view's tag holds its CarOption. Mode maps to the next step as 1 to 2, 2 to 3, 3
		// to 5 and 4 to 6; other modes set no field and pass -1.
		CarOption carModel = (CarOption) view.getTag();
		int step = -1;
		switch (listData.mode) {
			case 1: {
				listData.registrationData.brand = carModel;
				step = 2;
				break;
			}
			case 2: {
				listData.registrationData.model = carModel;
				step = 3;
				break;
			}
			case 3: {
				listData.registrationData.color = carModel;
				step = 5;
				break;
			}
			case 4: {
				listData.registrationData.bodyType = carModel;
				step = 6;
			}
		}
		// Hides the keyboard before the next step opens, because the filter field may still have
		// focus.
		InputMethodManager manager = (InputMethodManager) listData.requireActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (manager != null) {
			manager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		((ActivityRegistration) listData.requireActivity()).showStep2(step, false);
	}

	static void setupList(FRegListData regList) {
		// Each call creates a new adapter and keeps it, so getAdapter returns it.
		FilterableListAdapter listAdapter = regList.adapter = new FilterableListAdapter(
				regList.requireContext(),
				regList.items
		);
		regList.regListSearch.setAdapter(listAdapter);
		regList.regListSearch.setOnItemClickListener(new RegListItemClickListener(regList));
		// setPadding takes pixels, so the 20 is not scaled to screen density.
		regList.regEditFilter.setPadding(20, 0, 0, 0);
		regList.regEditFilter.addTextChangedListener(new RegFieldTextWatcher(regList));
	}

	/**
	 * Accessors for other classes in this package; getAdapter returns null until setupList has
	 * run.
	 */
	static FilterableListAdapter getAdapter(FRegListData regList) {
		return regList.adapter;
	}

	static int getMode(FRegListData regList) {
		return regList.mode;
	}

	static void setItems(FRegListData regList, List<CarOption> list) {
		regList.items = list;
	}

	static String getLogTag() {
		return TAG;
	}
}
