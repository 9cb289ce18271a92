/*
 * Home screen fragment with three accordion sections (events, services, QR scanning) and a row of
 * shortcut image buttons that start the matching activities. On creation it reads the saved user
 * and location preferences and starts background tasks that fill the profile header (only when a
 * connection is found), the banner slider and the highlights list. Taps that create an event first
 * run Updatestatus, whose server answer opens either Create_Event or a mandatory profile update
 * alert. A gallery image is decoded with ZXing; the event id after "ed/" is Base64 decoded, saved
 * in preferences, and the event details screen opens. A banner tap stores the slide's banner id in
 * bannerid and runs Sliderweblink, which fetches that banner's website link and opens it in a
 * browser. Several tasks share fragment fields (status, bannerid, url_maps, strlanti, strlong)
 * rather than passing values.
 */
package lorvelio.srs.Fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import cz.msebera.android.httpclient.extras.Base64;

import de.hdodenhof.circleimageview.CircleImageView;

import lorvelio.srs.Activity.Activity_EventServices;
import lorvelio.srs.Activity.Activity_PrivateInvitation;
import lorvelio.srs.Activity.Activity_Profile;
import lorvelio.srs.Activity.Activity_PublicEvent;
import lorvelio.srs.Activity.Activity_QRCameraScanner;
import lorvelio.srs.Activity.Activity_ScanEventDetails;
import lorvelio.srs.Activity.Create_Event;
import lorvelio.srs.Activity.Create_Service_Activity;
import lorvelio.srs.Activity_FacebookOTP;
import lorvelio.srs.Adapter.ProductAdapter;
import lorvelio.srs.QRcode;
import lorvelio.srs.R;
import lorvelio.srs.Utility.ConnectionDetector;
import lorvelio.srs.Utility.JSONParser;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import lorvelio.srs.model.BannerModel;
import lorvelio.srs.model.TextViewsModel;

import java.io.FileNotFoundException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own slider click and page change listener; the Profile_Fragment interaction callback
 * has an empty body, so such events do nothing here.
 */
public class Fragment_Launch extends Fragment implements BaseSliderView.OnSliderClickListener, ViewPagerEx.OnPageChangeListener,Profile_Fragment.OnFragmentInteractionListener{

    Bitmap bitmap;
    LinearLayout linearlayoutevent,linearlayoutservices,linearlayoutscan;
    TextView events_text,services_text,scan_text,textlocation,profile_name_text,textpercent;
    HashMap<String, Integer> file_maps = new HashMap<String, Integer>();
    /**
     * Maps each banner key to its image path; SliderImage fills it in onPostExecute and then
     * builds one slide per key, so banners that share a key end up as a single slide.
     */
    HashMap<String, String> url_maps = new HashMap<String, String>();
    SliderLayout sliderLayout;
    private SliderLayout mDemoSlider;
    RelativeLayout mLinearLayout;
    ImageView mPublicEvent,mServicesListCardView,mCreateAnEventCard, mPrivateEvnetCard, mScanCard;
    ImageView mProfileCardView;
    /**
     * UserId comes from the saved registration data and is sent by GetProfileLoader and
     * Updatestatus. strlanti and strlong come from the saved location and go into both banner
     * requests. bannerid holds the id of the last tapped slide for Sliderweblink. status is
     * written and then read by GetProfileLoader, HightlightsTextLoader, Updatestatus and
     * Sliderweblink.
     */
    String UserId,name,mail_id,image,address,status,strprofilePic,strlong,strlanti,website_link,bannerid;
    int REQUEST_CAMERA = 0;
    int SELECT_FILE = 1;
    CircleImageView imageViewprofile;
    RecyclerView recyclerView;
    private ArrayList<TextViewsModel> mListFeederInfo;
    ProductAdapter mAdapterFeeds;
    private String filepath = null;
    /**
     * Request code for the storage permission prompt; onRequestPermissionsResult acts only on this
     * value.
     */
    private static final int REQUEST_WRITE_PERMISSION = 786;
    /**
     * The picker is started with SELECT_FILE, and onActivityResult matches its result against
     * PICK_IMAGE; both are 1, so the picked image is handled.
     */
    public static final int PICK_IMAGE = 1;
    ArrayList<HashMap<String, String>> arraylist,arraylist1;
    Dialog dialog;
    /**
     * Raw text read from a picked image's QR code, kept here so scantext() can parse it.
     */
    String scantext;
    /**
     * Four fixed captions that setUpRecycler turns into one list row each.
     */
    String Name[]={"CREATE LOCATION BASES FREE PUBLIC/PRIVATE EVENTS","INVITE FRIENDS AND SHARE YOUR EVENTS", "FIND THE BEST EVENT SERVICE AROUND YOU ", "SHARE OR PRINT YOUR EVENT QR CODE"};
    /**
     * Highlight rows, rebuilt on each HightlightsTextLoader run and shown through ProductAdapter
     * when the status is success.
     */
    private ArrayList<TextViewsModel> allItems2 = new ArrayList<>();
    private ArrayList<BannerModel> allItems3 = new ArrayList<>();
    /**
     * One parser instance used by every background task for its GET request.
     */
    JSONParser jsonParser = new JSONParser();
    public Fragment_Launch() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment__launch, container, false);

        /////////////////////profile
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("registerUser", Context.MODE_PRIVATE);
        //below value is get the from the shared preference
        UserId = sharedPreferences.getString("userId", "");
        name = sharedPreferences.getString("name", "");
        mail_id = sharedPreferences.getString("mailid", "");
        image = sharedPreferences.getString("image", "");

        Log.e("testing", "UserId====== " + UserId);
        Log.e("testing", "name = " + name);
        Log.e("testing", "mail_id = " + mail_id);
        Log.e("testing", "image = " + image);

        /////EXPANDABLE TEXT

        events_text = (TextView) v.findViewById(R.id.events_text);
        services_text = (TextView) v.findViewById(R.id.services_text);
        scan_text = (TextView) v.findViewById(R.id.scan_text);

        linearlayoutevent = (LinearLayout) v.findViewById(R.id.linearlayoutevent);
        linearlayoutservices = (LinearLayout) v.findViewById(R.id.linearlayoutservices);
        linearlayoutscan = (LinearLayout) v.findViewById(R.id.linearlayoutscan);

        // The three headings form an accordion: tapping a closed heading opens its section and
        // closes the other two.
        events_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the section is already visible, the else branch sets it visible again, so a
                // second tap leaves it open instead of collapsing it.
                if(linearlayoutevent.getVisibility()== View.GONE) {
                    linearlayoutevent.setVisibility(View.VISIBLE);
                    linearlayoutservices.setVisibility(View.GONE);
                    linearlayoutscan.setVisibility(View.GONE);
                }else {
                    linearlayoutevent.setVisibility(View.VISIBLE);
                }
            }
        });
        CardView    mCardView_PublicEvents = (CardView) v.findViewById(R.id.events_card1);
        CardView   mCardView_Myevents1 = (CardView) v.findViewById(R.id.events_card2);

        TextView text1 = (TextView) v.findViewById(R.id.text1);
        TextView text3 = (TextView) v.findViewById(R.id.text3);

        text1.setText("Find events around you");

        text3.setText("Create Public or Private Events");

        // Opens the public event list directly, with no server check.
        mCardView_PublicEvents.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), Activity_PublicEvent.class);
                startActivity(intent);

            }
        });

        // Creating an event first runs Updatestatus, which chooses between Create_Event and the
        // profile update prompt from the server's status; mCreateAnEventCard below does the same.
        mCardView_Myevents1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Updatestatus().execute();
            }
        });


        ///////////////////////

        services_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same accordion rule as the events heading, applied to the services section.
                if(linearlayoutservices.getVisibility()== View.GONE) {
                    linearlayoutevent.setVisibility(View.GONE);
                    linearlayoutscan.setVisibility(View.GONE);
                    linearlayoutservices.setVisibility(View.VISIBLE);
                }else {
                    linearlayoutservices.setVisibility(View.VISIBLE);
                }
            }
        });

        CardView    mCardView_PublicEvents_s1 = (CardView) v.findViewById(R.id.service_card1);
        CardView   mCardView_PrivateEvents_s1 = (CardView) v.findViewById(R.id.service_card2);

        TextView text_s1 = (TextView) v.findViewById(R.id.text_service1);
        TextView text_s2 = (TextView) v.findViewById(R.id.text_service2);

        text_s1.setText("Find services around you");

        text_s2.setText("Create your services");

        mCardView_PublicEvents_s1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), Activity_EventServices.class);
                startActivity(intent);
            }
        });

        mCardView_PrivateEvents_s1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), Create_Service_Activity.class);
                startActivity(intent);

            }
        });

        ////////////////////////////////

        scan_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same accordion rule, applied to the scan section.
                if(linearlayoutscan.getVisibility()== View.GONE) {
                    linearlayoutevent.setVisibility(View.GONE);
                    linearlayoutservices.setVisibility(View.GONE);
                    linearlayoutscan.setVisibility(View.VISIBLE);
                }else {
                    linearlayoutscan.setVisibility(View.VISIBLE);
                }
            }
        });

        TextView scantext1 = (TextView) v.findViewById(R.id.scan_text1);

        TextView textgallery = (TextView) v.findViewById(R.id.textgallery);
        TextView textcamera = (TextView) v.findViewById(R.id.textcamera);

        // Gallery scanning goes through requestPermission, which on some API levels waits for the
        // permission answer before it opens the picker.
        textgallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                requestPermission();

                Log.e("testing","tettinggtextgallery");
            }
        });

        textcamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Live camera scanning is left to Activity_QRCameraScanner; no permission is
                // requested here.
                Intent intent = new Intent(getActivity(), Activity_QRCameraScanner.class);
                startActivity(intent);

            }
        });

        scantext1.setText("scan qr code printed on/\n invitations banners etc");

        ////////////////////////////////////////////////

        /////////profile
        ConnectionDetector connectionDetector=new ConnectionDetector(getActivity());
        // Only the profile request waits on the connection check; the banner and highlight tasks
        // below start without it and depend on their own null checks of the response.
        if(connectionDetector.isConnectingToInternet()){
            // The task's onPostExecute runs on the main thread only after onCreateView has
            // returned, so profile_name_text and imageViewprofile, assigned further down, are
            // already set when it writes to them.
            new GetProfileLoader().execute();
        }
        else{
            Toast.makeText(getActivity(),"Internet Connection Not Available Enable Internet And Try Again",Toast.LENGTH_LONG).show();
        }

        ////////////////////   LOCATION PREFERENCE  ////////////////////

        SharedPreferences pref1 = getActivity().getSharedPreferences("placeslocation", Context.MODE_PRIVATE);
        address = (pref1.getString("address", ""));

        // These must be read before SliderImage starts below, because its doInBackground takes
        // strlanti and strlong from the fields.
        strlanti = (pref1.getString("Latitudevalue", ""));
        strlong = (pref1.getString("Longitudevalue", ""));

        //////////END ///////////////

        profile_name_text = (TextView) v.findViewById(R.id.profile_name_text);
        imageViewprofile = (CircleImageView) v.findViewById(R.id.imageViewprofile);
        imageViewprofile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getActivity(), Activity_Profile.class);
                startActivity(intent);


            }
        });
        textlocation = (TextView) v.findViewById(R.id.textlocation);
        textlocation.setText(address);
        // mDemoSlider and sliderLayout both look up R.id.slider, so they refer to the same view.
        mDemoSlider = (SliderLayout) v.findViewById(R.id.slider);
        mLinearLayout = (RelativeLayout) v.findViewById(R.id.linear1);

// connect it with the xml file for card views
        mPublicEvent = (ImageView) v.findViewById(R.id.public_event_image_button);
        mServicesListCardView = (ImageView) v.findViewById(R.id.event_services_image_button);
        mCreateAnEventCard = (ImageView) v.findViewById(R.id.create_an_event_image_button);
        mPrivateEvnetCard = (ImageView) v.findViewById(R.id.private_event_image_view);
        mScanCard = (ImageView) v.findViewById(R.id.scan_image_button);


// event listener for card views
        mPublicEvent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), Activity_PublicEvent.class);
                startActivity(intent);
            }
        });

        mServicesListCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), Activity_EventServices.class);
                startActivity(intent);
            }
        });
        mProfileCardView = (ImageView) v.findViewById(R.id.people_image_button);

        mProfileCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getContext(), Activity_Profile.class);
                startActivity(intent);

            }
        });
        mCreateAnEventCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Updatestatus().execute();
            }
        });

        mPrivateEvnetCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), Activity_PrivateInvitation.class);
                startActivity(intent);
            }
        });

        mScanCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Builds a title-less dialog from the scandialog layout, stretched to full width
                // and centred, offering the same gallery and camera choices as the scan section.
                final  Dialog logindialog = new Dialog(getActivity());
                logindialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                LayoutInflater inflater1 = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View alertLayout = inflater1.inflate(R.layout.scandialog, null);


                logindialog.setContentView(alertLayout);
                logindialog.setCanceledOnTouchOutside(true);

                WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();

                // copyFrom keeps the window's other attributes, and only width, height and gravity
                // are overridden before setAttributes applies them.
                wmlp.copyFrom(logindialog.getWindow().getAttributes());
                wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
                wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                wmlp.gravity = Gravity.CENTER;


                logindialog.getWindow().setAttributes(wmlp);


                TextView textgallery = (TextView) logindialog.findViewById(R.id.textgallery);
                TextView textcamera = (TextView) logindialog.findViewById(R.id.textcamera);

                textgallery.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        requestPermission();

                        Log.e("testing","tettinggtextgallery");

                        // The dialog closes right after requestPermission is called; the
                        // permission prompt or the picker then shows on its own.
                        logindialog.dismiss();

                    }
                });

                textcamera.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Intent intent = new Intent(getActivity(), Activity_QRCameraScanner.class);
                        startActivity(intent);
                        logindialog.dismiss();
                    }
                });

                logindialog.show();
            }
        });
        sliderLayout = (SliderLayout)v.findViewById(R.id.slider);

        // The list is configured before HightlightsTextLoader runs, because that task's
        // onPostExecute sets the adapter on it.
        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);

        new SliderImage().execute();

        new HightlightsTextLoader().execute();


        getActivity().setTitle(null); //Setzt den Titel der Action Bar
        HashMap<String,String> url_maps = new HashMap<String, String>();

        //slide the images using Slider layout
        for(String name : url_maps.keySet()){
            TextSliderView textSliderView = new TextSliderView(getActivity());
            textSliderView
                    .description(name)
                    .image(url_maps.get(name))
                    .setScaleType(BaseSliderView.ScaleType.Fit)
                    .setOnSliderClickListener(this);

            //add your extra information
            textSliderView.bundle(new Bundle());
            textSliderView.getBundle()
                    .putString("extra",name);

            mDemoSlider.addSlider(textSliderView);
        }
        // These settings apply to the slides SliderImage adds once its request completes:
        // accordion transition, centred indicator, description animation and a 2000 ms duration.
        mDemoSlider.setPresetTransformer(SliderLayout.Transformer.Accordion);
        mDemoSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        mDemoSlider.setCustomAnimation(new DescriptionAnimation());
        mDemoSlider.setDuration(2000);
        mDemoSlider.addOnPageChangeListener(this);


        return v;
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case REQUEST_WRITE_PERMISSION: {

                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    selectImage();
                }
            }
        }
    }
    /**
     * From M up to, but not including, TIRAMISU the picker waits for the runtime prompt and opens
     * from onRequestPermissionsResult; below M the permission is granted at install and the picker
     * opens at once.
     */
    private void requestPermission() {
        // from Android 13 on the storage permission is always refused; the picked image needs none
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.TIRAMISU) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    REQUEST_WRITE_PERMISSION);
        } else
            selectImage();
    }

    /**
     * Wraps an ACTION_PICK over external images in a chooser and starts it for a result with
     * SELECT_FILE, which onActivityResult handles.
     */
    private void selectImage() {

        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "Select File"), SELECT_FILE);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns a result other than RESULT_OK and is ignored.
        if (requestCode == PICK_IMAGE) {
            if (resultCode == getActivity().RESULT_OK) {

                // filepath serves only as the non-empty check below; the image itself is read
                // through data.getData().
                filepath = data.getData().toString();
                Log.e("filepath", "filepath = " + filepath);
                if ((filepath != null) && (filepath.length() != 0)) {
                    try {
                        // read through the Uri: a picker's content Uri has no file path the app may read
                        bitmap = BitmapFactory.decodeStream(getActivity().getContentResolver().openInputStream(data.getData()));
                        Log.i("images path", Environment.getExternalStorageDirectory()
                                .getAbsolutePath());
                        // QRcode is handed to HybridBinarizer, so it supplies the bitmap's
                        // luminance data that ZXing scans.
                        QRcode rcode = new QRcode(bitmap);
                        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(rcode));
                        MultiFormatReader reader = new MultiFormatReader();
                        Result result = null;
                        // decode throws NotFoundException when no barcode is found, and
                        // ChecksumException or FormatException when one is found but cannot be
                        // read; each is caught below and only printed, so nothing opens.
                        result = reader.decode(binaryBitmap);
                        Log.e("testing","result = "+result);
                        scantext=result.getText();
                        scantext();

                    } catch (NotFoundException e) {
                        e.printStackTrace();
                    } catch (ChecksumException e) {
                        e.printStackTrace();
                    } catch (FormatException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
    /**
     * Turns a scanned QR text into an event id and opens the event details screen; the id is
     * passed through the productdetails preferences under eventid rather than in the Intent.
     */
    private void scantext() throws JSONException {
        Log.e("testing", "text = " + scantext);
        String text=scantext;

        // the event id is Base64-encoded after the "ed/" marker; a text without it, or whose id is not
        // Base64, is no event's code and opens nothing, as a picture without a code does
        if (text.indexOf("ed/") < 0) {
            return;
        }
        // Only the first "ed/" counts. Example: for "x/ed/MTIz" the marker starts at index 2, so
        // subS is "MTIz", which Base64 decodes to the bytes of "123".
        String subS = text.substring(text.indexOf("ed/") + "ed/".length());

        Log.e("testing","subS = "+subS);

        byte[] data;
        try {
            data = Base64.decode(subS, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return;
        }
        // The decoded bytes are read as UTF-8 text and used unchanged as the event id.
        String eventId = new String(data, StandardCharsets.UTF_8);
        Log.e("testing","text = "+eventId);

        SharedPreferences pref = getActivity().getSharedPreferences("productdetails", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("eventid", ""+eventId);
        // commit writes synchronously, so the id is stored before the details activity is started.
        editor.commit();

        startActivity(new Intent(getActivity(), Activity_ScanEventDetails.class));


    }
    /**
     * Looks up the DATA column for a media Uri and returns the first row's value, or null when the
     * query returns no cursor; managedQuery ties the cursor to the activity's lifecycle.
     */
    public String getPath(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = getActivity().managedQuery(uri, projection, null, null, null);
        if (cursor != null) {
            int column_index = cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        }
        return null;
    }

    /**
     * Builds one TextViewsModel per caption in Name (four rows) and shows them with a new
     * ProductAdapter, replacing any adapter set before.
     */
    private void setUpRecycler() {

        mListFeederInfo = new ArrayList<>();

        for (int i = 0; i< Name.length;i++)
        {
            TextViewsModel text = new TextViewsModel();
            text.setTextView1(Name[i]);


            mListFeederInfo.add(text);

        }

        mAdapterFeeds = new ProductAdapter(getContext(), mListFeederInfo);
        recyclerView.setAdapter(mAdapterFeeds);
    }

    /**
     * Hides the keyboard using the window token of the activity's focused view, so a view must
     * have focus when this is called.
     */
    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(
                        Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(
                activity.getCurrentFocus().getWindowToken(), 0);
    }


    @Override
    public void onSliderClick(BaseSliderView slider) {
    }
    /**
     * Stops banner auto-cycling when the fragment leaves the screen, before the superclass handles
     * onStop.
     */
    @Override
    public void onStop() {
        mDemoSlider.stopAutoCycle();
        super.onStop();
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }
    @Override
    public void onPageSelected(int position) {
        Log.d("Slider Demo", "Page Changed: " + position);
    }
    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }
    //// Profile loader /////////////

    class GetProfileLoader extends AsyncTask<Void, Void, String> {
        ProgressDialog dialog;
        String response,message;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... args) {
            JSONObject json;

            List<NameValuePair> userparams = new ArrayList<NameValuePair>();

            userparams.add(new BasicNameValuePair("user_id", UserId));

            String url = "https://www.eventsite.example/api/user_details";

            json = jsonParser.makeHttpRequest(url, "GET",
                    (userparams));
            Log.e("testing", "json result = " + json);

            if (json != null) {
                Log.e("testing", "jon2222222222222");
                try {
                    status = json.getString("status");
                    response = json.getString("response");
                    message = json.getString("message");
                    String responcearray1 = json.getString("user");
                    Log.e("testing", "adapter value=" + responcearray1);
                    JSONArray userArray = new JSONArray(responcearray1);
                    Log.e("testing", "responcearray value=" + userArray);
                    // Each element overwrites strprofilePic, so when the array holds several users
                    // the last one's image is used.
                    for (int i = 0; i < userArray.length(); i++) {
                        JSONObject obj = userArray.getJSONObject(i);
                        HashMap<String, String> map = new HashMap<String, String>();

                        strprofilePic = obj.getString("profile_image");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            return response;
        }

        @Override
        protected void onPostExecute(String dt) {
            super.onPostExecute(dt);
            // The shown name comes from preferences, not from the response; only the picture comes
            // from the server.
            if ("success".equals(status)) {
                profile_name_text.setText(name);

                // A null, "0", empty or "null" picture value shows the slidinglogo drawable, and
                // Glide shows the same drawable when loading the Uri fails.
                if(strprofilePic==null|| strprofilePic.equals("0")||strprofilePic.equals("")||strprofilePic.equals("null")){
                    imageViewprofile.setImageResource(R.drawable.slidinglogo);
                }else{
                    Glide.with(getActivity()).load(Uri.parse(strprofilePic))
                            .error(R.drawable.slidinglogo)
                            .into(imageViewprofile);
                }
            }
        }
    }
    ////////////////////////////////////////////////////////
    class HightlightsTextLoader extends AsyncTask<Void, Void, String> {
        ProgressDialog dialog;
        String response;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // From HONEYCOMB on, the dialog uses the light Holo theme; older versions get the
            // default theme.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                dialog = new ProgressDialog(getContext(),
                        ProgressDialog.THEME_HOLO_LIGHT);
            } else
                dialog = new ProgressDialog(getContext());
            dialog.setMessage(Html.fromHtml("<b>Loading...</b>"));
            dialog.setIndeterminate(true);
            dialog.setCancelable(false);
            dialog.show();

        }

        @Override
        protected String doInBackground(Void... args) {
            JSONObject json;

            // Replaced on each run, so rows from an earlier load are not kept.
            allItems2 = new ArrayList<>();
            List<NameValuePair> userparams = new ArrayList<NameValuePair>();
            String url = "https://www.eventsite.example/api/app_highlights";

            json = jsonParser.makeHttpRequest(url, "GET",
                    (userparams));
            Log.e("testing123", "json userpramas = " + userparams);
            Log.e("testing123", "json result = " + json);

            if (json != null) {
                Log.e("testing", "jon2222222222222");
                try {
                    status = json.getString("status");

                    String responcearray = json.getString("highlight");
                    Log.e("testing", "adapter value=" + responcearray);

                    JSONArray highlightArray = new JSONArray(responcearray);
                    Log.e("testing", "responcearray value=" + highlightArray);
                    for (int i = 0; i < highlightArray.length(); i++) {
                        JSONObject obj = highlightArray.getJSONObject(i);
                        HashMap<String, String> map = new HashMap<String, String>();

                        TextViewsModel item2 = new TextViewsModel();

                        // Only each highlight's title is used; it becomes the single text of one
                        // TextViewsModel row.
                        item2.setTextView1( obj.optString("title") );

                        Log.e("testing", "image" + obj.getString("title"));
                        allItems2.add( item2 );


                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return response;
        }

        @Override
        protected void onPostExecute(String dt) {
            super.onPostExecute(dt);
            // Dismissed before the status check so the dialog also closes on failure; the second
            // dismiss on success has no further effect.
            dialog.dismiss();
            Log.e("testing", "result   " + dt);
            if ("success".equals(status)) {
                dialog.dismiss();
                mAdapterFeeds = new ProductAdapter( getContext(),allItems2);
                recyclerView.setAdapter( mAdapterFeeds );
            }
        }
    }


    /////////////////////
    public class Updatestatus extends AsyncTask<Void, Void, String> {
        String responce;
        ProgressDialog mProgress;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            mProgress = new ProgressDialog(getActivity());
            mProgress.setMessage("Fetching data...");
            mProgress.show();
            mProgress.setCancelable(false);
        }

        @Override
        public String doInBackground(Void... arg0) {
            JSONObject json;
            List<NameValuePair> userparams = new ArrayList<NameValuePair>();
            Log.e("testing", "userparams");
            userparams.add(new BasicNameValuePair("user_id", UserId));

            String url = "https://www.eventsite.example/api/is_mobile_updated";

            json = jsonParser.makeHttpRequest(url, "GET",
                    (userparams));
            Log.e("testing", "json result = " + json);

            if (json == null) {
                Log.e("testing", "jon11111111111111111");

            } else {
                Log.e("testing", "jon2222222222222");

                try {
                    status = json.getString("status");

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            return responce;
        }

        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            mProgress.dismiss();

            Log.e("testing", "result is = " + result);

            // Any status other than "success", including null, takes the alert branch.
            if ("success".equals(status)) {

                Intent intent = new Intent(getActivity(), Create_Event.class);
                startActivity(intent);

            } else {

                final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                alertDialog.setTitle("Profile Update Mandatory");
                // The alert cannot be cancelled, so OK is the only way out, and it always opens
                // Activity_FacebookOTP.
                alertDialog.setCancelable(false);
                alertDialog.setMessage("You should update the profile for creating an event");
                alertDialog.setIcon(R.drawable.tick);
                alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        Intent intent = new Intent(getActivity(), Activity_FacebookOTP.class);
                        startActivity(intent);

                        alertDialog.dismiss();

                    }
                });

                alertDialog.show();

            }

        }
    }
    ////////    SLIDER ADDING  ///////////////
    private class SliderImage extends AsyncTask<String, String, String>implements BaseSliderView.OnSliderClickListener {

        private ProgressDialog pDialog;

        String responce, Eventdetailstitle, status;
        JSONObject json;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Loading Details");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            // The progress dialog is created but hidden, so banners load with no visible spinner;
            // onPostExecute still dismisses it.
            pDialog.hide();
        }

        public String doInBackground(String... params) {

            List<NameValuePair> userparams = new ArrayList<NameValuePair>();

            userparams.add(new BasicNameValuePair("current_latitude", strlanti));
            userparams.add(new BasicNameValuePair("current_longitude", strlong));
            userparams.add(new BasicNameValuePair("pagination", "false"));
            Log.e("testing", "userpramas = " + userparams);

            String url5 = "https://www.eventsite.example/api/app_banner";
            // The raw JSON is kept in a field and parsed later in onPostExecute, whereas the other
            // tasks parse in the background.
            json = jsonParser.makeHttpRequest(url5, "GET",
                    (userparams));
            Log.e("testing", "json result =mDemoSlider " + json);
            Log.e("testing", "userpramas result =mDemoSlider " + userparams);
            return responce;
        }

        @Override
        protected void onPostExecute(String result) {

            super.onPostExecute(result);

            pDialog.dismiss();

            Log.e("testing", "url_maps is = " + url_maps);

            // With no response, no slides are added and the slider stays empty.
            if (json == null) {
                return;
            }

            try {

                status = json.getString("status");

                String event_detailsarray = json.getString("banner");
                Log.e("testing", "adapter value=" + event_detailsarray);

                JSONArray responcearray = new JSONArray(event_detailsarray);
                Log.e("testing", "responcearray value=" + responcearray);

                for (int i = 0; i < responcearray.length(); i++) {
                    JSONObject eventobject = responcearray.getJSONObject(i);
                    HashMap<String, String> map = new HashMap<String, String>();
                    Eventdetailstitle = eventobject.getString("title");


                    String strimagepath = eventobject.getString("image_path");
                    String bannerId=eventobject.getString("banner_id");

                    Log.e("testing","strwebsite = "+bannerId);
                    Log.e("testing","strimagepathe = "+strimagepath);


                    // A usable banner_id becomes the key; a blank or "null" id falls back to "no
                    // data found". Two banners without ids therefore share that key, and the
                    // second put replaces the first one's image.
                    if (bannerId != null && bannerId.trim().length() != 0 && !bannerId.equals("null")) {

                        Log.e("testing", "weblink found = " + bannerId);
                        url_maps.put(bannerId,strimagepath);

                    } else {

                        Log.e("testing", "weblink null");
                        url_maps.put("no data found",strimagepath);

                    }

                    Log.e("testing", "Eventdetailsimage" + eventobject.getString("image_path"));
                    Log.e("testing", "website_link" + eventobject.getString("website_link"));


                }


                // HashMap key order is unspecified, so the slide order need not follow the order
                // of the server's list.
                for (final String name : url_maps.keySet()) {
                    final TextSliderView textSliderView = new TextSliderView(getActivity());

                    Log.e("testing"," image on postexecute = "+url_maps.get(name));

                    textSliderView

                            .description("")
                            .image(url_maps.get(name))
                            .setScaleType(BaseSliderView.ScaleType.Fit)
                            .setOnSliderClickListener(this);

                    //add your extra information
                    textSliderView.bundle(new Bundle());
                    // The key travels with the slide in its bundle under "extra" and is read back
                    // when the slide is tapped.
                    textSliderView.getBundle()
                            .putString("extra", name);

                    mDemoSlider.addSlider(textSliderView);

                    // This listener replaces the one set in the builder chain, so a tap stores the
                    // slide's key in bannerid and runs Sliderweblink instead of
                    // SliderImage.onSliderClick.
                    textSliderView.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                        @Override
                        public void onSliderClick(BaseSliderView slider) {

                            bannerid=textSliderView.getBundle().getString("extra");

                            Log.e("testing","strsdf = "+bannerid);

                            new Sliderweblink().execute();

                        }
                    });

                }


            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        /**
         * Opens the fragment's website_link with a view Intent.
         */
        @Override
        public void onSliderClick(BaseSliderView slider) {

            final Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(website_link));
            startActivity(i);

        }
    }

    /**
     * Fetches the tapped banner by bannerid together with the saved location, and opens its
     * website link in a browser.
     */
    class Sliderweblink extends AsyncTask<Void, Void, String> {
        ProgressDialog dialog;
        String response,websiteLink;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                dialog = new ProgressDialog(getActivity(),
                        ProgressDialog.THEME_HOLO_LIGHT);
            } else
                dialog = new ProgressDialog(getActivity());
            dialog.setMessage(Html.fromHtml("<b>Loading...</b>"));
            dialog.setIndeterminate(true);
            dialog.setCancelable(false);
            dialog.show();

        }

        @Override
        protected String doInBackground(Void... args) {
            JSONObject json;

            List<NameValuePair> userparams = new ArrayList<NameValuePair>();
            userparams.add(new BasicNameValuePair("current_latitude", strlanti));
            userparams.add(new BasicNameValuePair("current_longitude", strlong));
            userparams.add(new BasicNameValuePair("banner_id", bannerid));

            Log.e("testing", "userpramas = " + userparams);

            String url5 = "https://www.eventsite.example/api/app_banner";

            json = jsonParser.makeHttpRequest(url5, "GET",
                    (userparams));
            Log.e("testing", "json result = " + json);

            if (json != null) {
                Log.e("testing", "jon2222222222222");
                try {


                    status = json.getString("status");

                    String responcearray = json.getString("banner");
                    Log.e("testing", "adapter value=" + responcearray);

                    JSONArray bannerArray = new JSONArray(responcearray);
                    Log.e("testing", "responcearray value=" + bannerArray);
                    for (int i = 0; i < bannerArray.length(); i++) {
                        JSONObject obj = bannerArray.getJSONObject(i);
                        HashMap<String, String> map = new HashMap<String, String>();

                        // Each element overwrites websiteLink, so the last banner in the response
                        // decides the link.
                        websiteLink = obj.getString("website_link");

                        Log.e("testing", "website_link" + website_link);


                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            return response;
        }

        @Override
        protected void onPostExecute(String dt) {
            super.onPostExecute(dt);
            dialog.dismiss();
            if ("success".equals(status)) {

                // The link must be non-null, non-empty and not the text "null"; otherwise nothing
                // opens.
                if(websiteLink != null && websiteLink.length() != 0 && !websiteLink.equals("") && !websiteLink.equals("null"))
                {

                    String strbook = websiteLink;

                    if(strbook.contains("www.")){
                        strbook=strbook.replaceAll("www.","");
                    }
                    Log.e("testing","strbook"+strbook);
                    if ((strbook.contains("http://") || (strbook.contains("https://")))) {

                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(strbook));
                        startActivity(intent);
                    }else{

                        final Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse("http://" + strbook));
                        startActivity(i);
                        Log.e("testing","url not contains http");

                    }
                }

            }
        }
    }

}
