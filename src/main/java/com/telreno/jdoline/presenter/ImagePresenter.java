package com.telreno.jdoline.presenter;

import com.telreno.jdoline.base.BasePresenter;
import com.telreno.jdoline.contract.ImageView2;
import com.telreno.jdoline.api.LoanApi;
import com.telreno.jdoline.model.Structure.ST_httpError;
import com.telreno.jdoline.model.bean.ImageBean;
import com.telreno.jdoline.timer.CallbackObserver;
import com.telreno.jdoline.timer.RxSchedulers;

import java.io.File;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * The view has no fail callbacks, so failures are dropped.
 */
public class ImagePresenter extends BasePresenter<ImageView2> {

    @Inject
    public ImagePresenter(LoanApi apiService) {
        this.apiService = apiService;
    }

    public void loadImage() {
        apiService.getFiles()
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindToLife())
                .subscribe(new CallbackObserver<ImageBean>() {
                    @Override
                    public void onError(ST_httpError httpError) {

                    }

                    @Override
                    public void onSuccess(ImageBean imageBean) {
                        view.getImageSuccess(imageBean);
                    }
                });
    }

    /**
     * Uploads file as photoType. fileName comes back in uploadImageSuccess, which the view uses to
     * chain the next upload.
     */
    public void uploadImage(final String fileName, File file, String photoType) {
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", fileName,
                RequestBody.create(MediaType.parse("image/jpeg"), file));
        apiService.uploadFile(photoType, part)
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindToLife())
                .subscribe(new CallbackObserver<ResponseBody>() {
                    @Override
                    public void onError(ST_httpError httpError) {

                    }

                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        view.uploadImageSuccess(fileName);
                    }
                });
    }
}
