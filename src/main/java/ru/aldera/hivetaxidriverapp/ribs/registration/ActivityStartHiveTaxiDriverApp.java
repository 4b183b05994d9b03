/*
 * Activity that takes a four-character organization code, asks the servers in
 * AppConstants.serverUrls for that code's connection URLs one at a time, and opens ActivityStart
 * once one server answers with a body. The urlIndex field carries the position in the server list
 * across the retry chain in requestOrgConnections. On success, openWithUrls hands the sorted URL
 * strings to loginHelper and finishes the activity. ButterKnife binding and bus registration are
 * set up in onCreate and released in onDestroy, where any pending request is also cancelled.
 */
package ru.aldera.hivetaxidriverapp.ribs.registration;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hivetaxi.driver.mayshahrisabz.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.registration.listeners.MaskAndUrlComparator;
import app.config.constants.AppConstants;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.CentralLoginHelper;
import ru.aldera.hivetaxidriverapp.data.network.rest.connection.CentralConnectionsResult;
import ru.aldera.hivetaxidriverapp.data.network.rest.connection.Url;
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus;
import ru.aldera.hivetaxidriverapp.ribs.start.ActivityStart;

public final class ActivityStartHiveTaxiDriverApp extends AppCompatActivity {
    public static final int DEFAULT_INDEX = 0;
    private final HiveBus bus = App.instance.getComponent().getHiveBus();
    private final CentralLoginHelper loginHelper;
    @BindView(R.id.ap_progress_frame)
    FrameLayout progressFrame;
    @BindView(R.id.pin_value)
    EditText etOrgCode;
    private Unbinder unbinder;
    /**
     * Index of the next server to try. It is advanced before each request and reset to
     * DEFAULT_INDEX only after every server has been tried.
     */
    private int urlIndex = DEFAULT_INDEX;
    /**
     * Most recent request, kept so onDestroy can cancel it.
     */
    private Call<CentralConnectionsResult> connectionsCall;

    /**
     * Runs at construction, as does the bus field initializer, so App.instance must already be set
     * when the activity is created.
     */
    public ActivityStartHiveTaxiDriverApp() {
        loginHelper = App.instance.getComponent().getApiProvider().getCentralLoginHelper();
    }

    @OnClick(R.id.reg_toolbar_back)
    public void closeApp() {
        finish();
    }

    @Override
    public void onBackPressed() {
        closeApp();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.f_preparing_hivetaxi_driverapp);
        // Must run before etOrgCode is used below, since the bound views are null until then.
        unbinder = ButterKnife.bind(this);
        bus.register(this);

        etOrgCode.setOnEditorActionListener(new EditorActionDispatcher(this, 1));
        etOrgCode.requestFocus();
    }


    @Override
    protected void onDestroy() {
        // Cancelling makes Retrofit call onFailure with isCanceled() true, which stops the retry
        // chain at the check inside the callback.
        if (connectionsCall != null) connectionsCall.cancel();
        unbinder.unbind();
        bus.unregister(this);
        super.onDestroy();
    }

    /**
     * Each failure, null body or thrown exception calls this method again with the same code, and
     * urlIndex then points at the next server. With three servers, the calls use indexes 0, 1 and
     * 2. A fourth call sees 3 >= 3, resets the index and shows the error dialog.
     */
    private void requestOrgConnections(String code) {
        // Only the length is checked here. A four-character code with non-digits fails in
        // parseInt, and the catch treats that as a retry on the next server.
        if (code.length() != 4) {
            etOrgCode.setError(getString(R.string.error_lenght_code));
            return;
        }
        if (urlIndex >= AppConstants.serverUrls.length) {
            // let the next entered code start again from the first server
            urlIndex = DEFAULT_INDEX;
            etOrgCode.setText("");
            etOrgCode.setError(null);
            new AlertDialog.Builder(ActivityStartHiveTaxiDriverApp.this, R.style.V3OrderDialog)
                    .setTitle(R.string.title_value_error)
                    .setMessage(R.string.message_error_code)
                    .setCancelable(true)
                    .setPositiveButton(R.string.ok, null)
                    .create().show();
            return;
        }
        String url = AppConstants.serverUrls[urlIndex];
        urlIndex++;
        try {
            int codeAsNum = Integer.parseInt(code);
            connectionsCall = loginHelper.getApiCentral(url)
                    .getConnectionsOrgCode(codeAsNum);
            connectionsCall.enqueue(new Callback<CentralConnectionsResult>() {
                        @Override
                        public void onFailure(Call<CentralConnectionsResult> apiCall, Throwable throwable) {
                            throwable.printStackTrace();
                            // A cancelled call means onDestroy ran, so retrying would touch views
                            // that are already unbound.
                            if (apiCall.isCanceled()) return; // the screen is gone
                            requestOrgConnections(code);
                        }

                        @Override
                        public void onResponse(Call<CentralConnectionsResult> call, Response<CentralConnectionsResult> response) {
                            // Retrofit leaves body() null for non-2xx responses, so those move on
                            // to the next server like a failure.
                            CentralConnectionsResult result = response.body();
                            if (result != null) {
                                List<Url> urls = result.urls;
                                openWithUrls(ActivityStartHiveTaxiDriverApp.this, urls);
                            } else {
                                ActivityStartHiveTaxiDriverApp.this.requestOrgConnections(code);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            requestOrgConnections(code);
        }
    }

    /**
     * The URL list is sorted in place and only the url strings are kept, in sorted order. Lists of
     * zero or one entry skip the sort.
     */
    static void openWithUrls(ActivityStartHiveTaxiDriverApp takeAppAct, List<Url> urls) {
        if (urls.size() > 1) {
            Collections.sort(urls, new MaskAndUrlComparator(1));
        }

        ArrayList<String> sortedUrls = new ArrayList<>();
        for (Url url : urls) {
            sortedUrls.add(url.url);
        }
        takeAppAct.loginHelper.setAPIUrl(sortedUrls);
        takeAppAct.progressFrame.setVisibility(View.GONE);
        Intent intent = new Intent(takeAppAct, ActivityStart.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        takeAppAct.startActivity(intent);
        // Finishing removes this screen so Back from ActivityStart does not return here.
        takeAppAct.finish();
    }

    @OnClick(R.id.pin_send)
    public void sendCode() {
        // Trimming keeps surrounding spaces from failing the four-character check.
        String code = etOrgCode.getText().toString().trim();
        requestOrgConnections(code);
    }

}
