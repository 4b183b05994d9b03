/*
 * Fragment of the PIN-based registration flow that shows the car tied to the stored identity and
 * looks up a driver by the number typed into the callsign field. Once the activity is created, it
 * hooks the field's DONE action through EditorActionDispatcher and loads car info. The send button
 * or that action calls sendFvPin, which starts the find-driver request. Both requests sign a GET
 * with NetworkHelper.headerAuthorization from the session identity, secret and current time, show
 * the host's progress frame while pending, and send transport failures to handleRequestError. A
 * found driver is stored in the shared driver state and preferences before the host activity is
 * told.
 */
package ru.aldera.hivetaxidriverapp.ribs.registration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.hivetaxi.driver.mayshahrisabz.R;

import dto.CarInfoResponse;
import dto.FindDriverResponse;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.CentralLoginHelper;
import ru.aldera.hivetaxidriverapp.data.network.NetworkHelper;
import ru.aldera.hivetaxidriverapp.data.network.rest.hive.HRApi;
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus;

import app.domain.store.SessionPreferences;

import app.ui.util.KeyboardUtils;

public final class FValidateCallsign extends BaseInitPinFragment {
    @BindView(R.id.callsign_value)
    EditText callsignValue;
    
    @BindView(R.id.fvc_brand_name_and_model_name)
    TextView brandAndModel;

    @BindView(R.id.fvc_color_name)
    TextView colorNameCar;

    @BindView(R.id.fvc_regnum_value)
    TextView regnumValue;

    /**
     * These shared app components are fetched once when the fragment instance is created, so
     * App.instance must already hold its component by then.
     */
    private final HiveBus hiveBus = App.instance.getComponent().getHiveBus();
    
    private final HRApi hrApi = App.instance.getComponent().getApiProvider().getHiveApi();
    
    private final CentralLoginHelper centralLoginHelper = App.instance.getComponent().getApiProvider().getCentralLoginHelper();

    private final SessionPreferences carInfoStore = App.instance.getComponent().getPreferences();
    
    /**
     * Loads the car and fills the brand/model, colour and registration views. When the body is
     * missing or carries an error, it shows an error dialog and records a Crashlytics exception
     * instead.
     */
    private  void requestCarInfo() {
        final Map<String, String> headers = NetworkHelper.headerAuthorization(
            "GET",
            "/api/driver-app/1.0/car",
            carInfoStore.getIdentity(),
            carInfoStore.getSecret(),
            System.currentTimeMillis()
        );
        // The signature headers are built before this check, but nothing is sent if the host is
        // closing.
        if (getPinActivity().isFinishing()) {
            return;
        }
        getPinActivity().progressFrame.setVisibility(View.VISIBLE);
        hrApi.getCarInfo(headers.get("Date"), headers.get("Authentication"))
        .enqueue(new Callback<CarInfoResponse>() {
            @Override
            public void onFailure(@NotNull Call<CarInfoResponse> call, @NotNull Throwable throwable) {
                throwable.printStackTrace();
                handleRequestError(FValidateCallsign.this);
            }

            @Override
            public void onResponse(@NotNull Call<CarInfoResponse> call, @NotNull Response<CarInfoResponse> response) {
                // The view fields are touched only while the fragment is visible and its host is
                // not finishing.
                if (!isVisible()) return;
                if (getPinActivity().isFinishing()) return;
                getPinActivity().progressFrame.setVisibility(View.GONE);

                CarInfoResponse body = response.body();

                if (body != null && body.error == null) {
                    CarInfoResponse.Car car = body.car;

                    // String.format writes a null brand or model as the text null.
                    String brand = car.brand, model = car.model, brandAndModels = String.format("%s %s", brand, model);

                    brandAndModel.setText(brandAndModels);
                    colorNameCar.setText(car.color);

                    regnumValue.setTextColor(ContextCompat.getColor(getActivity(), R.color.night_text_white));

                    // a space is put wherever a run of digits meets a run of other characters
                    char[] chars = car.regNumber.toCharArray();
                    // The builder starts with the first character, so the loop below appends
                    // nothing at index 0 and only records that character's kind.
                    StringBuilder formatted = new StringBuilder(chars.length == 0 ? "" : "" + chars[0]);
                    int previousKind = -1;
                    for (int i = 0; i < chars.length; i++) {
                        int kind;
                        try {
                            // A single character counts as a digit, kind 1, when it parses as an
                            // integer; anything else throws and counts as kind -1.
                            Integer.parseInt("" + chars[i]);
                            kind = 1;
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            kind = -1;
                        }
                        if (i != 0) {
                            // The product of two kinds is negative only where a digit meets a
                            // non-digit. Example: AB123 yields A, B, a space, then 123, giving AB
                            // 123; 12AB3 gives 12 AB 3.
                            if (previousKind * kind < 0) {
                                formatted.append(" ");
                            }
                            formatted.append(chars[i]);
                        }
                        previousKind = kind;
                    }

                    regnumValue.setText(formatted.toString());
                } else {
                    getPinActivity().showError(
                        getString(R.string.title_value_error),
                        getString(R.string.error_get_car_value)
                    );

                    // The text sent to Crashlytics is null for a missing body; otherwise it is the
                    // error code immediately followed by the error message.
                    final String errorMessage =
                        body == null
                            ? "null"
                            : (
                                body.error == null
                                ? "null"
                                : body.error.code + body.error.message
                            )
                    ;
                    FirebaseCrashlytics.getInstance().recordException(
                        new Throwable("/api/driver-app/1.0/car error: body is null = "
                            + (body == null)
                            + " error = " + errorMessage));
                }
            }
        });
    }
    
    /**
     * Looks up the driver for the parsed callsign number, passing pin to initFindDriver together
     * with the signed Date and Authentication headers.
     */
    private void requestFindDriver(final long pin) {
        if (getPinActivity().isFinishing()) {
            return;
        }

        getPinActivity().progressFrame.setVisibility(View.VISIBLE);
        Map<String, String> headers = NetworkHelper.headerAuthorization(
            "GET",
            "/api/driver-app/1.0/driver/find-driver",
            carInfoStore.getIdentity(),
            carInfoStore.getSecret(),
            System.currentTimeMillis()
        );

        hrApi.initFindDriver(headers.get("Date"), headers.get("Authentication"), pin)
        .enqueue(new Callback<FindDriverResponse>() {
            @Override
            public void onFailure(Call<FindDriverResponse> call, Throwable t) {
                t.printStackTrace();
                handleRequestError(FValidateCallsign.this);
            }

            @Override
            public void onResponse(Call<FindDriverResponse> call, Response<FindDriverResponse> response) {
                FindDriverResponse body = response.body();

                // A response that reaches a hidden fragment is ignored.
                if (!isVisible()) return;

                getPinActivity().progressFrame.setVisibility(View.GONE);

                // A missing body and an error field both show the same callsign error.
                if (body == null || body.error != null) {
                    getPinActivity().showError(getString(R.string.title_value_error), getString(R.string.error_callsign_value));
                } else applyFoundDriver(FValidateCallsign.this, body.result);
            }
        });
    }

    /**
     * Failure path shared by both requests, and it does nothing once the fragment is hidden or the
     * host is finishing. When invalidateCurrentLocalUrl returns true, the central-server error
     * toast is shown and nothing is retried. Otherwise the car-info request is sent again.
     */
    static void handleRequestError(FValidateCallsign ref) {
        if (ref.isVisible() && !ref.getPinActivity().isFinishing()) {
            ref.getPinActivity().progressFrame.setVisibility(View.GONE);
            if (ref.centralLoginHelper.invalidateCurrentLocalUrl()) {
                Toast.makeText(ref.requireContext(), R.string.central_server_access_error, Toast.LENGTH_LONG).show();
            } else {
                ref.requestCarInfo();
            }
        }
    }

    /**
     * The car and the driver id (as on-behalf worker) are stored before onDriverFound is called,
     * so the host sees both when it moves on.
     */
    static void applyFoundDriver(FValidateCallsign ref, FindDriverResponse.Result driver) {
        App.instance.getComponent().getDriverState().putCar(driver.car);
        App.instance.getComponent().getPreferences().setOnBehalfWorkerId(driver.id);
        ref.getPinActivity().onDriverFound();
    }

    /*
     * Life cycle
     */

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // ACTION_ID makes the dispatcher call sendFvPin on DONE and consume the action.
        callsignValue.setOnEditorActionListener(new EditorActionDispatcher(this, ACTION_ID));
        
        // Runs after onCreateView has bound the views that the response fills.
        requestCarInfo();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_validate_callsign, container, false);
        ButterKnife.bind(this, view);

        // The fragment subscribes to the bus each time a view is created.
        hiveBus.register(this);
        
        return view;
    }

    @Override
    public void onDestroyView() {
        // Runs before super, while callsignValue is still bound.
        KeyboardUtils.hideKeyboard(callsignValue);
        super.onDestroyView();
    }

    /*
     * Clicks
     */

    @OnClick(R.id.send_fv_pin)
    void sendFvPin() {
        // The text is parsed as-is. Empty text shows the empty-pin error. Text that Long.parseLong
        // rejects, such as 12a, a leading space or a value beyond the long range, shows the format
        // error. 0042 is sent as 42.
        String cLabel = callsignValue.getText().toString();
        
        if ("".equals(cLabel)) {
            getPinActivity().showError(getString(R.string.title_value_error), getString(R.string.error_empty_pin));
            return;
        }

        try {
            requestFindDriver(Long.parseLong(cLabel));
        } catch (Exception ex) {
            ex.printStackTrace();
            getPinActivity().showError(getString(R.string.title_value_error), getString(R.string.f_v_c_error_value_format));
        }
    }

    /*
     * Constants
     */

    private static final int ACTION_ID = 4;
}
