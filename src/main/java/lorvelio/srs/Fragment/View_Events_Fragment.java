/*
 * Shows a business's events in a list and lets the user spread, inspect, activate or deactivate
 * each one, talking to a remote JSON API through background tasks. onCreateView reads the user and
 * business identity from shared preferences and seeds the location strings from stored shop data.
 * It then starts EventDetailsLoader to fill the list, and replaces the latitude, longitude and
 * postal code with a reverse-geocoded GPS fix when one is available. The adapter reports clicks
 * back through onClickedItem, which stores the clicked id in eventId before opening a dialog;
 * every later task reads eventId when it runs, so the last click decides which event a task acts
 * on. A place chosen in the autocomplete overlay arrives through onActivityResult and
 * onPlaceSelected, which fill the fields ending in 3 that SpreadEventLoader posts, while
 * KnowMoreDetailsLoader fills the detail strings that its own dialog and the DownloadImage share
 * action both read.
 */
package lorvelio.srs.Fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.PlaceBuffer;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.location.places.ui.PlaceAutocomplete;
import com.google.android.gms.location.places.ui.PlaceSelectionListener;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import lorvelio.srs.Activity.GpsTracker;
import lorvelio.srs.Activity.Pandit_Profile_Activity;
import lorvelio.srs.Activity.View_Event_List_Activity;
import lorvelio.srs.Adapter.PlaceArrayAdapter;
import lorvelio.srs.Adapter.ViewEventListAdapter;
import lorvelio.srs.R;
import lorvelio.srs.Utility.Capitalize;
import lorvelio.srs.Utility.JSONParser;
import lorvelio.srs.model.ViewEventlistModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 */
public class View_Events_Fragment extends Fragment implements ViewEventListAdapter.OnItemClick , GoogleApiClient.OnConnectionFailedListener,
        GoogleApiClient.ConnectionCallbacks , PlaceSelectionListener {
    RecyclerView recyclerView;
    ViewEventListAdapter adapter;
    /**
     * Backing list for the adapter; EventDetailsLoader and KnowMoreDetailsLoader both reassign it
     * to a fresh empty list at the start of their background work, and EventDetailsLoader hands it
     * to a new adapter in onPostExecute.
     */
    private ArrayList<ViewEventlistModel> allItems1 = new ArrayList<ViewEventlistModel>();
    /**
     * eventId is set by every branch of onClickedItem and read later by the spread, details,
     * activate and deactivate tasks; the knowmore and location strings are written only by
     * KnowMoreDetailsLoader's background work.
     */
    String eventId,address,knowmorelong,knowmorelat,knowmoreaddress,KnowmoreCity,building_name,landmark,sub_locality;
    Button yesButton,NoButton,spreadEventButton;
    /**
     * EventDetailsLoader writes this status field; SpreadEventLoader, KnowMoreDetailsLoader,
     * ActiveLoader and DeactiveLoader each declare their own status, which hides this one inside
     * those classes.
     */
    String status,strpincode;
    /**
     * A single parser instance is shared by all the loaders; a null result from makeHttpRequest is
     * treated by each of them as no data and skips parsing.
     */
    JSONParser jsonParser = new JSONParser();
    ArrayList<byte[]> listOfByte = new ArrayList<byte[]>();
    String email_text_string;
    Date date;
    byte[] data1;
    MultipartEntity entity;
    /**
     * Holds this fragment as the adapter's click callback; it is assigned right after
     * EventDetailsLoader is started, yet still before that loader's onPostExecute uses it, because
     * onPostExecute runs on the main thread only after onCreateView has returned.
     */
    ViewEventListAdapter.OnItemClick mCallback;
    ImageView knowmoreImage,directionImage,searchImage,shareImage;
    TextView KnowmoreName,knowmoreday,knowmoreyear,knowmoredates,knowmorelocation,knowmoredescription;
    TextView knowmorecreator,mLocationedittext,email_text,building_address,knowmorelandmark;
    /**
     * These detail strings are filled by KnowMoreDetailsLoader; Knowmoreimage and Knowmorename are
     * also read by DownloadImage, so a share reflects whichever event's details were loaded last.
     */
    String Knowmorename,knowmoredate,UserId, Eventstatus, konwmoredescription, knowmorecreatorname, Knowmoreimage;
    LinearLayout mReportLayout, linearuser;
    /**
     * Read from the "BusinessUser" preferences in onCreateView; strbussinessid is sent with the
     * event list request and copied to another preference file before the profile screen opens.
     */
    String strbussinessid, businessname;
    String response,businesslocation,Message;

    private static final String LOG_TAG = "MainActivity";
    private static final int GOOGLE_API_CLIENT_ID = 0;
    private GoogleApiClient mGoogleApiClient;
    private PlaceArrayAdapter mPlaceArrayAdapter;
    /**
     * Request code for the autocomplete overlay; onActivityResult reacts only to this code.
     */
    private static final int REQUEST_SELECT_PLACE2 = 200;
    private static final int REQUEST_SELECT_PLACE3 = 300;
    /**
     * Rectangle passed to the autocomplete builder as a bias, so results inside it are favoured
     * without excluding places outside it.
     */
    private static final LatLngBounds BOUNDS_MOUNTAIN_VIEW = new LatLngBounds(
            new LatLng(37.398160, -122.180831), new LatLng(37.430610, -121.972090));
    /**
     * Progress dialog owned by DownloadImage, created in its onPreExecute and dismissed in its
     * onPostExecute.
     */
    private ProgressDialog mProgressDialog;
    /**
     * First filled from the shop location preferences, then partly overwritten by the GPS geocode
     * in onCreateView and by mUpdatePlaceDetailsCallback; strstate and stradminarea both come from
     * the admin area in that callback.
     */
    String strname,straddress,strcity,strstate,strcountry,strpostal,strsublocality,stradminarea,strsubadminarea,strlanti,strlong;
    /**
     * Filled only by onPlaceSelected; until a place is picked, strlanti3 and strlong3 stay null
     * and SpreadEventLoader sends them as they are.
     */
    String strname3,straddress3,strcity3,strstate3,strcountry3,strpostal3,strsublocality3,stradminarea3,strsubadminarea3,strlanti3,strlong3;
    /**
     * Coordinates read from GpsTracker in onCreateView; they remain 0 when the tracker cannot
     * supply a location.
     */
    double latitude;
    double longitude;
    String city, state, country, postalCode, knownName;
    String area,area1;
    String latitudeval,longitudeval;

    /**
     * Resolves a tapped autocomplete suggestion: the item's place id is looked up asynchronously
     * and the details arrive later in mUpdatePlaceDetailsCallback.
     */
    private AdapterView.OnItemClickListener mAutocompleteClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            final PlaceArrayAdapter.PlaceAutocomplete item = mPlaceArrayAdapter.getItem(position);
            // String.valueOf turns the stored place id into the string form the lookup call takes.
            final String placeId = String.valueOf(item.placeId);
            Log.i(LOG_TAG, "Selected: " + item.description);
            Log.e("testing", "seelcted description = " + item.description);
            // The lookup does not block; the result buffer is delivered to
            // mUpdatePlaceDetailsCallback once the Places API answers.
            Places.GeoDataApi.getPlaceById(mGoogleApiClient, placeId)
                    .setResultCallback(mUpdatePlaceDetailsCallback);
            Log.i(LOG_TAG, "Fetching details for ID: " + item.placeId);
        }
    };

    /**
     * Turns a place lookup into the unsuffixed location fields: it takes the first place, keeps
     * its name and address, then reverse-geocodes its coordinates into one address for city,
     * postal code, country, state and sub-areas.
     */
    private ResultCallback<PlaceBuffer> mUpdatePlaceDetailsCallback = new ResultCallback<PlaceBuffer>() {
        @Override
        public void onResult(PlaceBuffer places) {
            Log.e("testing", "places ========= " + places);
            // On a failed lookup it only logs and returns, so every location field keeps its
            // previous value.
            if (!places.getStatus().isSuccess()) {
                Log.e(LOG_TAG, "Place query did not complete. Error: " + places.getStatus().toString());
                return;
            }
            Place place = places.get(0);
            LatLng location = place.getLatLng();
            strname = place.getName().toString();
            straddress = place.getAddress().toString();

            Log.e("testing","latitude"+location.latitude);
            Log.e("testing","longitude"+location.longitude);

            // Reverse-geocoding is used because the Place object does not provide the split city,
            // postal and admin-area parts these fields need.
            Geocoder geocoder = new Geocoder(getActivity(), Locale.getDefault());
            // An IOException from the geocoder is swallowed; it is thrown before any assignment,
            // so the fields stay unchanged rather than half-updated.
            try {
                List<Address> addresses = geocoder.getFromLocation(location.latitude,location.longitude, 1);
                // With no address found, only strname and straddress change; city, postal code and
                // coordinates keep their older values.
                if(addresses != null && addresses.size() > 0) {
                    Address address = addresses.get(0);

                    StringBuilder sb = new StringBuilder();
                    for(int i = 0; i < address.getMaxAddressLineIndex(); i++) {
                        sb.append(address.getAddressLine(i)).append("\n");
                    }
                    sb.append(address.getLocality()).append("\n").append(address.getPostalCode()).append("\n")
                            .append(address.getCountryName()).toString();

                    strcity = address.getLocality();
                    strpostal = address.getPostalCode();
                    strcountry = address.getCountryName();
                    strstate = address.getAdminArea();
                    strsublocality = address.getSubLocality();
                    stradminarea = address.getAdminArea();
                    strsubadminarea = address.getSubAdminArea();

                    // The stored coordinates come from the geocoded address, not from the place,
                    // so they can differ slightly from location.latitude and location.longitude.
                    Double doulanitiude =  address.getLatitude();
                    Double doulongitude =  address.getLongitude();

                    Log.e("testing","location doulatitude"+doulanitiude);
                    Log.e("testing","location doulongitude"+doulongitude);
                    Log.e("testing","location strpostal"+strpostal);

                    // Double.toString gives plain decimal text, for example 12.5 becomes "12.5",
                    // which is the form the string fields hold.
                    strlanti = doulanitiude.toString();
                    strlong = doulongitude.toString();
                }
            } catch (IOException e) {
            }
        }
    };

    public View_Events_Fragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view= inflater.inflate(R.layout.fragment_view__events_, container, false);


        recyclerView= (RecyclerView) view.findViewById(R.id.list_recycler);
        // Missing keys fall back to the empty string, so a user with no saved id sends an empty
        // user_id to the event list request.
        SharedPreferences register = getActivity().getSharedPreferences("registerUser", Context.MODE_PRIVATE);
        UserId = register.getString("userId", "");
        // Business identity and status come from a separate preference file from the user id; all
        // four values default to empty.
        SharedPreferences bsiness = getActivity().getSharedPreferences("BusinessUser", Context.MODE_PRIVATE);
        strbussinessid = bsiness.getString("BusinessId", "");
        businessname = bsiness.getString("BusinessName", "");
        businesslocation = bsiness.getString("BusinessLocation", "");
        Eventstatus  = bsiness.getString("BusinessStatus", "");
        Log.e("testing","Eventstatus"+Eventstatus);
        Log.e("testing","businessname"+businessname);

        // Seeds the location fields from the saved shop address, so they hold a value even when
        // GPS or geocoding fails later.
        SharedPreferences placelocation = getActivity().getSharedPreferences("shoplatlongdata", Context.MODE_PRIVATE);
        straddress = placelocation.getString("shopaddress", "");
        strcity = placelocation.getString("shopcity", "");
        strstate = placelocation.getString("shopstate", "");
        strcountry = placelocation.getString("shopcountry", "");
        strpostal = placelocation.getString("shoppostal", "");
        // The keys map across as written: "shopsubadminarea" fills stradminarea and "shoplocality"
        // fills strsubadminarea.
        stradminarea = placelocation.getString("shopsubadminarea", "");
        strsubadminarea = placelocation.getString("shoplocality", "");
        strlanti = placelocation.getString("shopupdatelat", "");
        strlong = placelocation.getString("shopupdaelong", "");
        Log.e("testing","shopaddress in main activity = "+straddress);
        Log.e("testing","shopcity in main activity = "+strcity);
        Log.e("testing","shopstate in main activity = "+strstate);
        Log.e("testing","shopcountry in main activity = "+strcountry);
        Log.e("testing","shoppostal in main activity = "+strpostal);
        Log.e("testing","shopsubadminarea in main activity = "+stradminarea);
        Log.e("testing","shoplocality in main activity = "+strsubadminarea);
        Log.e("testing","shopupdatelat in main activity = "+strlanti);



        // A vertical linear layout with the default animator; the adapter itself is only attached
        // later, in EventDetailsLoader.onPostExecute.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(mLayoutManager);
        // The event list request starts before the GPS lookup, so the list loads in parallel with
        // the geocoding below.
        new EventDetailsLoader().execute();
        mCallback=this;
        // GpsTracker decides whether a location is available; when it is not, the whole block is
        // skipped and the shop preference values stay in place.
        GpsTracker currentLocation = new GpsTracker(getActivity());
        if (currentLocation.canGetLocation()) {
            currentLocation.getLatitude();
            currentLocation.getLongitude();
            Geocoder geocoder = new Geocoder(getActivity(), Locale.getDefault());

            latitude = currentLocation.getLatitude();
            longitude = currentLocation.getLongitude();
            // A latitude of exactly 0 is taken as a reading that is not ready yet and is read once
            // more; if it is still 0, geocoding runs with 0,0.
            if(latitude == 0){
                latitude = currentLocation.getLatitude();
                longitude = currentLocation.getLongitude();
            }
            Log.e("latitude", "latitude--" + latitude);
            Log.e("longitude","longitude--" + longitude);
            System.out.println(latitude);
            System.out.println(longitude);

            try {
                Log.e("latitude", "inside latitude--" + latitude);
                // Asks for at most one address; an IOException is printed and leaves the
                // preference-seeded values in strlanti, strlong and strpostal untouched.
                List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
                if (null != addresses && addresses.size() > 0) {
                    address = addresses.get(0).getAddressLine(0);
                    city = addresses.get(0).getLocality();
                    state = addresses.get(0).getAdminArea();
                    country = addresses.get(0).getCountryName();
                    postalCode = addresses.get(0).getPostalCode();
                    knownName = addresses.get(0).getFeatureName();
                    area = addresses.get(0).getSubAdminArea();
                    area1 = addresses.get(0).getSubLocality();
                    String currentlocation =  addresses.get(0).getPremises();
                    System.out.println(address+" , "+city+" , "+area+" , "+area1+" , "+currentlocation+" , "+state+" , "+country+" , "+postalCode+" , "+knownName);

                    Log.e("testing", "location in current location ========= " + area1);
                    Log.e("testing", "mAutocompleteTextViewpostalCode" + postalCode);
                    // Saves the fix to the "placeslocation" preferences as text; string
                    // concatenation turns 12.5 into "12.5" and a null postal code into the literal
                    // "null".
                    SharedPreferences locationPrefs = getActivity().getSharedPreferences("placeslocation", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor=locationPrefs.edit();
                    editor.putString("Latitudevalue",""+latitude);
                    editor.putString("Longitudevalue",""+longitude);
                    editor.putString("postalcode",""+postalCode);
                    // commit writes synchronously on the main thread and returns only when the
                    // values are stored.
                    editor.commit();
                    // The GPS fix replaces the shop coordinates and postal code, but the other
                    // shop fields such as city and state keep their preference values.
                    strlanti = String.valueOf(latitude);
                    strlong = String.valueOf(longitude);
                    strpostal = postalCode;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Log.e("longitude", "postalCodecurrentlocation--"+postalCode);
        Log.e("latitude", "latitudeoutside--"+latitude);
        Log.e("longitude","longitudeoutside--"+longitude);

        return view;
    }

    /**
     * Dispatches on the flag sent by the adapter: 1 spreads, 2 shows details, 3 activates and 4
     * deactivates; any other flag does nothing, and each handled branch first records the clicked
     * id in eventId.
     */
    @Override
    public void onClickedItem(int position, String Id, int flag) {
        // Only the Yes answer continues to spreadEvent; No cancels the dialog without spreading
        // anything.
        if(flag == 1){
            eventId = Id;
            Log.e("testing","spreadevent id"+eventId);
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage("Would you like to change the location?");
            builder.setCancelable(true);
            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    spreadEvent();
                }
            });
            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();

        }else if(flag == 2){
            // Builds the details dialog and shows it straight away with empty views; the view
            // references go into fields so KnowMoreDetailsLoader can fill them when it finishes,
            // and a later flag-2 click replaces them.
            eventId = Id;
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            View mView=inflater.inflate(R.layout.know_more_details_layout2, null);
            shareImage=(ImageView)mView.findViewById(R.id.share_image);
            directionImage=(ImageView)mView.findViewById(R.id.direction_image);
            mReportLayout=(LinearLayout)mView.findViewById(R.id.linearmain1);
            knowmoreImage=(ImageView)mView.findViewById(R.id.know_image);
            KnowmoreName=(TextView)mView.findViewById(R.id.know_more_name);
            knowmoreday=(TextView)mView.findViewById(R.id.day);
            knowmoreyear=(TextView)mView.findViewById(R.id.year);
            knowmoredates=(TextView)mView.findViewById(R.id.date);
            knowmorelocation=(TextView)mView.findViewById(R.id.address_text_view);
            knowmoredescription=(TextView)mView.findViewById(R.id.know_description);
            knowmorecreator=(TextView)mView.findViewById(R.id.creator_name);
            email_text=(TextView)mView.findViewById(R.id.email_text);
            building_address=(TextView)mView.findViewById(R.id.address);
            knowmorelandmark=(TextView)mView.findViewById(R.id.landmark);
            linearuser=(LinearLayout)mView.findViewById(R.id.linearuser);


            // Stores the logged-in business id, not anything read from this event, under
            // "BusinessIDdetails"; commit runs before startActivity so the profile screen can read
            // the value as soon as it starts.
            linearuser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intensearch= new Intent(getActivity(),Pandit_Profile_Activity.class);
                    SharedPreferences businessPrefs = getActivity().getSharedPreferences("BusinessIDdetails", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor=businessPrefs.edit();
                    editor.putString("BusinessId",""+ strbussinessid);
                    editor.commit();
                    startActivity(intensearch);
                    Log.e("testing","strbussinessid"+strbussinessid);
                }
            });

            // Downloads and shares the image of the last loaded details; before the details load,
            // Knowmoreimage may be null, which makes the URL fail inside DownloadImage so nothing
            // is shared.
            shareImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new DownloadImage().execute(Knowmoreimage);
                }
            });
            directionImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Navigation starts only once the details loader has filled a non-empty
                    // latitude; the intent uses a navigation URI of the form latitude,longitude
                    // and targets the Google Maps app package.
                    if(knowmorelat!= null && !knowmorelat.isEmpty() ) {
                        String map = "google.navigation:q=" + knowmorelat + "," + knowmorelong;

                        Log.e("testing","strlatitude"+knowmorelat);
                        Log.e("testing","strlatitude"+knowmorelong);
                        Uri gmmIntentUri = Uri.parse(map);
                        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                        mapIntent.setPackage("com.google.android.apps.maps");
                        startActivity(mapIntent);
                    }

                }
            });

            mReportLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

            // The dialog is shown before the loader starts so the loader's progress dialog appears
            // on top of it.
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setView(mView);
            AlertDialog dialog = builder.create();
            dialog.show();

            new KnowMoreDetailsLoader().execute();

        }
        else if(flag == 3) {
            // Flag 3 opens a title-less confirmation dialog; only its Yes button starts
            // ActiveLoader, which posts the "active" status for eventId.
            eventId = Id;
            final Dialog logoutdialog;
            logoutdialog = new Dialog(getActivity());
            logoutdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);
            View view1 = inflater.inflate(R.layout.activate_custom_layout, null);
            logoutdialog.setContentView(view1);
            LinearLayout linearlay = (LinearLayout) view1.findViewById(R.id.logoutdialoglay);
            // Touching outside does not close the dialog, so the user has to pick Yes or No, or
            // press Back.
            logoutdialog.setCanceledOnTouchOutside(false);

            // The current window attributes are copied first so only width, height and gravity
            // change, giving a full-width dialog centred vertically.
            WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
            wmlp.copyFrom(logoutdialog.getWindow().getAttributes());
            wmlp.width = WindowManager.LayoutParams.FILL_PARENT;
            wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            wmlp.gravity = Gravity.CENTER;

            logoutdialog.getWindow().setAttributes(wmlp);
            yesButton = (Button) logoutdialog.findViewById(R.id.yes_button);
            NoButton = (Button) logoutdialog.findViewById(R.id.no_button);

            NoButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    logoutdialog.dismiss();
                }
            });

            yesButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // The dialog is dismissed before the task starts, so the task's own progress
                    // dialog is the only one left.
                    logoutdialog.dismiss();

                    new ActiveLoader().execute();
                }
            });
            logoutdialog.show();
        }else if(flag == 4){
            // Same flow as flag 3 with the deactivate layout; Yes starts DeactiveLoader, which
            // posts the "inactive" status.
            eventId = Id;
            final Dialog logoutdialog;
            logoutdialog = new Dialog(getActivity());
            logoutdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);
            View view1 = inflater.inflate(R.layout.deactive_layout, null);
            logoutdialog.setContentView(view1);
            LinearLayout linearlay = (LinearLayout) view1.findViewById(R.id.logoutdialoglay);
            logoutdialog.setCanceledOnTouchOutside(false);

            WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
            wmlp.copyFrom(logoutdialog.getWindow().getAttributes());
            wmlp.width = WindowManager.LayoutParams.FILL_PARENT;
            wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            wmlp.gravity = Gravity.CENTER;

            logoutdialog.getWindow().setAttributes(wmlp);
            yesButton = (Button) logoutdialog.findViewById(R.id.yes_button);
            NoButton = (Button) logoutdialog.findViewById(R.id.no_button);

            NoButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    logoutdialog.dismiss();
                }
            });

            yesButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    logoutdialog.dismiss();

                    new DeactiveLoader().execute();
                }
            });
            logoutdialog.show();
        }
    }


    // Spread Events
    public void spreadEvent()
    {

        // Builds the spread dialog: the search icon opens the autocomplete overlay, whose result
        // lands in onPlaceSelected and fills mLocationedittext and the coordinates, and the button
        // posts those coordinates for eventId.
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View eventView = inflater.inflate(R.layout.spread_event_custom_dialog, null);
        mLocationedittext = (TextView) eventView.findViewById(R.id.location_edit_text);
        searchImage = (ImageView)eventView.findViewById(R.id.search_image);
        spreadEventButton = (Button) eventView.findViewById(R.id.spread_event_button);


        // Tapping the location text only clears it; it does not reset strlanti3 or strlong3, so a
        // later spread still sends the last picked place.
        mLocationedittext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mLocationedittext.setText("");

            }
        });

        searchImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent =
                            new PlaceAutocomplete.IntentBuilder(PlaceAutocomplete.MODE_OVERLAY)
                                    .setBoundsBias(BOUNDS_MOUNTAIN_VIEW)
                                    .build(getActivity());
                    // Started from the fragment, so the result comes back to this fragment's
                    // onActivityResult under REQUEST_SELECT_PLACE3.
                    startActivityForResult(intent, REQUEST_SELECT_PLACE3);
                } catch (GooglePlayServicesRepairableException e) {
                    e.printStackTrace();
                } catch (GooglePlayServicesNotAvailableException e) {
                    e.printStackTrace();
                }

                // The text is cleared at once; onPlaceSelected fills it again when a place is
                // returned.
                mLocationedittext.setText("");
            }
        });

        spreadEventButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posts whatever strlanti3 and strlong3 hold at the moment of the click; the
                // spread dialog itself stays open.
                new SpreadEventLoader().execute();
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(eventView);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the place-picker request is handled; a cancelled pick, RESULT_CANCELED, falls
        // through and changes nothing.
        if (requestCode == REQUEST_SELECT_PLACE3) {

            if (resultCode == Activity.RESULT_OK) {
                Place place = PlaceAutocomplete.getPlace(getActivity(), data);
                onPlaceSelected(place);
            } else if (resultCode == PlaceAutocomplete.RESULT_ERROR) {
                Status status = PlaceAutocomplete.getStatus(getActivity(), data);
                onError(status);
            }
        }
    }


    /**
     * Stores the picked place for spreading: the coordinates come from the place itself and the
     * visible text shows its address, while the geocoder fills the remaining fields ending in 3.
     */
    @Override
    public void onPlaceSelected(Place place) {
        LatLng location = place.getLatLng();
        strname3 = place.getName().toString();
        straddress3 = place.getAddress().toString();

        Log.e("testing","latitude3"+location.latitude);
        Log.e("testing","longitude3"+location.longitude);
        // These two strings are the values SpreadEventLoader sends as spread_latitude and
        // spread_longitude.
        strlanti3 = String.valueOf(location.latitude);
        strlong3 = String.valueOf(location.longitude);
        // mLocationedittext belongs to the most recently built spread dialog, so that dialog must
        // have been created before a place can be picked.
        mLocationedittext.setText(place.getAddress());

        Geocoder geocoder = new Geocoder(getActivity(), Locale.getDefault());
        try {

            // A geocoder IOException is swallowed after the coordinates and text are already set,
            // so spreading still works without the extra address parts.
            List<Address> addresses = geocoder.getFromLocation(location.latitude,location.longitude, 1);
            if(addresses != null && addresses.size() > 0) {

                Address address = addresses.get(0);

                StringBuilder sb = new StringBuilder();
                for(int i = 0; i < address.getMaxAddressLineIndex(); i++) {
                    sb.append(address.getAddressLine(i)).append("\n");
                }
                sb.append(address.getLocality()).append("\n").append(address.getPostalCode()).append("\n")
                        .append(address.getCountryName()).toString();

                strcity3 = address.getLocality();
                strpostal3 = address.getPostalCode();
                strcountry3 = address.getCountryName();
                strstate3 = address.getAdminArea();
                strsublocality3 = address.getSubLocality();
                stradminarea3 = address.getAdminArea();
                strsubadminarea3 = address.getSubAdminArea();


                Double doulanitiude =  address.getLatitude();
                Double doulongitude =  address.getLongitude();

                Log.e("testing","location2 strcity"+strcity3);
                Log.e("testing","location2 strpostal"+strpostal3);
                Log.e("testing","location2 strcountry"+strcountry3);
                Log.e("testing","location2 strstate"+strstate3);
                Log.e("testing","location2 strsublocality"+strsublocality3);
                Log.e("testing","location2 stradminarea"+stradminarea3);
                Log.e("testing","location2 strsubadminarea"+strsubadminarea3);
                Log.e("testing","location2 doulongitude"+doulongitude);
                Log.e("testing","location2 strpostal"+strpostal3);

            }
        } catch (IOException e) {
        }
    }


    @Override
    public void onConnected(@Nullable Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    public void onError(Status status) {

    }

    /**
     * Downloads the event image from the URL in its first argument, writes it to a PNG in the
     * external cache and opens a share chooser with the image and a text summary of the event.
     */
    private class DownloadImage extends AsyncTask<String, Void, Bitmap> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.show();
        }

        @Override
        protected Bitmap doInBackground(String... URL) {

            // Only the first argument is used; any others are ignored.
            String imageURL = URL[0];

            Bitmap bitmap = null;
            // Any exception, including a null or malformed URL or a network failure, is printed
            // and leaves the result null.
            try {
                // Download Image from URL
                InputStream input = new java.net.URL(imageURL).openStream();
                // Decode Bitmap
                bitmap = BitmapFactory.decodeStream(input);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap result)
        {

            // The progress dialog closes before the null check, so it also closes when the
            // download failed.
            mProgressDialog.dismiss();

            // A null bitmap ends the task silently, without a message to the user.
            if( result != null){

                Log.e("testing","result = "+result);
                try
                {
                    // A fixed file name means each share overwrites the previous image.
                    File file = new File(getActivity().getExternalCacheDir(), "logicchip.png");
                    FileOutputStream fOut = new FileOutputStream(file);
                    // PNG is lossless, so the quality value of 100 is ignored by the encoder.
                    result.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                    fOut.flush();
                    fOut.close();
                    // The file is made readable to all before the content URI is built from it
                    // through the FileProvider authority.
                    file.setReadable(true, false);

                    final Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra(Intent.EXTRA_TITLE,"Spread It");
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Spread It");
                    intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(Knowmorename));
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getActivity(), "lorvelio.srs.provider", file));
                    // setType is called twice; the second call wins, so the intent goes out as
                    // image/png.
                    intent.setType("image/png");
                    // Html.fromHtml strips markup from the event name; every other field is
                    // inserted as plain text and shows "null" when it was never loaded.
                    String info = "Hey, check out Spreadit Event \n" + "Event Name: "+Html.fromHtml(Knowmorename)+", " + "\nEvent Date: " +knowmoredate+"\n"+"Address: "+ knowmoreaddress+"," + "\nDescription: "+konwmoredescription +"\n"+"Created By: "+knowmorecreatorname + "," + "\nEmail: " +email_text_string+", "+"\nFor Mobile App, Please visit:\n";
                    // This replaces the earlier EXTRA_TEXT, so receivers get the full summary
                    // followed by the fixed store address and a newline.
                    intent.putExtra(Intent.EXTRA_TEXT, info+"http://play.google.com/store/apps/details?id=lorvelio.srs" + "\n");
                    startActivity(Intent.createChooser(intent, "Share image via"));

                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

            }

        }
    }

    // EventDetailsLoader loads the business's events in the background and fills the list
    class EventDetailsLoader extends AsyncTask<Void, Void, String> {

        /**
         * Non-cancelable dialog shown while the event list loads; it is dismissed in onPostExecute
         * whatever the outcome.
         */
        ProgressDialog dialog;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // From API level 11 the dialog uses the Holo light theme; older devices get the
            // default dialog theme.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                dialog = new ProgressDialog(getActivity(), android.app.AlertDialog.THEME_HOLO_LIGHT);
            } else {
                dialog = new ProgressDialog(getActivity());
            }
            dialog.setMessage(Html.fromHtml("<b>Loading...</b>"));
            dialog.setIndeterminate(true);
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            // Building Parameters

            allItems1 = new ArrayList<ViewEventlistModel>();
            // The request sends the user id and business id from preferences, both possibly empty
            // strings.
            List<NameValuePair> userdetailrequest = new ArrayList<>();
            userdetailrequest.add(new BasicNameValuePair("user_id", UserId));
            userdetailrequest.add(new BasicNameValuePair("business_id", strbussinessid));

            Log.e("Testing", "UserId=====     " + UserId);
            Log.e("Testing", "strbussinessid ======     " +strbussinessid);

            // A null response skips parsing, leaving allItems1 empty so the adapter shows an empty
            // list.
            JSONObject json = jsonParser.makeHttpRequest("https://www.events-api.example/api/business_event", "GET", userdetailrequest);
            Log.e("testing", "json result = " + json);

            if (json != null) {
                Log.e("testing","jon2222222222222");
                try {
                    // getString throws when a key is missing; the catch then ends parsing, keeping
                    // events already added and dropping the rest.
                    status = json.getString("status");
                    String adapter = json.getString("business_events");
                    Log.e("testing", "adapter value=" + adapter);

                    // The events come back as a string that is parsed again into an array.
                    JSONArray responcearray = new JSONArray(adapter);
                    Log.e("testing", "responcearray value=" + responcearray);

                    for (int i = 0; i < responcearray.length(); i++) {
                        JSONObject c = responcearray.getJSONObject(i);
                        HashMap<String, String> map = new HashMap<>();
                        ViewEventlistModel model = new ViewEventlistModel();

                        // The same "status" value is stored twice, once as the approved status and
                        // once as the status.
                        model.setBussinessId(c.optString("business_id"));
                        model.setApprovedStatus(c.optString("status"));
                        String title = c.optString("title");
                        model.setTitleName(Capitalize.first(title));
                        model.setTiming(c.optString("event_date_time"));
                        model.setSpreadlatitude(c.optString("spread_latitude"));
                        String description = c.optString("description");
                        model.setDescription(Capitalize.first(description));
                        model.setId(c.optString("event_id"));
                        model.setStatus(c.optString("status"));

                        Log.e("testing", "responcearray status=" + c.optString("status"));

                        // image_data and location_data are read with getString, so an event
                        // lacking either throws and stops parsing at that event.
                        String images_data = c.getString("image_data");
                        JSONArray image = new JSONArray(images_data);

                        // Each image overwrites the previous one, so the last path wins; with
                        // three images the model keeps the third.
                        for (int k = 0; k < image.length(); k++) {
                            JSONObject c_image = image.getJSONObject(k);
                            Log.e("testing", "responcearray image=" + c_image.optString("path"));
                            model.setImage(c_image.optString("path"));
                        }

                        String location = c.getString("location_data");
                        JSONArray locationarray = new JSONArray(location);

                        // The same last-one-wins rule applies to locations; only the final entry's
                        // city is kept.
                        for (int m = 0; m < locationarray.length(); m++) {
                            JSONObject l = locationarray.getJSONObject(m);
                            Log.e("testing", "responcearray image=" + l.optString("city"));
                            model.setSublocality(l.optString("city"));
                        }
                        // An event is added only after its images and locations parse, so a
                        // failing event is never half-added.
                        allItems1.add(model);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            // onPostExecute ignores this value and reads allItems1 directly.
            return response;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            dialog.dismiss();
            // The adapter is rebuilt on every run, success or not, with mCallback so clicks come
            // back to onClickedItem.
            adapter = new ViewEventListAdapter(getActivity(), allItems1, mCallback);
            recyclerView.setAdapter(adapter);
        }

    }

    /**
     * Posts the event id and the picked coordinates to the spread endpoint and reports the
     * server's answer; status, response and message here are this task's own fields, not the
     * fragment's.
     */
    class SpreadEventLoader extends AsyncTask<String,String,String>{

        private ProgressDialog pDialog;
        String status,response,img,textname,textRent,textDeposit,message;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please Wait ...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
        }

        @Override
        public String doInBackground(String... args) {

            List<NameValuePair> userdetailrequest = new ArrayList<>();

            // eventId is read when the task runs, so it is the id of the most recent click.
            userdetailrequest.add(new BasicNameValuePair("business_event_id", eventId));
            userdetailrequest.add(new BasicNameValuePair("spread_latitude",strlanti3));
            userdetailrequest.add(new BasicNameValuePair("spread_longitude",strlong3));

            Log.e("testing","userpramas result = "+userdetailrequest);

            JSONObject json = jsonParser.makeHttpRequest("https://www.events-api.example/api/spread_event", "POST", userdetailrequest);
            Log.e("testing", "json result = " + json);

            if (json != null) {
                Log.e("testing", "jon2222222222222");
                try {
                    // The three keys are read in order; if one is missing, the ones before it keep
                    // their values and the later ones stay null.
                    status = json.getString("status");
                    response = json.getString("response");
                    message = json.getString("message");
                }catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The dialog is dismissed on every outcome.
            pDialog.dismiss();
            // With no status, an empty status or the text "null" (what getString returns for a
            // JSON null), nothing is shown at all.
            if (status != null && status.length() != 0 && !status.equals("null")) {
                if (status.equals("success")){
                    final android.app.AlertDialog alertDialog = new android.app.AlertDialog.Builder(getActivity()).create();
                    alertDialog.setTitle("Spread Event");
                    alertDialog.setCancelable(false);
                    alertDialog.setMessage("Successfully spreaded event around provided location");
                    alertDialog.setIcon(R.drawable.tick);
                    alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // After success the list activity is started again and the host
                            // activity finished, so the list reloads with fresh data.
                            Intent intent =  new Intent(getActivity(),View_Event_List_Activity.class);
                            startActivity(intent);
                            getActivity().finish();
                        }
                    });
                    alertDialog.show();
                } else if (status.equals("failure")){
                    Toast.makeText(getActivity(),message,Toast.LENGTH_SHORT).show();
                } else{
                    Toast.makeText(getActivity(),"Something went wrong",Toast.LENGTH_SHORT).show();
                }
            }

        }
    }

    // AsynTask for know more page
    class KnowMoreDetailsLoader extends AsyncTask<Void, Void, String> {

        /**
         * This status hides the fragment's own status field; onPostExecute fills the views only
         * when it equals "success".
         */
        ProgressDialog dialog;
        String status;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                dialog = new ProgressDialog(getActivity(), android.app.AlertDialog.THEME_HOLO_LIGHT);
            } else {
                dialog = new ProgressDialog(getActivity());
            }
            dialog.setMessage(Html.fromHtml("<b>Loading...</b>"));
            dialog.setIndeterminate(true);
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            // Building Parameters


            allItems1 = new ArrayList<ViewEventlistModel>();
            List<NameValuePair> userdetailrequest = new ArrayList<>();
            // Only the clicked event's id is sent.
            userdetailrequest.add(new BasicNameValuePair("event_id", eventId));

            Log.e("Testing", "userpramas=====     " + userdetailrequest);

            JSONObject json = jsonParser.makeHttpRequest("https://www.events-api.example/api/business_event_details", "GET", userdetailrequest);
            Log.e("testing", "json result = " + json);

            if (json != null) {
                Log.e("testing","jon2222222222222");
                try {
                    // Status is read before the event array, so a later parse error still leaves
                    // "success" here, and onPostExecute then shows whatever fields were set, some
                    // possibly left over from an earlier event.
                    status = json.getString("status");
                    String event_list = json.getString("business_event");
                    Log.e("testing", "adapter value=" + event_list);

                    JSONArray responcearray = new JSONArray(event_list);
                    Log.e("testing", "responcearray value=" + responcearray);

                    for (int i = 0; i < responcearray.length(); i++) {

                        JSONObject c = responcearray.getJSONObject(i);
                        HashMap<String, String> map = new HashMap<>();

                        // Required keys use getString, so any missing one throws and stops parsing
                        // at that point.
                        Knowmorename = c.getString("title");
                        knowmoredate = c.getString("event_date_time");

                        konwmoredescription = c.getString("description");

                        Log.e("testing", "responcearray status=" + c.optString("status"));

                        String images_data = c.getString("image_data");
                        JSONArray image = new JSONArray(images_data);
                        // Reset to empty so onPostExecute can skip image loading when the event
                        // has no images; with several images the last path wins.
                        Knowmoreimage = "";

                        for (int k = 0; k < image.length(); k++) {

                            JSONObject c_image = image.getJSONObject(k);
                            Knowmoreimage = c_image.getString("path");
                        }

                        String creatordata = c.getString("creator_data");
                        JSONArray creator = new JSONArray(creatordata);

                        // The last creator entry wins for both name and email.
                        for (int k = 0; k < creator.length(); k++) {
                            JSONObject z = creator.getJSONObject(k);
                            knowmorecreatorname = z.getString("name");
                            email_text_string = z.getString("email");
                        }

                        String location = c.getString("location_data");
                        JSONArray locationarray = new JSONArray(location);

                        // The last location entry wins for every location field, including the
                        // coordinates the direction button uses.
                        for (int m = 0; m < locationarray.length(); m++) {
                            JSONObject l = locationarray.getJSONObject(m);
                            knowmorelong = l.getString("longitude");
                            knowmorelat = l.getString("latitude");
                            knowmoreaddress = l.getString("address");

                            KnowmoreCity = l.getString("city");
                            building_name = l.getString("building_name");
                            landmark = l.getString("landmark");
                            sub_locality = l.getString("sub_locality");

                            strpincode = l.getString("pincode");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            return response;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            dialog.dismiss();
            // Any status other than "success", including null, leaves the dialog views empty.
            if (!"success".equals(status)) {
                return;
            }
            // Parsing reads from the start of the text and may stop before its end, so text after
            // a matching year-month-day prefix is ignored; on failure date stays null.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-dd");
            date = null;
            try {
                date = sdf.parse(knowmoredate);
                System.out.println(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // A null date gives empty strings for every part instead of formatting a missing
            // value.
            String dayOfWeek = date == null ? "" : (String) DateFormat.format("EEEE", date); //Thursday
            String dayOfMonth = date == null ? "" : (String) DateFormat.format("dd", date); // 20
            String monthName = date == null ? "" : (String) DateFormat.format("MMM", date); // Jun
            String monthNumber = date == null ? "" : (String) DateFormat.format("MM", date); // 06
            String year = date == null ? "" : (String) DateFormat.format("yyyy", date); // 2013


            Log.e("testing","knowmoredate1 = "+knowmoredate);
            Log.e("testing","dayoftheWeek2 = "+dayOfWeek);
            Log.e("testing","dayoftheWeek3 = "+dayOfMonth);
            Log.e("testing","dayoftheWeek4 = "+monthName);
            Log.e("testing","dayoftheWeek5 = "+monthNumber);
            Log.e("testing","dayoftheWeek6 = "+year);

            // The image is loaded only for a non-empty path; if loading fails, the placeholder
            // drawable is shown.
            if (!Knowmoreimage.equalsIgnoreCase("")) {

                knowmoreImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

                Glide.with(getActivity()).load(Uri.parse(Knowmoreimage))
                        .error(R.drawable.slidinglogo)
                        .into(knowmoreImage);

            }

            String first = Knowmorename;
            String capitalizeKnowmorename = Capitalize.first(first);

            // The city is added in parentheses; a missing city shows the literal text "null"
            // inside them.
            KnowmoreName.setText(capitalizeKnowmorename +"("+KnowmoreCity+")");

            // getString returns "null" for a JSON null, so that text counts as absent just like
            // null or blank, and only the building name is shown.
            if(sub_locality!= null && !sub_locality.trim().isEmpty() && !sub_locality.equals("null") ) {
                knowmorelocation.setText(knowmoreaddress);
                building_address.setText(building_name+","+sub_locality);
            }else {
                knowmorelocation.setText(knowmoreaddress);
                building_address.setText(building_name);
            }



            String first1 = konwmoredescription;
            String capitalizeconwmoredescription = Capitalize.first(first1);

            knowmoredescription.setText(capitalizeconwmoredescription);

            // The creator name is shown after the "BY:" prefix.
            knowmorecreator.setText("BY:"+knowmorecreatorname);
            email_text.setText(email_text_string);

            knowmoreday.setText(dayOfWeek);
            knowmoreyear.setText(year);
            knowmoredates.setText(dayOfMonth+" "+monthName);
            knowmorelandmark.setText(landmark);
        }

    }

    /**
     * Posts the "active" status for eventId; onPostExecute branches on the returned response,
     * which is null when the request or parsing failed.
     */
    class ActiveLoader extends AsyncTask<String,String,String> {

        private ProgressDialog pDialog;
        String status,response,img,textname,textRent,textDeposit,message;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please Wait ...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);

        }

        @Override
        public String doInBackground(String... args) {

            // Defining Parameters
            List<NameValuePair> userdetailrequest = new ArrayList<>();
            userdetailrequest.add(new BasicNameValuePair("business_event_id", eventId));
            // The status value is the only difference from DeactiveLoader's request.
            userdetailrequest.add(new BasicNameValuePair("status", "active"));

            Log.e("testing", "userpramas url = " + "https://www.events-api.example/api/manage_business_event_status");

            Log.e("testing", "userpramas result = " + userdetailrequest);

            // Hit the Server
            JSONObject json = jsonParser.makeHttpRequest("https://www.events-api.example/api/manage_business_event_status", "POST", userdetailrequest);
            Log.e("testing", "json result = " + json);

            if(json!= null){
                Log.e("testing","jon2222222222222");
                try {
                    status = json.getString("status");
                    response = json.getString("response");
                    message = json.getString("message");
                    Charset utf8charset = Charset.forName("UTF-8");

                }catch (JSONException e) {
                    e.printStackTrace();
                }
            }


            // The returned response decides onPostExecute's branch, so a reply without a
            // "response" key is treated like a failed request.
            return response;
        }

        @Override
        protected void onPostExecute(String res1) {
            super.onPostExecute(res1);


            // The dialog is dismissed in both branches.
            if(res1 != null){
                pDialog.dismiss();
                Log.e("testing", "result in post execute=========" + res1);
                // Success restarts the list activity and finishes the host activity before showing
                // the server's message.
                if (status.equals("success"))
                {
                    Intent i = new Intent(getActivity(),View_Event_List_Activity.class);
                    startActivity(i);
                    getActivity().finish();
                    Toast.makeText(getActivity(),message,Toast.LENGTH_SHORT).show();
                }
                else if (status.equals("failure"))
                {
                    Toast.makeText(getActivity(),message,Toast.LENGTH_SHORT).show();
                }

            }else {
                // Covers a null JSON result and any reply whose "response" key could not be read.
                Toast.makeText(getActivity(),"Something went wrong",Toast.LENGTH_LONG).show();
                pDialog.dismiss();
            }

        }
    }

    /**
     * Same flow as ActiveLoader but posts the "inactive" status for eventId.
     */
    class DeactiveLoader extends AsyncTask<String,String,String> {

        private ProgressDialog pDialog;
        String status,response,img,textname,textRent,textDeposit,message;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please Wait ...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);

        }

        @Override
        public String doInBackground(String... args) {

            // Defining Parameters
            List<NameValuePair> userdetailrequest = new ArrayList<>();
            userdetailrequest.add(new BasicNameValuePair("business_event_id", eventId));
            // The status value is the only difference from ActiveLoader's request.
            userdetailrequest.add(new BasicNameValuePair("status", "inactive"));

            Log.e("testing", "userpramas result = " +userdetailrequest);
            Log.e("testing", "userpramas url = " + "https://www.events-api.example/api/manage_business_event_status");

            // Hit the Server
            JSONObject json = jsonParser.makeHttpRequest("https://www.events-api.example/api/manage_business_event_status", "POST", userdetailrequest);
            Log.e("testing", "json result = " + json);

            if(json!= null){
                Log.e("testing","jon2222222222222");
                try {
                    status = json.getString("status");
                    response = json.getString("response");
                    message = json.getString("message");
                    Charset utf8charset = Charset.forName("UTF-8");

                }catch (JSONException e) {
                    e.printStackTrace();
                }
            }


            return response;
        }

        @Override
        protected void onPostExecute(String res1) {
            super.onPostExecute(res1);


            // A null response means no usable reply; the generic toast follows and the dialog is
            // still dismissed.
            if(res1 != null){
                pDialog.dismiss();
                Log.e("testing", "result in post execute=========" + res1);
                // Success restarts the list activity so the changed status shows; failure shows
                // the server's message and keeps this screen.
                if (status.equals("success"))
                {
                    Intent i = new Intent(getActivity(),View_Event_List_Activity.class);
                    startActivity(i);
                    getActivity().finish();
                    Toast.makeText(getActivity(),message,Toast.LENGTH_SHORT).show();
                }
                else if (status.equals("failure"))
                {
                    Toast.makeText(getActivity(),message,Toast.LENGTH_SHORT).show();
                }

            }else {
                Toast.makeText(getActivity(),"Something went wrong",Toast.LENGTH_LONG).show();
                pDialog.dismiss();
            }

        }
    }
}
