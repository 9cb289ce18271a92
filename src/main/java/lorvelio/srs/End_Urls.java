/*
 * Collects the backend's endpoint addresses and the string keys that go with them, as public
 * compile-time constants grouped by endpoint, with each URL constant followed by its key names.
 * Nothing here builds a request; other classes read these values directly. Each field is a static
 * final String set from a literal, so Java inlines its value into every class that reads it, and a
 * changed value takes effect only after those classes are recompiled. Keys are case-sensitive
 * strings, so near-identical values such as "currentlat" and "currentLat" are distinct keys.
 */
package lorvelio.srs;

public class End_Urls {

    /**
     * Holds the full address instead of being built from APIURL, so editing APIURL does not move
     * this or any other endpoint in this class.
     */
    public static final String Get_Category = "https://www.backend.example/admin/rest/getCategories";


    /**
     * Common prefix of the backend endpoints here; for example APIURL + "getCategories" gives the
     * same text as Get_Category.
     */
    public static final String APIURL = "https://www.backend.example/admin/rest/";

    /**
     * The Today_ constants hold only key text and have no URL constant of their own in this group.
     */
    public static final String Today_catagory = "categoryId";
    public static final String Today_firstdate = "eventDate";
    public static final String Today_Latitude = "latitude";
    public static final String Today_Longitude = "longitude";
    public static final String Today_range = "range";


    /**
     * The caller appends the page number to the trailing "page_number="; appending 3 yields
     * "...page_limit=16&page_number=3", with the limit fixed at 16. This is the only address here
     * on the listings host rather than the backend host.
     */
    public static final String DATA_URL = "https://www.listings.example/app/api/apartment?page_limit=16&page_number=";

    public static final String Home_getEvents_Url = "https://www.backend.example/admin/rest/getEvents";
    /**
     * For this endpoint the outer-object key has the same text as the endpoint's last path
     * segment.
     */
    public static final String Home_getEvents_Url_jsonoutside_object = "getEvents";

    /**
     * These four keys have the same text as the matching Search_Filter_Url keys, but they are
     * separate constants, so editing one group leaves the other unchanged.
     */
    public static final String Home_getEvents_Url_jsoninside_object_userId = "userId";
    public static final String Home_getEvents_Url_jsoninside_object_current_lat = "currentlat";
    public static final String Home_getEvents_Url_jsoninside_object_current_longi = "currentlng";
    public static final String Home_getEvents_Url_jsoninside_object_radius = "radius";
    
    
    public static final String Search_Filter_Url = "https://www.backend.example/admin/rest/eventSearch";



    /**
     * The outer key is "event", not the endpoint's path segment "eventSearch".
     */
    public static final String Search_Filter_Url_jsonoutside_object = "event";

    public static final String Search_Filter_Url_jsoninside_object_userId = "userId";
    public static final String Search_Filter_Url_jsoninside_object_current_lat = "currentlat";
    public static final String Search_Filter_Url_jsoninside_object_current_longi = "currentlng";
    public static final String Search_Filter_Url_jsoninside_object_radius = "radius";
    public static final String Search_Filter_Url_jsoninside_object_category = "category";
    public static final String Search_Filter_Url_jsoninside_object_dueDate = "dueDate";
    public static final String Search_Filter_Url_jsoninside_object_startDate = "startDate";

    public static final String ProfilePic_URL = "https://www.backend.example/admin/rest/getprofilepic";
    public static final String ProfilePic_Userid = "userId";
    /**
     * Reading and uploading the profile picture use separate endpoints, but both name the user
     * with the key "userId".
     */
    public static final String ProfileUpload_URL = "https://www.backend.example/admin/rest/profileUpload";
    public static final String ProfileUpload_Userid = "userId";
    public static final String ProfileUpload_Profilepic = "profilePic";


    /**
     * The rating and comment groups both carry a From key, userId and eventId; they differ only in
     * the last keys, ratingCount plus ratingComment versus eventComment.
     */
    public static final String Rating_Reviews_URL = "https://www.backend.example/admin/rest/rating_review";
    public static final String Rating_Reviews_jsonoutside_object = "rating";
    public static final String Rating_Reviews_jsoninside_ratingFrom = "ratingFrom";
    public static final String Rating_Reviews_jsoninside_userId = "userId";
    public static final String Rating_Reviews_jsoninside_eventId = "eventId";
    public static final String Rating_Reviews_jsoninside_ratingCount = "ratingCount";
    public static final String Rating_Reviews_jsoninside_ratingComment = "ratingComment";

    public static final String Event_Comment_URL = "https://www.backend.example/admin/rest/event_comment";
    public static final String Event_Comment_jsonoutside_object = "comment";
    public static final String Event_Comment_jsoninside_commentFrom = "commentFrom";
    public static final String Event_Comment_jsoninside_userId = "userId";
    public static final String Event_Comment_jsoninside_eventId = "eventId";
    public static final String Event_Comment_jsoninside_eventcomment = "eventComment";

    /**
     * Event detail keys use the camel-case "currentLat" and "currentLng", unlike the lower-case
     * "currentlat" and "currentlng" in the getEvents, search and sponsored groups.
     */
    public static final String Eventdetails_URL = "https://www.backend.example/admin/rest/getEventsDetails";
    public static final String Event_UserId = "userId";
    public static final String Event_Id = "eventId";
    public static final String Event_strlat = "currentLat";
    public static final String Event_strlong = "currentLng";
    /**
     * The value is "follwerId", which differs from the "followerId" in
     * Follow_Update_jsoninside_followedid, so the two constants cannot be swapped.
     */
    public static final String Event_PostedCustomerid = "follwerId";

    /**
     * Same five key values as the Eventdetails group, paired with a different endpoint.
     */
    public static final String Admin_Eventdetails_URL = "https://www.backend.example/admin/rest/getglobalEventsDetails";
    public static final String Admin_Event_UserId = "userId";
    public static final String Admin_Event_Id = "eventId";
    public static final String Admin_Event_strlat = "currentLat";
    public static final String Admin_Event_strlong = "currentLng";
    public static final String Admin_Event_PostedCustomerid = "follwerId";


    public static final String EventSave_URL = "https://www.backend.example/admin/rest/savedEvent";
    public static final String EventSave_Userid = "userId";
    public static final String EventSave_Eventid = "eventId";

    public static final String Follow_Update_URL = "https://www.backend.example/admin/rest/followUser";
    public static final String Follow_Update_jsonoutside_object = "followUser";
    public static final String Follow_Update_jsoninside_userId = "userId";
    public static final String Follow_Update_jsoninside_followedid = "followerId";
    public static final String Follow_Update_jsoninside_followStatus = "followStatus";


    /**
     * The LoginJSON_ and Login_ groups share all five key values but point at different endpoints,
     * registerJSON and register.
     */
    public static final String LoginJSON_URL = "https://www.backend.example/admin/rest/registerJSON";
    public static final String LoginJSON_Name = "userName";
    public static final String LoginJSON_Email = "userEmail";
    public static final String LoginJSON_Token = "FCM_Token";
    public static final String LoginJSON_registerFrom = "registerFrom";
    public static final String LoginJSON_profilePic = "profilePic";


    public static final String Login_URL = "https://www.backend.example/admin/rest/register";
    public static final String Login_Name = "userName";
    public static final String Login_Email = "userEmail";
    public static final String Login_Token = "FCM_Token";
    public static final String Login_registerFrom = "registerFrom";
    public static final String Login_Image = "profilePic";

    /**
     * Same address text as Attending_URL; they are independent constants, so editing one does not
     * change the other.
     */
    public static final String Attending_Entry_URL = "https://www.backend.example/admin/rest/attendingEvent";
    public static final String Attending_Entry_Userid = "userId";
    public static final String Attending_Entry_Eventid = "eventId";
    public static final String Attending_Entry_Eventcategory = "category";
    public static final String Attending_Entry_EventattendingStatus= "attendingStatus";
    /**
     * The key text is "fecilities", spelled as in the fecility endpoints and the "fecilityName"
     * key below.
     */
    public static final String Attending_Entry_Eventfacilities = "fecilities";
    public static final String Attending_Entry_Eventattendingquantity = "attendingPersonCount";

    public static final String Attending_List_URL = "https://www.backend.example/admin/rest/getuser_attendingEvent";

    public static final String Get_Follow_Details_URL = "https://www.backend.example/admin/rest/getuserFollower";
    public static final String Get_Follow_Details_jsoninside_userId = "userId";
    public static final String Get_Follow_Details_jsonoutside_object = "followingUser";


    public static final String Get_Upcoming_Details_URL = "https://www.backend.example/admin/rest/get_past_upcoming_EventsDetails";
    public static final String Get_Upcoming_Details_jsoninside_userId = "userId";
    public static final String Get_Upcoming_Details_jsoninside_postedCustomerId = "postedCustomerId";
    /**
     * The outer key "pastUpcomingEvents" differs from the endpoint's path segment
     * get_past_upcoming_EventsDetails.
     */
    public static final String Get_Upcoming_Details_jsonoutside_object = "pastUpcomingEvents";
    public static final String Get_Upcoming_Details_jsoninside_eventtype = "eventType";

    public static final String Event_History_URL = "https://www.backend.example/admin/rest/getUserEventHistory";
    public static final String Event_History_userId = "userId";

    public static final String Interested_URL = "https://www.backend.example/admin/rest/shortlistEvent";
    /**
     * This constant (double underscore) and Interested_jsonoutside_object hold the same text,
     * "shortlistEvent"; Attending__List_jsonoutside_object and Attending_jsonoutside_object pair
     * up the same way with "attendingEvent".
     */
    public static final String Interested__List_jsonoutside_object = "shortlistEvent";
    public static final String Interested_List_URL = "https://www.backend.example/admin/rest/getuser_shortlistEvent";
    public static final String Interested_jsoninside_object_userId = "userId";
    public static final String Interested_jsoninside_object_eventId = "eventId";
    public static final String Interested_jsoninside_object_category = "category";
    public static final String Interested_jsoninside_object_category_shortlistStatus = "shortlistStatus";

    /**
     * The key text is "customerId", not the "userId" of the other Interested keys.
     */
    public static final String Interested_List_jsoninside_object = "customerId";
    public static final String Interested_jsonoutside_object = "shortlistEvent";


    public static final String Attending_URL = "https://www.backend.example/admin/rest/attendingEvent";
    public static final String Attending__List_jsonoutside_object = "attendingEvent";
    /**
     * Three facility-count endpoints: getFecility_Count is grouped with an eventId key,
     * getUserFecility_Count adds fecilityName, and getUserNewFecility_Count has eventId only.
     */
    public static final String Attending_List_Event_Wise_URL = "https://www.backend.example/admin/rest/getFecility_Count";
    public static final String Attending_List_Event_Wise_eventid = "eventId";
    public static final String Attending_List_Event_WiseDetails_URL = "https://www.backend.example/admin/rest/getUserFecility_Count";
    public static final String Attending_List_Event_WiseDetails_facilityname = "fecilityName";
    public static final String Attending_List_Event_WiseDetails_eventid = "eventId";

    public static final String Attending_List_Event_WiseDetails_New_URL = "https://www.backend.example/admin/rest/getUserNewFecility_Count";
    public static final String Attending_List_Event_WiseDetails_New_eventid = "eventId";

    public static final String Attending_List_jsoninside_object = "customerId";
    public static final String Attending_jsonoutside_object= "attendingEvent" ;
    public static final String Attending_jsoninside_object_userId = "userId";
    public static final String Attending_jsoninside_object_eventId = "eventId";
    public static final String Attending_jsoninside_object_category = "category";
    public static final String Attending_jsoninside_object_category_attendingStatus= "attendingStatus";


    public static final String Sponsored_URL = "https://www.backend.example/admin/rest/getSponsoredEvents";
    /**
     * The outer key text is "sponsredEvents" as written, and this group has no userId key, unlike
     * the getEvents and search groups.
     */
    public static final String Sponsored_URL_jsonoutside_object = "sponsredEvents";
    public static final String Sponsored_URL_jsoninside_object_current_lat = "currentlat";
    public static final String Sponsored_URL_jsoninside_object_current_longi = "currentlng";
    public static final String Sponsored_URL_jsoninside_object_radius = "radius";


    public static final String PrivateInvitation_URL = "https://www.backend.example/admin/rest/getSavedEvents";
    public static final String PrivateInvitation_Userid = "userId";

    public static final String Createvent_URL = "https://www.backend.example/admin/rest/postEvent";
    /**
     * All create-event keys are lower case, so "userid" here is a different key from the "userId"
     * used elsewhere in this class.
     */
    public static final String Createvent_Userid = "userid";
    public static final String Createvent_Eventname = "eventname";
    public static final String Createvent_Eventorganizer = "eventorganizer";
    public static final String Createvent_Eventdate = "eventdate";
    public static final String Createvent_Eventtime = "eventtime";
    public static final String Createvent_Eventlogo = "eventlogo";
    public static final String Createvent_Eventcontact = "eventcontact";
    public static final String Createvent_Eventdescription = "eventdescription";
    public static final String Createvent_Eventlink = "eventlink";
    public static final String Createvent_Eventimage = "eventimage";
    public static final String Createvent_Eventaddress = "eventaddress";


    /**
     * Paired with PrivateInvitation_URL's getSavedEvents path; both groups name the user "userId".
     */
    public static final String PrivateInvitationDelete_URL = "https://www.backend.example/admin/rest/deleteSavedEvents";
    public static final String PrivateInvitationDelete_Userid = "userId";
    public static final String PrivateInvitationDelete_Eventid = "eventId";

    public static final String CartDelete_URL = "https://www.backend.example/admin/rest/InactiveEvent";
    /**
     * Although the constant is named Cartid, its value is "eventId", and the endpoint path is
     * InactiveEvent.
     */
    public static final String CartDelete_Cartid = "eventId";




}
