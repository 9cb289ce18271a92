/*
 * Robolectric tests that open the create form from Activity_PublicEvent through its create button
 * and drive it through the Ui helpers. They then check the row the app adds to the store's events
 * table and what the public deck shows after a reload. Each test starts from a signed-in user with
 * a stored location and records the table's row count first, so created() can demand exactly one
 * new row.
 */
package lorvelio.srs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import lorvelio.srs.Activity.Activity_PublicEvent;
import lorvelio.srs.Activity.Create_Event;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Creating an event (Create_Event, opened from the public events screen) and what the deck then shows. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w800dp-h1200dp")
public class CreateEventTest {
    private Activity events;
    private Activity form;
    /**
     * The number of events rows before the form is used; the refusal tests expect it unchanged.
     */
    private int seeded;

    @Before
    public void ashaOpensTheFormFromPublicEvents() {
        // Resets the shared test state before anything else is seeded.
        Ui.begin();
        Context app = RuntimeEnvironment.getApplication();
        // The user id and the place coordinates are read by the form; the saved latitude is
        // checked later against this value.
        app.getSharedPreferences("registerUser", Context.MODE_PRIVATE).edit().putString("userId", "1").commit();
        app.getSharedPreferences("placeslocation", Context.MODE_PRIVATE).edit()
                .putString("Latitudevalue", "12.97").putString("Longitudevalue", "77.59").commit();
        seeded = stub.Store.table("events").length();
        events = Ui.start(new Intent(app, Activity_PublicEvent.class));
        Ui.click(events, R.id.fabcreate);
        // The activity started by the create button; it must be the form for any test to run.
        form = Ui.next();
        assertTrue(form instanceof Create_Event);
    }

    private void fill(String title, String category) {
        Ui.type(form, R.id.edit_event_title, title);
        Spinner categories = (Spinner) form.findViewById(R.id.spinner_event_category);
        // Selects the entry whose label matches; a label that is not listed leaves the spinner's
        // selection unchanged.
        for (int i = 0; i < categories.getCount(); i++) {
            if (categories.getItemAtPosition(i).equals(category)) {
                categories.setSelection(i);
            }
        }
        // Lets the spinner's selection reach the form before the dates are picked.
        Ui.settle();
        PublicEventsTest.pickDate(form.findViewById(R.id.text_start_date), 2030, 11, 14);
        PublicEventsTest.pickDate(form.findViewById(R.id.text_end_date), 2030, 11, 15);
        Ui.type(form, R.id.edit_event_address, "Lalbagh West Gate, Bengaluru");
        Ui.type(form, R.id.edit_event_description, "Bring a mat.");
    }

    private JSONObject created() {
        JSONArray rows = stub.Store.table("events");
        // Exactly one new row proves that one submission saved one event; the newest row is taken
        // as that event.
        assertEquals(seeded + 1, rows.length());
        return rows.optJSONObject(rows.length() - 1);
    }

    @Test
    public void aNewPublicEventShowsInTheDeckAfterReload() {
        fill("Yoga in the Park", "Art");
        Ui.click(form, R.id.button_create_event);

        assertEquals("Event created successfully", Ui.toast());
        assertTrue(form.isFinishing());
        JSONObject row = created();
        assertEquals("1", row.optString("user_id"));
        // The form stores the category's id from its list, not its label.
        assertEquals("5", row.optString("category_id"));
        assertEquals("public", row.optString("event_type"));
        assertEquals("2030-11-14", row.optString("start_date"));
        // The coordinates come from the placeslocation preferences seeded in the setup.
        assertEquals("12.97", row.optString("latitude"));

        // The deck only shows the new event after the reload text is tapped.
        Ui.click(events, R.id.textloadevents);
        assertEquals("Yoga in the Park", PublicEventsTest.deck(events).get(0));
        // A card's text is the title, a newline, then the start date as day, short month name and
        // year.
        assertTrue(Ui.texts(events).contains("Yoga in the Park\n14 Nov 2030"));
    }

    @Test
    public void aPrivateEventKeepsTheFacilitiesItsGuestsChooseFrom() {
        View facilities = form.findViewById(R.id.linear_facilities);
        // Facilities stay hidden until the private option is chosen.
        assertFalse(facilities.isShown());
        fill("Asha's Birthday", "Food");
        Ui.click(form, R.id.radio_private);
        assertTrue(facilities.isShown());
        Ui.type(form, R.id.edit_event_facilities, "Lunch, Stay");
        Ui.click(form, R.id.button_create_event);

        JSONObject row = created();
        assertEquals("private", row.optString("event_type"));
        // The comma-separated facilities become separate entries, trimmed and kept in order, so
        // the second one is "Stay".
        assertEquals("Stay", row.optJSONArray("facility_data").optJSONObject(1).optString("facility_name"));
        Ui.click(events, R.id.textloadevents);
        // A private event is saved but never reaches the public deck.
        assertFalse(PublicEventsTest.deck(events).contains("Asha's Birthday"));
    }

    @Test
    public void anEmptyFormIsRefused() {
        Ui.click(form, R.id.button_create_event);

        // The title is checked first, so an empty form reports only the title.
        assertEquals("Please enter the event title", Ui.toast());
        assertEquals(seeded, stub.Store.table("events").length());
        assertFalse(form.isFinishing());
    }

    @Test
    public void aTitleWithoutDatesIsRefused() {
        Ui.type(form, R.id.edit_event_title, "Yoga in the Park");
        Ui.click(form, R.id.button_create_event);

        // With a title present, the next check is the start date.
        assertEquals("Please select the start date", Ui.toast());
        assertEquals(seeded, stub.Store.table("events").length());
        assertFalse(form.isFinishing());
    }
}
