package com.telreno.jdoline.api;

import com.telreno.jdoline.model.Structure.ST_idHandle;
import com.telreno.jdoline.model.Structure.ST_loanSubmitInfo;
import com.telreno.jdoline.model.bean.AckBean;
import com.telreno.jdoline.model.bean.CardTypeBean;
import com.telreno.jdoline.model.bean.CommodityBean;
import com.telreno.jdoline.model.bean.ContactBean;
import com.telreno.jdoline.model.bean.DisburseBanksBean;
import com.telreno.jdoline.model.bean.DisplayBean;
import com.telreno.jdoline.model.bean.ImageBean;
import com.telreno.jdoline.model.bean.LatestLoanStatusBean;
import com.telreno.jdoline.model.bean.LoginBean;
import com.telreno.jdoline.model.bean.MLQRCodeBean;
import com.telreno.jdoline.model.bean.MessageBean;
import com.telreno.jdoline.model.bean.PersonalInfoBean;
import com.telreno.jdoline.model.bean.RegionBean;
import com.telreno.jdoline.model.bean.RepaymentSupportBean;
import com.telreno.jdoline.model.bean.SkypayBanksAddressBean;
import com.telreno.jdoline.model.bean.SkypayHelpCenterBean;
import com.telreno.jdoline.model.bean.VerifyPreviewBean;
import com.telreno.jdoline.model.bean.WorkInfoBean;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * The loan server's endpoints. Errors come back as an HTTP error status with a JSON body
 * {"code": ..., "message": ...}.
 */
public interface LoanApi {

    /**
     * Fetches the display config that DisplayPresenter caches for the about and login screens.
     */
    @GET("api/display")
    Observable<DisplayBean> getDisplay();

    /**
     * Asks the server to text a login code to mobile; that code is then passed to login.
     */
    @FormUrlEncoded
    @POST("api/sms")
    Observable<AckBean> sendSms(@Field("mobile") String mobile);

    /**
     * The code is the one texted by sendSms; the answer carries the token for later requests.
     */
    @FormUrlEncoded
    @POST("api/login")
    Observable<LoginBean> login(@Field("mobile") String mobile, @Field("code") String code);

    @GET("api/products")
    Observable<List<CommodityBean>> getProducts();

    @GET("api/verify/progress")
    Observable<VerifyPreviewBean> getVerifyProgress();

    @GET("api/verify/personal")
    Observable<PersonalInfoBean> getPersonalInfo();

    /**
     * Every value goes as text, childrenNumber and residenceDuration included; Retrofit leaves a
     * field out of the form when its argument is null.
     */
    @FormUrlEncoded
    @POST("api/verify/personal")
    Observable<ResponseBody> updatePersonalInfo(@Field("fullName") String fullName, @Field("firstName") String firstName,
                                                @Field("middleName") String middleName, @Field("lastName") String lastName,
                                                @Field("credentialNo") String credentialNo, @Field("credentialType") String credentialType,
                                                @Field("birthday") String birthday, @Field("familyNameInLaw") String familyNameInLaw,
                                                @Field("gender") String gender, @Field("province") String province,
                                                @Field("city") String city, @Field("district") String district,
                                                @Field("area") String area, @Field("address") String address,
                                                @Field("lastEducation") String lastEducation, @Field("maritalStatus") String maritalStatus,
                                                @Field("childrenNumber") String childrenNumber, @Field("residenceDuration") String residenceDuration,
                                                @Field("facebookId") String facebookId);

    /**
     * Lists the regions one level below parentId; an empty list in the answer means parentId is
     * the last level.
     */
    @GET("api/region")
    Observable<RegionBean> getRegion(@Query("level") String level, @Query("parentId") int parentId);

    @GET("api/card-types")
    Observable<List<CardTypeBean>> getCardTypes();

    @GET("api/verify/contacts")
    Observable<List<ContactBean>> getContacts();

    /**
     * The list is sent whole as the request body and replaces the one the server had.
     */
    @POST("api/verify/contacts")
    Observable<ResponseBody> updateContacts(@Body List<ContactBean> contacts);

    @GET("api/verify/employment")
    Observable<WorkInfoBean> getEmployment();

    @FormUrlEncoded
    @POST("api/verify/employment")
    Observable<ResponseBody> updateEmployment(@Field("companyName") String companyName, @Field("companyProvince") String companyProvince,
                                              @Field("companyCity") String companyCity, @Field("companyDistrict") String companyDistrict,
                                              @Field("companyArea") String companyArea, @Field("companyAddress") String companyAddress,
                                              @Field("companyPhone") String companyPhone, @Field("profession") String profession,
                                              @Field("salary") String salary);

    @GET("api/verify/files")
    Observable<ImageBean> getFiles();

    /**
     * fileType travels in the query string; only the photo goes in the multipart part.
     */
    @Multipart
    @POST("api/verify/files")
    Observable<ResponseBody> uploadFile(@Query("fileType") String fileType, @Part MultipartBody.Part file);

    /**
     * Only the status matters: a success status means the user qualifies, an error status means
     * not.
     */
    @GET("api/loan/qualification")
    Observable<ResponseBody> checkLoanQualification();

    /**
     * idHandle is sent as a part of its own beside the photo; the server creates the loan
     * application from both.
     */
    @Multipart
    @POST("api/loan/apply")
    Observable<AckBean> submitHandHeldVerify(@Part("idHandle") ST_idHandle idHandle, @Part MultipartBody.Part photo);

    @GET("api/loan/latest")
    Observable<LatestLoanStatusBean> getLatestLoanStatus();

    @GET("api/loans")
    Observable<List<LatestLoanStatusBean>> getMyLoans();

    /**
     * withdrawCode picks the withdrawal channel whose banks are listed.
     */
    @GET("api/withdraw/banks")
    Observable<ArrayList<DisburseBanksBean>> getDisburseBanks(@Query("withdrawCode") String withdrawCode);

    /**
     * parentId 0 lists the provinces; a province id lists its cities.
     */
    @GET("api/skypay/regions")
    Observable<ArrayList<SkypayBanksAddressBean>> getSkypayRegions(@Query("parentId") int parentId);

    @POST("api/loan/submit")
    Observable<ResponseBody> submitLoan(@Body ST_loanSubmitInfo submitInfo);

    /**
     * The argument is sent under the name loanAppId.
     */
    @FormUrlEncoded
    @POST("api/loan/cancel")
    Observable<ResponseBody> cancelLoan(@Field("loanAppId") String loanId);

    /**
     * The argument is sent under the name loanAppId.
     */
    @GET("api/loan/qrcode")
    Observable<MLQRCodeBean> getQrCode(@Query("loanAppId") String loanId);

    @GET("api/repayment/support")
    Observable<RepaymentSupportBean> getRepaymentSupport();

    @GET("api/help-center")
    Observable<SkypayHelpCenterBean> getHelpCenter();

    @GET("api/messages")
    Observable<List<MessageBean>> getMessages();
}
