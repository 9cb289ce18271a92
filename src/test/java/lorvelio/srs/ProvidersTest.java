/*
 * Robolectric tests of the provider's own side. User 3 signs in, opens the my-services tab of
 * Activity_Notifications and works on its business rows. The tests then go on into business 1's
 * event list, the availability calendar, the place picker and the registration form. Most tests
 * act through clicks and form fields, then check the toast, the row written to stub.Store and the
 * labels or counts the lists show afterwards. Refusal tests check that a bad form leaves the store
 * and the open screen as they were. The tall screen qualifier lets more rows lay out, which text()
 * needs because it reads rows through findViewHolderForAdapterPosition.
 */
package lorvelio.srs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.location.places.ui.PlaceAutocompleteActivity;

import lorvelio.srs.Activity.Activity_EventServices;
import lorvelio.srs.Activity.Activity_Notifications;
import lorvelio.srs.Activity.Calender_Activity;
import lorvelio.srs.Activity.Create_Service_Activity;
import lorvelio.srs.Activity.View_Event_List_Activity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import static lorvelio.srs.ServicesTest.clickRow;
import static lorvelio.srs.ServicesTest.dialog;
import static lorvelio.srs.ServicesTest.open;
import static lorvelio.srs.ServicesTest.prefs;
import static lorvelio.srs.ServicesTest.table;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A provider runs their own businesses: the "my services" tab (its businesses, their status, available days and new
 * events), a business's events (listed, the active ones, know more, activate or deactivate, spread around a place
 * typed in the place picker) and registering a new business. User 3 (Meera Pillai) owns the approved, active Sri
 * Ganesh Pandit Services (business 1), the pending Lens and Light Studio and the deactivated Royal Decorators.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class ProvidersTest {

    @Before
    public void signedInAsAProvider() throws Exception {
        Ui.begin();
        ServicesTest.forgetFileProviderRoots();
        signIn("3", "Meera Pillai", "meera.pillai@mail.example");
    }

    /**
     * Writes the three registerUser keys with commit(), so the next screen that opens sees this
     * user; the spreading test switches to user 1 this way partway through.
     */
    private static void signIn(String userId, String name, String email) {
        prefs("registerUser").edit().putString("userId", userId).putString("name", name).putString("mailid", email).commit();
    }

    /** The "my services" tab, as Activity_Notifications adds it. */
    private static Activity myServices() {
        // The tab is reached by a click on the host screen, so the returned activity is the host,
        // and the business list inside it is event_list_recycler.
        Activity host = open(Activity_Notifications.class);
        Ui.click(host, R.id.my_services);
        return host;
    }

    /** The events of Sri Ganesh Pandit Services, opened from its row in "my services". */
    private static Activity eventsOfMyFirstBusiness() {
        // Row 0 is business 1; its list button starts the event list, which Ui.next() returns.
        clickRow(myServices(), R.id.event_list_recycler, 0, R.id.create_event_list_button);
        return Ui.next();
    }

    /**
     * Reads a label from a laid-out row; a row that is not laid out has no holder, and the call
     * then throws a NullPointerException.
     */
    private static String text(Activity activity, int list, int position, int id) {
        RecyclerView rows = (RecyclerView) activity.findViewById(list);
        return ((TextView) rows.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    private static int count(Activity activity, int list) {
        return ((RecyclerView) activity.findViewById(list)).getAdapter().getItemCount();
    }

    private static void type(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        Ui.settle();
    }

    /**
     * Confirms the latest alert dialog through its positive button.
     */
    private static void yes() {
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Ui.settle();
    }

    /**
     * Returns the matching stored row, or null when none matches, as the refused-registration test
     * expects.
     */
    private static JSONObject row(String table, String key, String value) {
        return stub.Store.find(table, key, value);
    }

    /**
     * Always uses the create button of row 0, business 1; the date is typed as text in
     * year-month-day form.
     */
    private static void createEvent(Activity services, String title, String date, String description) {
        clickRow(services, R.id.event_list_recycler, 0, R.id.create_event_button);
        Dialog form = dialog();
        type(form, R.id.event_title_edit_text, title);
        type(form, R.id.event_date_edit_text, date);
        type(form, R.id.event_description_edit_text, description);
        click(form, R.id.create_event_submit_button);
    }

    /**
     * With no day ids no box is ticked, which the refusal test uses; the dialog is returned so a
     * caller can inspect it after submit.
     */
    private static Dialog availability(Activity services, String start, String end, int... days) {
        clickRow(services, R.id.event_list_recycler, 0, R.id.time_layout1);
        Dialog form = dialog();
        for (int day : days) {
            ((CheckBox) form.findViewById(day)).setChecked(true);
        }
        type(form, R.id.start_time_edit_text, start);
        type(form, R.id.end_time_edit_text, end);
        click(form, R.id.availability_submit_button);
        return form;
    }

    @Test
    public void myServicesListMyBusinessesWithTheirState() {
        Activity services = myServices();
        // Three businesses, ordered approved-active, pending, then deactivated; another provider's
        // business must not appear.
        assertEquals(3, count(services, R.id.event_list_recycler));
        assertEquals("Sri Ganesh Pandit Services", text(services, R.id.event_list_recycler, 0, R.id.event_name_text_view));
        assertEquals("indiranagar, Bengaluru", text(services, R.id.event_list_recycler, 0, R.id.place_name_text_view));
        // Business 1 starts with three events, a count that a new event raises to 4.
        assertEquals("3", text(services, R.id.event_list_recycler, 0, R.id.event_count));
        // The label names the action on offer: an active business offers DEACTIVATE, a deactivated
        // one ACTIVATE, and a pending one only shows Pending.
        assertEquals("DEACTIVATE", text(services, R.id.event_list_recycler, 0, R.id.activatestatus));
        assertEquals("Pending", text(services, R.id.event_list_recycler, 1, R.id.activatestatus));
        assertEquals("ACTIVATE", text(services, R.id.event_list_recycler, 2, R.id.activatestatus));
        assertFalse(Ui.texts(services).contains("Annapoorna Caterers")); // another provider's
    }

    @Test
    public void deactivatingAndReactivatingABusinessChangesItsStatus() {
        Activity services = myServices();
        clickRow(services, R.id.event_list_recycler, 0, R.id.activatestatus);
        // The confirmation question comes first, and nothing changes until yes() confirms.
        assertTrue(Ui.texts(services).contains("Deactivate this service?"));
        yes();
        assertEquals("Your service is deactivated", Ui.toast());
        // The store holds "inactive", and the row relabels without the tab being reopened.
        assertEquals("inactive", row("businesses", "business_id", "1").optString("status"));
        assertEquals("ACTIVATE", text(services, R.id.event_list_recycler, 0, R.id.activatestatus));

        clickRow(services, R.id.event_list_recycler, 0, R.id.activatestatus);
        yes();
        assertEquals("active", row("businesses", "business_id", "1").optString("status"));
        assertEquals("DEACTIVATE", text(services, R.id.event_list_recycler, 0, R.id.activatestatus));
    }

    @Test
    public void aPendingBusinessOffersNoActions() {
        Activity services = myServices();
        // Each of the four row buttons of the pending business is tapped in turn.
        for (int button : new int[]{R.id.create_event_list_button, R.id.create_event_button, R.id.activatestatus, R.id.time_layout1}) {
            clickRow(services, R.id.event_list_recycler, 1, button);
        }
        // None of the taps started a screen or left a dialog open, and the label stays Pending.
        assertNull(Ui.next());
        assertFalse(dialog().isShowing());
        assertEquals("Pending", text(services, R.id.event_list_recycler, 1, R.id.activatestatus));
    }

    @Test
    public void settingTheAvailableDaysShowsThemOnTheCalendar() {
        availability(myServices(), "08:00", "13:30", R.id.availability_mon, R.id.availability_wed);
        assertEquals("Availability updated", Ui.toast());
        JSONObject stored = row("availability", "business_id", "1");
        // Days are stored as an array of three-letter codes in the order of the boxes.
        assertEquals("[\"MON\",\"WED\"]", stored.optJSONArray("weekdays").toString());
        // Business 1's earlier availability row is replaced, not added to, so the table keeps 2
        // rows.
        assertEquals(2, table("availability").length()); // business 2's, and this one in place of business 1's

        Activity calendar = Ui.next();
        assertTrue(calendar instanceof Calender_Activity);
        assertEquals("08:00 To 13:30", ((TextView) calendar.findViewById(R.id.availability_time)).getText().toString());
        // Counts the Mondays and Wednesdays of the current month: a 30-day month starting on a
        // Monday has Mondays 1, 8, 15, 22, 29 and Wednesdays 3, 10, 17, 24, so the calendar must
        // show 9.
        Calendar day = Calendar.getInstance();
        int days = 0;
        for (int d = 1; d <= day.getActualMaximum(Calendar.DAY_OF_MONTH); d++) {
            day.set(Calendar.DAY_OF_MONTH, d);
            int weekday = day.get(Calendar.DAY_OF_WEEK);
            days += weekday == Calendar.MONDAY || weekday == Calendar.WEDNESDAY ? 1 : 0;
        }
        assertEquals(String.valueOf(days), ((TextView) calendar.findViewById(R.id.days_text)).getText().toString());
    }

    @Test
    public void availabilityWithoutADayOrWithTheEndBeforeTheStartIsRefused() {
        Activity services = myServices();
        // Ticking no day is refused first; then Friday from 13:30 to 08:00 is refused because the
        // end comes before the start.
        availability(services, "08:00", "13:30");
        assertEquals("Please choose the available days", Ui.toast());
        availability(services, "13:30", "08:00", R.id.availability_fri);
        assertEquals("The end time must be after the start time", Ui.toast());
        // The stored start time is still the earlier 06:00, and no calendar screen was started.
        assertEquals("06:00", row("availability", "business_id", "1").optString("start_time"));
        assertNull(Ui.next());
    }

    @Test
    public void aNewEventIsListedActiveAmongTheBusinesssEvents() {
        Activity services = myServices();
        // The title is typed with a lowercase first letter; the list later shows it capitalised,
        // with the city in brackets.
        createEvent(services, "diwali Lakshmi Puja", "2027-11-08", "lakshmi puja for homes and shops.");
        assertEquals("Event created", Ui.toast());
        JSONObject stored = row("business_events", "title", "diwali Lakshmi Puja");
        assertEquals("1", stored.optString("business_id"));
        assertEquals("2027-11-08", stored.optString("event_date_time"));
        // The business row's event count goes from 3 to 4.
        assertEquals("4", text(services, R.id.event_list_recycler, 0, R.id.event_count));

        clickRow(services, R.id.event_list_recycler, 0, R.id.create_event_list_button);
        Activity events = Ui.next();
        // The new event is listed first, is active so DEACTIVATE is offered, and is not yet
        // spread.
        assertEquals("Diwali Lakshmi Puja(Bengaluru)", text(events, R.id.list_recycler, 0, R.id.title_text1));
        assertEquals("DEACTIVATE", text(events, R.id.list_recycler, 0, R.id.active_button1));
        assertEquals("Spread Event", text(events, R.id.list_recycler, 0, R.id.spread_event_button1));
    }

    @Test
    public void anEventWithoutATitleIsRefused() {
        int before = table("business_events").length();
        // A title of one space counts as missing; the form dialog stays open and no event is
        // stored.
        createEvent(myServices(), " ", "2027-11-08", "Lakshmi puja for homes and shops.");
        assertEquals("Please enter the event title", Ui.toast());
        assertTrue(dialog().isShowing());
        assertEquals(before, table("business_events").length());
    }

    @Test
    public void theActiveTabLeavesTheInactiveEventsOut() {
        Activity events = eventsOfMyFirstBusiness();
        assertTrue(events instanceof View_Event_List_Activity);
        assertEquals("Sri Ganesh Pandit Services", ((TextView) events.findViewById(R.id.textview_title1)).getText().toString());
        // The full list shows all 3 events, inactive ones included; row 0 offers ACTIVATE and row
        // 2 is already spread.
        assertEquals(3, count(events, R.id.list_recycler)); // newest first: the inactive homa, the pending one, the spread one
        assertEquals("ACTIVATE", text(events, R.id.list_recycler, 0, R.id.active_button1));
        assertEquals("Spreaded", text(events, R.id.list_recycler, 2, R.id.spread_event_button1));

        Ui.click(events, R.id.active_events_tab);
        // The active tab leaves out the inactive homa, giving 2 rows.
        assertEquals(2, count(events, R.id.active_recycler));
        assertFalse(Ui.texts(events).contains("Navaratri Chandi Homa"));
    }

    @Test
    public void activatingAnEventReopensTheListWithIt() {
        Activity events = eventsOfMyFirstBusiness();
        // Row 0 is the inactive event 5; confirming stores it as active, finishes this list and
        // opens a new one in which the same row offers DEACTIVATE.
        clickRow(events, R.id.list_recycler, 0, R.id.active_button1);
        click(dialog(), R.id.yes_button);
        assertEquals("active", row("business_events", "event_id", "5").optString("status"));
        assertEquals("Event activated", Ui.toast());
        assertTrue(events.isFinishing());
        assertEquals("DEACTIVATE", text(Ui.next(), R.id.list_recycler, 0, R.id.active_button1));
    }

    @Test
    public void deactivatingAnEventFromTheActiveTab() {
        Activity events = eventsOfMyFirstBusiness();
        Ui.click(events, R.id.active_events_tab);
        // Row 0 of the active tab is event 3, which the check below expects to be stored inactive.
        clickRow(events, R.id.active_recycler, 0, R.id.deactive_button1);
        click(dialog(), R.id.yes_button);
        assertEquals("inactive", row("business_events", "event_id", "3").optString("status"));
        assertEquals("Event deactivated", Ui.toast());
        assertTrue(Ui.next() instanceof View_Event_List_Activity);
    }

    /** Taps Know More in that row and returns the details dialog. */
    private static Dialog knowMore(Activity events, int position) {
        clickRow(events, R.id.list_recycler, position, R.id.know_more_button1);
        Dialog details = null;
        // Scans every dialog shown so far; if none of them is still showing, the result is null.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            details = shown.isShowing() ? shown : details; // the loader's progress dialog came and went after it
        }
        return details;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void knowMoreShowsTheEventAndItsBusiness() {
        Activity events = eventsOfMyFirstBusiness();
        // Row 2 is the approved, already spread event of business 1.
        Dialog details = knowMore(events, 2);
        assertEquals("Satyanarayana Puja Week(Bengaluru)", ((TextView) details.findViewById(R.id.know_more_name)).getText().toString());
        assertEquals("BY:Sri Ganesh Pandit Services", ((TextView) details.findViewById(R.id.creator_name)).getText().toString());
        assertEquals("Book a family Satyanarayana puja at a special price all week.",
                ((TextView) details.findViewById(R.id.know_description)).getText().toString());
    }

    @Test
    public void anEventWithoutATitleIsListed() throws Exception {
        // The seeded field is blanked in the store before the list opens, so the list loads the
        // changed row.
        row("business_events", "event_id", "5").put("title", "");
        Activity events = eventsOfMyFirstBusiness();
        assertEquals(3, count(events, R.id.list_recycler));
        // An empty title still gives a row, showing only the city in brackets.
        assertEquals("(Bengaluru)", text(events, R.id.list_recycler, 0, R.id.title_text1));
    }

    @Test
    public void knowMoreOfAnEventWithoutADescription() throws Exception {
        row("business_events", "event_id", "5").put("description", "");
        Dialog details = knowMore(eventsOfMyFirstBusiness(), 0);
        assertEquals("Navaratri Chandi Homa(Bengaluru)", text(details, R.id.know_more_name));
        // An empty description shows as empty text, while the title is still built.
        assertEquals("", text(details, R.id.know_description));
    }

    @Test
    public void knowMoreOfAnEventWithoutADate() throws Exception {
        row("business_events", "event_id", "5").put("event_date_time", "");
        Dialog details = knowMore(eventsOfMyFirstBusiness(), 0);
        assertEquals("Navaratri Chandi Homa(Bengaluru)", text(details, R.id.know_more_name));
        // An empty date leaves the year blank.
        assertEquals("", text(details, R.id.year));
    }

    @Test
    public void knowMoreOfAnEventWithoutAPicture() throws Exception {
        row("business_events", "event_id", "5").put("image", "");
        Dialog details = knowMore(eventsOfMyFirstBusiness(), 0);
        assertEquals("Navaratri Chandi Homa(Bengaluru)", text(details, R.id.know_more_name));
        // Without a picture the dialog still fills the title and takes the year 2027 from the
        // date.
        assertEquals("2027", text(details, R.id.year));
    }

    @Test
    public void knowMoreOfAnEventRemovedMeanwhileShowsNoDetails() {
        Activity events = eventsOfMyFirstBusiness();
        // Removes the row at index 4 of the store's table after the list has loaded, so the list
        // still shows the event but the details lookup finds nothing.
        table("business_events").remove(4); // Navaratri Chandi Homa, listed first
        Dialog details = knowMore(events, 0);
        assertTrue(details.isShowing());
        // The dialog still opens, with an empty name.
        assertEquals("", text(details, R.id.know_more_name));
    }

    /** From the spread button of the event in that row to the open spread dialog. */
    private static Dialog spreadDialog(Activity events, int position) {
        clickRow(events, R.id.list_recycler, position, R.id.spread_event_button1);
        // The first question asks about changing the location; yes() then leads to the spread
        // dialog.
        assertTrue(Ui.texts(events).contains("Would you like to change the location?"));
        yes();
        return dialog();
    }

    @Test
    public void spreadingAnEventAroundATypedPlaceShowsItToUsersNearThatPlace() {
        Activity events = eventsOfMyFirstBusiness();
        Dialog spread = spreadDialog(events, 2);
        // The search button asks the picker for a result, and the request is caught from the event
        // list's shadow.
        click(spread, R.id.search_image);
        ShadowActivity host = shadowOf(events);
        Intent asked = host.getNextStartedActivityForResult().intent;
        // The picker is built with the very intent that was asked for, then filled, and its result
        // is fed back with receiveResult, so the event list gets it as an activity result.
        Activity picker = Robolectric.buildActivity(PlaceAutocompleteActivity.class, asked).setup().get();
        Ui.type(picker, PlaceAutocompleteActivity.NAME, "Mysuru Palace");
        Ui.type(picker, PlaceAutocompleteActivity.LATITUDE, "12.3052");
        Ui.type(picker, PlaceAutocompleteActivity.LONGITUDE, "76.6552");
        Ui.click(picker, PlaceAutocompleteActivity.SELECT);
        host.receiveResult(asked, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Ui.settle();
        // The chosen place's name fills the location field.
        assertEquals("Mysuru Palace", ((TextView) spread.findViewById(R.id.location_edit_text)).getText().toString());

        click(spread, R.id.spread_event_button);
        assertTrue(Ui.texts(events).contains("Successfully spreaded event around provided location"));
        JSONObject stored = row("business_events", "event_id", "1");
        // The typed coordinates are stored as the spread point of event 1.
        assertEquals("12.3052", stored.optString("spread_latitude"));
        assertEquals("76.6552", stored.optString("spread_longitude"));

        signIn("1", "Asha Menon", "asha.menon@mail.example");
        // User 1 stands at 12.2958, 76.6394, about 1.05 km south and 1.7 km west of the spread
        // point, roughly 2 km away, and must see the event.
        prefs("placeslocation").edit().putString("Latitudevalue", "12.2958").putString("Longitudevalue", "76.6394").commit();
        assertTrue(Ui.texts(open(Activity_EventServices.class)).contains("Satyanarayana Puja Week"));
    }

    @Test
    public void spreadingWithoutAChosenPlaceIsRefused() {
        Activity events = eventsOfMyFirstBusiness();
        // Submitting the spread dialog without picking a place is refused.
        click(spreadDialog(events, 0), R.id.spread_event_button);
        assertEquals("Please choose a location", Ui.toast());
        // optString gives "" for a missing key, so this holds whether the field is absent or
        // empty.
        assertEquals("", row("business_events", "event_id", "5").optString("spread_latitude"));
    }

    /** The registration form, with the service in that row of its services list chosen. */
    private static Activity registration(int service) {
        Activity form = open(Create_Service_Activity.class);
        // Tapping the image of a row in the services list chooses that service.
        clickRow(form, R.id.services_recycler, service, R.id.services_image);
        return form;
    }

    @Test
    public void aNewBusinessIsStoredPendingAndShowsSoInMyServices() {
        // Row 1 of the services list is Catering, which the store below shows as service id "2".
        Activity form = registration(1); // Catering
        Ui.type(form, R.id.business_name_edit_text, "Meera's Kitchen");
        Ui.type(form, R.id.contact_person_edit_text, "Meera Pillai");
        Ui.type(form, R.id.contact_number_edit_text, "9123456780");
        Ui.type(form, R.id.address_edit_text, "14, 2nd Main, Koramangala");
        Ui.type(form, R.id.city_edit_text, "Bengaluru");
        Ui.type(form, R.id.latitude_edit_text, "12.9340");
        Ui.type(form, R.id.longitude_edit_text, "77.6260");
        Ui.type(form, R.id.about_edit_text, "Home-style Kerala sadya.");
        Ui.type(form, R.id.keyword_edit_text, "sadya");
        // The typed keyword goes into the business only after the add button is pressed.
        Ui.click(form, R.id.add_keyword_button);
        // Row 0 of the languages list is Kannada.
        clickRow(form, R.id.languages_recycler, 0, R.id.chk_selected); // Kannada
        Ui.click(form, R.id.register_button);
        assertEquals("Your business is registered and shows once it is approved", Ui.toast());
        assertTrue(form.isFinishing());

        JSONObject stored = row("businesses", "name", "Meera's Kitchen");
        assertEquals("3", stored.optString("user_id"));
        // A new business belongs to user 3 and starts pending.
        assertEquals("pending", stored.optString("approve_status"));
        assertEquals("[\"2\"]", stored.optJSONArray("service_ids").toString());
        assertEquals("sadya", stored.optString("key_words"));
        assertEquals("[\"Kannada\"]", stored.optJSONArray("languages").toString());
        // The coordinates are stored in a separate locations row, linked through location_id.
        assertEquals("12.9340", row("locations", "location_id", stored.optString("location_id")).optString("latitude"));

        Activity services = myServices();
        // In my services the new business is row 3, after the three seeded ones, and shows
        // Pending.
        assertEquals("Meera's Kitchen", text(services, R.id.event_list_recycler, 3, R.id.event_name_text_view));
        assertEquals("Pending", text(services, R.id.event_list_recycler, 3, R.id.activatestatus));
    }

    @Test
    public void aBusinessWithoutANameIsRefused() {
        int before = table("businesses").length();
        Activity form = registration(1);
        // Registering with a service chosen but no name is refused; the form stays open and the
        // table size is unchanged.
        Ui.click(form, R.id.register_button);
        assertEquals("Please enter the business name", Ui.toast());
        assertFalse(form.isFinishing());
        assertEquals(before, table("businesses").length());
    }

    @Test
    public void aServiceIAlreadyHaveABusinessForCannotBeChosen() {
        Activity form = registration(0); // Pandit: Sri Ganesh Pandit Services
        // Choosing Pandit, which business 1 already offers, is refused at once, so no service is
        // chosen and registering then asks for one.
        assertEquals("Business Already Created with this service", Ui.toast());
        Ui.type(form, R.id.business_name_edit_text, "Second Pandit Services");
        Ui.click(form, R.id.register_button);
        assertEquals("Please select a service", Ui.toast());
        // row() returns null here, so no business with this name was stored.
        assertNull(row("businesses", "name", "Second Pandit Services"));
    }

    @Test
    public void theFormStartsAtTheDevicesPosition() {
        // A GPS fix is set as the last known location before the form opens.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(12.9352);
        here.setLongitude(77.6245);
        here.setTime(System.currentTimeMillis());
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        Activity form = open(Create_Service_Activity.class);
        // The form fills latitude and longitude from that fix, shown with four decimals.
        assertEquals("12.9352", ((TextView) form.findViewById(R.id.latitude_edit_text)).getText().toString());
        assertEquals("77.6245", ((TextView) form.findViewById(R.id.longitude_edit_text)).getText().toString());
    }
}
