/*
 * Robolectric tests of the provider profile screen as a customer sees it. Each test signs user 1
 * in, names a business through the BusinessIDdetails preference and opens Pandit_Profile_Activity.
 * It then checks the header texts, list sizes, review and event dialogs, the rows written to
 * stub.Store tables, and the intents fired by the call, message, share, map and gallery buttons.
 * The helpers open, dialog, clickRow, prefs, report and table come from ServicesTest, so both
 * classes drive screens the same way. Several tests first blank or change a seeded field, then
 * check that a row or dialog shows empty text rather than stale values or a failure.
 */
package lorvelio.srs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import lorvelio.srs.Activity.Activity_Service_intersted;
import lorvelio.srs.Activity.HostImageGalleryActivity;
import lorvelio.srs.Activity.Pandit_Profile_Activity;
import lorvelio.srs.Activity.Review_Activity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import static lorvelio.srs.ServicesTest.clickRow;
import static lorvelio.srs.ServicesTest.dialog;
import static lorvelio.srs.ServicesTest.open;
import static lorvelio.srs.ServicesTest.prefs;
import static lorvelio.srs.ServicesTest.report;
import static lorvelio.srs.ServicesTest.table;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A provider's profile as a customer uses it: details and offered services, interest, ratings and reviews, its
 * events, contacts and pictures. User 1 opens provider 1 (Sri Ganesh Pandit Services) unless a test says otherwise.
 */
@RunWith(AppTestRunner.class)
public class ProviderProfileTest {

    @Before
    public void signedIn() throws Exception {
        Ui.begin();
        ServicesTest.forgetFileProviderRoots();
        // The profile screen reads the viewer from registerUser; user 1 is the one whose ratings
        // and interests the later checks look up.
        prefs("registerUser").edit().putString("userId", "1").putString("name", "Asha Menon")
                .putString("mailid", "asha.menon@mail.example").commit();
    }

    /** Opens the profile as the provider lists do: the business id in BusinessIDdetails. */
    private Activity profile(String businessId) {
        // Written before the screen opens, since the business id reaches the screen only through
        // this preference.
        prefs("BusinessIDdetails").edit().putString("BusinessId", businessId).commit();
        return open(Pandit_Profile_Activity.class);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int count(Activity activity, int list) {
        return ((RecyclerView) activity.findViewById(list)).getAdapter().getItemCount();
    }

    /**
     * Scans business_ratings in order for the first row matching both ids, and returns null when
     * that user has not rated that business; the refused-review test relies on the null.
     */
    private static JSONObject ratingOf(String businessId, String userId) {
        JSONArray ratings = table("business_ratings");
        for (int i = 0; i < ratings.length(); i++) {
            JSONObject r = ratings.optJSONObject(i);
            if (r.optString("business_id").equals(businessId) && r.optString("user_id").equals(userId)) {
                return r;
            }
        }
        return null;
    }

    /**
     * Fills the review dialog and submits it; a 0-star rating or blank feedback is passed on as
     * given, so refusals can be tested.
     */
    private static void review(Activity profile, float stars, String feedback) {
        Ui.click(profile, R.id.linearmain_write_review);
        Dialog write = dialog();
        ((RatingBar) write.findViewById(R.id.rating_review)).setRating(stars);
        ((EditText) write.findViewById(R.id.feedback_edit_text)).setText(feedback);
        write.findViewById(R.id.review_submit_button).performClick();
        Ui.settle();
    }

    @Test
    public void theProfileShowsTheProviderItsRatingPicturesAndApprovedEvents() {
        Activity profile = profile("1");
        assertEquals("Sri Ganesh Pandit Services", text(profile, R.id.textview_title1));
        assertEquals("Raghavendra Bhat", text(profile, R.id.pandit_name_text_view));
        assertEquals("Bengaluru,Indiranagar", text(profile, R.id.panditlocation));
        // Two seeded reviews and a 4.5 bar; the events list keeps only approved events, which
        // leaves the pending homa out of the count of 1.
        assertEquals("2 Reviews", text(profile, R.id.review_text_count));
        assertEquals(4.5f, ((RatingBar) profile.findViewById(R.id.ratingbar)).getRating(), 0.01f);
        assertEquals(2, count(profile, R.id.images_recycler));
        assertEquals(1, count(profile, R.id.Offering_services_recycler_view)); // the homa awaits approval
        assertTrue(Ui.texts(profile).contains("Satyanarayana Puja Week"));
    }

    @Test
    public void anEventWithoutAReadableDateShowsNoDateOfTheEventBefore() throws Exception {
        // Event 5 is made active with a creation date that cannot be parsed; it then lists at
        // adapter position 1.
        stub.Store.find("business_events", "event_id", "5").put("status", "active").put("created_on", "last week");
        RecyclerView events = (RecyclerView) profile("1").findViewById(R.id.Offering_services_recycler_view);
        View chandiHoma = events.findViewHolderForAdapterPosition(1).itemView;
        // Both texts must be empty rather than keep values from a row bound earlier into the same
        // holder.
        assertEquals("", ((TextView) chandiHoma.findViewById(R.id.date_text_view)).getText().toString());
        assertEquals("", ((TextView) chandiHoma.findViewById(R.id.timing)).getText().toString());
    }

    @Test
    public void aPictureRowWithoutAPictureShowsNoneOfTheRowBefore() throws Exception {
        // The second image is an empty string, giving a row with no picture.
        stub.Store.find("businesses", "business_id", "1").put("images",
                new JSONArray().put("http://www.app-backend.example/stub-images/business1-a.png").put(""));
        RecyclerView pictures = (RecyclerView) profile("1").findViewById(R.id.images_recycler);
        // Gives the first picture's load time to finish before the holder is reused.
        Thread.sleep(2000);
        Ui.settle(); // the first picture has come
        RecyclerView.ViewHolder row = pictures.findViewHolderForAdapterPosition(0);
        // Rebinding the holder that showed picture 0 to position 1 reproduces scrolling: the empty
        // path must put the car placeholder there instead of leaving the earlier picture.
        pictures.getAdapter().bindViewHolder(row, 1); // scrolled on: this row has no picture
        ImageView picture = (ImageView) row.itemView.findViewById(R.id.grid_image);
        assertEquals(R.drawable.car, shadowOf(picture.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void detailsShowTheProviderAndTheServicesItOffers() {
        Activity profile = profile("1");
        Ui.click(profile, R.id.txt_details);
        assertEquals("ganesh.pandit@mail.example", text(profile, R.id.person_email_text_view));
        // Two languages joined by " , "; the next test checks that reopening details does not
        // append them again.
        assertEquals("Kannada , Sanskrit", text(profile, R.id.language_text_view));
        assertEquals("Sri Krupa Apartments", text(profile, R.id.building_name_text_view));
        assertEquals("First floor", text(profile, R.id.additional_text_view));
        assertEquals(1, count(profile, R.id.services_recycler_view));
        assertTrue(Ui.texts(profile).contains("Pandit"));
    }

    @Test
    public void openingDetailsAgainListsTheLanguagesOnce() {
        Activity profile = profile("1");
        Ui.click(profile, R.id.txt_details);
        // Three opens of details must still give the same two-language text, so the text is
        // rebuilt each time, not added to.
        Ui.click(profile, R.id.txt_details);
        Ui.click(profile, R.id.txt_details);
        assertEquals("Kannada , Sanskrit", text(profile, R.id.language_text_view));
    }

    @Test
    public void markingInterestInAServiceAddsItToMyInterestedServices() {
        Activity profile = profile("1");
        Ui.click(profile, R.id.txt_details);
        // Tapping the image of row 0 in the offered services toggles interest in that service.
        clickRow(profile, R.id.services_recycler_view, 0, R.id.services_image);
        assertEquals("Added to your interested services", Ui.toast());
        assertTrue(profile.isFinishing());
        // After the toast the screen finishes and a fresh profile starts, so the new state is read
        // from the store.
        assertTrue(Ui.next() instanceof Pandit_Profile_Activity); // the profile reloads
        Activity mine = open(Activity_Service_intersted.class);
        String seen = Ui.texts(mine);
        // The interested-services screen must list business 1 together with the service user 1 had
        // marked before.
        assertTrue(seen, seen.contains("Sri Ganesh Pandit Services") && seen.contains("Annapoorna Caterers"));
    }

    @Test
    public void markingAnInterestedServiceAgainRemovesIt() {
        Activity profile = profile("2");
        Ui.click(profile, R.id.txt_details);
        // User 1 has already marked this service on business 2, so the same tap removes the mark.
        clickRow(profile, R.id.services_recycler_view, 0, R.id.services_image); // Catering, marked already
        assertEquals("Removed from your interested services", Ui.toast());
        // Only another user's interest row remains, so the removal touched just user 1's row.
        assertEquals(1, table("service_interests").length()); // only another user's is left
    }

    @Test
    public void ratingAndReviewingAProviderShowsTheReview() {
        Activity profile = profile("6");
        // Business 6 starts with no reviews, so the count reads "1 Reviews" afterwards.
        review(profile, 4f, "Explained every step of the vaastu shanti.");
        assertEquals("Thanks for your review", Ui.toast());
        // rating_count is stored as float text, so 4 stars become "4.0".
        assertEquals("4.0", ratingOf("6", "1").optString("rating_count"));
        Activity again = Ui.next();
        assertEquals("1 Reviews", text(again, R.id.review_text_count));
        // Tapping the count opens Review_Activity, where the new feedback shows with the
        // reviewer's name taken from registerUser.
        Ui.click(again, R.id.review_text_count);
        Activity reviews = Ui.next();
        assertTrue(reviews instanceof Review_Activity);
        String seen = Ui.texts(reviews);
        assertTrue(seen, seen.contains("Explained every step of the vaastu shanti.") && seen.contains("Asha Menon"));
    }

    @Test
    public void eachReviewShowsOnItsOwnRow() {
        Activity profile = profile("1");
        Ui.click(profile, R.id.review_text_count);
        Activity reviews = Ui.next();
        String seen = Ui.texts(reviews);
        assertTrue(seen, seen.contains("Performed our griha pravesh puja with great care.") && seen.contains("Ravi Kumar"));
        assertTrue(seen, seen.contains("Knows every ritual, came on time.") && seen.contains("Asha Menon"));
    }

    @Test
    public void eachReviewTabShowsInPlaceOfTheLastOne() {
        Activity reviews = open(Review_Activity.class);
        // Each tab must replace the shown fragment, leaving one child in the container; adding
        // instead would give 2 and then 3.
        for (int tab : new int[]{R.id.public_events, R.id.private_events, R.id.my_services}) {
            Ui.click(reviews, tab);
            assertEquals(1, ((ViewGroup) reviews.findViewById(R.id.fragment_container)).getChildCount());
        }
    }

    @Test
    public void ratingAgainReplacesMyEarlierReview() {
        // User 1 already has a review of business 1, so this updates that row and the table stays
        // at 3 rows.
        review(profile("1"), 2f, "Came late this time.");
        assertEquals("Your review is updated", Ui.toast());
        assertEquals(3, table("business_ratings").length());
        assertEquals("Came late this time.", ratingOf("1", "1").optString("review"));
        // With the count still 2, the bar goes from 4.5 to 3.5; if it shows the mean, the other
        // rating is 5: (5+4)/2 = 4.5 before and (5+2)/2 = 3.5 after.
        assertEquals(3.5f, ((RatingBar) Ui.next().findViewById(R.id.ratingbar)).getRating(), 0.01f);
    }

    @Test
    public void aReviewWithoutRatingOrFeedbackIsRefused() {
        Activity profile = profile("6");
        // Zero stars is refused first; then a single space counts as no feedback, and neither
        // attempt stores a row.
        review(profile, 0f, "Fine");
        assertEquals("Please Select Rating", Ui.toast());
        review(profile, 3f, " ");
        assertEquals("Please give your feedback", Ui.toast());
        assertEquals(null, ratingOf("6", "1"));
    }

    private Activity knowMoreOfTheFirstEvent() {
        Activity profile = profile("1");
        // Opens the know-more dialog of row 0 in the events list.
        clickRow(profile, R.id.Offering_services_recycler_view, 0, R.id.know_more_button);
        return profile;
    }

    @Test
    public void knowMoreShowsTheProvidersEvent() {
        Activity profile = knowMoreOfTheFirstEvent();
        String seen = Ui.texts(profile);
        assertTrue(seen, seen.contains("Satyanarayana Puja Week(Bengaluru)") && seen.contains("Palace Grounds, Gate 4"));
        // The title gets the city in brackets and the creator a "BY:" prefix; the date shows as
        // day and short month.
        assertTrue(seen, seen.contains("BY:Sri Ganesh Pandit Services") && seen.contains("24 Dec"));
        dialog().findViewById(R.id.direction_image).performClick();
        // The directions button starts navigation to the event's latitude and longitude.
        assertEquals("google.navigation:q=13.0062,77.5923", shadowOf(profile).getNextStartedActivity().getData().toString());
    }

    /** Adds an approved, active event to provider 4 (which has none) and opens that provider's profile. */
    private Activity profileWithEvents(JSONObject... events) throws Exception {
        // JSONObject.put returns the same object, so these fields go into the caller's event
        // before insert; every event gets the same date, location 1 and approved, active state, so
        // only the field under test differs.
        for (JSONObject event : events) {
            stub.Store.insert("business_events", event.put("business_id", "4").put("created_on", "2026-12-01")
                    .put("status", "active").put("approve_status", "approved").put("location_id", "1"));
        }
        return profile("4");
    }

    private static JSONObject event(String id, String title, String description, String date, String image) throws Exception {
        return new JSONObject().put("event_id", id).put("title", title).put("description", description)
                .put("event_date_time", date).put("image", image);
    }

    private static final String PICTURE = "http://www.app-backend.example/stub-images/event-homa.png";

    @Test
    public void anEventWithAnEmptyDescriptionIsListedAndOpens() throws Exception {
        // An empty description must neither drop the event from the list nor stop its dialog from
        // opening.
        Activity profile = profileWithEvents(event("90", "Test Rudra Abhisheka", "", "2027-02-01", PICTURE));
        assertTrue(Ui.texts(profile).contains("Test Rudra Abhisheka"));
        clickRow(profile, R.id.Offering_services_recycler_view, 0, R.id.know_more_button);
        assertTrue(Ui.texts(profile).contains("Test Rudra Abhisheka(Bengaluru)"));
    }

    @Test
    public void knowMoreOfAnEventWithoutADateShowsNoDate() throws Exception {
        Activity profile = profileWithEvents(event("90", "Test Rudra Abhisheka", "Test booking.", "2027-02-01", PICTURE),
                event("91", "Test Shanti Puja", "Test booking.", "", PICTURE));
        // The dated event is opened and dismissed first, so an empty year on the second dialog
        // shows nothing was carried over from the first.
        clickRow(profile, R.id.Offering_services_recycler_view, 0, R.id.know_more_button);
        dialog().dismiss();
        clickRow(profile, R.id.Offering_services_recycler_view, 1, R.id.know_more_button);
        assertTrue(Ui.texts(profile).contains("Test Shanti Puja(Bengaluru)"));
        assertEquals("", ((TextView) dialog().findViewById(R.id.year)).getText().toString());
    }

    @Test
    public void knowMoreOfAnEventWithoutAPictureOpens() throws Exception {
        // An empty image URL must still let the dialog open with its title.
        Activity profile = profileWithEvents(event("90", "Test Rudra Abhisheka", "Test booking.", "2027-02-01", ""));
        clickRow(profile, R.id.Offering_services_recycler_view, 0, R.id.know_more_button);
        assertTrue(Ui.texts(profile).contains("Test Rudra Abhisheka(Bengaluru)"));
    }

    @Test
    public void sharingAListedEventSendsThatEvent() {
        Activity profile = profile("1");
        // The share icon in the first event row builds a chooser, and the share intent travels
        // inside it as EXTRA_INTENT.
        clickRow(profile, R.id.Offering_services_recycler_view, 0, R.id.event_share_icon);
        Intent share = shadowOf(profile).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text holds the title with a lowercase first letter, unlike the capitalised
        // title the list shows.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Event Name: satyanarayana Puja Week"));
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void reportingAnEventStoresTheReportOnce() {
        knowMoreOfTheFirstEvent();
        // The stored report takes its report_type from the checked box and its business_event_id
        // from the listed event.
        report(R.id.abuse_check_box, "Rude reply to my question");
        assertEquals("Thanks, your report is sent", Ui.toast());
        JSONObject stored = table("event_reports").optJSONObject(0);
        assertEquals("5", stored.optString("report_type"));
        assertEquals("1", stored.optString("business_event_id"));

        // A second report of the same event is refused even with another reason, leaving one row.
        knowMoreOfTheFirstEvent();
        report(R.id.spam_check_box, "Again");
        assertEquals("You have already reported this event", Ui.toast());
        assertEquals(1, table("event_reports").length());
    }

    @Test
    public void callSmsWebsiteAndDirectionsReachTheProvider() {
        Activity profile = profile("6");
        Ui.click(profile, R.id.call_imageview);
        // Each contact button starts an intent whose data URI carries business 6's phone number,
        // website or coordinates.
        assertEquals("tel:9611098765", shadowOf(profile).getNextStartedActivity().getData().toString());
        Ui.click(profile, R.id.write_message_imageview);
        assertEquals("sms:9611098765", shadowOf(profile).getNextStartedActivity().getData().toString());
        Ui.click(profile, R.id.website_imageview);
        assertEquals("https://vedicrituals.example", shadowOf(profile).getNextStartedActivity().getData().toString());
        Ui.click(profile, R.id.pandit_location_image);
        assertEquals("google.navigation:q=13.0035,77.5709", shadowOf(profile).getNextStartedActivity().getData().toString());
    }

    @Test
    public void shareSendsTheProviderWithItsPicture() {
        Activity profile = profile("1");
        Ui.click(profile, R.id.share_icon_image_view);
        Intent chooser = shadowOf(profile).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The text links to the business by its id, and a picture is attached as EXTRA_STREAM.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("business_details?business_id=1"));
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void theGalleryShowsTheProvidersPictures() {
        Activity profile = profile("1");
        Ui.click(profile, R.id.background_image_view);
        Intent gallery = shadowOf(profile).getNextStartedActivity();
        assertEquals(HostImageGalleryActivity.class.getName(), gallery.getComponent().getClassName());
        // The gallery receives the same two pictures that the profile's image list showed.
        assertEquals(2, gallery.getStringArrayListExtra("KEY_IMAGES").size());
    }

    @Test
    public void anUnknownProviderShowsNoProfile() {
        Activity profile = profile("99");
        // An id with no business leaves the main layout hidden instead of showing empty fields.
        assertFalse(profile.findViewById(R.id.linearlayoutmain).isShown());
    }
}
