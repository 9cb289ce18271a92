/*
 * Sends an incoming deep-link URI to a screen, but only once a user is signed in. onCreate reads
 * the link and the stored user id. Without a usable id it opens login; otherwise parseDeepLink
 * matches the URI path against the prefixes below. Event links carry a Base64 id after the prefix,
 * which is decoded and saved to shared preferences before the event screen opens. Business links
 * save the raw business_id value instead. Each Intent is started with no extras, so the saved
 * preference is all the next screen is given.
 */
package lorvelio.srs.DeepLink;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import lorvelio.srs.Activity.Activity_About_us;
import lorvelio.srs.Activity.Activity_AdminEvents;
import lorvelio.srs.Activity.Activity_ScanEventDetails;
import lorvelio.srs.Activity.Activity_login;
import lorvelio.srs.Activity.Pandit_Profile_Activity;
import lorvelio.srs.Activity.SplashActivity;
import lorvelio.srs.R;

import java.nio.charset.StandardCharsets;

public class ParseDeepLinkActivity extends Activity {

    /**
     * parseDeepLink tests these path prefixes. "/aed" does not start with "/ed", so checking the
     * "/ed" branch first never catches global event links.
     */
    public static final String XMAS_DEEP_LINK = "/campaigns/xmas";
    public static final String EVENT_LINK = "/ed", EVENT_LINK_GLOBAL = "/aed" ;
    public static final String EVENT_LINK_SERVICE = "/business_details";

    /**
     * Holds the full link text, set in onCreate before parseDeepLink runs. The id extraction
     * searches this whole string, not just the path.
     */
    String strurl;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parse_deep_link);
        Intent intent = getIntent();
        Uri data = intent.getData();
        Log.e("testing","deeplink url = "+data);
        // A launch without URI data only shows the layout and routes nowhere.
        if(data != null) {
                strurl = data.toString();
                final SharedPreferences preferences = getSharedPreferences("registerUser", MODE_PRIVATE);
                String userId = preferences.getString("userId","");
                Log.e("userId", "userid====splash_new" + userId);
                // An empty default, the literal text "null" and "0" all count as no signed-in
                // user.
                if (userId.equals("") || userId.equals("null") || userId.equals(null) || userId.equals("0")) {
                    Toast.makeText(ParseDeepLinkActivity.this,"Please Login for Details",Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(this, Activity_login.class) );
                    finish();
                } else {
                    parseDeepLink(data);
                }
        }

    }

    /**
     * Takes the first branch that matches, in this order: the exact campaign path, then the "/ed",
     * "/aed" and "/business_details" prefixes, and otherwise the splash screen.
     */
    private void parseDeepLink(Uri deepLink) {
        String path = deepLink.getPath();
        Log.e("testing","deeplink path = "+ path);
        if (XMAS_DEEP_LINK.equals(path)) {
            startActivity(new Intent(this, Activity_About_us.class));
        } else if(path.startsWith(EVENT_LINK)){
            // The event id follows "ed/" as Base64 text
            int charPos = strurl.indexOf("ed/") + "ed/".length();
            String subS = strurl.substring(charPos);
            Log.e("testing","subS = "+subS);
            // Base64.decode throws IllegalArgumentException on malformed input: such a link is
            // not an event's, and goes to the splash screen as an unknown one does.
            byte[] data1;
            try {
                data1 = Base64.decode(subS, Base64.DEFAULT);
            } catch (IllegalArgumentException e) {
                startActivity(new Intent(this, SplashActivity.class));
                return;
            }
            // The decoded bytes are read as UTF-8 text to form the event id.
            String text = new String(data1, StandardCharsets.UTF_8);
            Log.e("testing","text = "+text);

            final SharedPreferences.Editor editor = getSharedPreferences("productdetails", ParseDeepLinkActivity.MODE_PRIVATE).edit();
            editor.putString("eventid", "" + text);
            // commit() writes synchronously, so the id is stored before the event screen is
            // started.
            editor.commit();
            startActivity(new Intent(ParseDeepLinkActivity.this, Activity_ScanEventDetails.class));
            // Finishing removes this routing screen, so Back does not return to it.
            finish();
        } else if(path.startsWith(EVENT_LINK_GLOBAL)){
            int charPos = strurl.indexOf("aed/") + "aed/".length();
            String subS = strurl.substring(charPos);
            Log.e("testing","subS = "+subS);
            byte[] data1;
            try {
                data1 = Base64.decode(subS, Base64.DEFAULT);
            } catch (IllegalArgumentException e) {
                startActivity(new Intent(this, SplashActivity.class));
                return;
            }
            String text = new String(data1, StandardCharsets.UTF_8);
            Log.e("testing","text = "+text);

            final SharedPreferences.Editor editor = getSharedPreferences("productdetails", ParseDeepLinkActivity.MODE_PRIVATE).edit();
            editor.putString("eventid", "" + text);
            editor.commit();
            // Global links open the admin events screen instead, with the id under the same
            // "eventid" key.
            startActivity(new Intent(ParseDeepLinkActivity.this, Activity_AdminEvents.class));
            finish();
        } else if(path.startsWith(EVENT_LINK_SERVICE)){
            // The business id is taken as is, with no Base64 step. Everything after "business_id="
            // is kept, so "?business_id=42" yields "42" and any later parameters stay attached.
            int charPos = strurl.indexOf("business_id=") + "business_id=".length();
            String subS = strurl.substring(charPos);
            Log.e("testing","subS = "+subS);


            // Saved in its own preference file under "BusinessId", apart from the event id.
            final SharedPreferences.Editor editor = getSharedPreferences("BusinessIDdetails", ParseDeepLinkActivity.MODE_PRIVATE).edit();
            editor.putString("BusinessId", "" + subS);
            editor.commit();
            startActivity(new Intent(ParseDeepLinkActivity.this, Pandit_Profile_Activity.class));
            finish();
        }
        else {
            startActivity(new Intent(this, SplashActivity.class) );
        }

    }
}
