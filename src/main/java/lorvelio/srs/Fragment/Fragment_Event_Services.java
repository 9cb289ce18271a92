/*
 * Shows nearby services in a three-column grid and nearby events in a pager. Both are loaded from
 * a backend by inner AsyncTask loaders that use the latitude, longitude and user id read from
 * SharedPreferences in onCreateView. The location button opens a bottom sheet; the radius chosen
 * there is saved as distance, and new services and event loaders are started. Tapping an event
 * card opens a details popup that KnowMoreDetailsLoader2 fills, from which the user can share the
 * event image, start navigation, open the creator's profile or send a report through
 * validationReport and ReportUploadLoader. The loaders pass their results through fields of this
 * fragment, such as status and the details fields, which are written in a background step and read
 * afterwards on the UI thread.
 */
package lorvelio.srs.Fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.infteh.comboseekbar.ComboSeekBar;

import lorvelio.srs.Activity.Pandit_Profile_Activity;
import lorvelio.srs.Adapter.Adapter_Spreadit_Services;
import lorvelio.srs.R;
import lorvelio.srs.Utility.Capitalize;
import lorvelio.srs.Utility.ConnectionDetector;
import lorvelio.srs.Utility.JSONParser;
import lorvelio.srs.ViewHolder.CustomPagerAdapter;
import lorvelio.srs.model.DataObject;
import lorvelio.srs.model.Services;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own listener in three ways: as the click listener for the location button, as
 * CustomPagerAdapter.OnItemClick1 for event cards through onClickedItem1, and as
 * Adapter_Spreadit_Services.OnItemClick for service tiles through onClickedItem. The loaders are
 * inner classes, so they read and write this instance's fields directly from both their background
 * and UI-thread steps.
 */
public class Fragment_Event_Services extends Fragment implements View.OnClickListener, CustomPagerAdapter.OnItemClick1, Adapter_Spreadit_Services.OnItemClick {

    /**
     * Sample events that setUpRecycler1 builds from the parallel arrays below; the pager itself is
     * filled from allItems2.
     */
    private List<DataObject> mListFeederInfo1;
    private ComboSeekBar mSeekbar;
    private FloatingActionButton mFabLocationButton;
    CardView mPanditCardView;
    RecyclerView mServicesRecyclerView;
    GridLayoutManager lLayout;
    Button mKnowMoreButton;
    ImageView mShareImage, DirectionImage;
    PagerAdapter pagerAdapter;
    /**
     * dialog holds the event details popup and dialog1 the report popup opened from it; a
     * successful report dismisses both.
     */
    AlertDialog dialog, dialog1;

    RadioButton fakecheckbox, adultcheckbox, spamcheckbox, offensivecheckbox, abusecheckbox;
    EditText comment_edit_text;
    LinearLayout lLinear;
    ViewPager viewPager;
    ImageView knowmoreImage;
    TextView KnowmoreName, knowmoreday, knowmoreyear, knowmoredates, building_address, knowmorelandmark, knowmorelocation, knowmoredescription, knowmorecreator;


    Dialog dialoglocation;
    CheckBox[] chkArray = new CheckBox[8];
    Adapter_Spreadit_Services mServicesAdapter;
    private ProgressDialog mProgressDialog;
    /**
     * Event date parsed in KnowMoreDetailsLoader2.onPostExecute; a failed parse leaves the value
     * from the previous successful parse in place.
     */
    Date date;

    private ArrayList<Services> mListFeederInfo;

    /**
     * Service tiles for the grid. Each services load replaces this list in its background step and
     * hands it to a new adapter only when the reply status is "success".
     */
    private ArrayList<Services> allItems1 = new ArrayList<>();
    /**
     * Events shown in the pager, rebuilt the same way by GetEventLoader and shown only on a
     * "success" reply.
     */
    private ArrayList<DataObject> allItems2 = new ArrayList<>();

    Adapter_Spreadit_Services.OnItemClick mCallback1;
    /**
     * Shared by the loaders. Each loader's background step writes status, and its onPostExecute
     * reads it. distance is the radius in kilometres that ServicesLoader sends; it stays "25"
     * until the user picks another option. eventId is set on every event-card tap, and BusinessId1
     * is set by the details load.
     */
    String UserId, BusinessId, totalcount, status, message, response, BusinessId1, service_Id, distance = "25", KnowmoreCity, knowmoredate, building_name, sub_locality, eventId;

    private CustomPagerAdapter.OnItemClick1 mCallback;

    JSONParser jsonParser = new JSONParser();

    /**
     * Name2, Id, EventName, AuthorName, Timing and Images2 are parallel arrays. setUpRecycler1
     * reads index i from each for every i below Name2.length, so every array needs at least as
     * many entries as Name2, which has four.
     */
    String[] Name2 = {"The Satyanarayana Puja is a religious worship of the Hindu god Vishnu.Satya means truth and narayana means, The highest being so Satya narayana",
            "The Satyanarayana Puja is a religious worship of the Hindu god Vishnu.Satya means truth and narayana means, The highest being so Satya narayana",
            "The Satyanarayana Puja is a religious worship of the Hindu god Vishnu.Satya means truth and narayana means, The highest being so Satya narayana",
            "The Satyanarayana Puja is a religious worship of the Hindu god Vishnu.Satya means truth and narayana means, The highest being so Satya narayana",};
    String[] Id = {"Id1", "Id2", "Id3", "Id5"};
    String[] EventName = {"Satyanarayana puja", "Wedding Event", "Music Brabds", "Catterings"};
    String[] AuthorName = {"Pandit", "Pandit1", "Pandit3", "Pandit4"};
    String[] Timing = {"2h ago", "1h ago", "3h after", "4h ago"};
    Integer[] Images2 = {R.drawable.ic_satyanarayana_god_image, R.drawable.ic_satyanarayana_god_image, R.drawable.ic_satyanarayana_god_image, R.drawable.ic_satyanarayana_god_image};

    String strlanti;
    String strlong;
    /**
     * ServiceName, ServiceImages and ViewColor are parallel, with nine entries each. setUpRecycler
     * loops over ServiceImages.length and indexes the other two by the same position.
     */
    String[] ServiceName = {"PANDIT", "WEDDING CARD", "WEDDING HALL ", "CATTERINGS", "DECORATORS", "PHOTOGRAPHER", "MUSIC BANDS", "EVENT ORGANISER", "OTHERS"};
    int[] ServiceImages = {R.drawable.ic_pandit_service_image, R.drawable.ic_wedding_card_service_image, R.drawable.ic_wedding_hall_service_image, R.drawable.ic_caterers_service_image, R.drawable.ic_decorators_services, R.drawable.ic_photographar_service_image, R.drawable.ic_music_bands_service_image, R.drawable.ic_event_organizer_service_image, R.drawable.ic_others_service_image,};
    Integer[] ViewColor = {R.color.panditColor, R.color.weddingCardColor, R.color.weddingHallColor, R.color.colorCattering, R.color.colorDecorators, R.color.colorPhoto, R.color.colorMusic, R.color.colorEvent, R.color.colorOthers,};


    BottomSheetDialog bottomdialog;
    RadioGroup mRadioGroup;
    /**
     * "0" means no reason has been picked yet. The radio listener sets "1" to "5" from the checked
     * button's position, and validationReport refuses to send while the value is "0".
     */
    String report_type = "0";
    int radiopos, radiopos1;
    String strserviceid;
    TextView email_text, review_text_count;
    String landmark, comment, strpincode, strreporttype;
    /**
     * Details of the opened event. KnowMoreDetailsLoader2 clears and refills them; they are then
     * read by its onPostExecute, by the share and direction handlers, and, for Businessevent_id,
     * by the report upload.
     */
    String email_text_name, Knowmoreimage, Knowmorename, knowmoreaddress, knowmorecreatorname, knowmorelat, knowmorelong,
            knowmoremonth, konwmoredescription, konwmoreyear, Businessevent_id;

    public Fragment_Event_Services() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_event__services, container, false);

        // Latitude and longitude are stored as strings. When none were saved, both come back empty
        // and are still sent as request parameters.
        SharedPreferences sharedPreferences1 = getActivity().getSharedPreferences("placeslocation", Context.MODE_PRIVATE);
        strlanti = sharedPreferences1.getString("Latitudevalue", "");
        strlong = sharedPreferences1.getString("Longitudevalue", "");

        Log.e("testing", "strlanti====fghome" + strlanti);
        Log.e("testing", "strlong====fghome" + strlong);

        // Overwrites the saved radius with this instance's distance, which is "25" on a new
        // fragment, so the stored value matches the radius in the first services request.
        SharedPreferences distancekm = getActivity().getSharedPreferences("distancekm", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = distancekm.edit();
        editor.putString("distancekm", "" + distance);
        editor.commit();

        SharedPreferences ServiceDetails = getActivity().getSharedPreferences("ServiceDetails", Context.MODE_PRIVATE);
        strserviceid = ServiceDetails.getString("ServiceId", "");

        // UserId is sent with the services request and with a report. BusinessId is read here, and
        // its stored value is replaced when the creator row in the details popup is tapped.
        SharedPreferences register = getActivity().getSharedPreferences("registerUser", Context.MODE_PRIVATE);
        UserId = register.getString("userId", "");

        SharedPreferences BusinessIDdetails = getActivity().getSharedPreferences("BusinessIDdetails", Context.MODE_PRIVATE);
        BusinessId = BusinessIDdetails.getString("BusinessId", "");

        dialoglocation = new Dialog(getActivity());
        dialoglocation.requestWindowFeature(Window.FEATURE_NO_TITLE);

        lLinear = (LinearLayout) view.findViewById(R.id.lLinear);
        // Stays hidden until GetEventLoader gets a "success" reply.
        lLinear.setVisibility(View.GONE);
        mFabLocationButton = (FloatingActionButton) view.findViewById(R.id.fab_location);
        mPanditCardView = (CardView) view.findViewById(R.id.pandit_card_view);
        mSeekbar = (ComboSeekBar) view.findViewById(R.id.location_range_seekbar);
        mKnowMoreButton = (Button) view.findViewById(R.id.know_more_button2);
        mServicesRecyclerView = (RecyclerView) view.findViewById(R.id.services_recycler);

        mFabLocationButton.setOnClickListener(this);
        mServicesRecyclerView.setHasFixedSize(true);
        // Three service tiles per row.
        lLayout = new GridLayoutManager(getContext(), 3);
        mServicesRecyclerView.setLayoutManager(lLayout);

        // Both callbacks are this fragment; they are handed to the adapters built in the loaders'
        // onPostExecute steps.
        mCallback = this;
        mCallback1 = this;

        viewPager = (ViewPager) view.findViewById(R.id.pager);

        // An AsyncTask instance can run only once, so every reload creates new loaders, as here.
        // With execute() on the default executor, the two background steps run one after another
        // in start order.
        ServicesLoader ServicesLoader = new ServicesLoader();
        ServicesLoader.execute();

        GetEventLoader eventLoader = new GetEventLoader();
        eventLoader.execute();

        return view;
    }


    /**
     * Builds one DataObject per sample entry. For i = 0 it gets id "Id1", title "Satyanarayana
     * puja", author "Pandit", timing "2h ago" and Name2[0] as its image name.
     */
    private void setUpRecycler1() {

        mListFeederInfo1 = new ArrayList<>();
        for (int i = 0; i < Name2.length; i++) {
            DataObject dataObjects = new DataObject();
            dataObjects.setId(Id[i]);
            dataObjects.setImageId(Images2[i]);
            dataObjects.setImageName(Name2[i]);
            dataObjects.setTitleName(EventName[i]);
            dataObjects.setAuthorname(AuthorName[i]);
            dataObjects.setTiming(Timing[i]);
            mListFeederInfo1.add(dataObjects);

        }
    }

    /**
     * Called by the services adapter. Only value 1 records the tapped service id, replacing the
     * one ServicesLoader left behind; any other value is ignored.
     */
    @Override
    public void onClickedItem(int pos, String serviceid, int value) {
        if (value == 1) {
            service_Id = serviceid;
            Log.e("testing", "service_Id" + service_Id);
        }
    }

    /**
     * Builds the nine built-in service entries with a name and a colour resource but no image or
     * id. For i = 3 that gives "CATTERINGS" with R.color.colorCattering.
     */
    private void setUpRecycler() {

        mListFeederInfo = new ArrayList<>();
        for (int i = 0; i < ServiceImages.length; i++) {
            Services startUpFeederInfo = new Services();
            startUpFeederInfo.setServiceName(ServiceName[i]);
            startUpFeederInfo.setColour(ViewColor[i]);
            mListFeederInfo.add(startUpFeederInfo);

        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onClick(View view) {

        // Only the location button is handled; each tap builds a new bottom sheet for choosing the
        // search radius.
        switch (view.getId()) {
            case R.id.fab_location:
                bottomdialog = new BottomSheetDialog(getActivity());
                bottomdialog.setContentView(R.layout.customdialoglocation);
                bottomdialog.show();
                ComboSeekBar seek = (ComboSeekBar) bottomdialog.findViewById(R.id.location_range_seekbar);
                // The options and listener are set only when the seek bar in the fresh sheet
                // starts out GONE. If the layout shows it, this tap hides it instead, and no
                // radius can be picked from that sheet.
                if (seek.getVisibility() == View.GONE) {
                    seek.setVisibility(View.VISIBLE);
                    // Label positions 0 to 4 map, in the listener below, to distance "5", "25",
                    // "50", "75" and "100".
                    List<String> list = new ArrayList<>();
                    list.add("5km");
                    list.add("25km");
                    list.add("50km");
                    list.add("75km");
                    list.add("100km");
                    // Setting adapter to seek bar
                    seek.setAdapter(list);

                    seek.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                            // Each case stores the new distance under the key onCreateView uses,
                            // starts fresh loaders because an AsyncTask runs only once, and closes
                            // the sheet. For position 2, "50km", distance becomes "50" and the
                            // next services request sends radius=50. The event request keeps its
                            // own fixed radius of "50" whatever is picked.
                            switch (position) {

                                case 0:
                                    Log.e("testing", "casee = 0");
                                    distance = "5";
                                    SharedPreferences distancekm = getActivity().getSharedPreferences("distancekm", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = distancekm.edit();
                                    editor.putString("distancekm", "" + distance);
                                    editor.commit();
                                    ServicesLoader ServicesLoader0 = new ServicesLoader();
                                    ServicesLoader0.execute();
                                    GetEventLoader eventLoader0 = new GetEventLoader();
                                    eventLoader0.execute();
                                    bottomdialog.dismiss();
                                    break;

                                case 1:
                                    Log.e("testing", "casee = 1");
                                    distance = "25";
                                    SharedPreferences distancekm1 = getActivity().getSharedPreferences("distancekm", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor1 = distancekm1.edit();
                                    editor1.putString("distancekm", "" + distance);
                                    editor1.commit();
                                    ServicesLoader ServicesLoader = new ServicesLoader();
                                    ServicesLoader.execute();
                                    GetEventLoader eventLoader = new GetEventLoader();
                                    eventLoader.execute();
                                    bottomdialog.dismiss();
                                    break;

                                case 2:
                                    Log.e("testing", "casee = 2");
                                    distance = "50";
                                    SharedPreferences distancekm2 = getActivity().getSharedPreferences("distancekm", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor2 = distancekm2.edit();
                                    editor2.putString("distancekm", "" + distance);
                                    editor2.commit();
                                    ServicesLoader ServicesLoader2 = new ServicesLoader();
                                    ServicesLoader2.execute();
                                    GetEventLoader eventLoader2 = new GetEventLoader();
                                    eventLoader2.execute();
                                    bottomdialog.dismiss();
                                    break;
                                case 3:
                                    Log.e("testing", "casee = 3");
                                    distance = "75";
                                    SharedPreferences distancekm3 = getActivity().getSharedPreferences("distancekm", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor3 = distancekm3.edit();
                                    editor3.putString("distancekm", "" + distance);
                                    editor3.commit();
                                    ServicesLoader ServicesLoader3 = new ServicesLoader();
                                    ServicesLoader3.execute();
                                    GetEventLoader eventLoader3 = new GetEventLoader();
                                    eventLoader3.execute();
                                    bottomdialog.dismiss();
                                    break;
                                case 4:
                                    Log.e("testing", "casee = 4");
                                    distance = "100";
                                    SharedPreferences distancekm4 = getActivity().getSharedPreferences("distancekm", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor4 = distancekm4.edit();
                                    editor4.putString("distancekm", "" + distance);
                                    editor4.commit();
                                    ServicesLoader ServicesLoader4 = new ServicesLoader();
                                    ServicesLoader4.execute();
                                    GetEventLoader eventLoader4 = new GetEventLoader();
                                    eventLoader4.execute();
                                    bottomdialog.dismiss();
                                    break;

                            }

                        }
                    });
                } else {
                    seek.setVisibility(View.GONE);
                }

                bottomdialog.show();
                break;
        }
    }

    @Override
    public void onClickedItem1(int pos, String id, int value) {
        // eventId is recorded on every card tap, but only value 2 opens the details popup.
        eventId = id;
        Log.e("testing", "eventid = " + eventId);
        if (value == 2) {

            // The views are looked up before the details loader starts because its onPostExecute
            // writes into these fields.
            View alertLayout = getLayoutInflater().inflate(R.layout.know_more_details_layout, null);
            mShareImage = (ImageView) alertLayout.findViewById(R.id.share_image);
            DirectionImage = (ImageView) alertLayout.findViewById(R.id.direction_image);
            knowmoreImage = (ImageView) alertLayout.findViewById(R.id.know_image);
            KnowmoreName = (TextView) alertLayout.findViewById(R.id.know_more_name);
            knowmoreday = (TextView) alertLayout.findViewById(R.id.day);
            knowmoreyear = (TextView) alertLayout.findViewById(R.id.year);
            knowmoredates = (TextView) alertLayout.findViewById(R.id.date);
            building_address = (TextView) alertLayout.findViewById(R.id.address);
            knowmorelandmark = (TextView) alertLayout.findViewById(R.id.landmark);
            knowmorelocation = (TextView) alertLayout.findViewById(R.id.address_text_view);
            knowmoredescription = (TextView) alertLayout.findViewById(R.id.know_description);
            knowmorecreator = (TextView) alertLayout.findViewById(R.id.creator_name);
            email_text = (TextView) alertLayout.findViewById(R.id.email_text);
            LinearLayout mLinearlayout = (LinearLayout) alertLayout.findViewById(R.id.linearmain1);
            LinearLayout linearuser = (LinearLayout) alertLayout.findViewById(R.id.linearuser);
            linearuser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Stores BusinessId1 as the business to show, then opens the profile. While
                    // the details load is still running, the concatenation stores the text "null";
                    // an event reply without business_id stores an empty string, because optString
                    // returns one.
                    Intent intent = new Intent(getActivity(), Pandit_Profile_Activity.class);
                    SharedPreferences BusinessIDdetails = getActivity().getSharedPreferences("BusinessIDdetails", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = BusinessIDdetails.edit();
                    editor.putString("BusinessId", "" + BusinessId1);
                    editor.commit();
                    startActivity(intent);
                }
            });
            mShareImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Shares the image path loaded last; the download and the share happen in
                    // DownloadImage.
                    new DownloadImage().execute(Knowmoreimage);
                }
            });
            // Runs while the popup below is built and shown. Its progress dialog cannot be
            // cancelled, so the screen stays blocked until the reply is handled.
            KnowMoreDetailsLoader2 moreDetailsLoader = new KnowMoreDetailsLoader2();
            moreDetailsLoader.execute();

            DirectionImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Navigation starts only once a latitude has been loaded. For latitude 12.9
                    // and longitude 77.6 the URI is google.navigation:q=12.9,77.6, and the intent
                    // is limited to the com.google.android.apps.maps package.
                    if (knowmorelat != null && knowmorelat.length() != 0) {
                        String geoUriString = "google.navigation:q=" + knowmorelat + ","
                                + knowmorelong;
                        Log.e("testing", "strlatitude" + knowmorelat);
                        Log.e("testing", "strlatitude" + knowmorelong);
                        Uri intentUri = Uri.parse(geoUriString);
                        Intent intent = new Intent(Intent.ACTION_VIEW, intentUri);
                        intent.setPackage("com.google.android.apps.maps");
                        startActivity(intent);
                    }

                }
            });
            mLinearlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // A new report popup is built on each tap, and report_type is reset so that a
                    // reason picked in an earlier popup is not reused.
                    final View alertLayout1 = getLayoutInflater().inflate(R.layout.report_custom_dialog_layout, null);

                    AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
                    builder1.setView(alertLayout1);
                    dialog1 = builder1.create();
                    dialog1.show();
                    mRadioGroup = (RadioGroup) alertLayout1.findViewById(R.id.radio_group1);

                    fakecheckbox = (RadioButton) alertLayout1.findViewById(R.id.fake_or_inappropriate_check_box);
                    adultcheckbox = (RadioButton) alertLayout1.findViewById(R.id.adult_check_box);
                    spamcheckbox = (RadioButton) alertLayout1.findViewById(R.id.spam_check_box);
                    offensivecheckbox = (RadioButton) alertLayout1.findViewById(R.id.offensive_content_check_box);
                    abusecheckbox = (RadioButton) alertLayout1.findViewById(R.id.abuse_check_box);
                    comment_edit_text = (EditText) alertLayout1.findViewById(R.id.comment_edit_text);
                    report_type = "0";
                    mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup radioGroup, int i) {
                            // radiopos is the checked button's index among the group's children.
                            // Indexes 0 to 4 become report types "1" to "5", so the third button
                            // gives "3", which validationReport later labels "Spam". Any other
                            // index, such as -1 for a view outside the group, only shows the
                            // current type in a toast.
                            radiopos = mRadioGroup.indexOfChild(alertLayout1.findViewById(i));
                            radiopos1 = mRadioGroup.indexOfChild(alertLayout1.findViewById(mRadioGroup.getCheckedRadioButtonId()));

                            switch (radiopos) {
                                case 0:
                                    report_type = "1";
                                    break;
                                case 1:
                                    report_type = "2";
                                    break;
                                case 2:
                                    report_type = "3";
                                    break;
                                case 3:
                                    report_type = "4";
                                    break;
                                case 4:
                                    report_type = "5";
                                    break;

                                default:
                                    Toast.makeText(getActivity(), report_type, Toast.LENGTH_SHORT).show();
                                    break;
                            }
                        }
                    });

                    Button mSubmitButton = (Button) alertLayout1.findViewById(R.id.report_submit_button1);
                    mSubmitButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Submit runs the checks, and the upload starts only if they pass.
                            validationReport();

                        }
                    });
                }
            });

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setView(alertLayout);
            dialog = builder.create();
            dialog.show();

        }

    }

    /**
     * Checks in order: a reason must be picked, then a non-empty comment is needed, and only then
     * is the reason turned into its label and sent. For report_type "4" the label is "Offensive
     * content". Without a connection nothing is sent and only a toast appears.
     */
    public void validationReport() {

        // comment_edit_text is assigned when the report popup opens, so this method relies on that
        // popup having been built first.
        comment = comment_edit_text.getText().toString().trim();

        if (report_type == null || report_type.length() == 0 || report_type.equals("null") || report_type.equals("0")) {
            Toast.makeText(getActivity(), "Choose your problem", Toast.LENGTH_SHORT).show();
        } else if (comment == null || comment.length() == 0 || comment.equals("null")) {
            Toast.makeText(getActivity(), "Give your Feedback", Toast.LENGTH_SHORT).show();
        } else {

            if (report_type.equals("1")) {
                strreporttype = "Fake/Inappropriate";
            } else if (report_type.equals("2")) {

                strreporttype = "Adult";
            } else if (report_type.equals("3")) {

                strreporttype = "Spam";
            } else if (report_type.equals("4")) {

                strreporttype = "Offensive content";
            } else if (report_type.equals("5")) {

                strreporttype = "Abuse";
            }

            ConnectionDetector cd = new ConnectionDetector(getActivity());
            if (cd.isConnectingToInternet()) {
                ReportUploadLoader ReportUploadLoader = new ReportUploadLoader();
                ReportUploadLoader.execute();
            } else {
                Toast.makeText(getActivity(), "All fields Required", Toast.LENGTH_LONG).show();

            }
        }
    }

    public void onButtonPressed(Uri uri) {
    }

    /**
     * Sends one report for the event in the details popup. Its own status, response and message
     * fields hide the fragment's, so a report reply never changes the status the other loaders
     * read.
     */
    class ReportUploadLoader extends AsyncTask<String, String, String> {

        private ProgressDialog pDialog;
        String textDeposit, textRent, textname, message, response, status, img;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please Wait ...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
        }

        @Override
        public String doInBackground(String... strings) {

            // Businessevent_id comes from the last details load and strreporttype from
            // validationReport, so both must be set before this runs.
            List<NameValuePair> userpramas = new ArrayList<NameValuePair>();
            userpramas.add(new BasicNameValuePair("user_id", UserId));
            userpramas.add(new BasicNameValuePair("business_event_id", Businessevent_id));
            userpramas.add(new BasicNameValuePair("report_type", strreporttype));
            userpramas.add(new BasicNameValuePair("comment", comment));


            Log.e("testing", "userpramas result = " + userpramas);
            // When no JSON comes back, status stays unset and onPostExecute treats the report as
            // not sent.
            JSONObject json = jsonParser.makeHttpRequest("https://www.backend.example/api/report_event", "POST", userpramas);
            Log.e("testing", "json result = " + json);
            if (json != null) {
                Log.e("testing", "jon2222222222222");

                try {
                    status = json.getString("status");

                    response = json.getString("response");
                    // action_type is only checked for presence. A missing key throws before
                    // message is read, but status and response are already set by then.
                    json.getString("action_type");
                    message = json.getString("message");

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            pDialog.dismiss();

            Log.e("testing", "result in post execute=========" + result);
            // Comparing from the literal keeps a null status from throwing. On success both the
            // report and the details popups close; any other reply changes nothing.
            if ("success".equals(status)) {
                Toast.makeText(getActivity(), "success", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
                dialog1.dismiss();

            } else {
                if ("failure".equals(status)) {
                }
            }
        }
    }


    /**
     * Loads the full details of eventId into the fragment's fields in the background, then fills
     * the details popup's views on the UI thread.
     */
    class KnowMoreDetailsLoader2 extends AsyncTask<Void, Void, String> {
        ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The Holo light dialog theme is used on Honeycomb and later; older platforms get the
            // default style.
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
        protected String doInBackground(Void... voids) {

            // Nothing of the event shown before may stay: an event without images, creator or
            // location, or a failed load, leaves these null.
            Knowmorename = knowmoredate = konwmoredescription = BusinessId1 = Businessevent_id = Knowmoreimage = null;
            knowmorecreatorname = email_text_name = knowmorelong = knowmorelat = knowmoreaddress = KnowmoreCity = null;
            building_name = landmark = sub_locality = strpincode = null;
            List<NameValuePair> userpramas = new ArrayList<NameValuePair>();
            // Only eventId is sent, and it holds the card tapped last.
            userpramas.add(new BasicNameValuePair("event_id", eventId));
            Log.e("Testing", "userpramas=====     " + userpramas);
            JSONObject json = jsonParser.makeHttpRequest("https://www.backend.example/api/business_event_details", "GET", userpramas);
            Log.e("testing", "json result = " + json);
            if (json != null) {
                Log.e("testing", "jon2222222222222");
                try {
                    status = json.getString("status");
                    // business_event is read as text and reparsed as an array. Every element
                    // writes the same fields, so with several elements the last one wins. The
                    // nested image, creator and location arrays work the same way and keep their
                    // last entry.
                    String adapter = json.getString("business_event");
                    Log.e("testing", "adapter value=" + adapter);

                    JSONArray responcearray = new JSONArray(adapter);
                    Log.e("testing", "responcearray value=" + responcearray);
                    for (int i = 0; i < responcearray.length(); i++) {
                        JSONObject obj1 = responcearray.getJSONObject(i);
                        HashMap<String, String> map1 = new HashMap<>();
                        Knowmorename = obj1.getString("title");
                        knowmoredate = obj1.getString("event_date_time");
                        konwmoredescription = obj1.getString("description");
                        // optString yields an empty string for a missing key, while getString
                        // throws. A thrown JSONException ends the whole parse and leaves every
                        // later field null, so a reply without creator_data shows neither creator
                        // nor location.
                        BusinessId1 = obj1.optString("business_id");
                        Businessevent_id = obj1.optString("event_id");
                        Log.e("testing", "responcearray status=" + obj1.optString("status"));

                        String image = obj1.getString("image_data");
                        JSONArray imageArray = new JSONArray(image);
                        for (int p = 0; p < imageArray.length(); p++) {
                            JSONObject objImage = imageArray.getJSONObject(p);
                            Knowmoreimage = objImage.getString("path");
                        }

                        String creator_data = obj1.getString("creator_data");
                        JSONArray creatorArray = new JSONArray(creator_data);
                        for (int q = 0; q < creatorArray.length(); q++) {
                            JSONObject objcreator = creatorArray.getJSONObject(q);
                            knowmorecreatorname = objcreator.getString("name");
                            email_text_name = objcreator.getString("email");
                        }

                        String location = obj1.getString("location_data");
                        JSONArray locationArray = new JSONArray(location);
                        for (int r = 0; r < locationArray.length(); r++) {
                            JSONObject objlocation = locationArray.getJSONObject(r);
                            knowmorelong = objlocation.getString("longitude");
                            knowmorelat = objlocation.getString("latitude");
                            knowmoreaddress = objlocation.getString("address");
                            KnowmoreCity = objlocation.getString("city");

                            building_name = objlocation.getString("building_name");
                            landmark = objlocation.getString("landmark");

                            sub_locality = objlocation.getString("sub_locality");
                            strpincode = objlocation.getString("pincode");

                            Log.e("testing", "KnowmoreCity" + KnowmoreCity);
                        }


                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // The returned value is not used; onPostExecute reads everything from the fields set
            // above.
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            dialog.dismiss();
            // No event came back: title, date and description are read in this order.
            if (konwmoredescription == null) {
                return;
            }

            // Parsing stops where the pattern ends, so a value made of a date followed by a time
            // is read by its date part only.
            String pattern = "yyyy-M-dd";
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
            try {
                date = simpleDateFormat.parse(knowmoredate);
                System.out.println(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // All five parts come from the same parsed date: full weekday name, two-digit day,
            // short month name, two-digit month and four-digit year.
            String dayOfWeek = (String) DateFormat.format("EEEE", date); // Thursday
            String dayOfMonth = (String) DateFormat.format("dd", date); // 20
            String monthName = (String) DateFormat.format("MMM", date); // Jun
            String monthNumber = (String) DateFormat.format("MM", date); // 06
            String year = (String) DateFormat.format("yyyy", date); // 2013

            Log.e("testing", "knowmoredate1 = " + knowmoredate);
            Log.e("testing", "dayoftheWeek2 = " + dayOfWeek);
            Log.e("testing", "dayoftheWeek3 = " + dayOfMonth);
            Log.e("testing", "dayoftheWeek4 = " + monthName);
            Log.e("testing", "dayoftheWeek5 = " + monthNumber);
            Log.e("testing", "dayoftheWeek6 = " + year);

            // The image is loaded only for a non-empty path other than the text "null". Otherwise
            // the layout's own image stays, and a failed load shows R.drawable.slidinglogo.
            if (Knowmoreimage == null || Knowmoreimage.length() == 0 || Knowmoreimage.equals("null")) {

            } else {
                knowmoreImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(getActivity()).load(Uri.parse(Knowmoreimage)).error(R.drawable.slidinglogo).into(knowmoreImage);
            }
            final String knowmoreName = Knowmorename;
            String Str = Capitalize.first(knowmoreName);
            // The title is shown capitalised, with the city in brackets after it.
            KnowmoreName.setText(Str + "(" + KnowmoreCity + ")");

            // sub_locality picks the address format. With address A, city B, pincode C and no
            // sub-locality, the line reads "A,B,C" and the building line is the building name
            // alone. With sub-locality D, the line reads "A,B,D,C" and the building line becomes
            // the building name, a comma and D.
            if (sub_locality == null || sub_locality.trim().length() == 0 || sub_locality.equals("null")) {
                knowmorelocation.setText(knowmoreaddress + "," + KnowmoreCity + "," + strpincode);
                building_address.setText(building_name);
            } else {
                knowmorelocation.setText(knowmoreaddress + "," + KnowmoreCity + "," + sub_locality + "," + strpincode);
                building_address.setText(building_name + "," + sub_locality);
            }
            final String knowmoredescription1 = konwmoredescription;
            String knowdescription = Capitalize.first(knowmoredescription1);
            knowmoredescription.setText(knowdescription);

            knowmorecreator.setText("BY:" + knowmorecreatorname);
            email_text.setText(email_text_name);
            knowmoreday.setText(dayOfWeek);
            knowmoreyear.setText(year);
            knowmoredates.setText(dayOfMonth + " " + monthName);
            knowmorelandmark.setText(landmark);
        }
    }


    /**
     * Fetches approved, active events around the stored location and shows them in the pager.
     */
    class GetEventLoader extends AsyncTask<Void, Void, String> {
        ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... voids) {

            // The list is replaced in the background step and read only in onPostExecute, which
            // runs after it.
            allItems2 = new ArrayList<DataObject>();
            List<NameValuePair> userpramas = new ArrayList<NameValuePair>();

            userpramas.add(new BasicNameValuePair("approve_status", "approved"));
            userpramas.add(new BasicNameValuePair("current_latitude", strlanti));
            userpramas.add(new BasicNameValuePair("current_longitude", strlong));
            // The radius here is always "50", independent of distance.
            userpramas.add(new BasicNameValuePair("radius", "50"));
            userpramas.add(new BasicNameValuePair("status", "active"));

            JSONObject json = jsonParser.makeHttpRequest("https://www.backend.example/api/spreaded_events", "GET", userpramas);
            Log.e("testing", "json result = " + json);
            Log.e("testing", "json result = " + userpramas);

            if (json != null) {
                Log.e("testing", "jon2222222222222");
                try {
                    status = json.getString("status");
                    String adapter = json.getString("business_events");
                    Log.e("testing", "adapter value=" + adapter);

                    JSONArray eventArray = new JSONArray(adapter);
                    Log.e("testing", "responcearray value=" + eventArray);
                    for (int i = 0; i < eventArray.length(); i++) {
                        JSONObject obj1 = eventArray.getJSONObject(i);
                        HashMap<String, String> map1 = new HashMap<String, String>();
                        DataObject data = new DataObject();
                        data.setId(obj1.optString("event_id"));
                        final String knowmoreName = obj1.optString("title");
                        // Title and description are capitalised with Capitalize.first before they
                        // reach the pager.
                        String Str = Capitalize.first(knowmoreName);
                        data.setTitleName(Str);
                        final String knowmoredescription = obj1.optString("description");
                        String knowdescription = Capitalize.first(knowmoredescription);
                        data.setDescription(knowdescription);
                        data.setAuthorname(obj1.optString("creator_name"));
                        data.setTiming(obj1.optString("event_date"));
                        Log.e("testing", "created_on   " + obj1.optString("event_date"));
                        // image_data is required: if it is missing, getString throws and the loop
                        // stops, but events added before stay in the list. setImages is called
                        // once for each entry of the image array, in order.
                        String image = obj1.getString("image_data");
                        Log.e("testing", "adapter value=" + adapter);
                        JSONArray responcearray = new JSONArray(image);
                        for (int j = 0; j < responcearray.length(); j++) {
                            JSONObject obj2 = responcearray.getJSONObject(j);
                            data.setImages(obj2.optString("path"));
                            Log.e("testing", "path" + obj2.optString("path"));

                        }
                        allItems2.add(data);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // On "success" the pager gets a new adapter over allItems2, with this fragment as its
            // click callback, even when the list is empty. Any other status hides the whole
            // section.
            if ("success".equals(status)) {
                lLinear.setVisibility(View.VISIBLE);
                CustomPagerAdapter adapter = new CustomPagerAdapter(getContext(), allItems2, mCallback);
                viewPager.setAdapter(adapter);
            } else {
                lLinear.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fetches services by the stored location and the chosen radius only, without user id or
     * status, and keeps each entry whose total_count is non-empty.
     */
    class DistanceServicesLoader extends AsyncTask<Void, Void, String> {
        ProgressDialog dialog;


        String response;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                dialog = new ProgressDialog(getContext(), android.app.AlertDialog.THEME_HOLO_LIGHT);
            } else {
                dialog = new ProgressDialog(getContext());
            }

            dialog.setMessage(Html.fromHtml("<b>Loading...</b>"));
            dialog.setIndeterminate(true);
            dialog.setCancelable(false);
            dialog.show();

        }

        @Override
        protected String doInBackground(Void... voids) {
            allItems1 = new ArrayList<Services>();
            List<NameValuePair> userpramas = new ArrayList<NameValuePair>();
            userpramas.add(new BasicNameValuePair("current_latitude", strlanti));
            userpramas.add(new BasicNameValuePair("current_longitude", strlong));
            userpramas.add(new BasicNameValuePair("radius", distance));

            JSONObject json = jsonParser.makeHttpRequest("https://www.backend.example/api/service", "GET", userpramas);
            Log.e("testing123", "json userpramas = " + userpramas);
            Log.e("testing123", "json result = " + json);
            if (json != null) {
                Log.e("testing", "jon2222222222222");
                try {
                    status = json.getString("status");
                    String adapter = json.getString("service");
                    Log.e("testing", "adapter value=" + adapter);

                    JSONArray serviceArray = new JSONArray(adapter);
                    Log.e("testing", "responcearray value=" + serviceArray);
                    for (int i = 0; i < serviceArray.length(); i++) {
                        JSONObject obj1 = serviceArray.getJSONObject(i);
                        HashMap<String, String> map1 = new HashMap<String, String>();
                        Services services = new Services();
                        totalcount = (obj1.optString("total_count"));
                        // Entries without total_count are skipped. For "0" and for any other
                        // count, the same four fields are copied.
                        if (totalcount == null || totalcount.length() == 0) {

                        } else {
                            if (totalcount.equals("0")) {

                                services.setServiceName(obj1.optString("name"));
                                services.setServiceImage(obj1.optString("path"));
                                services.setServiceId(obj1.optString("service_id"));
                                services.setBusinessstatus(obj1.optString("business_status"));
                                Log.e("testing", "totalcount value=" + totalcount);
                                allItems1.add(services);
                            } else {
                                services.setServiceName(obj1.optString("name"));
                                services.setServiceImage(obj1.optString("path"));
                                services.setServiceId(obj1.optString("service_id"));
                                services.setBusinessstatus(obj1.optString("business_status"));
                                Log.e("testing", "totalcount value=" + totalcount);
                                allItems1.add(services);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            dialog.dismiss();
            Log.e("testing", "result   " + result);
            if ("success".equals(status)) {
                dialog.dismiss();
                // The grid adapter is replaced only on "success"; otherwise the previous tiles
                // stay.
                mServicesAdapter = new Adapter_Spreadit_Services(getActivity(), allItems1, mCallback1);
                mServicesRecyclerView.setAdapter(mServicesAdapter);
            }
        }
    }

    /**
     * Loads the service tiles for the grid, sending the user id, the stored location, the current
     * distance as radius and status "active".
     */
    class ServicesLoader extends AsyncTask<Void, Void, String> {
        ProgressDialog dialog;
        /**
         * This response is never assigned, so the result passed to onPostExecute is null and only
         * the shared status decides the outcome.
         */
        String response;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                dialog = new ProgressDialog(getContext(), android.app.AlertDialog.THEME_HOLO_LIGHT);
            } else {
                dialog = new ProgressDialog(getContext());
            }
            dialog.setMessage(Html.fromHtml("<b>Loading...</b>"));
            dialog.setIndeterminate(true);
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected String doInBackground(Void... voids) {
            allItems1 = new ArrayList<Services>();
            List<NameValuePair> userpramas = new ArrayList<NameValuePair>();
            userpramas.add(new BasicNameValuePair("user_id", UserId));
            userpramas.add(new BasicNameValuePair("current_latitude", strlanti));
            userpramas.add(new BasicNameValuePair("current_longitude", strlong));
            userpramas.add(new BasicNameValuePair("radius", distance));
            userpramas.add(new BasicNameValuePair("status", "active"));

            JSONObject json = jsonParser.makeHttpRequest("https://www.backend.example/api/service", "GET", userpramas);
            Log.e("testing123", "json userpramas = " + userpramas);
            Log.e("testing123", "json result = " + json);

            if (json != null) {
                Log.e("testing", "jon2222222222222");
                try {
                    status = json.getString("status");
                    String adapter = json.getString("service");
                    Log.e("testing", "adapter value=" + adapter);
                    JSONArray serviceArray = new JSONArray(adapter);
                    Log.e("testing", "responcearray value=" + serviceArray);
                    for (int i = 0; i < serviceArray.length(); i++) {
                        JSONObject obj1 = serviceArray.getJSONObject(i);
                        HashMap<String, String> map1 = new HashMap<String, String>();
                        // service_Id is overwritten for every entry, so after the load it holds
                        // the last entry's id until a tile tap replaces it. getString throws on a
                        // missing service_id and ends the loop there.
                        service_Id = obj1.getString("service_id");
                        Log.e("testing", "service_Id ====" + service_Id);
                        Services services = new Services();
                        services.setServiceName(obj1.optString("name"));
                        services.setServiceImage(obj1.optString("path"));
                        services.setServiceId(obj1.optString("service_id"));
                        services.setBusinessstatus(obj1.optString("business_status"));
                        // total_count is kept on each tile, unlike in DistanceServicesLoader.
                        services.setTotal_count(obj1.optString("total_count"));


                        Log.e("testing", "image" + obj1.getString("name"));

                        Log.e("testing", "service_Id ====" + service_Id);
                        allItems1.add(services);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            dialog.dismiss();
            Log.e("testing", "result   " + result);
            // The adapter is rebuilt only on "success", so a failed reply leaves the previous
            // tiles. The tiles use this fragment as their click callback.
            if ("success".equals(status)) {
                dialog.dismiss();
                mServicesAdapter = new Adapter_Spreadit_Services(getActivity(), allItems1, mCallback1);
                mServicesRecyclerView.setAdapter(mServicesAdapter);
            }
        }
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Downloads the event image, saves it as a PNG in the app's external cache and offers it
     * through the system share sheet together with a text summary of the event.
     */
    private class DownloadImage extends AsyncTask<String, Void, Bitmap> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Create a progressdialog
            mProgressDialog = new ProgressDialog(getActivity());
            // Set progressdialog message
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            // Show progressdialog
            mProgressDialog.show();
        }

        @Override
        protected Bitmap doInBackground(String... urls) {
            // The URL is Knowmoreimage. While no image has been loaded it is null, so the stream
            // cannot open, the exception is caught, and the null bitmap skips the share.
            String imageURL = urls[0];
            Bitmap bitmap = null;
            try {
                // Download Image from URL
                InputStream input = new URL(imageURL).openStream();
                // Decode Bitmap
                bitmap = BitmapFactory.decodeStream(input);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // Close progressdialog
            mProgressDialog.dismiss();
            // Nothing is shared when the download or the decoding failed; only the progress dialog
            // closes.
            if (bitmap != null) {
                Log.e("testing", "result = " + bitmap);
                try {
                    // Every share uses the same file name, so each one overwrites the previously
                    // saved image.
                    File file = new File(getActivity().getExternalCacheDir(),
                            "logicchip.png");
                    FileOutputStream fOut = new FileOutputStream(file);
                    // PNG is lossless, so the quality value 100 has no effect on the output.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100,
                            fOut);
                    fOut.flush();
                    fOut.close();
                    file.setReadable(true, false);
                    // The first EXTRA_TEXT and the text/plain type are replaced further down by
                    // the full summary text and image/png, since the intent keeps one value per
                    // extra key and one type.
                    final Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra(Intent.EXTRA_TITLE, "Spread It");
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Spread It");
                    intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(Knowmorename));
                    intent.setType("text/plain");
                    // A content URI from FileProvider lets the receiving app read the cached file.
                    // The authority string must match the provider declared for this app.
                    Uri uri = FileProvider.getUriForFile(
                            getActivity(), "lorvelio.srs.provider", file);
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    intent.setType("image/png");

                    // The summary joins the loaded title, date, address, description, creator and
                    // email; any of the later fields still null appears as the text "null".
                    String mText1 = "Hey, check out Spreadit Event " + "\n" + "Event Name: "
                            + Html.fromHtml(Knowmorename) + ", " +
                            "\n" + "Event Date: " + knowmoredate + "\n" + "Address: " + knowmoreaddress + ","
                            + "\n" + "Description: " + konwmoredescription + "\n" + "Created By: "
                            + knowmorecreatorname + "," + "\n" + "Email: " + email_text_name + ", "
                            + "\nFor Mobile App, Please visit:\n";
                    intent.putExtra(Intent.EXTRA_TEXT,
                            mText1 + "http://play.google.com/store/apps/details?id=lorvelio.srs" + "\n");
                    // A chooser lets the user pick the receiving app on each share.
                    startActivity(Intent.createChooser(intent, "Share image via"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
