package com.telreno.jdoline.presenter;

import android.os.Build;

import com.telreno.jdoline.base.BasePresenter;
import com.telreno.jdoline.contract.FaceVerifyView;
import com.telreno.jdoline.api.LoanApi;
import com.telreno.jdoline.model.Structure.ST_httpError;
import com.telreno.jdoline.model.Structure.ST_idHandle;
import com.telreno.jdoline.model.bean.AckBean;
import com.telreno.jdoline.model.bean.CommodityBean;
import com.telreno.jdoline.timer.CallbackObserver;
import com.telreno.jdoline.timer.RxSchedulers;
import com.telreno.jdoline.utils.CommonUtils;

import org.litepal.LitePalApplication;

import java.io.File;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Checks the loan qualification and sends the hand-held photo that creates the application.
 */
public class FaceVerifyPresenter extends BasePresenter<FaceVerifyView> {

    @Inject
    public FaceVerifyPresenter(LoanApi apiService) {
        this.apiService = apiService;
    }

    public void checkLoanQualification() {
        // Any success status means qualified and the body is ignored; any error, a lost network
        // included, reports not qualified.
        apiService.checkLoanQualification()
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindToLife())
                .subscribe(new CallbackObserver<ResponseBody>() {
                    @Override
                    public void onError(ST_httpError httpError) {
                        view.hasNo_LoanQualification(httpError);
                    }

                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        view.hasLoanQualification();
                    }
                });
    }

    /**
     * Sends the hand-held photo with the device fields and, when a product was chosen, its amount,
     * period and id; the server creates the loan application from them.
     */
    public void submitHandHeldVerify(CommodityBean commodity, File photo) {
        ST_idHandle idHandle = new ST_idHandle();
        idHandle.setAndroidId(CommonUtils.getAndroidId());
        // Always the fixed text "2", whatever build is installed.
        idHandle.setAppVersion("2");
        idHandle.setDevice_type(Build.MODEL);
        idHandle.setDevice_brand(Build.BRAND);
        idHandle.setSystem_version(Build.VERSION.RELEASE);
        // Taken from the LitePal application context, so no Activity is needed here.
        idHandle.setAppPackageName(LitePalApplication.getContext().getPackageName());
        // With no product chosen, amount, period and product id stay unset and only the device
        // fields are sent.
        if (commodity != null) {
            // If the checked amount has a fraction, the int cast drops it: 1500.75 is sent as
            // 1500.
            idHandle.setAmount((int) commodity.getCheckedAmount());
            idHandle.setPeriod(commodity.getCheckedPeriod());
            // The id is cast to int as well, so an id beyond Integer.MAX_VALUE would not survive
            // the cast.
            idHandle.setProductId((int) commodity.getId());
        }
        // The part is named "photo" and typed image/jpeg whatever the file holds; photo must not
        // be null, because getName is called on it.
        MultipartBody.Part part = MultipartBody.Part.createFormData("photo", photo.getName(),
                RequestBody.create(MediaType.parse("image/jpeg"), photo));
        // idHandle and the photo go together in one multipart request.
        apiService.submitHandHeldVerify(idHandle, part)
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindToLife())
                .subscribe(new CallbackObserver<AckBean>() {
                    @Override
                    public void onError(ST_httpError httpError) {
                        view.faceVerify_hand_fail(httpError);
                    }

                    @Override
                    public void onSuccess(AckBean ackBean) {
                        // A success status alone does not mean the application went through;
                        // ack.getCode() is "SUCCESS" only when it did.
                        view.faceVerify_hand_success(ackBean);
                    }
                });
    }
}
