/*
 * Checks the settings and the other entries of the home screen's drawer on a logged-in app. Before
 * each test a fresh DispatchServer is started, its URL is put in AppConstants.serverUrls[0], and
 * the phone logs in with the code the server reports, ending on the main screen. After each test
 * the session and the server are stopped. Most tests drive the screens with PhoneHost step strings
 * and then search the text that phone.screen() returns; some also read the stored values through
 * App.instance's component or the views themselves.
 */
package ru.aldera.hivetaxidriverapp.ribs.settings;

import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import app.config.constants.AppConstants;
import ru.aldera.hivetaxidriverapp.App;
import stubs.phone.PhoneHost;
import stubs.phone.ShadowGoogleApiAvailability;
import stubs.server.DispatchServer;

/** Home's drawer: the settings kept as chosen (a sound too), the profile deleted, the avatar photo, the fleet's news, about and help. */
@RunWith(PhoneHost.Android.class)
@Config(shadows = ShadowGoogleApiAvailability.class, qualifiers = "w360dp-h760dp") // a phone's screen
public class SettingsTest {

    private DispatchServer server;
    private final PhoneHost phone = new PhoneHost();

    @Before
    public void logIn() throws Exception {
        server = DispatchServer.start(0);
        AppConstants.serverUrls[0] = server.url();
        phone.launch();
        // Opens the login form and sends the number, the same path LoginByPhoneTest takes before
        // typing the code.
        for (String step : new String[] {"wait 1500", "tap preparing_login", "type login_phone_code 901234567",
                "tap login_main_button", "wait 1000"}) {
            phone.perform(step);
        }
        phone.perform("type login_phone_code " + server.codeSentTo("+998901234567"));
        phone.perform("tap login_main_button");
        phone.perform("wait 3000");
    }

    @After
    public void stop() throws Exception {
        App.instance.stopSession();
        server.stop();
    }

    @Test
    public void theNavigatorChosenFromTheInstalledOnesIsKept() throws Exception {
        // Leaves with two backs and opens the settings again, so the check sees the choice as
        // shown on a new screen.
        for (String step : new String[] {"tap tv_home_drawer_settings", "wait 1000", "tap Navigation", "wait 1000",
                "tap Map app", "wait 500", "back", "back", "wait 500", "tap tv_home_drawer_settings", "wait 1000"}) {
            phone.perform(step);
        }
        String settings = phone.screen();
        // phone.screen() puts a setting's description on the next line, indented two spaces under
        // its title.
        assertTrue(settings, settings.contains("tv_item_setting_title \"Navigation\"\n  tv_item_setting_description \"Map app\""));
    }

    @Test
    public void theThemeAndLanguageChosenTakeEffectOnTheRecreatedScreen() throws Exception {
        for (String step : new String[] {"tap tv_home_drawer_settings", "wait 1000", "tap Theme", "tap Night",
                "tap tv_view_single_choice_dialog_ok", "wait 1500", "tap Language", "tap English",
                "tap tv_view_single_choice_dialog_ok", "wait 1500"}) {
            phone.perform(step);
        }
        String settings = phone.screen();
        assertTrue(settings, settings.contains("tv_item_setting_title \"Theme\"\n  tv_item_setting_description \"Night\"")
                && settings.contains("tv_item_setting_title \"Language\"\n  tv_item_setting_description \"English\""));
        // Besides the texts, the recreated activity's first locale must be English.
        assertTrue(phone.activity().getResources().getConfiguration().getLocales().get(0).getLanguage().equals("en"));
    }

    @Test
    public void theFontSizeChosenIsKept() throws Exception {
        for (String step : new String[] {"tap tv_home_drawer_settings", "wait 1000", "tap Font size", "wait 500",
                "slide sb_view_font_dialog 20", "tap tv_view_font_dialog_ok", "wait 500"}) {
            phone.perform(step);
        }
        assertTrue(phone.screen(), phone.screen().contains("tv_item_setting_title \"Font size\"\n  tv_item_setting_description \"120%\""));
        // Compared with == against the float 1.2f, so the stored factor must be exactly that
        // float.
        assertTrue(App.instance.getComponent().getSessionStore().getDefTextSize() == 1.2f);
    }

    @Test
    public void theVolumeAndTheRingtoneChosenForANewOrderAreKept() throws Exception {
        // Sounds is opened a second time at the end, so both checks below read the values as shown
        // again.
        for (String step : new String[] {"tap tv_home_drawer_settings", "wait 1000", "tap Sounds", "wait 1500",
                "slide sb_view_sound_settings_volume 40", "tap ll_view_sound_settings_new_order", "wait 1500", "tap Chime >",
                "tap Chime", "wait 1000", "back",
                "wait 500", "tap Sounds", "wait 1500"}) {
            phone.perform(step);
        }
        assertTrue(phone.screen(), phone.screen().contains("tv_view_sound_settings_new_order_value \"Chime\""));
        assertTrue(phone.screen(), phone.screen().contains("tv_view_sound_settings_volume_value \"40%\""));
    }

    @Test
    @Config(qualifiers = "w360dp-h900dp") // the last of the settings, below the others with their icons
    public void theProfileDeletedOffShiftSignsTheDriverOutAndTheNextStartAsksForTheLogin() throws Exception {
        for (String step : new String[] {"tap tv_home_drawer_settings", "wait 1000", "tap Delete profile", "wait 500",
                "tap tv_default_dialog_positive", "wait 1500"}) {
            phone.perform(step);
        }
        // Deleting the profile finishes the current activity; the relaunch must then land on the
        // start screen.
        assertTrue(phone.activity().isFinishing());
        phone.launch();
        phone.perform("wait 1500");
        // phone.screen() begins with the activity's class name in brackets.
        assertTrue(phone.screen(), phone.screen().startsWith("[ActivityStartRegistration]"));
    }

    @Test
    public void theAvatarPhotoTakenIsSentAndShownInTheDrawer() throws Exception {
        for (String step : new String[] {"tap iv_home_drawer_avatar_container", "wait 2000", "tap btn_inspection_photo",
                "wait 2000", "tap Save", "wait 2000"}) {
            phone.perform(step);
        }
        // Looked up through the app's generated R class, since the check is on the drawable and
        // not on the screen text.
        android.widget.ImageView avatar = phone.activity().findViewById(com.hivetaxi.driver.mayshahrisabz.R.id.iv_home_drawer_avatar);
        // The avatar counts as loaded when its drawable is Coil's CrossfadeDrawable; the drawable
        // itself is the failure message.
        assertTrue(String.valueOf(avatar.getDrawable()), avatar.getDrawable() instanceof coil.drawable.CrossfadeDrawable);
    }

    @Test
    public void theFleetsNewsAreReadFromTheDrawer() throws Exception {
        phone.perform("tap tv_home_drawer_notifications");
        phone.perform("wait 1500");
        String news = phone.screen();
        assertTrue(news, news.contains("tv_item_news_title \"New taxi stand\"") && news.contains("tv_item_news_title \"Winter tyres\""));
    }

    @Test
    public void aboutAndHelpOpenFromTheDrawer() throws Exception {
        phone.perform("tap tv_home_drawer_about");
        phone.perform("wait 1000");
        assertTrue(phone.screen(), phone.screen().contains("tv_toolbar_title \"About\"") && phone.screen().contains("tv_app_version"));
        phone.perform("back");
        phone.perform("tap tv_home_drawer_help");
        phone.perform("wait 1000");
        assertTrue(phone.screen(), phone.screen().contains("tv_item_support_name \"Support\""));
    }
}
