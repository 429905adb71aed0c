package com.telreno.jdoline.net.header;

import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Response;

import com.telreno.jdoline.utils.CommonUtils;
import com.telreno.jdoline.utils.FormatUtils;

public class HeaderInterceptor implements Interceptor {
    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        okhttp3.Request.Builder builder = chain.request().newBuilder();

        // 公共header
        Map<String, String> pragmaContentMap = new HashMap<>();
        pragmaContentMap.put("X-APP-TYPE", "ANDROID");
        pragmaContentMap.put("X-APP-VERSION", String.valueOf(2));
        pragmaContentMap.put("X-APP-PACKAGE-NAME", "com.example.sampleapp");
        pragmaContentMap.put("X-APP-NAME", "SampleApp");
        pragmaContentMap.put("X-REFERRER", CommonUtils.getReferrer());
        pragmaContentMap.put("X-ANDROID-ID", CommonUtils.getAndroidId());
        // Values are read from CommonUtils on each request, so a token changed after login reaches
        // the next call.
        pragmaContentMap.put("X-AUTH-TOKEN", CommonUtils.getLoginToken());

        String source = "";
        if (!TextUtils.isEmpty(source)) {
            pragmaContentMap.put("X-APP-SOURCE", source);
        }

        builder.header("Pragma", FormatUtils.encodeBase64(new Gson().toJson(pragmaContentMap).getBytes(), Base64.NO_WRAP));

        return chain.proceed(builder.build());
    }
}
