/*
 * Holds the backend endpoint addresses and the request field names the app sends, all as public
 * static final strings with no methods or mutable state. Each endpoint constant joins the shared
 * base address with one path segment, and nearby constants name the keys that request carries.
 * Several endpoints resolve to the same path and are told apart only by the keys sent with them.
 * Callers read these constants directly; nothing here builds or sends a request.
 */
package lorvelio.srs;

//Api Urls

public class End_Url_New {


    /**
     * The base ends in a slash, so every endpoint below appends its path segment with no
     * separator; for example, Login_URL becomes this base followed by "login_reg". These are
     * constant expressions, so Java inlines their values into the classes that use them, and a
     * change to the base only reaches classes compiled after it.
     */
    public static final String APIURL = "https://www.app-backend.example/api/";
    public static final String APIURL1 = "https://www.test-host.example/legacy_new/api/";



    //Login

    public static final String Login_URL = APIURL+"login_reg";
    /**
     * These five keys form the login_reg request; Login_registerFrom is sent as "registerFrom", in
     * camel case unlike the snake_case keys around it.
     */
    public static final String Login_Email = "email";
    public static final String Login_Name = "name";
    public static final String Login_Image = "profile_pic_path";
    public static final String Login_Token = "firebase_token";
    public static final String Login_registerFrom = "registerFrom";

    //Profile Data

    public static final String Profile_Data_URL = APIURL+"user_details";
    /**
     * Many requests name the user with the same "user_id" text, but each keeps its own constant,
     * so one request's key can change without touching the others.
     */
    public static final String Profile_Data_User_Id = "user_id";

    //Profile Photo Upload

    public static final String ProfileUpload_URL = APIURL+"update_profile_image";
    public static final String ProfileUpload_Userid = "user_id";
    /**
     * The upload field is "user_image", while login reports the picture as "profile_pic_path"
     * (Login_Image).
     */
    public static final String ProfileUpload_Profilepic = "user_image";

    //Mobile Update Status
    public static final String Mobileupdate_statusURL = APIURL+"is_mobile_updated";
    /**
     * The mobile and profile status checks each define only a "user_id" key here.
     */
    public static final String Mobileupdatestatus_Userid = "user_id";

    //Profile UpdateStatus
    public static final String Updateprofilestatus_URL = APIURL+"is_profile_updated";
    public static final String Updateprofilestatus_Userid = "user_id";

    //Page Details Create Event

    public static final String CREATE_EVENT_URL = APIURL+"business_event";

    /**
     * CREATE_EVENT_URL and Business_Event_list_URL share the "business_event" endpoint.
     */
    public static final String CREATE_EVENT_USER_ID = "user_id";
    /**
     * These are the same two key strings that Business_Event_list_business_id and
     * Business_Event_list_Userid hold further down.
     */
    public static final String CREATE_EVENT_BUSINESS_ID = "business_id";

    /**
     * The path segment "business" is also used by Business_URL, verified_list_URL and
     * Approved_business_list_URL; this group identifies the user with "user_id", while the
     * verified and approved lists use "current_user_id".
     */
    public static final String EVENT_SERVICE_URL = APIURL+"business";
    public static final String EVENT_SERVICE_USER_ID = "user_id";
    public static final String EVENT_SERVICE_ID = "service_id";


    //Profile Update

    public static final String Profile_Update_URL = APIURL+"update_user_details";

     //Get the Category

    public static final String Get_Category = APIURL+"category";

     //Get Language
    public static final String Language_List = APIURL+"language";

    //Search Filter
    public static final String Search_Filter_Url = APIURL+"user_event";
    /**
     * The inside and outside words in these names do not change the values, since each constant is
     * only a key string. Note that the due-date key is sent as "end_date".
     */
    public static final String Search_Filter_Url_jsoninside_object_category = "category_id";
    public static final String Search_Filter_Url_jsoninside_object_startDate = "start_date";
    public static final String Search_Filter_Url_jsoninside_object_dueDate = "end_date";
    public static final String Search_Filter_Url_jsoninside_object_radius = "radius";
    /**
     * These coordinate keys match Event_strlat, app_current_latitude, business_current_latitude
     * and current_latitude, all "current_latitude", and their longitude partners.
     */
    public static final String Search_Filter_Url_jsoninside_object_current_lat = "current_latitude";
    public static final String Search_Filter_Url_jsoninside_object_current_longi = "current_longitude";
    public static final String Search_Filter_Url_jsonoutside_admin_created = "admin_created";
    /**
     * The name-to-key mapping is crossed here: "status" in the name sends "sponsored_status", and
     * "approve_status" below sends plain "status".
     */
    public static final String Search_Filter_Url_jsonoutside_status = "sponsored_status";
    /**
     * The value "event_type" does not follow this constant's name; the sponsored group's outside
     * key is "user_event" instead.
     */
    public static final String Search_Filter_Url_jsonoutside_object = "event_type";
    public static final String Search_Filter_Url_jsonoutside_approve_status = "status";
    public static final String Search_Filter_Url_jsonoutside_completed = "completed";
    /**
     * The text "pagination" is repeated in Sponsored_URL_pagination and app_pagination.
     */
    public static final String Search_Filter_Url_jsonoutside_pagination = "pagination";


    // UPCOMING NEARBYPRIVATE SAVED EVENTS
    public static final String Get_Upcoming_Details_URL = APIURL+"user_event";
    public static final String Get_Upcoming_Details_jsoninside_eventtype = "event_type";
    public static final String Get_Upcoming_Details_jsoninside_status = "status";
    public static final String Get_Upcoming_Details_jsoninside_userId = "user_id";
    /**
     * The "date_type" key appears only in this upcoming-events group.
     */
    public static final String Get_Upcoming_Details_date_type = "date_type";


    public static final String PrivateInvitation_eventtype = "event_type";
    /**
     * EventSave_URL and manage_event_saved_URL are the same "manage_event_saved" address,
     * and both send "user_id" and "event_id".
     */
    public static final String EventSave_URL = APIURL+"manage_event_saved";
    public static final String PrivateInvitation_Userid = "user_id";
    /**
     * Busines_Userid holds "user_id", the same text as the private invitation and save keys beside
     * it.
     */
    public static final String Busines_Userid = "user_id";

    public static final String EventSave_Userid = "user_id";
    public static final String EventSave_Eventid = "event_id";

    //EventId
    public static final String Event_Id = "event_id";
    /**
     * The event-detail keys pair the event and the user with the current coordinates, spelled the
     * long way as "current_latitude" and "current_longitude".
     */
    public static final String Event_UserId = "user_id";
    public static final String Event_strlat = "current_latitude";
    public static final String Event_strlong = "current_longitude";

    //Event

     public static final String Createvent_URL = APIURL+"user_event";
     public static final String Eventdetails_URL = APIURL+"user_event_details";
     /**
      * The delete request sends its id under "event_id", so the value CartDelete_Cartid carries is
      * keyed as an event id.
      */
     public static final String CartDelete_URL = APIURL+"delete_user_event";
     public static final String CartDelete_Cartid = "event_id";


    //Attending List

    public static final String Attending_List_URL = APIURL+"user_attending_events";
    /**
     * In the attending list, the inside constant holds "event_type" and the outside one holds
     * "user_id".
     */
    public static final String Attending_List_jsoninside_object = "event_type";
    public static final String Attending__List_jsonoutside_object = "user_id";
    public static final String Attending_Entry_URL = APIURL+"manage_event_attending";
    public static final String Attending_Entry_Userid = "user_id";
    public static final String Attending_Entry_Eventcategory = "event_type";
    public static final String Attending_Entry_Eventid = "event_id";
    /**
     * The "[]" is part of the field name as sent. This key differs from the plain "facility_id"
     * used by the two attending-details requests below.
     */
    public static final String Attending_Entry_Eventfacilities = "facility_id[]";
    /**
     * "attending_count" is the number of places taken. The New group further down uses the same
     * key.
     */
    public static final String Attending_Entry_Eventattendingquantity = "attending_count";


   /**
    * The per-event attendance request takes only "event_id". The per-facility variant below adds
    * "facility_id".
    */
   public static final String Attending_List_Event_Wise_URL = APIURL+"event_attending_details";
   public static final String Attending_List_Event_Wise_eventid = "event_id";


    public static final String Attending_List_Event_WiseDetails_URL = APIURL+"event_attending_details_by_facility";
    public static final String Attending_List_Event_WiseDetails_eventid = "event_id";
    public static final String Attending_List_Event_WiseDetails_facilityId = "facility_id";


    /**
     * This points at the same "manage_event_attending" endpoint as Attending_Entry_URL. It
     * sends "facility_id" without brackets, while Attending_Entry_Eventfacilities uses "facility_id[]".
     */
    public static final String Attending_List_Event_WiseDetails_New_URL = APIURL+"manage_event_attending";
    public static final String Attending_List_Event_WiseDetails_New_eventid = "event_id";
    public static final String Attending_List_Event_WiseDetails_New_user_id = "user_id";
    public static final String Attending_List_Event_WiseDetails_New_facility_id = "facility_id";
    public static final String Attending_List_Event_WiseDetails_New_attending_count = "attending_count";
    public static final String Attending_List_Event_WiseDetails_New_eventType = "event_type";

    //Event History

     public static final String Event_History_URL = APIURL+"user_event";
     public static final String Event_History_userId = "user_id";
     public static final String Event_History_eventtype = "event_type";
     public static final String Sponsored_URL = APIURL+"user_event";
     /**
      * Sponsored listings filter on "sponsored_status", the same key
      * Search_Filter_Url_jsonoutside_status sends.
      */
     public static final String Sponsored_URL_STATUS = "sponsored_status";
    public static final String Sponsored_URL_pagination = "pagination";
     public static final String Sponsored_URL_pagination_completed = "completed";
     /**
      * This key's text, "user_event", is also the path segment of Sponsored_URL itself.
      */
     public static final String Sponsored_URL_jsonoutside_object = "user_event";
     public static final String Sponsored_URL_jsoninside_object_radius = "radius";
     /**
      * The sponsored request spells coordinates "currentlat" and "currentlng", not
      * "current_latitude" and "current_longitude" as used elsewhere here. The two forms are
      * not interchangeable.
      */
     public static final String Sponsored_URL_jsoninside_object_current_lat = "currentlat";
     public static final String Sponsored_URL_jsoninside_object_current_longi = "currentlng";

    //Rating Reviews

    public static final String Rating_Reviews_URL = APIURL+"user_event_rating";
    /**
     * A rating request has one outside key, "rating", and five inside keys below it. Its text is
     * sent as "rating_comment".
     */
    public static final String Rating_Reviews_jsonoutside_object = "rating";
    public static final String Rating_Reviews_jsoninside_eventId = "event_id";
    public static final String Rating_Reviews_jsoninside_userId = "user_id";
    public static final String Rating_Reviews_jsoninside_ratingCount = "rating_count";
    public static final String Rating_Reviews_jsoninside_ratingFrom = "rating_from";
    public static final String Rating_Reviews_jsoninside_ratingComment = "rating_comment";


    //Follow

    public static final String Follow_Update_URL = APIURL+"follow_user";
    public static final String Follow_Update_jsoninside_userId = "user_id";
    /**
     * "user_id" names the user doing the following and "follow_user_id" the user being followed.
     */
    public static final String Follow_Update_jsoninside_followedid = "follow_user_id";

    /**
     * The follower and following lists each define only a "user_id" key.
     */
    public static final String followers_list_URL = APIURL+"followers_list";
    public static final String followers_list_user_id = "user_id";


    public static final String Following_list_URL = APIURL+"following_list";
    public static final String Following_list_user_id = "user_id";

    //Business

    public static final String Business_URL = APIURL+"business";

    /**
     * The path is "report_event" and the item is keyed "business_event_id". The reason goes under
     * "report_type" and the free text under "comment".
     */
    public static final String Report_Business_URL = APIURL+"report_event";
    public static final String Report_Business_business_event_id = "business_event_id";
    public static final String Report_Business_report_comment = "comment";
    public static final String Report_Business_current_user_id = "user_id";
    public static final String Report_Business_report_type = "report_type";


    // Create EventComment

    public static final String Event_Comment_URL = APIURL+"manage_event_comment";
    public static final String Event_Comment_jsoninside_eventId = "event_id";
    public static final String Event_Comment_jsoninside_userId = "user_id";
    public static final String Event_Comment_jsoninside_eventcomment = "comment";
    /**
     * A comment's source is sent under "rating_from", the same key the event rating uses.
     */
    public static final String Event_Comment_jsoninside_commentFrom = "rating_from";



    // Create Interested

    public static final String Interested_URL = APIURL+"manage_event_interested";
    /**
     * The interested request's outside key is "shortlistEvent", the only camel-case outside key
     * here. The user, event and type keys go inside it.
     */
    public static final String Interested_jsonoutside_object = "shortlistEvent";
    public static final String Interested_jsoninside_object_userId = "user_id";
    public static final String Interested_jsoninside_object_eventId = "event_id";
    public static final String Interested_jsoninside_object_event_type = "event_type";

    //Interested List Show

    public static final String Interested_List_URL = APIURL+"user_interested_events";
    public static final String Interested_List_Event_type = "event_type";
    public static final String Interested__List_user_id = "user_id";

    /**
     * The notification status, list and clear requests each define just a "user_id" key.
     */
    public static final String Get_notificationsstatus_URL = APIURL+"user_notification_status";
    public static final String Get_notifications_status_User_Id = "user_id";

    public static final String notifications_URL = APIURL+"user_notifications";
    public static final String notifications_Data_User_Id = "user_id";

    public static final String Clear_notifications_URL = APIURL+"clear_notifications";
    public static final String Clear_notifications_Data_User_Id = "user_id";

    // Sponsored
    public static final String app_pagination = "pagination";
    //Sponsored App Highlights
    public static final String app_highlights_Url = APIURL+"app_highlights";

    /**
     * This request sends "user_id" together with a "status" value.
     */
    public static final String manage_notification_status_URL = APIURL+"manage_notification_status";
    public static final String manage_notification_status_user_id = "user_id";
    public static final String manage_notification_status_status = "status";



    /**
     * Its "business_id" key is declared further down as Business_availability_business_id.
     */
    public static final String Business_availability_URL = APIURL+"get_business_availability";

    /**
     * This request's business key is manage_business_business_id, declared in the New Business
     * block, beside the "status" key here.
     */
    public static final String manage_business_status_URL = APIURL+"manage_business_status";
    public static final String manage_business_status_status = "status";



    /**
     * Its keys are manage_business_event_status_business_event_id ("business_event_id") and
     * manage_business_event_status ("status"), both declared lower down.
     */
    public static final String manage_business_event_status_URL = APIURL+"manage_business_event_status";

    public static final String manage_event_saved_URL = APIURL+"manage_event_saved";
    public static final String manage_event_saved_user_id = "user_id";
    public static final String manage_event_saved_event_id = "event_id";


    //app banner

    public static final String app_Banner_Url = APIURL+"app_banner";
    /**
     * The banner request combines "banner_id" with the usual "current_latitude" and
     * "current_longitude" keys.
     */
    public static final String app_banner_id = "banner_id";
    public static final String app_current_latitude = "current_latitude";
    public static final String app_current_longitude = "current_longitude";

    //Service

    public static final String Service_Keywords_Url = APIURL+"keyword";
     public static final String Services_Url = APIURL+"service";
     public static final String Service_userid = "user_id";
     public static final String ServiceId = "service_id";

    // Business

     public static final String business_URL = APIURL+"spreaded_events";

    public static final String verified_list_URL = APIURL+"business";
    /**
     * The verified list sends "current_user_id" rather than "user_id". It carries both "status"
     * and "approve_status", plus coordinates and "radius".
     */
    public static final String verified_list_user_id = "current_user_id";
    public static final String verified_list_service_id = "service_id";
    public static final String verified_list_status = "status";
    public static final String verified_list_approve_status = "approve_status";
    public static final String verified_list_approve_current_latitude = "current_latitude";
    public static final String verified_list_approve_current_longitude = "current_longitude";
    public static final String verified_list_approve_current_radius = "radius";

    /**
     * The approved list shares the "business" path and sends a subset of the verified list's keys,
     * with no status, coordinates or radius.
     */
    public static final String Approved_business_list_URL = APIURL+"business";
    public static final String Approved_business_list_user_id = "current_user_id";
    public static final String Approved_business_list_service_id = "service_id";
    public static final String Approved_business_list_approve_status = "approve_status";



    /**
     * These standalone keys repeat the status, approve_status, coordinate and radius strings of
     * the verified list without naming a URL.
     */
    public static final String business_status = "status";
     public static final String business_approve_status = "approve_status";
     public static final String business_current_latitude = "current_latitude";
     public static final String business_current_longitude = "current_longitude";
     public static final String business_radius = "radius";

     public static final String current_latitude = "current_latitude";
     /**
      * The value is "current_longitude", the same key as the other longitudes here.
      */
     public static final String current_logitude = "current_longitude";
     public static final String current_radius = "radius";

     public static final String Business_Event_list_URL = APIURL+"business_event";
     public static final String Business_Event_list_business_id = "business_id";
     public static final String Business_Event_list_Userid = "user_id";

      /**
       * The know-more details request takes only "event_id".
       */
      public static final String Business_Know_more_list_URL = APIURL+"business_event_details";
      public static final String Business_Know_More_list_event_id = "event_id";

      public static final String spread_event_URL = APIURL+"spread_event";
      public static final String spread_event_business_event_id = "business_event_id";
      /**
       * Spreading an event sends its own "spread_latitude" and "spread_longitude", not the
       * "current_" coordinate keys.
       */
      public static final String spread_event_spread_latitude = "spread_latitude";
      public static final String spread_event_spread_longitude = "spread_longitude";

      //Business Url

     public static final String BusinessDetails_URL = APIURL+"business_details";
     /**
      * Business details identify the viewer as "current_user_id" and filter with "event_status".
      */
     public static final String BusinessDetails_current_user_id = "current_user_id";
     public static final String BusinessDetails_business_id = "business_id";
     public static final String BusinessDetails_eventstatus = "event_status";
    /**
     * No key constant sits beside the saved-events URL.
     */
    public static final String PrivateSavedEvents_URL = APIURL+"user_saved_events";


    //New Business

    public static final String Business_information_URL = APIURL+"business_info";
    /**
     * The business info request uses "current_user_id" together with "business_id".
     */
    public static final String Business_information_current_user_id = "current_user_id";
    public static final String Business_information_business_id = "business_id";
    public static final String manage_business_business_id = "business_id";
    public static final String manage_business_event_status_business_event_id = "business_event_id";
    /**
     * status and manage_business_event_status both hold "status", the same text as other
     * keys here. The constants stay separate per request, so changing one key leaves the others as
     * they were.
     */
    public static final String status = "status";
    public static final String manage_business_event_status = "status";
    /**
     * No key constant sits beside update_availability_URL.
     */
    public static final String update_availability_URL = APIURL+"update_availability";

    //New Business

    public static final String Business_availability_business_id = "business_id";

    public static final String Add_service_interested_URL = APIURL+"add_service_interested";
    /**
     * This request defines both "current_user_id" and "user_id" keys, along with "service_id".
     */
    public static final String Add_service_interested_current_user_id = "current_user_id";
    public static final String Add_service_interested_service_id = "service_id";
    public static final String Add_service_interested_user_id_ = "user_id";

    public static final String Rate_Business_URL = APIURL+"business_rating";
    /**
     * Business ratings identify the rater as "current_user_id", while event ratings use "user_id".
     */
    public static final String Rate_Business_current_user_id = "current_user_id";
    public static final String Rate_Business_business_id_ = "business_id";
    public static final String Rate_Business_rating_count = "rating_count";
    /**
     * Business ratings send their text as "review", while event ratings use "rating_comment".
     */
    public static final String Rate_Business_comment = "review";

    public static final String Get_service_interested_URL = APIURL+"get_service_interested";
    /**
     * Reading the service interests back defines only a "user_id" key.
     */
    public static final String Get_service_interested_user_id = "user_id";


}
