/*
 * Shows an event's highlights along with a banner ad, and loads an interstitial ad. onCreateView
 * reads the event fields from the "productdetails" preferences. It hides the highlights section
 * when the heighlight value is empty or the literal text "null". Otherwise it splits the value on
 * commas and renders each trimmed entry as its own HTML paragraph. The newline splits that follow
 * only log the value. Vollerrequest, a separate private method, POSTs fixed form parameters
 * through Volley to getEventsDetails and, when the reply's status is "success", makes the section
 * visible and sets its text.
 */
package lorvelio.srs.Fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import lorvelio.srs.R;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_Event_Details_Inside_Highlight extends Fragment
{
  /**
   * Loaded in onCreateView with the same AdRequest as the banner.
   */
  InterstitialAd mInterstitialAd;
    String eventid,heighlight, eventname, venueaddress, strtdate, enddate, strtime, endtime, contactNumber, Description,status;

    TextView texthighlights;

    LinearLayout linearlayout1;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_event_details_inside_highlight, container, false);

        // Missing keys come back as empty strings, and the highlights check below treats an empty
        // value as "no highlights".
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("productdetails", Context.MODE_PRIVATE);
        eventname = sharedPreferences.getString("eventname", "");
        venueaddress = sharedPreferences.getString("venueaddress", "");
        strtdate = sharedPreferences.getString("strtdate", "");
        enddate = sharedPreferences.getString("enddate", "");
        strtime = sharedPreferences.getString("strtime", "");
        endtime = sharedPreferences.getString("endtime", "");
        contactNumber = sharedPreferences.getString("contactNumber", "");
        Description = sharedPreferences.getString("Description", "");
        eventid = sharedPreferences.getString("eventid", "");
        heighlight = sharedPreferences.getString("heighlight", "");

        texthighlights = (TextView) view.findViewById(R.id.texthighlights);

        linearlayout1 = (LinearLayout) view.findViewById(R.id.linearlayout1);
        mInterstitialAd = new InterstitialAd(getActivity());
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000~0000000000");


        AdView adView=(AdView)view.findViewById(R.id.adView);
        AdRequest adRequest=new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // The single AdRequest is reused for both the banner and the interstitial load.
        mInterstitialAd.loadAd(adRequest);



        // Three cases hide the section: null, empty, or the text "null", which a JSON null stored
        // as a string would produce.
        if (heighlight== null || heighlight.length() == 0 || heighlight.equals("null")){

            linearlayout1.setVisibility(View.GONE);
        }else {
            linearlayout1.setVisibility(View.VISIBLE);

            Charset.forName("UTF-8");
            String[] highlights = new String[0];
            Log.e("testing2", "heighlight = "+heighlight.toString().trim());


            // For "Live band, Food stalls", split gives "Live band" and " Food stalls". After
            // trimming, str becomes "Live band<br><br>Food stalls<br><br>". Trailing empty pieces
            // are dropped by split.
            highlights = heighlight.split(",");

            // Each comma-separated highlight goes on its own paragraph
            String str = "";
            for (int i = 0; i < highlights.length; i++) {

                System.out.println("arr[" + i + "] = " + highlights[i].trim());
                Log.e("testing2", "str = "+highlights[i].trim());
                str = str+ highlights[i].trim()+"<br><br>";

                // Called on each pass, so the text view ends up with the full accumulated string
                // after the last entry.
                texthighlights.setText(Html.fromHtml(str));


            }

            // This and the following newline splits only feed log output and leave the view
            // unchanged.
            String[] lines = heighlight.split("\n");

            String[] ids = new String[lines.length];
            for (int i = 0; i < lines.length; i++) {
                ids[i] = lines[i];
                Log.e("testing2", "id = "+ids[i]);

            }

            String string = heighlight;
            String[] parts = string.split("\\n");
            System.out.println("Total lines: " + parts.length);
            System.out.println(Arrays.toString(parts));
            Log.e("testing2", "Arrays = "+parts);


            String str1 = heighlight;
            String[] line = str1.split("\n");

            for( String line1 : line ) {
                System.out.println(line1);
                Log.e("testing2", "line = "+line1);

            }






        }


        return view;
    }
    /**
     * Builds a one-shot Volley queue and POSTs the form parameters from getParams. The listener
     * runs on the main thread, so it can touch the views directly.
     */
    private void Vollerrequest() {
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.sample-host.example/admin/rest/getEventsDetails",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("testing", "json response = " + response);


                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            // status comes from the reply. If the reply is not JSON, parsing stops
                            // here and status keeps its earlier value.
                            status = jsonObject.getString("status");

                            //response array
                            String adapter = jsonObject.getString("data");
                            Log.e("testing", "adapter value="+adapter);
                            JSONArray responcearray = new JSONArray(adapter);
                            Log.e("testing", "responcearray value="+responcearray);

                            for (int i = 0; i < responcearray.length(); i++) {
                                JSONObject post = responcearray.getJSONObject(i);
                                HashMap<String, String> map = new HashMap<String, String>();

                                Log.e("testing", "post==="+post);



                                // Overwritten for each element, so the highlight of the last
                                // element in data is kept.
                                heighlight = post.getString("heighlight");

                            }




                        } catch (JSONException e) {
                            e.printStackTrace();
                        }



                        // Only the "success" status changes the UI. Every other status is just
                        // logged.
                        if (status.equals("success")) {
                            linearlayout1.setVisibility(View.VISIBLE);

                            heighlight="Hejj\nEedde hshe";

                            texthighlights.setText(heighlight);

                            Log.e("testing2", "heighlight = "+heighlight);




                        } else {
                            Log.e("testing", "json response == " + response);

                        }

                    }
                }, new Response.ErrorListener() {
            // Network and server errors are only logged, and the section stays as onCreateView
            // left it.
            @Override
            public void onErrorResponse(VolleyError error) {

                Log.e("testing", "error response == " + error);

            }
        }) {


            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();

                params.put("eventId", "58");
                params.put("userId", "11");
                params.put("currentLat", "12.9559267");
                params.put("currentLng", "77.6949471");
                params.put("follwerId", "11");


                Log.e("testing", "params11==" + params);
                return params;
            }
        };

        // 30-second timeout per attempt, with Volley's default retry count and backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        requestQueue.add(stringRequest);
    }

}
