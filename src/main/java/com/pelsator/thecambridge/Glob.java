/*
 * Holds app-wide constants and shared state in static members, plus a few helpers for network and
 * screen checks. Most endpoint and folder strings are built once, at class load, by appending a
 * path to the private BaseUrl, and a few point at other hosts. The non-final static strings, flags
 * and counters act as global state that any screen can read or overwrite, and they last only as
 * long as the process. The helpers take a Context on each call and keep nothing between calls:
 * callers can test with isOnline and, on false, warn with netNotAvail's toast.
 */
package com.pelsator.thecambridge;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.widget.Toast;

public class Glob {
	/**
	 * Private, so other code sees only the strings derived from it; every field below that
	 * concatenates BaseUrl copies its value once, when the class loads.
	 */
	private static final String BaseUrl 			= "http://school.example/";

	/**
	 * Public and non-final, yet a separate value: reassigning it at runtime leaves BaseUrl and
	 * every endpoint already built from BaseUrl unchanged.
	 */
	public static String Base_url = "http://school.example/";

	/**
	 * Process-wide flag that starts false; being static, it survives moving between activities but
	 * resets whenever the process restarts.
	 */
	public  static boolean isFromNotyfication = false;

	/**
	 * Shared index that starts at 0; any screen can set it and another can read it, and nothing
	 * here checks its bounds.
	 */
	public  static int img_pos = 0;

	/**
	 * Shared mutable text that stays empty until some code assigns it; nothing in this class reads
	 * it.
	 */
	public static String Panchang = "";

	/**
	 * Folder bases on the school server; each ends with '/', so appending a file name gives a full
	 * address, e.g. ImageNotice + "a.jpg".
	 */
	public static final String ImageNotice	 	= "http://school.example/Schools/school.example/Notice/";
	public static final String mgt_photo	 		="http://school.example/Schools/school.example/mgt_photo/";
	public static final String Staff	 			="http://school.example/Schools/school.example/Staff/";
	public static final String imagepath 			= "http://school.example/Schools/school.example/Class_Room/";
	public static final String Descritionin	 		="http://school.example/Schools/school.example/Noticedes/";
	public static final String pdf					="http://school.example/Schools/school.example/pdf/";
	public static final String FestivalImage 		="http://school.example/Schools/school.example/Festival/";
	public static final String FestivalImageDescrition="http://school.example/Schools/school.example/Fes_Image/";

	public static final String MonthlyProgramImage 	="http://school.example/Schools/school.example/A_Month/";
	public static final String MonthlyProgramDesction 		=      "http://school.example/Schools/school.example/Dance_Image/";
	/**
	 * Unlike its neighbours, this base stops at the school folder, so any name appended to it must
	 * carry its own sub-folder.
	 */
	public static final String DayCelebrationimagepath=  "http://school.example/Schools/school.example/";
	public static final String DayCelebrationimagepathDescritin=        "http://school.example/Schools/school.example/Computer/";
	public static final String ActivityDescrtion 	=    "http://school.example/Schools/school.example/Acti_Image/";
	public static final String Activityimagepth= "http://school.example/Schools/school.example/Activity/";

	public static final String Banner	 		="http://school.example/Schools/school.example/Banner/";
	public static final String Founder	 		="http://school.example/Schools/school.example/Founder/";
	public static final String Principal	 		="http://school.example/Schools/school.example/Principal/";
	public static final String GetBirthday_Detail_img	="http://school.example/Schools/school.example/Student/";

	public static final String Galaryimages	 		="http://school.example/Schools/school.example/Galaryimages/";
	public static final String Studnet_Photo 		="http://school.example/Schools/school.example/Student/";
	public static final String Get_notes_PDF 	   = "http://school.example/Schools/school.example/S_Notice/";
	public static final String Get_Time_table_PDF 	   = "http://school.example/Schools/other-school.example/S_Timetable/";
	/**
	 * These mutable strings all start empty and hold values shared between screens; an empty value
	 * means nothing has been stored yet.
	 */
	public static String 	Get_event_today 	   = "";

	public static String  GetBrithdayToday 	   = "";
	public static String  GetPDFNotice 	   = "";
	public static String  GetDesNotice 	   = "";
	public static String  Get_PanchagMainConstant    =    "";
	public static String  Get_ThoughtConstant    =    "";
	public static String  GetHomeWorktoay    =    "";
	public static String  StudentMenu    =    "";
	/**
	 * Built from BaseUrl at class load but left non-final, so it can be replaced at runtime, and a
	 * replacement is not reflected in any other field.
	 */
	public static String  Question_Pdf    =    BaseUrl+"Schools/school.example/Question/";
	public static String  Get_Permitin    =    "";

	/**
	 * Web-service endpoints: those ending in '?' take a query string appended straight after,
	 * while those without it are complete method paths as written.
	 */
	public static final String LoginAuthenticate= BaseUrl+"webservice/WebServiceAndroid.asmx/LoginAuthenticate?";
	public static final String LoginAuthenticateNew= BaseUrl+"webservice/WebServiceAndroid.asmx/LoginAuthenticate1?";
	public static final String LoginAuthenticateNew2= BaseUrl+"webservice/WebServiceAndroid.asmx/LoginAuthenticate2?";

	public static final String User_tracking_url=BaseUrl+"webservice/WebServiceAndroid.asmx/App_Logvisiter?";
	public static final String User_tracking_url1=BaseUrl+"webservice/WebServiceAndroid.asmx/App_Logvisiter1?";

	public static final String GetAttdancecard_url=BaseUrl+"webservice/WebServiceAndroid.asmx/AttendanceWithDetails?";
	public static final String GetAcademic= BaseUrl+"webservice/WebServiceAndroid.asmx/GetAcademic";
	public static final String GetAdmission= "https://school.example/webservice/WebServiceAndroid.asmx/GetAdmission";
	/**
	 * These three endpoints use a different host rather than BaseUrl, so editing BaseUrl does not
	 * move them.
	 */
	public static final String GetPanchang= "http://astrologer9.com/WebServices/Astro9WebService.asmx/GetPanchang?";
	public static final String GetNightChoghadiya= "http://astrologer9.com/WebServices/Astro9WebService.asmx/GetNightChoghadiya?";
	public static final String GetDayChoghadiya= "http://astrologer9.com/WebServices/Astro9WebService.asmx/GetDayChoghadiya?";
	public static final String GetPanchangVisibilty= BaseUrl+"webservice/WebServiceAndroid.asmx/GetPanchang";

	public static final String ParentsInquiry= BaseUrl+"webservice/WebServiceAndroid.asmx/ParentsInquiry?";
	public static final String AdmissionInquiry= BaseUrl+"webservice/WebServiceAndroid.asmx/AdmissionInquiry?";

	public static final String Feedback_Form= BaseUrl+"webservice/WebServiceAndroid.asmx/Feedback_Form";

	public static final String GetSchoolResult = BaseUrl+"webservice/WebServiceAndroid.asmx/GetSchoolResult";

	public static final String Career= BaseUrl+"webservice/WebServiceAndroid.asmx/Career?";

	/**
	 * GetAssigmnet_Pdf, Assigmnet_Pdf and GetQuestion_Pdf are non-final, unlike most endpoints, so
	 * any code can point them at another address at runtime.
	 */
	public static String GetAssigmnet_Pdf= BaseUrl+"webservice/WebServiceAndroid.asmx/GetAssigmnet_Pdf";
	public  static String Assigmnet_Pdf 		= BaseUrl+"Schools/school.example/assignment/";
	public static String GetQuestion_Pdf= BaseUrl+"webservice/WebServiceAndroid.asmx/GetQuestion_Pdf";
	public static final String GetPdfData= BaseUrl+"webservice/WebServiceAndroid.asmx/GetPdfData";

	public static final String GetSNoticeImage= BaseUrl+"webservice/WebServiceAndroid.asmx/GetSNoticeImage?";
	public static final String GetSNoticeDescription= BaseUrl+"webservice/WebServiceAndroid.asmx/GetSNoticeDescription?";

	public static final String AutoGCM= BaseUrl+"webservice/WebServiceAndroid.asmx/AutoGCM";
	public static final String GetFeeTotal= BaseUrl+"webservice/WebServiceAndroid.asmx/GetFeeTotal";
	public static final String UserDisplay_Audio= BaseUrl+"webservice/WebServiceAndroid.asmx/UserDisplay_Audio?";
	public static final String UserDisplay_Timetable= BaseUrl+"webservice/WebServiceAndroid.asmx/UserDisplay_Timetable?";
	public static final String LeaveRequest_Form= BaseUrl+"webservice/WebServiceAndroid.asmx/LeaveRequest_Form";
	public static final String GetLeave_Result= BaseUrl+"webservice/WebServiceAndroid.asmx/GetLeave_Result";
	public static final String LeaveRequest_update1= BaseUrl+"webservice/WebServiceAndroid.asmx/LeaveRequest_update1";

	public static final String Display_Studentwise_Complaint= BaseUrl+"webservice/WebServiceAndroid.asmx/Display_Studentwise_Complaint?";
	public static final String GetParents_Meeting= BaseUrl+"webservice/WebServiceAndroid.asmx/GetParents_Meeting";
	public static final String GetsyllabusPdf= BaseUrl+"webservice/WebServiceAndroid.asmx/GetsyllabusPdf";
	public static final String Getfacilitydemo_detail= BaseUrl+"webservice/WebServiceAndroid.asmx/Getfacilitydemo_detail";
	public static final String Getfeedetail= BaseUrl+"webservice/WebServiceAndroid.asmx/Getfeedetail";
	/**
	 * The two header-image endpoints sit on a separate host and are unaffected by BaseUrl.
	 */
	public static final String UserDisplay_HeaderImage= "http://control-panel.example/webservice/AdminWebService.asmx/UserDisplay_HeaderImage";
	public static final String UserDisplay_HeaderTodayImage= "http://control-panel.example/webservice/AdminWebService.asmx/UserDisplay_HeaderTodayImage";

	public static final String GetCalender_Events= BaseUrl+"webservice/WebServiceAndroid.asmx/GetCalender_Events";
	public static final String GetBanner_detail= BaseUrl+"webservice/WebServiceAndroid.asmx/GetBanner_detail";
	public static final String GetMgt_Detail= BaseUrl+"webservice/WebServiceAndroid.asmx/GetMgt_Detail";
	public static final String GetFounder_Detail= BaseUrl+"webservice/WebServiceAndroid.asmx/GetFounder_Detail";
	public static final String GetPrincipal= BaseUrl+"webservice/WebServiceAndroid.asmx/GetPrincipal";
	public static final String GetBirthday_Detail= BaseUrl+"webservice/WebServiceAndroid.asmx/GetBirthday_Detail";
	public static final String GetCelebration_detail= BaseUrl+"webservice/WebServiceAndroid.asmx/GetCelebration_detail";
	public static final String GetVideo_detail= BaseUrl+"webservice/WebServiceAndroid.asmx/GetVideo_detail";
	public static final String GetStudent_Profile= BaseUrl+"webservice/WebServiceAndroid.asmx/GetStudent_Profile?";
	public static final String GetStaff_detail= BaseUrl+"webservice/WebServiceAndroid.asmx/GetStaff_detail";
	public static final String GetNotice_Detail= BaseUrl+"webservice/WebServiceAndroid.asmx/GetNotice_Detail";
	public static final String GetHoliday_Master= BaseUrl+"webservice/WebServiceAndroid.asmx/GetHoliday_Master";

	public static final String GetStudentFull_Profile= BaseUrl+"webservice/WebServiceAndroid.asmx/GetStudentFull_Profile";
	public static final String GetStudentMenu= BaseUrl+"webservice/WebServiceAndroid.asmx/GetStudentMenu";

	public static final String aboutUsUrl = BaseUrl+"webservice/WebServiceAndroid.asmx/GetAboutus";
	public static final String contactUsUrl = BaseUrl+"webservice/WebServiceAndroid.asmx/GetContactus";

	public static final String celibImagesUrl = BaseUrl+"webservice/WebServiceAndroid.asmx/GetFinalimage";
	public static final String holyDescrUrl = BaseUrl+"webservice/WebServiceAndroid.asmx/GetNotice_Description";
	public static final String mAttendanceUrl = BaseUrl+"webservice/WebServiceAndroid.asmx/GetAttendance?";
	public static final String mPresentUrl = BaseUrl+"webservice/WebServiceAndroid.asmx/GetPresentDates?";
	public static final String Today_Homework = BaseUrl+"webservice/WebServiceAndroid.asmx/Today_Homework?";

	public static final String ResulFull= BaseUrl+"webservice/WebServiceAndroid.asmx/Get_Result?";
	public static final String ResulFullFASA= BaseUrl+"webservice/WebServiceAndroid.asmx/Get_ResultFASA?";
	public static final String ResulExam= BaseUrl+"webservice/WebServiceAndroid.asmx/Get_Exam?";
	public static final String ResulExamFASA= BaseUrl+"webservice/WebServiceAndroid.asmx/Get_ExamFASA?";
	/**
	 * Full page addresses, each with a scheme and a trailing '?', ready for query parameters to be
	 * appended.
	 */
	public static final String Result9= "http://school.example/Result9.aspx?";
	public static final String Result11= "http://school.example/11Result.aspx?";
	public static final String ResultPrimary= "http://school.example/Primary.aspx?";
	public static final String Resultpri= "http://school.example/Resultpri.aspx?";

	/**
	 * These name the same pages as the four above, but as host and path only, with no scheme and
	 * no trailing '?'.
	 */
	public static final String class9thurl= "school.example/Result9.aspx";
	public static final String class11thurl= "school.example/11Result.aspx";
	public static final String primaryurl= "school.example/Primary.aspx";
	public static final String preprimaryurl= "school.example/Resultpri.aspx";

	public static final String GetFinalhomework = BaseUrl+"webservice/WebServiceAndroid.asmx/GetHomeworkWithRate?";



	public static final String GetstudentPdffile = BaseUrl+"webservice/WebServiceAndroid.asmx/GetSNotice?";

	/**
	 * Non-final, like the other endpoint strings that lack final, so it can be reassigned at
	 * runtime.
	 */
	public static String Get_Location = BaseUrl+"webservice/WebServiceAndroid.asmx/Get_Location";

	public static String Get_Thought =  BaseUrl+"webservice/WebServiceAndroid.asmx/Get_Thought";

	public static final String StudentWise_Homework =  BaseUrl+"webservice/WebServiceAndroid.asmx/StudentWise_Homework?";

	public static final String CheckDonlodUrl =  BaseUrl+"webservice/WebServiceAndroid.asmx/ImageDownloadPermission";

	/**
	 * Asks the system ConnectivityManager for the active network. With no active network,
	 * getActiveNetworkInfo gives null and the method returns false; otherwise the result is
	 * whether that network is connected or still connecting. A true result while only connecting
	 * means a request sent right afterwards can still fail.
	 */
	public static boolean isOnline(Context cnt) {
		ConnectivityManager cm =
				(ConnectivityManager) cnt.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			return true;
		}
		return false;
	}

	/**
	 * Shows a short toast; Toast needs a thread with a Looper, so call this from the UI thread.
	 */
	public static void netNotAvail(Context cnt){
		Toast.makeText(cnt,"Netwot not available", Toast.LENGTH_SHORT).show();
	}


	/**
	 * Casts the Context to Activity, so passing an application or service context throws
	 * ClassCastException. The width comes from the default display's metrics in pixels, e.g. 1080
	 * on a 1080x1920 screen.
	 */
	public static int getDisplayWidth(Context cnt){
		DisplayMetrics metrics = new DisplayMetrics();
		Activity activity = (Activity) cnt;
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int Height = metrics.heightPixels;
		int Width = metrics.widthPixels;

		return Width;
	}

	/**
	 * Follows the same steps as getDisplayWidth but returns heightPixels, e.g. 1920 on a 1080x1920
	 * screen, and has the same rule that the Context must be an Activity.
	 */
	public static int getDisplayHeight(Context cnt){
		DisplayMetrics metrics = new DisplayMetrics();
		Activity activity = (Activity) cnt;
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int Height = metrics.heightPixels;
		int Width = metrics.widthPixels;

		return Height;
	}
	/**
	 * Choghadiya texts start empty and are shared mutable state, like the other strings above.
	 */
	public static String dayChoghadiya = "";
	public static String nightChoghadiya = "";
	public static String TAG = "RRR";

	/**
	 * Three distinct string values used as origin markers; because they differ, comparing a
	 * received value with equals matches at most one of them.
	 */
	public static final String FROM_NOTICE ="FromNotice";
	public static final String FROM_ASSIGNMENT = "FromAssignment";
	public static final String FROM_QUESTIONPAPER = "FromQuestionPaper";
}
