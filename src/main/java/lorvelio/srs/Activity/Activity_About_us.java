/*
 * Shows a static information screen: it loads the about layout, makes the back arrow act like the
 * system back key, and fills nine text views with fixed paragraphs. The text is set in code every
 * time the screen is created, so it replaces whatever the layout gives these views. Nothing is
 * read from storage or the network.
 */
package lorvelio.srs.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import lorvelio.srs.R;

public class Activity_About_us extends AppCompatActivity {
/**
 * Each of these holds a view found in onCreate; a lookup only works after setContentView, because
 * findViewById searches the layout set on the activity.
 */
TextView abtadvance,abtreach,abtcustom,abtqr,abtpromote,abtnotify,abtlocate,abtusers, name11, name13, name14, name15, name16, name17, name18, name19, name20, name21, name22, name23, name24;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the findViewById calls below, which search this layout; called earlier
        // they would return null and the setText calls would throw.
        setContentView(R.layout.activity_about_us);
        ImageView back = (ImageView)findViewById(R.id.back);
        // The anonymous listener calls the outer activity's onBackPressed, so tapping the arrow
        // finishes this screen just as the system back key does.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        name11 = (TextView) findViewById(R.id.name11);
        abtadvance= (TextView)findViewById(R.id.abtadvance);
        abtreach= (TextView) findViewById(R.id.abtreach);
        abtcustom= (TextView) findViewById(R.id.abtcustom);
        abtqr= (TextView) findViewById(R.id.abtqr);
        abtpromote= (TextView) findViewById(R.id.abtpromote);
        abtnotify= (TextView) findViewById(R.id.abtnotify);
        abtlocate= (TextView) findViewById(R.id.abtlocate);
        abtusers= (TextView) findViewById(R.id.abtusers);
        // Paragraphs are split by "\n\n" and start with two spaces, because a TextView shows the
        // string as written: blank lines and leading spaces are the only paragraph spacing and
        // indentation.
        name11.setText("  SPREADIT spin comprehensive event planning essentials at one click, Event planning is no more an endless checklists and last-minute mishaps; you can track all the aspects with SPREADIT. We’ve put together the process of both host and attendees management on a single platform. Get and spread information of event within the radius of 5 to 100 kilo meters on Categorized Events. From the location you are organize things to do for the event ahead of time your events, with all the requirements and reach the people whom you target.\n" +
                "\n  Want be part of a Private or Public events or organize either of them, get on to SPREADIT. All that you have to do is get your event listed on the app or look for the event within your radius. The well connected SPREADIT web application and smart phones, notify the event if you are attendee and targeted audience if you are an organizer, also get the word of mouth through social media platform.\n" +
                "\n  Get your choice of events updates frequently as attendees\n" +
                "\n  Get the options to make your event a private or a public on as organizers SPREADIT event management application is one stop solution for event planning and organizing; we make any kind of event hassle free.\n" +
                "\n  Event Management made easy.\n" +
                "\n  SPREADIT enables you to reach out number of guests to make your event successful. As organizers you get complete control over guest preferences in terms of food, accommodation, travel, and so on. SPREADIT will help you create, organize and accomplish any kind of event successfully. With the best features lined up that can be customize your event requirements:");
        // Each feature paragraph goes into its own view, so every section of the layout gets one
        // fixed block of text.
        abtadvance.setText("  SPREADIT enables the organizers to have a planned event, with the complete track of number of people attending the events and their preferences; this makes the event very organized. The food, accommodation and travel budget can be preplanned well in advance. There are very less opportunity of letting down your guest at any point of the event");
        abtreach.setText("  SPREADIT gives a platform to reach out people for a public part in a particular location. The event organizers can accomplish a full house event successfully by having sent invites to targeted audience. The invites can be sent area, age group, activities, interests and even gender wise. Private party can be more customized with invites showcasing the number of people coming to the party along with the customized participants list.");
        abtcustom.setText("  The templates for the invites are made available well in advance. Based on the user the invites can be designed and sent with location, and date to Category of people within the 5 to 100 km radius. The printing and distribution cost involved can be cut. Further, the eligibility of the event attendees can also be controlled with customized invites. Party invites can be made more interactive with the location maps. The maps will guide the attendees access the location easily");
        abtqr.setText("  Virtual invites can also be sent to attendees with event QR code. QR codes can be shared on the application or via emails collected while enrolling the attendee for the events. Further, this makes the event more organized and empowers the organizers to have full track of people attending the event beforehand.");
        abtpromote.setText("  The application gives the promotions opportunity to the organizers with options to share the events on social media. The Application makes it simple by connecting different platform with one click.");
        abtnotify.setText("  The organizers access many targeted audience within 5 to 100 km radius by notifying them on the upcoming events. This will help the event manager to reach out successfully the required number of attendees for the event. Apart from that notification can also be sent as reminders to the attendees by keeping them alert on the event they are part of.");
        abtlocate.setText("  The application supports the event managers by helping them to interact with other organizers. With number of event organizes on board, one can get suggestions and opinions on the forum of discussion of SPREADIT.");
        // Bullet lines are joined with a single "\n" and start with "•"; the last line has no
        // trailing newline, so the view ends without an empty line.
        abtusers.setText("  • Be heard at the event or travel of your choice \n" +
                "  • Get the invite for the most happening event in the town \n" +
                "  • Don’t miss the opportunity to be around the celebrity, when they are in your location \n" +
                "  • Be informed about the party or event with you intend to attend \n" +
                "  • Keep it simple just by carrying your QR codes to the events ");

    }
}
