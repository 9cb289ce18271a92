/*
 * Robolectric tests of the customer side of services. They cover the categories with their
 * provider counts and radius, a category's provider list and profile, and the business events in
 * the services pager with their know-more dialog, directions, sharing and reporting. They also
 * cover a provider's availability on the Caldroid and times-square calendars, and the services the
 * user marked interest in. Setup signs in user 1 with a location, and tests change rows of the
 * stub store's tables before opening screens to build each case. The static helpers (preferences,
 * starting a screen, clicking a list row, the latest dialog) are shared by the tests.
 */
package lorvelio.srs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.infteh.comboseekbar.ComboSeekBar;
import com.roomorama.caldroid.CaldroidFragment;
import com.squareup.timessquare.CalendarPickerView;

import lorvelio.srs.Activity.Activity_EventServices;
import lorvelio.srs.Activity.Activity_Service_intersted;
import lorvelio.srs.Activity.Calender_Activity;
import lorvelio.srs.Activity.Check_Availability_Activity;
import lorvelio.srs.Activity.PanditListActivity;
import lorvelio.srs.Activity.Pandit_Profile_Activity;
import lorvelio.srs.Adapter.SampleDecorator;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Services as a customer finds them: the categories and spread events near me, a category's providers, the
 * provider's availability on both calendars and the services I marked interest in. User 1 stands in Bengaluru.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w400dp-h1000dp")
public class ServicesTest {

    /**
     * Each test signs in as user 1 with a name and mail; the screens read them from registerUser
     * and placeslocation.
     */
    @Before
    public void signedInInBengaluru() throws Exception {
        Ui.begin();
        // Runs before any sharing in this test, so the next FileProvider lookup builds its roots
        // anew.
        forgetFileProviderRoots();
        prefs("registerUser").edit().putString("userId", "1").putString("name", "Asha Menon")
                .putString("mailid", "asha.menon@mail.example").commit();
        // The coordinates are stored as strings.
        prefs("placeslocation").edit().putString("Latitudevalue", "12.9716").putString("Longitudevalue", "77.5946").commit();
    }

    static SharedPreferences prefs(String file) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    /** FileProvider keeps the shared-files folder of the first test that shares for good; each test has its own. */
    static void forgetFileProviderRoots() throws Exception {
        // sCache is FileProvider's private static map of path strategies per authority; reflection
        // reaches it, so a change of that field's name breaks every test here.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    static Activity open(Class<? extends Activity> screen) {
        // An explicit intent with no extras, so each screen starts only from preferences and the
        // stub backend.
        return Ui.start(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** Clicks the view with this id in the list's row at this position. */
    static void clickRow(Activity activity, int list, int position, int id) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the
        // position must be on screen or this call throws.
        RecyclerView rows = (RecyclerView) activity.findViewById(list);
        rows.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
        Ui.settle();
    }

    static Dialog dialog() {
        // After a nested dialog opens, this is the nested one, not the dialog that opened it.
        return ShadowDialog.getLatestDialog();
    }

    static JSONArray table(String name) {
        return stub.Store.table(name);
    }

    private Activity services() {
        return open(Activity_EventServices.class);
    }

    private Activity knowMoreOfTheSpreadEvent(Activity services) {
        ViewPager pager = (ViewPager) services.findViewById(R.id.pager);
        // getChildAt(0) is the pager's first child view, which holds the first event while the
        // pager has not moved.
        pager.getChildAt(0).findViewById(R.id.know_more_button2).performClick();
        Ui.settle();
        return services;
    }

    @Test
    public void theCategoriesNearMeShowHowManyProvidersOfferThem() {
        String seen = Ui.texts(services());
        // Pandit: two providers near me; the one in Mysuru is too far. Photography's only provider is not approved,
        // the second decorator is inactive, and the inactive Wedding Hall category is not offered.
        assertTrue(seen, seen.contains("Pandit (2)") && seen.contains("Catering (1)"));
        assertTrue(seen, seen.contains("Photography (0)") && seen.contains("Decorators (1)"));
        assertFalse(seen, seen.contains("Wedding Hall"));
    }

    @Test
    public void aSmallerRadiusLeavesTheFartherProvidersOut() {
        Activity services = services();
        // The location button opens a sheet holding the radius seek bar.
        Ui.click(services, R.id.fab_location);
        Dialog sheet = dialog();
        ComboSeekBar radius = (ComboSeekBar) sheet.findViewById(R.id.location_range_seekbar);
        radius.onStopTrackingTouch(radius); // lets go on the first mark, "5km"
        Ui.settle();
        // The chosen radius is stored as "5" under distancekm, the counts reload with it and the
        // sheet closes; within 5 km one Pandit and no Catering provider remain.
        assertEquals("5", prefs("distancekm").getString("distancekm", ""));
        String seen = Ui.texts(services);
        assertTrue(seen, seen.contains("Pandit (1)") && seen.contains("Catering (0)"));
        assertFalse(sheet.isShowing());
    }

    @Test
    public void aCategoryListsItsApprovedActiveProvidersNearMeNearestFirst() {
        Activity services = services();
        // Row 0 is Pandit; clicking its card stores ServiceId 1 and opens the provider list.
        clickRow(services, R.id.services_recycler, 0, R.id.pandit_card_view);
        Activity list = Ui.next();
        assertTrue(list instanceof PanditListActivity);
        assertEquals("1", prefs("ServiceDetails").getString("ServiceId", ""));
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.verified_list_recycler_view);
        // Two providers remain once the one in Mysuru is left out, and the nearer one comes first.
        assertEquals(2, rows.getAdapter().getItemCount());
        TextView first = (TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.verified_name_text_view);
        assertEquals("Vedic Rituals by Pt. Sharma", first.getText().toString());
        String seen = Ui.texts(list);
        assertTrue(seen, seen.contains("Pandit") && seen.contains("Sri Ganesh Pandit Services"));
        assertFalse(seen, seen.contains("Mysuru Pandit Sabha"));
        // The pager above the list shows the same providers.
        ViewPager pager = (ViewPager) list.findViewById(R.id.pager_pandit);
        // The pager above the list is fed from the same providers, so its count and first page
        // match the list.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("Vedic Rituals by Pt. Sharma",
                ((TextView) pager.getChildAt(0).findViewById(R.id.panit_name_text)).getText().toString());
    }

    @Test
    public void aProviderCardOpensItsProfile() {
        // Stores what a category click would, so the list can be opened directly.
        prefs("ServiceDetails").edit().putString("ServiceId", "1").putString("serviceName", "Pandit").commit();
        Activity list = open(PanditListActivity.class);
        // Row 1 is the second provider; its business id 1 is stored before its profile opens.
        clickRow(list, R.id.verified_list_recycler_view, 1, R.id.verified_card_view);
        assertEquals("1", prefs("BusinessIDdetails").getString("BusinessId", ""));
        Activity profile = Ui.next();
        assertTrue(profile instanceof Pandit_Profile_Activity);
        assertTrue(Ui.texts(profile).contains("Sri Ganesh Pandit Services"));
    }

    @Test
    public void aRecycledProviderCardKeepsNoContactPersonOfTheCardBefore() throws Exception {
        // With business 1's contact person blank, a card rebound to it must show "" instead of the
        // previous provider's name.
        stub.Store.find("businesses", "business_id", "1").put("contact_person", "");
        prefs("ServiceDetails").edit().putString("ServiceId", "1").putString("serviceName", "Pandit").commit();
        RecyclerView rows = (RecyclerView) open(PanditListActivity.class).findViewById(R.id.verified_list_recycler_view);
        RecyclerView.ViewHolder card = rows.findViewHolderForAdapterPosition(0); // Vedic Rituals, Pt. Mohan Sharma
        // Binding row 0's holder to position 1 is what the list does when it reuses a card on
        // scrolling.
        rows.getAdapter().bindViewHolder(card, 1); // scrolled on, it shows Sri Ganesh Pandit Services
        assertEquals("", ((TextView) card.itemView.findViewById(R.id.contact_person_name)).getText().toString());
    }

    @Test
    public void aCategoryWithoutProvidersNearMeOpensNothing() {
        Activity services = services();
        // Row 2 has no providers, so its click starts no activity.
        clickRow(services, R.id.services_recycler, 2, R.id.pandit_card_view); // Photography (0)
        assertEquals(null, Ui.next());
    }

    @Test
    public void theSpreadEventNearMeShowsInThePager() throws Exception {
        // An ISO date a week from today; LocalDate.toString gives yyyy-MM-dd.
        stub.Store.find("business_events", "event_id", "1").put("event_date_time", LocalDate.now().plusWeeks(1).toString());
        Activity services = services();
        ViewPager pager = (ViewPager) services.findViewById(R.id.pager);
        // Left out: the event spread around Mysuru and the one not yet approved.
        assertEquals(1, pager.getAdapter().getCount());
        String seen = Ui.texts(services);
        assertTrue(seen, seen.contains("Satyanarayana Puja Week") && seen.contains("BY:Sri Ganesh Pandit Services"));
        // a week ahead: six whole days and some hours
        assertTrue(seen, seen.contains("\n6 Days Later\n"));
    }

    @Test
    public void aSpreadEventWithoutAReadableDateShowsNoDate() throws Exception {
        // An unreadable date keeps the event in the pager but drops the "Days Later" line.
        stub.Store.find("business_events", "event_id", "1").put("event_date_time", "Christmas eve");
        String seen = Ui.texts(services());
        assertTrue(seen, seen.contains("Satyanarayana Puja Week") && !seen.contains("Days Later"));
    }

    @Test
    public void knowMoreShowsTheSpreadEventAndLeadsToItsProviderAndVenue() {
        Activity services = knowMoreOfTheSpreadEvent(services());
        String seen = Ui.texts(services);
        assertTrue(seen, seen.contains("Satyanarayana Puja Week(Bengaluru)") && seen.contains("ganesh.pandit@mail.example"));
        assertTrue(seen, seen.contains("BY:Sri Ganesh Pandit Services") && seen.contains("Book a family Satyanarayana"));

        // Directions start a google.navigation intent with the venue's latitude and longitude.
        dialog().findViewById(R.id.direction_image).performClick();
        Intent directions = shadowOf(services).getNextStartedActivity();
        assertEquals("google.navigation:q=13.0062,77.5923", directions.getData().toString());

        // The provider row stores its business id and opens that provider's profile.
        dialog().findViewById(R.id.linearuser).performClick();
        assertEquals("1", prefs("BusinessIDdetails").getString("BusinessId", ""));
        assertTrue(Ui.next() instanceof Pandit_Profile_Activity);
    }

    @Test
    public void aSpreadEventWithoutTitleOrDescriptionStillShowsAndOpens() throws Exception {
        // With title and description blank, the dialog header shrinks to the city in brackets.
        stub.Store.find("business_events", "event_id", "1").put("title", "").put("description", "");
        Activity services = knowMoreOfTheSpreadEvent(services());
        String seen = Ui.texts(services);
        assertTrue(seen, seen.contains("BY:Sri Ganesh Pandit Services") && seen.contains("\n(Bengaluru)\n"));
    }

    @Test
    public void knowMoreOfASpreadEventThatIsGoneShowsNothingOfIt() throws Exception {
        Activity services = services();
        // The id changes after the pager has loaded, so know-more looks up an event that no longer
        // exists.
        stub.Store.find("business_events", "event_id", "1").put("event_id", "gone");
        knowMoreOfTheSpreadEvent(services);
        String seen = Ui.texts(services);
        assertFalse(seen, seen.contains("Palace Grounds") || seen.contains("(Bengaluru)"));
    }

    @Test
    public void knowMoreOfAnEventWithoutPictureOrVenueKeepsNothingOfTheOneSeenBefore() throws Exception {
        // Approving event 3, with no image and no venue, makes it a second page. Opening it after
        // event 1's dialog checks that neither venue text nor a direction target carries over.
        stub.Store.find("business_events", "event_id", "3").put("approve_status", "approved").put("image", "").put("location_id", "");
        Activity services = knowMoreOfTheSpreadEvent(services());
        dialog().dismiss();
        ((ViewPager) services.findViewById(R.id.pager)).getChildAt(1).findViewById(R.id.know_more_button2).performClick();
        Ui.settle();
        String seen = Ui.texts(services);
        assertTrue(seen, seen.contains("Ganesh Homa Booking"));
        assertFalse(seen, seen.contains("Palace Grounds") || seen.contains("Bengaluru"));
        dialog().findViewById(R.id.direction_image).performClick();
        assertNull(shadowOf(services).getNextStartedActivity());
    }

    @Test
    public void shareSendsTheSpreadEventWithItsPicture() {
        Activity services = knowMoreOfTheSpreadEvent(services());
        dialog().findViewById(R.id.share_image).performClick();
        Ui.settle();
        Intent chooser = shadowOf(services).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The chooser wraps the send intent; its text holds the event name and EXTRA_STREAM the
        // picture.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Event Name: satyanarayana Puja Week"));
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /** In the open "know more" dialog: reports the event for the reason with the comment. */
    static void report(int reason, String comment) {
        // The report row opens a second dialog, which dialog() then returns.
        dialog().findViewById(R.id.linearmain1).performClick();
        Dialog report = dialog();
        // reason is the id of the check box that picks the report type.
        report.findViewById(reason).performClick();
        ((EditText) report.findViewById(R.id.comment_edit_text)).setText(comment);
        report.findViewById(R.id.report_submit_button1).performClick();
        Ui.settle();
    }

    @Test
    public void reportingASpreadEventStoresTheReport() {
        knowMoreOfTheSpreadEvent(services());
        report(R.id.spam_check_box, "Same offer posted every day");
        // The spam box stores report type "Spam", with the event's id, the user's id and the
        // comment as typed.
        assertEquals("success", Ui.toast());
        JSONObject stored = table("event_reports").optJSONObject(0);
        assertEquals("1", stored.optString("business_event_id"));
        assertEquals("1", stored.optString("user_id"));
        assertEquals("Spam", stored.optString("report_type"));
        assertEquals("Same offer posted every day", stored.optString("comment"));
    }

    @Test
    public void aReportWithoutACommentIsRefused() {
        knowMoreOfTheSpreadEvent(services());
        // A comment of only spaces counts as empty: refused with a prompt and no row stored.
        report(R.id.adult_check_box, "  ");
        assertEquals("Give your Feedback", Ui.toast());
        assertEquals(0, table("event_reports").length());
    }

    // ---- availability ----

    /** {open days this month (Monday to Saturday, as provider 1 works), those from today on}. */
    private static int[] openDaysOfProvider1() {
        // Counts the current month's days that are not Sundays, and those on or after today. For
        // example, in a 30-day month whose 1st is a Monday, the Sundays are the 7th, 14th, 21st
        // and 28th, so open = 26; with today the 20th, days 20..30 minus the 21st and 28th give
        // fromToday = 9.
        Calendar c = Calendar.getInstance();
        int today = c.get(Calendar.DAY_OF_MONTH);
        int open = 0, fromToday = 0;
        for (int d = 1; d <= c.getActualMaximum(Calendar.DAY_OF_MONTH); d++) {
            // The day of month is read before the loop, since setting the day moves this same
            // Calendar.
            c.set(Calendar.DAY_OF_MONTH, d);
            if (c.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {
                open++;
                fromToday += d >= today ? 1 : 0;
            }
        }
        return new int[]{open, fromToday};
    }

    private Activity checkAvailability(String businessId) {
        // The profile opened is the provider with this business id, and its check-availability row
        // leads to the next screen.
        prefs("BusinessIDdetails").edit().putString("BusinessId", businessId).commit();
        Activity profile = open(Pandit_Profile_Activity.class);
        Ui.click(profile, R.id.linearcheckavailability);
        return Ui.next();
    }

    @Test
    public void checkAvailabilityShowsThisMonthsOpenDaysAndHoursOnTheCalendar() {
        Activity availability = checkAvailability("1");
        assertTrue(availability instanceof Check_Availability_Activity);
        String open = String.valueOf(openDaysOfProvider1()[0]);
        // days_text holds the bare count here, unlike the "0 Days" shown for a provider with no
        // availability.
        assertEquals(open, ((TextView) availability.findViewById(R.id.days_text)).getText().toString());
        assertEquals("06:00 AM To 12:00 PM", ((TextView) availability.findViewById(R.id.availability_time)).getText().toString());
        CaldroidFragment calendar = (CaldroidFragment) ((AppCompatActivity) availability).getSupportFragmentManager()
                .findFragmentById(R.id.calendar1);
        // Caldroid months run 1 to 12 while Calendar.MONTH runs 0 to 11, hence the +1.
        assertEquals(Calendar.getInstance().get(Calendar.MONTH) + 1, calendar.getMonth()); // opens on this month
        assertEquals(openDaysOfProvider1()[0], calendar.getBackgroundForDateTimeMap().size()); // the open days are green

        Ui.click(availability, R.id.check_availability_call);
        // The call button dials the provider's number.
        assertEquals("tel:9845012345", shadowOf(availability).getNextStartedActivity().getData().toString());
    }

    @Test
    public void turningTheAvailabilityKeepsOneCalendarOnTheMonthShown() {
        prefs("BusinessIDdetails").edit().putString("BusinessId", "1").commit();
        ActivityController<Check_Availability_Activity> availability = Robolectric.buildActivity(Check_Availability_Activity.class).setup();
        Ui.settle();
        CaldroidFragment calendar = (CaldroidFragment) availability.get().getSupportFragmentManager().findFragmentById(R.id.calendar1);
        // Moves the calendar one month on, so the kept month differs from the one shown at start.
        calendar.nextMonth();
        Ui.settle();
        int shown = calendar.getMonth();

        // After recreate the container holds one calendar, and that calendar shows the month moved
        // to.
        availability.recreate();
        Ui.settle();
        assertEquals(1, ((ViewGroup) availability.get().findViewById(R.id.calendar1)).getChildCount());
        calendar = (CaldroidFragment) availability.get().getSupportFragmentManager().findFragmentById(R.id.calendar1);
        assertEquals(shown, calendar.getMonth());
    }

    @Test
    public void turningTheAvailabilityWhileItLoadsClosesItsDialogAndShowsItOnTheTurnedScreen() {
        prefs("BusinessIDdetails").edit().putString("BusinessId", "1").commit();
        List<Runnable> loading = new ArrayList<Runnable>();
        // Loads are queued, so the recreate happens while the availability request is still
        // pending.
        ShadowPausedAsyncTask.overrideExecutor(loading::add);
        ActivityController<Check_Availability_Activity> availability = Robolectric.buildActivity(Check_Availability_Activity.class).setup();
        // The progress dialog shown while the load runs.
        Dialog dialog = dialog();
        availability.recreate(); // before the availability came back
        assertFalse(dialog.isShowing());

        // Later tasks run at once, and the queued load then runs; its result appears on the
        // recreated activity.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        loading.forEach(Runnable::run);
        Ui.settle();
        assertEquals(String.valueOf(openDaysOfProvider1()[0]),
                ((TextView) availability.get().findViewById(R.id.days_text)).getText().toString());
    }

    @Test
    public void aProviderWithoutAvailabilityShowsNoDays() {
        // Provider 6 has no availability, so the days read "0 Days" and the time "No Timing".
        Activity availability = checkAvailability("6");
        assertEquals("0 Days", ((TextView) availability.findViewById(R.id.days_text)).getText().toString());
        assertEquals("No Timing", ((TextView) availability.findViewById(R.id.availability_time)).getText().toString());
    }

    @Test
    public void theTimesSquareCalendarSelectsTheOpenDaysFromTodayOn() {
        prefs("BusinessIDdetails").edit().putString("BusinessId", "1").commit();
        // This screen takes the call number from registercontactnumber, which the Caldroid screen
        // does not need.
        prefs("registercontactnumber").edit().putString("contactnumber", "9845012345").commit();
        Activity availability = open(Calender_Activity.class);
        CalendarPickerView calendar = (CalendarPickerView) availability.findViewById(R.id.calendar_view);
        // Only open days from today on are selected, while days_text counts all the month's open
        // days.
        assertEquals(openDaysOfProvider1()[1], calendar.getSelectedDates().size());
        assertEquals(String.valueOf(openDaysOfProvider1()[0]),
                ((TextView) availability.findViewById(R.id.days_text)).getText().toString());
        // This screen shows times as "06:00 To 12:00", while the Caldroid screen shows "06:00 AM
        // To 12:00 PM".
        assertEquals("06:00 To 12:00", ((TextView) availability.findViewById(R.id.availability_time)).getText().toString());
        assertTrue(calendar.getDecorators().get(0) instanceof SampleDecorator);
        assertNotNull(calendar.findViewById(R.id.day_view)); // the cells are SampleDayViewAdapter's

        Ui.click(availability, R.id.check_availability_call);
        assertEquals("tel:9845012345", shadowOf(availability).getNextStartedActivity().getData().toString());
    }

    @Test
    public void theTimesSquareCalendarOpenedWithoutAConnectionSelectsNoDays() {
        prefs("BusinessIDdetails").edit().putString("BusinessId", "1").commit();
        // A one-element array lets the lambda hand the started activity back out.
        Activity[] availability = new Activity[1];
        // Only the booking service host is unreachable, and that host is where this screen asks
        // for availability.
        Ui.unreachable("www.bookingservice.example", () -> availability[0] = open(Calender_Activity.class));
        // With no availability loaded, no days are selected and the screen stays open.
        assertEquals(0, ((CalendarPickerView) availability[0].findViewById(R.id.calendar_view)).getSelectedDates().size());
        assertFalse(availability[0].isFinishing());
    }

    // ---- services I am interested in ----

    @Test
    public void myInterestedServicesListTheirProvidersAndOpenThem() {
        Activity mine = open(Activity_Service_intersted.class);
        String seen = Ui.texts(mine);
        // Only user 1's interests are listed, here the caterer with its description.
        assertTrue(seen, seen.contains("Annapoorna Caterers") && seen.contains("South Indian wedding and festival menus."));
        assertFalse(seen, seen.contains("Vedic Rituals")); // another user's interest
        // Row 0's know-more button stores business id 2 and opens that provider's profile.
        clickRow(mine, R.id.service_intersted_recycler, 0, R.id.know_more_button);
        assertEquals("2", prefs("BusinessIDdetails").getString("BusinessId", ""));
        assertTrue(Ui.next() instanceof Pandit_Profile_Activity);
    }

    @Test
    public void withoutInterestedServicesTheEmptyTextShows() {
        // User 2 has no interests, so the empty text shows and the list is hidden.
        prefs("registerUser").edit().putString("userId", "2").commit();
        Activity mine = open(Activity_Service_intersted.class);
        assertTrue(mine.findViewById(R.id.textnodate).isShown());
        assertFalse(mine.findViewById(R.id.service_intersted_recycler).isShown());
    }
}
